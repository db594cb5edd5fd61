/*
 * Bridges a custom feed adapter's events back to its FeedAdView. Failures and loads go to the
 * view's own handlers, and a show is queued on a worker thread as an ImpressionTask. A click is
 * reported and passed to the listener, and a dismiss tears the view down. It shares the view's ad,
 * listener, closed, container and adView fields with the package's other helpers, so the order in
 * which it sets or clears them matters.
 */
package app.feed.ad;

import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdInfo;
import sdk.ads.core.common.ThreadUtil;
import sdk.ads.core.common.base.Const;
import sdk.ads.core.common.report.ReportManager;
import sdk.ads.core.common.tracking.TrackingInfo;
import sdk.ads.feed.custom.adapter.CustomFeedAdapter;
import sdk.ads.feed.custom.adapter.CustomFeedEventListener;

final class AdEventForwarder implements CustomFeedEventListener {
    final FeedAdView owner;

    AdEventForwarder(FeedAdView feedAdView) {
        this.owner = feedAdView;
    }

    public final void onAdFailed(CustomFeedAdapter adapter, AdError error) {
        this.owner.onAdapterFailed(adapter, error);
    }

    public final void onAdShow(CustomFeedAdapter adapter) {
        // Reporting and counters run off the calling thread, and the task reads the view's
        // listener when it runs, not now.
        ThreadUtil.Worker.getInstance().execute(new ImpressionTask(this, adapter));
    }

    public final void onAdLoaded(CustomFeedAdapter adapter) {
        // The adapter is stored before onAdapterLoaded runs, so later clicks, shows and dismisses
        // read this same ad from the view.
        this.owner.ad = adapter;
        this.owner.onAdapterLoaded(adapter, null);
    }

    public final void onAdClicked(CustomFeedAdapter adapter) {
        // Reporting a click needs the adapter's tracking info. The listener is still notified when
        // there is none, using the stored ad.
        if (adapter != null && adapter.getTrackingInfo() != null) {
            TrackingInfo trackingInfo = adapter.getTrackingInfo();
            ReportManager.getInstance(this.owner.appContext).report(6, trackingInfo);
            adapter.log(Const.LogKey.ACTION_CLICK, Const.LogKey.STATUS_SUCCESS, "");
        }
        if (this.owner.listener != null) {
            this.owner.listener.onAdClick(AdInfo.from(this.owner.ad));
        }
    }

    public final void onAdDismissed(CustomFeedAdapter adapter) {
        // runs only once per view
        if (!this.owner.closed) {
            this.owner.closed = true;
            if (this.owner.ad != null && this.owner.ad.getTrackingInfo() != null) {
                this.owner.ad.log(Const.LogKey.ACTION_CLOSE, Const.LogKey.STATUS_SUCCESS, "");
            }
            this.owner.container = null;
            this.owner.adView = null;
            if (this.owner.ad != null) {
                this.owner.ad.clean();
            }
            if (this.owner.listener != null) {
                // The ad reference is not cleared here, so the AdInfo is still built from the
                // adapter that clean() was just called on.
                this.owner.listener.onAdDismiss(AdInfo.from(this.owner.ad));
            }
            this.owner.listener = null;
        }
    }
}
