/*
 * For each placement, overwrites the latest show id and the current wall-clock time in a private
 * preferences file, under keys made of the placement id plus a suffix.
 */
package sdk.ads.core.common;

import android.content.Context;

import sdk.ads.core.common.tracking.TrackingInfo;

/**
 * Keeps the latest show id and time of each placement.
 */
public final class ImpressionUtil {
    public static void record(Context context, TrackingInfo info) {
        context.getSharedPreferences("ad_impression", Context.MODE_PRIVATE).edit()
                .putString(info.getPlacementId() + "_show_id", info.getShowId())
                .putLong(info.getPlacementId() + "_show_time", System.currentTimeMillis())
                .apply();
    }
}
