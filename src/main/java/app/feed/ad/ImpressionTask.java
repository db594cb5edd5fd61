/*
 * Worker-thread task that AdEventForwarder queues when a feed ad is shown. It reaches the shared
 * FeedAdView through the forwarder and stamps a show id on the tracking info before any report is
 * sent.
 */
package app.feed.ad;

import sdk.ads.core.api.AdInfo;
import sdk.ads.core.common.BaseAdManager;
import sdk.ads.core.common.CommonUtil;
import sdk.ads.core.common.ImpressionUtil;
import sdk.ads.core.common.base.Const;
import sdk.ads.core.common.report.ReportManager;
import sdk.ads.core.common.tracking.TrackingInfo;
import sdk.ads.core.control.ShowCountRecorder;
import sdk.ads.core.control.ShowPacingRecorder;
import sdk.ads.feed.custom.adapter.CustomFeedAdapter;
import sdk.ads.feed.listener.FeedAdListener;

// records the impression, notifies the listener and updates the show counters
final class ImpressionTask implements Runnable {
    final CustomFeedAdapter ad;
    final AdEventForwarder owner;

    ImpressionTask(AdEventForwarder adEventForwarder, CustomFeedAdapter adapter) {
        this.owner = adEventForwarder;
        this.ad = adapter;
    }

    /**
     * Tracking info is null when the adapter is null or holds none. In that case the listener still
     * hears of the show, but reporting and show counters are skipped.
     */
    public final void run() {
        TrackingInfo trackingInfo = this.ad != null ? this.ad.getTrackingInfo() : null;
        if (trackingInfo != null) {
            // One timestamp feeds both the show id and the timed report, so the two agree.
            long currentTimeMillis = System.currentTimeMillis();
            trackingInfo.setShowId(CommonUtil.buildShowId(trackingInfo.getRequestId(), trackingInfo.getAdSourceId(), currentTimeMillis));
            ImpressionUtil.record(this.owner.owner.appContext, trackingInfo);
            ReportManager.getInstance(this.owner.owner.appContext).reportWithTime(4, trackingInfo, currentTimeMillis);
            this.ad.log(Const.LogKey.ACTION_IMPRESSION, Const.LogKey.STATUS_SUCCESS, "");
            BaseAdManager manager = BaseAdManager.get(this.owner.owner.adPlacementId);
            // If no manager is registered for the placement, the request tag is set to an empty
            // string rather than null.
            trackingInfo.requestTag = manager != null ? manager.getRequestTag() : "";
            ReportManager.getInstance(this.owner.owner.appContext).report(13, trackingInfo);
        }
        // The listener is read at run time, so a dismiss that cleared it first means no show
        // callback. The AdInfo comes from the view's stored ad rather than this.ad.
        FeedAdListener feedAdListener = this.owner.owner.listener;
        if (feedAdListener != null) {
            feedAdListener.onAdShow(AdInfo.from(this.owner.owner.ad));
        }
        if (trackingInfo != null) {
            // The show count is keyed by format, placement and ad source. Pacing is recorded once
            // per placement and once per placement plus ad source.
            ShowCountRecorder.getInstance(this.owner.owner.appContext).recordShow(trackingInfo.getFormat(), this.owner.owner.adPlacementId, trackingInfo.getAdSourceId());
            ShowPacingRecorder.recordPlacementShow(this.owner.owner.adPlacementId);
            ShowPacingRecorder.getInstance().recordAdSourceShow(this.owner.owner.adPlacementId, trackingInfo.getAdSourceId());
        }
    }
}
