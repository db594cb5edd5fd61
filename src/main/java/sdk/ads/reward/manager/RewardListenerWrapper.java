/*
 * Wraps the app's RewardVideoListener as the AdEventListener handed to an adapter's show.
 * Impression, click and close are logged on the adapter before the app is told, and every event
 * carries an AdInfo built from the adapter. A close also cleans the adapter, then sends play end
 * followed by closed, in that order.
 */
package sdk.ads.reward.manager;

import app.reward.callback.RewardVideoListener;
import app.reward.listener.AdEventListener;
import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdInfo;
import sdk.ads.core.common.base.Const;
import sdk.ads.reward.custom.adapter.CustomRewardAdapter;

/**
 * Turns what an adapter reports while it shows into the app's rewarded video events.
 */
public class RewardListenerWrapper implements AdEventListener {
    private final RewardVideoListener listener;

    public RewardListenerWrapper(RewardVideoListener listener) {
        this.listener = listener;
    }

    /**
     * A load success seen here goes straight to the app as loaded.
     */
    public void onAdLoaded(CustomRewardAdapter adapter) {
        listener.onRewardedVideoAdLoaded();
    }

    /** A failure while showing is a play failure. */
    public void onAdLoadFailed(CustomRewardAdapter adapter, AdError error) {
        // RewardAdManager.show also calls this, with a null adapter, when it has nothing ready to
        // show.
        listener.onRewardedVideoAdPlayFailed(error, AdInfo.from(adapter));
    }

    public void onAdShown(CustomRewardAdapter adapter) {
        adapter.log(Const.LogKey.ACTION_IMPRESSION, Const.LogKey.STATUS_SUCCESS, "");
        listener.onRewardedVideoAdPlayStart(AdInfo.from(adapter));
    }

    public void onAdClicked(CustomRewardAdapter adapter) {
        adapter.log(Const.LogKey.ACTION_CLICK, Const.LogKey.STATUS_SUCCESS, "");
        listener.onRewardedVideoAdPlayClicked(AdInfo.from(adapter));
    }

    public void onAdRewarded(CustomRewardAdapter adapter) {
        listener.onReward(AdInfo.from(adapter));
    }

    public void onAdClosed(CustomRewardAdapter adapter) {
        adapter.log(Const.LogKey.ACTION_CLOSE, Const.LogKey.STATUS_SUCCESS, "");
        // clean runs before either AdInfo is built, so both callbacks read the adapter after it
        // has been cleaned.
        adapter.clean();
        listener.onRewardedVideoAdPlayEnd(AdInfo.from(adapter));
        listener.onRewardedVideoAdClosed(AdInfo.from(adapter));
    }
}
