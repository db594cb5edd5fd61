/*
 * Snapshot of an adapter's tracking ids, handed to app listeners. from copies the placement and
 * ad-source ids at the time of the call.
 */
package sdk.ads.core.api;

import sdk.ads.core.common.base.BaseAdAdapter;
import sdk.ads.core.common.tracking.TrackingInfo;

/**
 * What the app is told of an ad: its placement and ad source. Both are empty when there is no
 * adapter.
 */
public class AdInfo {
    private final String placementId;
    private final String adSourceId;

    private AdInfo(String placementId, String adSourceId) {
        this.placementId = placementId;
        this.adSourceId = adSourceId;
    }

    public static AdInfo from(BaseAdAdapter adapter) {
        TrackingInfo info = adapter != null ? adapter.getTrackingInfo() : null;
        // A null adapter and an adapter whose tracking info is not set yet both give the empty-id
        // AdInfo, so callers of from never get null back.
        return info != null ? new AdInfo(info.getPlacementId(), info.getAdSourceId()) : new AdInfo("", "");
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }
}
