/*
 * Strategy callback for FeedAd.loadAd. When the placement strategy arrives it creates a FeedAdView
 * bound to the caller's listener and container, starts it loading, and registers it as the
 * manager's load controller. Failures and loads go straight to the caller's listener.
 */
package app.feed.ad;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import sdk.ads.core.api.AdError;
import sdk.ads.core.common.BaseAdManager;
import sdk.ads.core.strategy.PlacementStrategy;
import sdk.ads.feed.listener.FeedAdListener;

import java.util.List;

final class FeedLoadCallback implements BaseAdManager.LoadCallback {
    final FeedAd owner;
    final ViewGroup container;
    final View view;
    final FeedAdListener listener;

    FeedLoadCallback(FeedAd feedAd, FeedAdListener feedAdListener, ViewGroup viewGroup) {
        this.owner = feedAd;
        this.listener = feedAdListener;
        this.container = viewGroup;
        // loadAd supplies no ad view, so each FeedAdView built here starts with a null adView.
        this.view = null;
    }

    public final void onStrategyLoaded(String requestId, PlacementStrategy strategy, List<PlacementStrategy.AdSource> list) {
        FeedAdView feedAdView = new FeedAdView((Activity) this.owner.activityRef.get());
        feedAdView.listener = this.listener;
        feedAdView.loadWithContainer(this.container, this.view, this.owner.placementId, requestId, strategy, list);
        // The controller is assigned only after loading starts, so a FeedAd.show() call before
        // this point does nothing.
        this.owner.loadController = feedAdView;
    }

    public final void onLoadFailed(AdError error) {
        if (this.listener != null) {
            this.listener.onAdFailed(error);
        }
    }

    public final void onLoaded() {
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }
}
