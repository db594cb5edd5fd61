/*
 * Callback contract through which a feed adapter reports its load result and then its show, click
 * and dismiss, each time passing itself so the receiver knows which adapter spoke.
 */
package sdk.ads.feed.custom.adapter;

import sdk.ads.core.api.AdError;

/**
 * What a feed adapter tells the SDK while it loads and shows.
 */
public interface CustomFeedEventListener {
    void onAdLoaded(CustomFeedAdapter adapter);

    void onAdFailed(CustomFeedAdapter adapter, AdError error);

    void onAdShow(CustomFeedAdapter adapter);

    void onAdClicked(CustomFeedAdapter adapter);

    void onAdDismissed(CustomFeedAdapter adapter);
}
