/*
 * Per-adapter events a custom reward adapter reports back: load outcome, show, click, reward and
 * close, each naming the adapter it came from.
 */
package app.reward.listener;

import sdk.ads.core.api.AdError;
import sdk.ads.reward.custom.adapter.CustomRewardAdapter;

public interface AdEventListener {
    void onAdClicked(CustomRewardAdapter adapter);

    void onAdLoadFailed(CustomRewardAdapter adapter, AdError error);

    void onAdClosed(CustomRewardAdapter adapter);

    void onAdLoaded(CustomRewardAdapter adapter);

    void onAdRewarded(CustomRewardAdapter adapter);

    void onAdShown(CustomRewardAdapter adapter);
}
