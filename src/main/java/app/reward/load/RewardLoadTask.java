/*
 * Runs a custom reward adapter's load on the thread RewardLoader posts it to. Any throw from the
 * adapter becomes a load failure reported to the same listener.
 */
package app.reward.load;

import android.app.Activity;

import sdk.ads.core.api.AdErrors;
import sdk.ads.core.api.RequestSetting;
import app.reward.listener.AdLoadListener;
import sdk.ads.reward.custom.adapter.CustomRewardAdapter;

import java.util.Map;

final class RewardLoadTask implements Runnable {
    final CustomRewardAdapter ad;
    final Activity activity;
    final AdLoadListener callback;
    final Map<String, Object> params;
    final RequestSetting request;

    RewardLoadTask(CustomRewardAdapter adapter, Activity activity, Map<String, Object> params, RequestSetting setting, AdLoadListener listener) {
        this.ad = adapter;
        this.activity = activity;
        this.params = params;
        this.request = setting;
        this.callback = listener;
    }

    public final void run() {
        try {
            this.ad.loadRewardVideoAd(this.activity, this.params, this.request, this.callback);
        } catch (Throwable e) {
            e.printStackTrace();
            this.callback.onAdLoadFailed(this.ad, AdErrors.create("2006", "", e.getMessage()));
        }
    }
}
