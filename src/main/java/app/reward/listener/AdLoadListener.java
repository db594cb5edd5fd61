/*
 * Narrower callback set passed into a custom reward adapter's load, covering the load outcome and
 * the show.
 */
package app.reward.listener;

import sdk.ads.core.api.AdError;
import sdk.ads.reward.custom.adapter.CustomRewardAdapter;

public interface AdLoadListener {
    void onAdLoaded(CustomRewardAdapter adapter);

    void onAdLoadFailed(CustomRewardAdapter adapter, AdError error);

    void onAdShown(CustomRewardAdapter adapter);
}
