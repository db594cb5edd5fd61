/*
 * Main-thread task that passes a close to the RewardVideoAd's listener as it stands when the task
 * runs, so a later setListener still applies.
 */
package app.reward.callback;

import sdk.ads.core.api.AdInfo;

final class ClosedNotifier implements Runnable {
    final AdInfo ad;
    final RewardListenerProxy owner;

    ClosedNotifier(RewardListenerProxy rewardListenerProxy, AdInfo adInfo) {
        this.owner = rewardListenerProxy;
        this.ad = adInfo;
    }

    public final void run() {
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onRewardedVideoAdClosed(this.ad);
        }
    }
}
