/*
 * Identifies one ad source within one request, for logs and reports. Request, placement, source
 * and format are fixed at creation, while the show id and requestTag are filled in later and are
 * null until then.
 */
package sdk.ads.core.common.tracking;

/**
 * One ad source's part in one request, as it is reported.
 */
public class TrackingInfo {
    private final String requestId;
    private final String placementId;
    private final String adSourceId;
    private final String format;
    private String showId;
    /**
     * Public and mutable, unlike the ids, so any holder can set it directly.
     */
    public String requestTag;

    public TrackingInfo(String requestId, String placementId, String adSourceId, String format) {
        this.requestId = requestId;
        this.placementId = placementId;
        this.adSourceId = adSourceId;
        this.format = format;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getPlacementId() {
        return placementId;
    }

    public String getAdSourceId() {
        return adSourceId;
    }

    public String getFormat() {
        return format;
    }

    public String getShowId() {
        return showId;
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    /**
     * Prints null for a show id or tag that has not been set.
     */
    public String toString() {
        return "request " + requestId + " placement " + placementId + " source " + adSourceId + " format " + format + " show " + showId + " tag " + requestTag;
    }
}
