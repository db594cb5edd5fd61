/*
 * Main-thread task that forwards a play click with its AdInfo to the RewardVideoAd's listener, and
 * is skipped when no listener is set at run time.
 */
package app.reward.callback;

import sdk.ads.core.api.AdInfo;

final class PlayClickNotifier implements Runnable {
    final AdInfo ad;
    final RewardListenerProxy owner;

    PlayClickNotifier(RewardListenerProxy rewardListenerProxy, AdInfo adInfo) {
        this.owner = rewardListenerProxy;
        this.ad = adInfo;
    }

    public final void run() {
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onRewardedVideoAdPlayClicked(this.ad);
        }
    }
}
