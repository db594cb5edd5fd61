/*
 * Listener handed to the reward ad manager in place of the user's own. Each callback is re-posted
 * to the main thread as a small notifier task, and that task reads RewardVideoAd.listener when it
 * runs, so the user's listener can be set or swapped at any time.
 */
package app.reward.callback;

import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdInfo;
import sdk.ads.core.common.base.SdkContext;

final class RewardListenerProxy implements RewardVideoListener {
    final RewardVideoAd owner;

    RewardListenerProxy(RewardVideoAd rewardVideoAd) {
        this.owner = rewardVideoAd;
    }

    public final void onRewardedVideoAdLoaded() {
        SdkContext.getInstance().runOnMainThread(new LoadedNotifier(this));
    }

    public final void onRewardedVideoAdFailed(AdError error) {
        SdkContext.getInstance().runOnMainThread(new FailedNotifier(this, error));
    }

    public final void onRewardedVideoAdPlayStart(AdInfo adInfo) {
        SdkContext.getInstance().runOnMainThread(new PlayStartNotifier(this, adInfo));
    }

    public final void onRewardedVideoAdPlayEnd(AdInfo adInfo) {
        SdkContext.getInstance().runOnMainThread(new PlayEndNotifier(this, adInfo));
    }

    public final void onRewardedVideoAdPlayFailed(AdError error, AdInfo adInfo) {
        SdkContext.getInstance().runOnMainThread(new PlayFailedNotifier(this, error, adInfo));
    }

    public final void onReward(AdInfo adInfo) {
        SdkContext.getInstance().runOnMainThread(new RewardNotifier(this, adInfo));
    }

    public final void onRewardedVideoAdPlayClicked(AdInfo adInfo) {
        SdkContext.getInstance().runOnMainThread(new PlayClickNotifier(this, adInfo));
    }

    public final void onRewardedVideoAdClosed(AdInfo adInfo) {
        SdkContext.getInstance().runOnMainThread(new ClosedNotifier(this, adInfo));
        // starts the next load when the placement asks for it
        if (this.owner.shouldAutoReload()) {
            // shouldAutoReload also requires that the manager is not already loading, so a close
            // during a load starts no second request. The reload is flagged as automatic.
            this.owner.startLoad(true);
        }
    }
}
