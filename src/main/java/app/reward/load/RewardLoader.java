/*
 * Static entry for loading a custom reward adapter. It wraps the arguments in a RewardLoadTask and
 * posts it to the main thread, so the adapter's load runs there.
 */
package app.reward.load;

import android.app.Activity;

import sdk.ads.core.api.RequestSetting;
import sdk.ads.core.common.base.SdkContext;
import app.reward.listener.AdLoadListener;
import sdk.ads.reward.custom.adapter.CustomRewardAdapter;

import java.util.Map;

public final class RewardLoader {
    public static void load(Activity activity, CustomRewardAdapter adapter, Map<String, Object> params, RequestSetting setting, AdLoadListener listener) {
        SdkContext.getInstance().runOnMainThread(new RewardLoadTask(adapter, activity, params, setting, listener));
    }
}
