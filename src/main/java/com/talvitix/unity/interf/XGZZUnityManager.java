/*
 * Bridges calls from a Unity game to Android services: ad placements, event reports, a global
 * config string, install checks, sharing, mail, a browser and quitting. Every public method is
 * static, and most fall back to UnityPlayer.currentActivity when given a null Context or Activity.
 * The ad methods look a placement up through com.talvitix.commons.a.f.c().b and check it. They
 * then post the real work to the UI thread through mainHandler, and results reach Unity through
 * UnitySendMessage from a listener built by getAdvertListener. getGlobalConfig caches its text in
 * m_gbcfg, and while that is null it may start a Volley POST whose response replaces the cache for
 * later calls.
 */
package com.talvitix.unity.interf;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;
import com.vivo.unionsdk.open.VivoExitCallback;
import com.vivo.unionsdk.open.VivoUnionSDK;
import com.talvitix.commons.a.d_2;
import com.talvitix.commons.a.h;
import com.talvitix.commons.e;
import com.talvitix.commons.f;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class XGZZUnityManager {
    private final static String TAG = "XGZZUnityManager adver";
    /**
     * Bound to the main looper, so the ad and vivo-exit work posted through it runs on the UI
     * thread whatever thread (such as Unity's) made the call.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Config text shared by getGlobalConfig and the Volley callbacks; null means not loaded yet,
     * and the loading branch runs only while it stays null.
     */
    private static String m_gbcfg = null;

    /**
     * Set true by the remote response handler when new text replaces m_gbcfg, and set back to
     * false by the next getGlobalConfig call.
     */
    private static boolean m_ifGbcfgChanged = true;

    /**
     * Cancel all notifications of the running application.
     */
    public static void cancelAllNotification(Context context)
    {
        // A null context falls back to the current Unity activity, so Unity code can pass null;
        // NotificationManager.cancelAll removes only notifications posted by this app.
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.cancelAll();
    }

    /**
     * Check whether the given package is installed on the phone.
     * The result is sent to Unity only when no context was passed.
     */
    public static void checkIfInstalled(Context context, String packageName)
    {
        // The result is sent to the Unity object "Canvas" only when no context was passed, so a
        // Java caller that passes a context gets no answer back.
        boolean messageToUnity = false;
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
            messageToUnity = true;
        }

        try {
            // getApplicationInfo throws NameNotFoundException for a package that is not installed,
            // which separates the two outcomes; for package "p" Unity receives "p_1" when it is
            // installed and "p_0" when it is not.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            if(messageToUnity)
            {
                UnityPlayer.UnitySendMessage("Canvas", "onCheckIfInstalled", packageName+"_1");
            }
        } catch (PackageManager.NameNotFoundException e) {
            if(messageToUnity)
            {
                UnityPlayer.UnitySendMessage("Canvas", "onCheckIfInstalled", packageName+"_0");
            }
        }
    }

    public static boolean isLoadAdvertisement(String placement)
    {
        // False for a null name or an unknown placement; otherwise the answer is whatever ads.b()
        // returns for the placement found.
        if(placement == null) {
            f.a(3, TAG,"isLoadAdvertisement with null placement name");
            return false;
        }
        f.a(1, TAG,"isLoadAdvertisement with placement name " + placement);
        h ads = com.talvitix.commons.a.f.c().b(placement);
        if(ads == null)
        {
            f.a(3, TAG,"isLoadAdvertisement can not find placement");
            return false;
        }

        return ads.b();
    }

    /**
     * load advertisement
     */
    public static boolean loadAdvertisement(final Activity activity,
                                        final String placement,
                                        final ViewGroup adContainer,
                                        final d_2 listener,
                                        final String unityObject)
    {
        // The boolean only says whether work was queued: false for a null name, for an unknown
        // placement or when ads.a() is false, and true once the load is posted. The load outcome
        // arrives later through the listener.
        if(placement == null) {
            f.a(3, TAG,"loadAdvertisement with null placement name");
            return false;
        }
        f.a(1, TAG,"loadAdvertisement with placement name " + placement);
        h ads = com.talvitix.commons.a.f.c().b(placement);
        if(ads == null)
        {
            f.a(3, TAG,"LoadAdver can not find placement");
            return false;
        }

        if(!ads.a())
        {
            return false;
        }

        // The Runnable captures the final parameters, and the main-thread method looks the
        // placement up again, so a placement gone by then is reported through onAdError.
        mainHandler.post(new Runnable() {
            public void run() {
                mainThread_loadAdvertisement(activity, placement, adContainer, listener, unityObject);
            }
        });
        return true;
    }

    /**
     * show advertisement
     */
    public static boolean showAdvertisement(final Activity activity,
                                            final String placement,
                                            final ViewGroup adContainer,
                                            final d_2 listener,
                                            final String unityObject)
    {
        // Same checks and return meaning as loadAdvertisement, but the posted work runs the
        // placement's show step instead of its load step.
        if(placement == null) {
            f.a(3, TAG,"showAdvertisement with null placement name");
            return false;
        }
        f.a(1, TAG,"showAdvertisement with placement name " + placement);
        h ads = com.talvitix.commons.a.f.c().b(placement);
        if(ads == null)
        {
            f.a(3, TAG,"showAdvertisement can not find placement");
            return false;
        }

        if(!ads.a())
        {
            return false;
        }

        mainHandler.post(new Runnable() {
            public void run() {
                mainThread_showAdvertisement(activity, placement, adContainer, listener, unityObject);
            }
        });
        return true;
    }

    /**
     * load and show advertisement
     */
    public static boolean loadAndShowAdvertisement(final Activity activity,
                                                final String placement,
                                                final ViewGroup adContainer,
                                                final d_2 listener,
                                                final String unityObject)
    {
        // Same checks as loadAdvertisement; the posted work loads and shows in one step, and true
        // here only means the task was posted.
        if(placement == null) {
            f.a(3, TAG,"loadAndShowAdvertisement with null placement name");
            return false;
        }
        f.a(1, TAG,"loadAndShowAdvertisement with placement name " + placement);
        h ads = com.talvitix.commons.a.f.c().b(placement);
        if(ads == null)
        {
            f.a(3, TAG,"LoadAdver can not find placement");
            return false;
        }

        if(!ads.a())
        {
            return false;
        }

        mainHandler.post(new Runnable() {
            public void run() {
                mainThread_loadAndShowAdvertisement(activity, placement, adContainer, listener, unityObject);
            }
        });
        return true;
    }

    /**
     * Report an event; param has the form "key,value|key,value".
     */
    public static void reportEvent(Context context, String vendor, String eventName, String param)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        // A null param ends the report before anything is sent; a null eventName is not checked
        // and is passed on.
        if(param == null)
        {
            f.a(3, TAG,"reportEvent param is null");
            return;
        }

        f.a(1, TAG,"reportEvent vendor " + vendor + " eventName " + eventName + " param " + param);

        // vendor must be non-null, because switching on a null String throws NullPointerException;
        // every vendor reaches the same break, so vendor only matters as the last argument to e.a.
        switch (vendor)
        {
            case "umeng":
            default:
                break;
        }

        // The pipe is escaped because split takes a regex. For example "level,3|coin,50" gives
        // {level=3, coin=50}. A piece without a comma such as "x" is skipped, "a,b,c" keeps only
        // a=b, a repeated key keeps its last value, and values stay Strings.
        String[] params = param.split("\\|");
        final Map<String, Object> paramMap = new HashMap<String, Object>();

        for(int i = 0; i < params.length; i++) {
            String[] values = params[i].split(",");
            if(values.length >= 2) {
                paramMap.put(values[0], values[1]);
            }

        }

        e.a(context, eventName, paramMap, vendor);
    }

    /**
     * Arguments go under fixed keys: comment under game_coin, levelStart under game_level and
     * levelEnd under game_user_level, with num boxed as an Integer; vendor must be non-null for
     * the switch.
     */
    public static void reportUse(Context context, String vendor, String item, int num, String comment, String levelStart, String levelEnd)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        switch (vendor)
        {
            case "umeng":
            default:
                break;
        }

        final Map<String, Object> ks = new HashMap<String, Object>();
        ks.put("game_item", item);
        ks.put("game_amount", num);
        ks.put("game_coin", comment);
        ks.put("game_level", levelStart);
        ks.put("game_user_level", levelEnd);
        e.a(context, "um_plus_game_use", ks, vendor);
    }

    /**
     * Same key layout as reportUse, sent as event um_plus_game_buy.
     */
    public static void reportBuy(Context context, String vendor, String item, int num, String comment, String levelStart, String levelEnd)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        switch (vendor)
        {
            case "umeng":
            default:
                break;
        }

        final Map<String, Object> ks = new HashMap<String, Object>();
        ks.put("game_item", item);
        ks.put("game_amount", num);
        ks.put("game_coin", comment);
        ks.put("game_level", levelStart);
        ks.put("game_user_level", levelEnd);
        e.a(context, "um_plus_game_buy", ks, vendor);
    }

    /**
     * cash, source and coin are stored as Integers and item and the levels as Strings, under event
     * um_plus_game_pay.
     */
    public static void reportPay(Context context, String vendor, int cash, int source, int coin, String item, int num, String levelStart, String levelEnd)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        switch (vendor)
        {
            case "umeng":
            default:
                break;
        }

        final Map<String, Object> ks = new HashMap<String, Object>();
        ks.put("game_cash", cash);
        ks.put("game_source", source);
        ks.put("game_coin", coin);
        ks.put("game_item", item);
        ks.put("game_amount", num);
        ks.put("game_level", levelStart);
        ks.put("game_user_level", levelEnd);
        e.a(context, "um_plus_game_pay", ks, vendor);
    }

    /**
     * The bonus source and coin go in as Integers beside the two level strings, under event
     * um_plus_game_bonus.
     */
    public static void reportBouns(Context context, String vendor, int source, int coin, String levelStart, String levelEnd)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        switch (vendor)
        {
            case "umeng":
            default:
                break;
        }

        final Map<String, Object> ks = new HashMap<String, Object>();
        ks.put("game_bonus_source", source);
        ks.put("game_coin", coin);
        ks.put("game_level", levelStart);
        ks.put("game_user_level", levelEnd);
        e.a(context, "um_plus_game_bonus", ks, vendor);
    }

    /**
     * levelStart goes under game_level, levelEnd under game_status, param under game_duration and
     * levelName under game_user_level.
     */
    public static void reportLevel(Context context, String vendor, String levelStart, String levelEnd, String param, String levelName)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        switch (vendor)
        {
            case "umeng":
            default:
                break;
        }

        final Map<String, Object> ks = new HashMap<String, Object>();
        ks.put("game_level", levelStart);
        ks.put("game_status", levelEnd);
        ks.put("game_duration", param);
        ks.put("game_user_level", levelName);
        e.a(context, "um_plus_game_level", ks, vendor);
    }

    /**
     * Returns the cached text at once. A fetch started here finishes later, so the first call
     * returns the local text and only calls made after a differing response see the remote one.
     */
    public static String getGlobalConfig(Context context)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        final Context lcontext = context;
        if (m_gbcfg == null)
        {
            // The value f.b gives for key gb_config comes first; gbcfg.json from assets is used
            // only when that is null.
            m_gbcfg =  f.b(lcontext, "gb_config");

            if (m_gbcfg == null)
            {
                m_gbcfg = getStringFromAssets(lcontext, "gbcfg.json");
            }

            // read from remote unless the config asks to use the local one
            boolean uselocal = false;
            // If the text is not valid JSON, the JSONException is caught and uselocal stays false,
            // so the remote fetch still happens; only an explicit true skips it.
            try {
                JSONObject object = new JSONObject(m_gbcfg);
                uselocal = object.optBoolean("uselocal");
            } catch (JSONException e) {
                e.printStackTrace();
            }

           if (!uselocal)
           {
               // A new RequestQueue is made for this fetch; Volley delivers onResponse and
               // onErrorResponse on the main thread by default.
               RequestQueue queue = Volley.newRequestQueue(lcontext);
               // The POST target can be replaced through the system property gbcfg.url; otherwise
               // the built-in default is used.
               StringRequest stringRequest = new StringRequest(Request.Method.POST, System.getProperty("gbcfg.url", "https://config.example/appserver/index.php/GetGBConfig"), new Response.Listener<String>() {
                   @Override
                   public void onResponse(String response) {
                       // The response is compared with the f.b value for gb_config, not with
                       // m_gbcfg. An equal response changes nothing; a different one is handed to
                       // f.a under gb_config, flagged, and becomes m_gbcfg.
                       String last_data = f.b(lcontext, "gb_config");
                       if (last_data != null)
                       {
                           if (last_data.equals(response))
                           {
                               f.a(1, TAG, "get remote GbConfig same with local");
                               return;
                           }
                       }

                       f.a(1, TAG, "get remote GbConfig data " + response);

                       f.a(lcontext, "gb_config", response);
                       m_ifGbcfgChanged = true;
                       m_gbcfg = response;
                   }
               }, new Response.ErrorListener() {
                   @Override
                   public void onErrorResponse(VolleyError error) {
                       // On failure m_gbcfg keeps the local or asset text, and since it is no
                       // longer null no later call retries the fetch.
                       f.a(3, TAG, "get remote GbConfig error " + error.getMessage());
                   }
               })
               {
                   @Override
                   protected Map<String, String> getParams()
                   {
                       // Volley calls this while building the POST body and form-encodes the map,
                       // so m_gbcfg is read at send time. channel is null when that text is not
                       // valid JSON and empty when the key is missing, because optString returns
                       // "" then.
                       String ch = null;
                       try {
                           JSONObject j = new JSONObject(m_gbcfg);
                           ch = j.optString("channel");
                       } catch (JSONException e) {
                           e.printStackTrace();
                       }

                       Map<String, String> params = new HashMap<String, String>();
                       params.put("did", f.b());
                       params.put("package_name", f.a(lcontext));
                       params.put("channel", ch);

                       f.a(1, TAG, "get remote GbConfig send param id: " + params.get("did") + " package_name: " + params.get("package_name") + " channel " + params.get("channel"));

                       return params;
                   }
               };
               f.a(1, TAG, "get remote GbConfig ...");
               queue.add(stringRequest);
            }
            else
           {
               f.a(1, TAG, "use local cfg not get remote GbConfig");
           }
        }

        // Clears the change flag on any call that finds it set; the returned text does not depend
        // on it.
        if(m_ifGbcfgChanged)
        {
            m_ifGbcfgChanged = false;
        }
        return m_gbcfg;
    }

    public static String getStringFromAssets(Context context, String filename)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        // After the context fallback, the file name is handed to f.c and its result returned
        // unchanged.
        return f.c(context, filename);
    }

    public static String getPackageName(Context context)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        // Uses the fallback context, so the Unity side can ask for the app's package name without
        // passing a context.
        return context.getPackageName();
    }

    public static void openBrowser(Context context, String url)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }


        // The fallback context is passed to openBrowserWithUrl, which adds the new-task flag that
        // a non-Activity context needs.
        openBrowserWithUrl(context, url);
    }

    public static void shareString(Context context, String subject, String data)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        Intent intent= new Intent(Intent.ACTION_SEND);
        // Plain text with a subject and body; a null chooser title makes the system show its
        // default chooser title.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject); // 分享的主题
        intent.putExtra(Intent.EXTRA_TEXT, data); // 分享的内容
        context.startActivity(Intent.createChooser(intent, null));  // 目标应用选择对话框的标题
    }

    public static void mailString(Context context, String mail, String subject, String body)
    {
        if(context == null)
        {
            context = UnityPlayer.currentActivity;
        }

        Intent data=new Intent(Intent.ACTION_SENDTO);
        // ACTION_SENDTO with a mailto: URI limits the targets to apps that handle mail links; the
        // address is appended to the scheme without encoding.
        data.setData(Uri.parse("mailto:" + mail));
        data.putExtra(Intent.EXTRA_SUBJECT, subject);
        data.putExtra(Intent.EXTRA_TEXT, body);
        context.startActivity(Intent.createChooser(data, null));
    }

    public static void setAppRunCount(int count)
    {
        // The count is handed straight to f.a(int) with no check of its range.
        f.a(count);
    }

    private static void openBrowserWithUrl(Context context, String url) {
        Uri uri = Uri.parse(url);
        Intent it = new Intent(Intent.ACTION_VIEW,uri);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity context such as the
        // application context; if no app handles the URI, startActivity throws
        // ActivityNotFoundException.
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    // 调用退出接口
    public static void Quit(final String gameObject) {
        // The channel comes from XGZZUnityInfo. "vivo_AS" runs the vivo exit flow on the main
        // thread and reports the user's choice to gameObject; any other channel ends the process
        // at once with System.exit(0), so nothing reaches Unity.
        switch (XGZZUnityInfo.channel){
            case "vivo_AS": // vivo 退出SDK封装一层
                mainHandler.post(new Runnable() {
                    public void run() {
                        mainHandler_vivoQuit(gameObject);
                    }
                });
                break;
            default: // 其他默认系统退出
                System.exit(0);
                break;
        }
    }

    private static void mainHandler_vivoQuit(final String gameObject) {
        // The callbacks send onExitCancel or onExitConfirm with an empty argument to gameObject
        // when it is non-null; nothing in this method ends the process on confirm.
        VivoUnionSDK.exit(UnityPlayer.currentActivity, new VivoExitCallback() {
            @Override
            public void onExitCancel() {
                // 用户取消退出
                f.a(1, TAG, "vivo onExitCancel");

                // 发送消息给unity
                if(gameObject != null) {
                    UnityPlayer.UnitySendMessage(gameObject, "onExitCancel", "");
                }
            }
            @Override
            public void onExitConfirm() {
                f.a(1, TAG, "vivo onExitConfirm");

                // 发送消息给unity
                if(gameObject != null) {
                    UnityPlayer.UnitySendMessage(gameObject, "onExitConfirm", "");
                }
            }
        });
    }

    /**
     * Builds the default listener used when a caller passes none. Each event goes to unityObject
     * as "placement|type", so placement "banner" with type 2 sends "banner|2". The error text and
     * the reward id and value reach only f.a, not Unity, and a null unityObject means nothing is
     * sent to Unity.
     */
    private static d_2 getAdvertListener(final String unityObject)
    {
        return new d_2()
        {
            @Override
            public void onAdError(int type, String placement, String msg)
            {
                f.a(3, TAG,"error: " + msg + " " + placement+"|"+type);
                if(unityObject != null)
                {
                    UnityPlayer.UnitySendMessage(unityObject, "onAdError", placement+"|"+type);
                }
            }

            @Override
            public void onAdLoaded(int type, String placement)
            {
                f.a(1, TAG,"onAdLoaded " + placement+"|"+type);
                if(unityObject != null)
                {
                    UnityPlayer.UnitySendMessage(unityObject, "onAdLoaded", placement+"|"+type);
                }
            }

            @Override
            public void onAdShowed(int type, String placement)
            {
                f.a(1, TAG,"onAdShowed " + placement+"|"+type);
                if(unityObject != null)
                {
                    UnityPlayer.UnitySendMessage(unityObject, "onAdShowed", placement+"|"+type);
                }
            }

            @Override
            public void onAdFinished(int type, String placement)
            {
                f.a(1, TAG,"onAdFinished " + placement+"|"+type);
                if(unityObject != null)
                {
                    UnityPlayer.UnitySendMessage(unityObject, "onAdFinished", placement+"|"+type);
                }
            }

            @Override
            public void onAdClicked(int type, String placement)
            {
                f.a(1, TAG,"onAdClicked " + placement+"|"+type);
                if(unityObject != null)
                {
                    UnityPlayer.UnitySendMessage(unityObject, "onAdClicked", placement+"|"+type);
                }
            }

            @Override
            public void onAdRewarded(int type, String placement, String rewardId, int value)
            {
                f.a(1, TAG,"onAdRewarded " + "type " + type + " position " + placement + " rewardName " + rewardId + " rewardNum " + value );
                if(unityObject != null)
                {
                    UnityPlayer.UnitySendMessage(unityObject, "onAdRewarded", placement+"|"+type);
                }
            }
        };
    }

    // main thread 1  show advertisement
    private static void mainThread_showAdvertisement(final Activity activity,
                                                     final String placementName,
                                                     ViewGroup adContainer,
                                                     final d_2 listener,
                                                     final String unityObject)
    {
        // Looper.myLooper() is non-null here because this method runs from mainHandler's posted
        // Runnable on the main thread.
        f.a(1, TAG,"adver showAdvertisement main thread " + Looper.getMainLooper().toString() + " this thread " + Looper.myLooper().toString());

        Activity activity1 = activity;
        if(activity1 == null)
        {
            // The Activity is resolved on the main thread, so the current Unity activity is the
            // one alive when the task runs, not when it was posted.
            activity1 = UnityPlayer.currentActivity;
        }

        h ads = com.talvitix.commons.a.f.c().b(placementName);

        d_2 listener1 = listener;
        if(listener1 == null)
        {
            // A caller-supplied listener takes priority; otherwise events go to unityObject
            // through the default listener.
            listener1 = getAdvertListener(unityObject);
        }

        if(ads != null)
        {
            ads.c(activity1, adContainer, listener1);
        }
        else
        {
            // A placement missing at run time is reported through the listener with type 1.
            listener1.onAdError(1, placementName, "No placement");
            f.a(3, TAG,"LoadAdver can not find placement");
        }
    }

    // main thread 2  load and show advertisement
    private static boolean mainThread_loadAndShowAdvertisement(final Activity activity,
                                                                    final String placementName,
                                                                    ViewGroup adContainer,
                                                                    final d_2 listener,
                                                                    final String unityObject)
    {
        f.a(1, TAG,"adver loadAndShowAdvertisement main thread " + Looper.getMainLooper().toString() + " this thread " + Looper.myLooper().toString());

        Activity activity1 = activity;
        if(activity1 == null)
        {
            activity1 = UnityPlayer.currentActivity;
        }

        h ads = com.talvitix.commons.a.f.c().b(placementName);

        d_2 listener1 = listener;
        if(listener1 == null)
        {
            listener1 = getAdvertListener(unityObject);
        }

        if(ads != null)
        {
            // The result of ads.b is returned to the posted Runnable; a missing placement falls
            // through to false after reporting type 1.
            return ads.b(activity1, adContainer, listener1);
        }
        else
        {
            listener1.onAdError(1, placementName, "No placement");
            f.a(3, TAG,"LoadAdver can not find placement");
        }

        return false;
    }

    // main thread 3  load advertisement
    private static void mainThread_loadAdvertisement(final Activity activity,
                                                     final String placementName,
                                                     ViewGroup adContainer,
                                                     final d_2 listener,
                                                     final String unityObject)
    {
        // Runs on the main thread by way of mainHandler; it resolves the Activity and listener
        // like the other two main-thread methods, then calls the placement's load step ads.a.
        f.a(1, TAG,"adver loadAdvertisement main thread " + Looper.getMainLooper().toString() + " this thread " + Looper.myLooper().toString());

        Activity activity1 = activity;
        if(activity1 == null)
        {
            activity1 = UnityPlayer.currentActivity;
        }

        h ads = com.talvitix.commons.a.f.c().b(placementName);

        d_2 listener1 = listener;
        if(listener1 == null)
        {
            listener1 = getAdvertListener(unityObject);
        }

        if(ads != null)
        {
            ads.a(activity1, adContainer, listener1);
        }
        else
        {
            // Error type 1 marks a placement that vanished between the check in loadAdvertisement
            // and this task.
            listener1.onAdError(1, placementName, "No placement");
            f.a(3, TAG,"LoadAdver can not find placement");
        }
    }
}
