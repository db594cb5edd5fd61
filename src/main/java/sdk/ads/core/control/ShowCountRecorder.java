/*
 * Keeps a persistent show count per format, placement and ad source in a private preferences file.
 */
package sdk.ads.core.control;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Counts shows per format, placement and ad source.
 */
public final class ShowCountRecorder {
    private static final ShowCountRecorder instance = new ShowCountRecorder();
    private Context context;

    public static ShowCountRecorder getInstance(Context context) {
        // Each getInstance call replaces the shared context, so recordShow uses the last caller's
        // context.
        instance.context = context;
        return instance;
    }

    /**
     * Synchronized so that concurrent increments through this instance do not lose counts between
     * the read and the write.
     */
    public synchronized void recordShow(String format, String placementId, String adSourceId) {
        SharedPreferences prefs = context.getSharedPreferences("ad_show_count", Context.MODE_PRIVATE);
        // Example: format 1, placement p and source s give key 1_p_s, whose count goes from 0 to 1
        // on the first show.
        String key = format + "_" + placementId + "_" + adSourceId;
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply();
    }
}
