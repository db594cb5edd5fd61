/*
 * Robolectric tests for the static Unity bridge XGZZUnityManager. Each call passes null as its
 * first argument, as the game does, and the messages sent to Unity are read back from the Unity
 * log tag as strings of the form object.method("argument"). Ads use the reward_video and
 * menu_banner placements, and game analytics are read back under a vendor log tag. The global
 * config comes from a local HttpServer whose address is passed in a system property.
 */
package com.talvitix.unity.interf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testing.TestEnv.idleUntil;
import static testing.TestEnv.logs;
import static testing.TestEnv.setStatic;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.talvitix.commons.f;
import com.unity3d.player.UnityPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;

import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class XGZZUnityManagerTest {
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.clearAdManagers();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
        // Process-wide static state, reset here so each test starts with this activity's
        // application context.
        setStatic(f.class, "appContext", activity.getApplicationContext());
    }

    /**
     * Waits until the given message has been logged under the Unity tag.
     */
    private static void sent(String message) throws InterruptedException {
        idleUntil(() -> logs("Unity").contains(message));
    }

    /**
     * cancelAllNotification must also remove a notification posted directly through
     * NotificationManager.
     */
    @Test
    public void cancelAllNotificationClearsTheNotifications() {
        NotificationManager manager = (NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(1, new Notification());
        XGZZUnityManager.cancelAllNotification(null);
        assertEquals(0, shadowOf(manager).size());
    }

    /**
     * The answer is the package name joined by an underscore to 1 or 0, sent to the Canvas object.
     * This app's own package gives 1 and an unknown package gives 0.
     */
    @Test
    public void checkIfInstalledTellsUnity() {
        XGZZUnityManager.checkIfInstalled(null, "com.talvitix.xgzz");
        XGZZUnityManager.checkIfInstalled(null, "no.such.app");
        assertEquals(Arrays.asList("Canvas.onCheckIfInstalled(\"com.talvitix.xgzz_1\")", "Canvas.onCheckIfInstalled(\"no.such.app_0\")"), logs("Unity"));
    }

    /**
     * For reward video: load, show, click, reward, finish, then an automatic reload. For the
     * banner: load, show, click, finish. Every message goes to the object named in the last
     * argument.
     */
    @Test
    public void bothPlacementsReachUnity() throws Exception {
        assertTrue(XGZZUnityManager.loadAdvertisement(null, "reward_video", null, null, "Ads"));
        sent("Ads.onAdLoaded(\"reward_video|1\")");
        assertTrue(XGZZUnityManager.isLoadAdvertisement("reward_video"));
        XGZZUnityManager.showAdvertisement(null, "reward_video", null, null, "Ads");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        video.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        video.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        sent("Ads.onAdFinished(\"reward_video|1\")");

        XGZZUnityManager.loadAndShowAdvertisement(null, "menu_banner", null, null, "Ads");
        sent("Ads.onAdShowed(\"menu_banner|2\")");
        ViewGroup ad = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();
        sent("Ads.onAdFinished(\"menu_banner|2\")");
        // Strips the object name, so the list compares only method and argument, in the order they
        // were sent.
        assertEquals(Arrays.asList("onAdLoaded(\"reward_video|1\")", "onAdShowed(\"reward_video|1\")", "onAdClicked(\"reward_video|1\")",
                "onAdRewarded(\"reward_video|1\")", "onAdFinished(\"reward_video|1\")", "onAdLoaded(\"reward_video|1\")",
                "onAdLoaded(\"menu_banner|2\")", "onAdShowed(\"menu_banner|2\")", "onAdClicked(\"menu_banner|2\")", "onAdFinished(\"menu_banner|2\")"),
                logs("Unity").stream().map(m -> m.substring("Ads.".length())).collect(java.util.stream.Collectors.toList()));
    }

    /**
     * Unknown placements, a null placement and a known but unloaded banner all return false.
     */
    @Test
    public void placementsThatAreUnknownOrNotLoadedGiveFalse() {
        assertFalse(XGZZUnityManager.isLoadAdvertisement("no_such_placement"));
        assertFalse(XGZZUnityManager.loadAdvertisement(null, "no_such_placement", null, null, "Ads"));
        assertFalse(XGZZUnityManager.showAdvertisement(null, null, null, null, "Ads"));
        assertFalse(XGZZUnityManager.loadAndShowAdvertisement(null, "no_such_placement", null, null, "Ads"));
        assertFalse(XGZZUnityManager.isLoadAdvertisement("menu_banner"));
    }

    /**
     * Pairs split on | and each pair splits on a comma. "a,1" gives a=1, "b" has no value and is
     * dropped, "c,2,3" keeps only 2, and the later "a,4" replaces a=1, which gives {a=4, c=2}.
     */
    @Test
    public void reportEventParsesKeyValuePairs() {
        XGZZUnityManager.reportEvent(null, "umeng", "level_start", "a,1|b|c,2,3|a,4");
        assertEquals(Arrays.asList("level_start {a=4, c=2}"), logs("umeng"));
    }

    /**
     * Each report is logged as an event name followed by its parameters. The call that names a
     * different vendor is still logged under the same tag, as the count of five shows.
     */
    @Test
    public void gameReportsReachTheVendor() {
        XGZZUnityManager.reportUse(null, "umeng", "sword", 2, "gold", "3", "5");
        XGZZUnityManager.reportBuy(null, "other", "shield", 1, "gems", "4", "6");
        XGZZUnityManager.reportPay(null, "umeng", 6, 1, 60, "pack", 1, "4", "6");
        XGZZUnityManager.reportBouns(null, "umeng", 2, 10, "4", "6");
        XGZZUnityManager.reportLevel(null, "umeng", "7", "win", "95", "hero");
        List<String> events = logs("umeng");
        assertEquals(5, events.size());
        assertTrue(events.get(0).startsWith("um_plus_game_use ") && events.get(0).contains("game_item=sword") && events.get(0).contains("game_coin=gold"));
        assertTrue(events.get(1).startsWith("um_plus_game_buy ") && events.get(1).contains("game_amount=1"));
        assertTrue(events.get(2).startsWith("um_plus_game_pay ") && events.get(2).contains("game_cash=6"));
        assertTrue(events.get(3).startsWith("um_plus_game_bonus ") && events.get(3).contains("game_bonus_source=2"));
        assertTrue(events.get(4).startsWith("um_plus_game_level ") && events.get(4).contains("game_status=win") && events.get(4).contains("game_duration=95"));
    }

    /** Runs the check against a config server on this machine, with no config read yet. */
    private void withConfigServer(String reply, StringBuilder requests, Check check) throws Exception {
        // Port 0 lets the system pick a free port, which is read back for the URL below.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = exchange.getRequestBody()) {
                in.transferTo(body);
            }
            // Appends are synchronized on the builder because the handler runs on the server's own
            // threads.
            synchronized (requests) {
                requests.append(body.toString(StandardCharsets.UTF_8)).append("\n");
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            // The body length is sent as the content length before the body is written.
            exchange.sendResponseHeaders(200, bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        server.start();
        // The bridge is pointed at this server through the gbcfg.url system property.
        System.setProperty("gbcfg.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/GetGBConfig");
        // m_gbcfg is cleared both before and after the check, so neither this check nor the next
        // test sees a cached config.
        setStatic(XGZZUnityManager.class, "m_gbcfg", null);
        try {
            check.run();
        } finally {
            // Stops the server at once and clears the property whether or not the check passed.
            server.stop(0);
            System.clearProperty("gbcfg.url");
            setStatic(XGZZUnityManager.class, "m_gbcfg", null);
        }
    }

    private interface Check {
        void run() throws Exception;
    }

    /**
     * The first call returns the bundled gbcfg.json asset. The server's reply differs from it, so
     * it is stored, and the next call returns it. The request body must carry the channel and the
     * package name.
     */
    @Test
    public void globalConfigTakesTheAssetThenStoresADifferingRemoteReply() throws Exception {
        String reply = "{\"uselocal\":true,\"channel\":\"remote\"}";
        StringBuilder requests = new StringBuilder();
        withConfigServer(reply, requests, () -> {
            assertEquals(f.c(activity, "gbcfg.json"), XGZZUnityManager.getGlobalConfig(null));
            idleUntil(() -> reply.equals(f.b(activity, "gb_config")));
            assertEquals(reply, XGZZUnityManager.getGlobalConfig(null));
            assertTrue(requests.toString().contains("channel=vivo_AS"));
            assertTrue(requests.toString().contains("package_name=com.talvitix.xgzz"));
        });
    }

    /**
     * A stored config is returned as is, and because it has uselocal set true, no request is sent.
     */
    @Test
    public void globalConfigPrefersTheStoredCopyAndUselocalSkipsTheRemote() throws Exception {
        String stored = "{\"uselocal\":true,\"channel\":\"stored\"}";
        StringBuilder requests = new StringBuilder();
        f.a(activity, "gb_config", stored);
        withConfigServer("{}", requests, () -> {
            assertEquals(stored, XGZZUnityManager.getGlobalConfig(null));
            // The sleep and the idle give any remote request time to arrive before the test checks
            // that none did.
            Thread.sleep(200);
            idleUntil(() -> true);
            assertEquals("", requests.toString());
        });
    }

    @Test
    public void assetTextAndPackageName() {
        // The bundled config asset mentions menu_banner.
        assertTrue(XGZZUnityManager.getStringFromAssets(null, "gbcfg.json").contains("\"menu_banner\""));
        assertEquals("com.talvitix.xgzz", XGZZUnityManager.getPackageName(null));
    }

    /**
     * openBrowser starts a VIEW intent for the URL. shareString and mailString start chooser
     * intents, and the wrapped EXTRA_INTENT holds the SEND intent or the mailto data.
     */
    @Test
    public void browserShareAndMailStartTheirIntents() {
        XGZZUnityManager.openBrowser(null, "https://example.org/news");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://example.org/news", browser.getDataString());
        XGZZUnityManager.shareString(null, "subject", "text");
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text", share.getStringExtra(Intent.EXTRA_TEXT));
        XGZZUnityManager.mailString(null, "a@example.org", "subject", "body");
        Intent mail = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:a@example.org", mail.getDataString());
    }

    @Test
    public void setAppRunCountKeepsTheCount() {
        XGZZUnityManager.setAppRunCount(7);
        assertEquals(7, activity.getSharedPreferences("talvitix_commons", Context.MODE_PRIVATE).getInt("run_count", 0));
    }

    /**
     * On this build's channel, Quit asks with a dialog. The negative button sends onExitCancel and
     * the positive button sends onExitConfirm to the named object.
     */
    @Test
    public void quitOnVivoAsksAndTellsUnityTheChoice() throws Exception {
        assertEquals("vivo_AS", XGZZUnityInfo.channel);
        XGZZUnityManager.Quit("Canvas");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        first.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        XGZZUnityManager.Quit("Canvas");
        // The second dialog is told apart from the first by identity.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != first);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> logs("Unity").size() == 2);
        assertEquals(Arrays.asList("Canvas.onExitCancel(\"\")", "Canvas.onExitConfirm(\"\")"), logs("Unity"));
    }
}
