/*
 * Main-thread task that forwards the start of playback with its AdInfo to the RewardVideoAd's
 * listener, and is skipped when no listener is set at run time.
 */
package app.reward.callback;

import sdk.ads.core.api.AdInfo;

final class PlayStartNotifier implements Runnable {
    final AdInfo ad;
    final RewardListenerProxy owner;

    PlayStartNotifier(RewardListenerProxy rewardListenerProxy, AdInfo adInfo) {
        this.owner = rewardListenerProxy;
        this.ad = adInfo;
    }

    public final void run() {
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onRewardedVideoAdPlayStart(this.ad);
        }
    }
}
