package com.umeng.analytics;

import android.content.Context;
import android.util.Log;

import java.util.Map;

/**
 * Stand-in for umeng's analytics: each event is logged under the tag "umeng" instead of being
 * sent to umeng's servers.
 */
public class MobclickAgent {
    public static void onEventObject(Context context, String event, Map<String, Object> params) {
        Log.i("umeng", event + " " + params);
    }
}
