/*
 * Logs each analytics event at debug level with its vendor and parameters, then passes the event
 * name and parameter map to MobclickAgent.onEventObject. The vendor appears only in the log line.
 */
package com.talvitix.commons;

import android.content.Context;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

/**
 * Hands game events to the analytics vendor. Every vendor goes to umeng's analytics, as the
 * bridge treats all vendors alike.
 */
public class e {
    public static void a(Context context, String event, Map<String, Object> params, String vendor) {
        f.a(1, "e", "event " + event + " to " + vendor + ": " + params);
        MobclickAgent.onEventObject(context, event, params);
    }
}
