/*
 * Contract for feed adapters. loadFeedAd receives the activity, container, ad view and params and
 * reports through the listener. show is declared abstract again, so each feed adapter must supply
 * its own instead of the base class's empty one.
 */
package sdk.ads.feed.custom.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import sdk.ads.core.common.base.BaseAdAdapter;

import java.util.Map;

/**
 * An ad network's feed adapter: it loads an ad for the container and, when the SDK shows it, puts
 * the ad's view there.
 */
public abstract class CustomFeedAdapter extends BaseAdAdapter {
    public abstract void loadFeedAd(Activity activity, ViewGroup container, View adView, Map<String, Object> params, CustomFeedEventListener listener);

    public abstract void show();
}
