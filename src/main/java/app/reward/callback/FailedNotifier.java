/*
 * Main-thread task that forwards a load failure to the RewardVideoAd's listener. If no listener is
 * set when it runs, the error is dropped.
 */
package app.reward.callback;

import sdk.ads.core.api.AdError;

final class FailedNotifier implements Runnable {
    final AdError error;
    final RewardListenerProxy owner;

    FailedNotifier(RewardListenerProxy rewardListenerProxy, AdError error) {
        this.owner = rewardListenerProxy;
        this.error = error;
    }

    public final void run() {
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onRewardedVideoAdFailed(this.error);
        }
    }
}
