/*
 * Main-thread task that forwards the end of playback with its AdInfo to the RewardVideoAd's
 * listener, if one is set when it runs.
 */
package app.reward.callback;

import sdk.ads.core.api.AdInfo;

final class PlayEndNotifier implements Runnable {
    final AdInfo ad;
    final RewardListenerProxy owner;

    PlayEndNotifier(RewardListenerProxy rewardListenerProxy, AdInfo adInfo) {
        this.owner = rewardListenerProxy;
        this.ad = adInfo;
    }

    public final void run() {
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onRewardedVideoAdPlayEnd(this.ad);
        }
    }
}
