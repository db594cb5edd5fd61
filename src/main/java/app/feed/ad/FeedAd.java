/*
 * Manages a feed ad per placement. getInstance reuses the manager registered for a placement id,
 * loadAd requests a strategy whose callback builds a FeedAdView, and show forwards to that view
 * once it exists.
 */
package app.feed.ad;

import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import sdk.ads.core.common.BaseAdManager;
import sdk.ads.core.common.tracking.TrackingInfo;
import sdk.ads.core.strategy.PlacementStrategy;
import sdk.ads.feed.listener.FeedAdListener;

public final class FeedAd extends BaseAdManager {
    private FeedAd(Context context, String placementId) {
        super(context, placementId);
    }

    public final void show() {
        if (this.loadController != null) {
            this.loadController.show();
        }
    }

    public static FeedAd getInstance(Activity activity, String placementId) {
        BaseAdManager manager = BaseAdManager.get(placementId);
        // A missing entry or one of another manager type is replaced, so the entry under this id
        // is a FeedAd afterwards, and the activity is refreshed in either case.
        if (manager == null || !(manager instanceof FeedAd)) {
            manager = new FeedAd(activity, placementId);
            BaseAdManager.put(placementId, manager);
        }
        manager.refreshActivity(activity);
        return (FeedAd) manager;
    }

    public final void loadAd(ViewGroup viewGroup, FeedAdListener feedAdListener) {
        requestAd(this.context, "4", this.placementId, false, new FeedLoadCallback(this, feedAdListener, viewGroup));
    }

    public final void prepareAdSource(PlacementStrategy.AdSource adSource, TrackingInfo trackingInfo) {
    }
}
