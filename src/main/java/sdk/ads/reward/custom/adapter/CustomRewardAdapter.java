/*
 * Base type for a rewarded video network adapter: the SDK calls loadRewardVideoAd and waits on the
 * AdLoadListener, then calls show with a user id, and the adapter reports playback to the
 * AdEventListener.
 */
package sdk.ads.reward.custom.adapter;

import android.app.Activity;

import app.reward.listener.AdEventListener;
import app.reward.listener.AdLoadListener;
import sdk.ads.core.api.RequestSetting;
import sdk.ads.core.common.base.BaseAdAdapter;

import java.util.Map;

/**
 * An ad network's rewarded video adapter.
 */
public abstract class CustomRewardAdapter extends BaseAdAdapter {
    /** params hold the ad source's params and the app's user data. */
    public abstract void loadRewardVideoAd(Activity activity, Map<String, Object> params, RequestSetting setting, AdLoadListener listener);

    /**
     * RewardAdManager calls this only after its controller has accepted the show, passing a
     * RewardListenerWrapper as the listener.
     */
    public abstract void show(Activity activity, String userId, AdEventListener listener);
}
