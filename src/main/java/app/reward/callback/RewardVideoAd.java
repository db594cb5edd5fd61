/*
 * Public entry point for one rewarded-video placement. It wraps the RewardAdManager obtained for
 * that placement and logs each load, readiness check and show through EventLogger. Manager
 * callbacks are routed through a RewardListenerProxy to the main thread, so setListener may be
 * called at any time. Closing an ad starts a new load by itself when the placement strategy's auto
 * refresh is 1 and no load is running.
 */
package app.reward.callback;

import android.app.Activity;
import android.util.Log;

import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdErrors;
import sdk.ads.core.api.AdInfo;
import sdk.ads.core.api.EventLogger;
import sdk.ads.core.api.RequestSetting;
import sdk.ads.core.common.CommonUtil;
import sdk.ads.core.common.base.Const;
import sdk.ads.core.common.base.SdkContext;
import sdk.ads.core.strategy.PlacementStrategy;
import sdk.ads.core.strategy.StrategyManager;
import sdk.ads.reward.manager.RewardAdManager;
import sdk.ads.reward.manager.RewardListenerWrapper;

public class RewardVideoAd {
    RewardVideoListener listener;
    /**
     * Created once per instance and reused for every load and show, so manager callbacks reach
     * this object's current listener.
     */
    private RewardVideoListener listenerProxy = new RewardListenerProxy(this);
    Activity activity;
    RewardAdManager adManager;
    String placementId;
    final String tag = RewardVideoAd.class.getSimpleName();

    public RewardVideoAd(Activity activity, String placementId) {
        this.placementId = placementId;
        this.activity = activity;
        this.adManager = RewardAdManager.getInstance(activity, placementId);
    }

    final boolean shouldAutoReload() {
        PlacementStrategy strategy = StrategyManager.getInstance(SdkContext.getInstance().getContext()).getPlacementStrategy(this.placementId);
        // A missing strategy, any auto refresh value other than 1, or a load already in progress
        // each give false.
        return strategy != null && strategy.getAutoRefresh() == 1 && !this.adManager.isLoading();
    }

    public boolean isAvailable() {
        if (!SdkContext.getInstance().isInitialized()) {
            Log.e(this.tag, "SDK init error!");
            return false;
        }
        // Readiness is checked against the activity held since construction, and the boolean is
        // logged as its string form.
        boolean ready = this.adManager.isReady(this.activity);
        EventLogger.log(this.placementId, Const.LogKey.FORMAT_REWARDED_VIDEO, Const.LogKey.ACTION_IS_READY, String.valueOf(ready), "");
        return ready;
    }

    public void loadAd() {
        startLoad(false);
    }

    void startLoad(boolean autoLoad) {
        EventLogger.log(this.placementId, Const.LogKey.FORMAT_REWARDED_VIDEO, Const.LogKey.ACTION_LOAD, Const.LogKey.STATUS_START, "");
        // The activity is re-registered with the manager before each load, including the automatic
        // reloads that follow a close.
        this.adManager.refreshActivity(this.activity);
        this.adManager.loadAd(this.activity, autoLoad, this.listenerProxy);
    }

    public void setRequestStrategy(int networkId, RequestSetting setting) {
        this.adManager.addRequestSetting(networkId, setting);
    }

    public void setListener(RewardVideoListener rewardVideoListener) {
        this.listener = rewardVideoListener;
    }

    public void setUserData(String key, String value) {
        this.adManager.setUserData(key, value);
    }

    public void loadWithUserId(String userId) {
        if (!CommonUtil.isValid(userId)) {
            userId = "";
        }
        // A null activity here makes the show use the activity held since construction.
        loadInternalWithUserId(null, userId);
    }

    private void loadInternalWithUserId(Activity activity, String userId) {
        if (activity == null) {
            activity = this.activity;
        }
        EventLogger.log(this.placementId, Const.LogKey.FORMAT_REWARDED_VIDEO, Const.LogKey.ACTION_SHOW, Const.LogKey.STATUS_START, "");
        // Without SDK init the show fails at once on the caller's thread. The listener is called
        // directly rather than through the proxy, with an AdInfo built from null.
        if (!SdkContext.getInstance().isInitialized()) {
            AdError error = AdErrors.create("9999", "", "sdk init error");
            if (this.listener != null) {
                this.listener.onRewardedVideoAdPlayFailed(error, AdInfo.from(null));
            }
            Log.e(this.tag, "SDK init error!");
            return;
        }
        this.adManager.show(activity, userId, new RewardListenerWrapper(this.listenerProxy));
    }

    @Deprecated
    public void onResume() {
    }

    @Deprecated
    public void onPause() {
    }

    @Deprecated
    public void destroy() {
    }
}
