/*
 * Runs a feed adapter's loadFeedAd on the main thread through SdkContext's handler. The call is
 * posted, so it runs after load returns, even when load itself is called on the main thread.
 */
package sdk.ads.feed.api.loader;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import sdk.ads.core.api.AdErrors;
import sdk.ads.core.common.base.SdkContext;
import sdk.ads.feed.custom.adapter.CustomFeedAdapter;
import sdk.ads.feed.custom.adapter.CustomFeedEventListener;

import java.util.Map;

public final class FeedLoader {
    /**
     * Runs the adapter's load on the main thread. A throw from the adapter becomes a load failure.
     */
    public static void load(final Activity activity, final ViewGroup container, final View adView, final CustomFeedAdapter adapter, final Map<String, Object> params, final CustomFeedEventListener listener) {
        SdkContext.getInstance().runOnMainThread(new Runnable() {
            public void run() {
                try {
                    adapter.loadFeedAd(activity, container, adView, params, listener);
                } catch (Throwable e) {
                    e.printStackTrace();
                    listener.onAdFailed(adapter, AdErrors.create("2006", "", e.getMessage()));
                }
            }
        });
    }
}
