/*
 * Main-thread task that tells the RewardVideoAd's listener, if one is set when it runs, that a
 * rewarded video loaded.
 */
package app.reward.callback;

final class LoadedNotifier implements Runnable {
    final RewardListenerProxy owner;

    LoadedNotifier(RewardListenerProxy rewardListenerProxy) {
        this.owner = rewardListenerProxy;
    }

    public final void run() {
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onRewardedVideoAdLoaded();
        }
    }
}
