/*
 * Base of every network adapter. It carries the TrackingInfo that the load controller sets and
 * logs through EventLogger with that info's placement, format and ad source. show and clean do
 * nothing unless a subclass overrides them.
 */
package sdk.ads.core.common.base;

import sdk.ads.core.api.EventLogger;
import sdk.ads.core.common.tracking.TrackingInfo;

/**
 * An ad network's adapter, made by the SDK from the class name in the placement strategy.
 */
public abstract class BaseAdAdapter {
    private TrackingInfo trackingInfo;

    public TrackingInfo getTrackingInfo() {
        return trackingInfo;
    }

    public void setTrackingInfo(TrackingInfo trackingInfo) {
        this.trackingInfo = trackingInfo;
    }

    public void log(String action, String status, String message) {
        // Needs tracking info set first. Without it, this line throws NullPointerException.
        EventLogger.log(trackingInfo.getPlacementId(), trackingInfo.getFormat(), action, status, "source " + trackingInfo.getAdSourceId() + " " + message);
    }

    /**
     * Shows the loaded ad, for adapters that show themselves. Rewarded adapters are shown by their
     * manager with the show's listener.
     */
    public void show() {
    }

    /** Releases what the ad holds. */
    public void clean() {
    }
}
