/*
 * Writes one info-level line per SDK event under the AdSdk tag, joining placement, format, action,
 * status and message.
 */
package sdk.ads.core.api;

import android.util.Log;

public final class EventLogger {
    public static void log(String placementId, String format, String action, String status, String message) {
        Log.i("AdSdk", "placement " + placementId + " format " + format + " " + action + " " + status + " " + message);
    }
}
