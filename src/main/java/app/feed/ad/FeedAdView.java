/*
 * Load controller for one feed ad. It keeps the container and ad view to render into, loads a
 * custom feed adapter through FeedLoader with an AdEventForwarder listening, and posts load and
 * failure notices to the main thread. Its package-visible fields are read and cleared by
 * AdEventForwarder, AdLoadedNotifier, CloseRunnable and ImpressionTask.
 */
package app.feed.ad;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import sdk.ads.core.api.AdError;
import sdk.ads.core.common.AdLoadController;
import sdk.ads.core.common.base.BaseAdAdapter;
import sdk.ads.core.common.base.SdkContext;
import sdk.ads.core.strategy.PlacementStrategy;
import sdk.ads.feed.api.loader.FeedLoader;
import sdk.ads.feed.custom.adapter.CustomFeedAdapter;
import sdk.ads.feed.custom.adapter.CustomFeedEventListener;
import sdk.ads.feed.listener.FeedAdListener;

import java.util.List;
import java.util.Map;

public final class FeedAdView extends AdLoadController {
    View adView;
    CustomFeedAdapter ad;
    boolean closed;
    FeedAdListener listener;
    ViewGroup container;
    private CustomFeedEventListener eventListener = new AdEventForwarder(this);

    protected FeedAdView(Context context) {
        super(context);
    }

    public final void notifyLoaded() {
        SdkContext.getInstance().runOnMainThread(new AdLoadedNotifier(this));
    }

    public final void notifyFailed(AdError error) {
        SdkContext.getInstance().runOnMainThread(new CloseRunnable(this, error));
    }

    public final void loadAdapter(BaseAdAdapter adapter, PlacementStrategy.AdSource adSource, Map<String, Object> params) {
        // Only custom feed adapters are loaded, and only while the referenced context is still
        // present and is an Activity. Otherwise the call returns without loading and without
        // reporting a failure.
        if ((adapter instanceof CustomFeedAdapter) && this.contextRef.get() != null && (this.contextRef.get() instanceof Activity)) {
            FeedLoader.load((Activity) this.contextRef.get(), this.container, this.adView, (CustomFeedAdapter) adapter, params, this.eventListener);
        }
    }

    protected final void loadWithContainer(ViewGroup viewGroup, View view, String placementId, String requestId, PlacementStrategy strategy, List<PlacementStrategy.AdSource> list) {
        // Container and view are stored before startLoad so that loadAdapter can pass them on once
        // an adapter is chosen.
        this.container = viewGroup;
        this.adView = view;
        super.startLoad(placementId, requestId, strategy, list);
    }
}
