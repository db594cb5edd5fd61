/*
 * Lazily creates one process-wide instance. report stamps the current time, and both methods write
 * type, time and tracking info as one info log line.
 */
package sdk.ads.core.common.report;

import android.content.Context;
import android.util.Log;

import sdk.ads.core.common.tracking.TrackingInfo;

/**
 * Writes each report (4 impression, 6 click, 13 impression with its request tag) to the SDK log:
 * the SDK's tracking server is not part of this project.
 */
public final class ReportManager {
    private static ReportManager instance;

    /**
     * The context is not used. Synchronized so that concurrent first calls make one instance.
     */
    public static synchronized ReportManager getInstance(Context context) {
        if (instance == null) {
            instance = new ReportManager();
        }
        return instance;
    }

    public void report(int type, TrackingInfo info) {
        reportWithTime(type, info, System.currentTimeMillis());
    }

    public void reportWithTime(int type, TrackingInfo info, long time) {
        Log.i("AdReport", "type " + type + " time " + time + " " + info);
    }
}
