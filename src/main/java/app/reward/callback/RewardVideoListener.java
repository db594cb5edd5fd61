/*
 * Callbacks a rewarded-video user implements. RewardVideoAd delivers them on the main thread
 * through RewardListenerProxy, except the init-failure play error, which is called directly.
 */
package app.reward.callback;

import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdInfo;

public interface RewardVideoListener {
    void onReward(AdInfo adInfo);

    void onRewardedVideoAdClosed(AdInfo adInfo);

    void onRewardedVideoAdFailed(AdError error);

    void onRewardedVideoAdLoaded();

    void onRewardedVideoAdPlayClicked(AdInfo adInfo);

    void onRewardedVideoAdPlayEnd(AdInfo adInfo);

    void onRewardedVideoAdPlayFailed(AdError error, AdInfo adInfo);

    void onRewardedVideoAdPlayStart(AdInfo adInfo);
}
