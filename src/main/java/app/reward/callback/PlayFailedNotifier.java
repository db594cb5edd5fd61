/*
 * Main-thread task that forwards a playback failure to the RewardVideoAd's listener, if one is set
 * when it runs. Both the error and the AdInfo are captured when the task is posted.
 */
package app.reward.callback;

import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdInfo;

final class PlayFailedNotifier implements Runnable {
    final AdInfo ad;
    final AdError error;
    final RewardListenerProxy owner;

    PlayFailedNotifier(RewardListenerProxy rewardListenerProxy, AdError error, AdInfo adInfo) {
        this.owner = rewardListenerProxy;
        this.error = error;
        this.ad = adInfo;
    }

    public final void run() {
        if (this.owner.owner.listener != null) {
            this.owner.owner.listener.onRewardedVideoAdPlayFailed(this.error, this.ad);
        }
    }
}
