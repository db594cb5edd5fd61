/*
 * App-facing feed callbacks: the load result carries no ad details, while show, click and dismiss
 * each get an AdInfo for the ad involved.
 */
package sdk.ads.feed.listener;

import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdInfo;

public interface FeedAdListener {
    void onAdLoaded();

    void onAdFailed(AdError error);

    void onAdShow(AdInfo adInfo);

    void onAdClick(AdInfo adInfo);

    void onAdDismiss(AdInfo adInfo);
}
