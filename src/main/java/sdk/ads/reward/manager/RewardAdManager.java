/*
 * Manages one rewarded video placement. getInstance finds or creates the manager in
 * BaseAdManager's registry keyed by placement id. loadAd asks requestAd for the placement strategy
 * and runs a Loader waterfall over its ad sources. show hands the Loader's loaded adapter a
 * RewardListenerWrapper. The per-network request settings and the app's user data live on the
 * manager and are merged into every adapter load, and the current Loader sits in loadController,
 * which isLoading and show both read.
 */
package sdk.ads.reward.manager;

import android.app.Activity;
import android.content.Context;

import app.reward.callback.RewardVideoListener;
import app.reward.listener.AdLoadListener;
import app.reward.load.RewardLoader;
import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdErrors;
import sdk.ads.core.api.RequestSetting;
import sdk.ads.core.common.AdLoadController;
import sdk.ads.core.common.BaseAdManager;
import sdk.ads.core.common.base.BaseAdAdapter;
import sdk.ads.core.common.base.Const;
import sdk.ads.core.strategy.PlacementStrategy;
import sdk.ads.reward.custom.adapter.CustomRewardAdapter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Rewarded video placement manager, registered in BaseAdManager under its placement id.
 */
public final class RewardAdManager extends BaseAdManager {
    /**
     * Keyed by network id. loadAdapter looks up each ad source's network here, and a network with
     * no entry gets a null setting.
     */
    private final Map<Integer, RequestSetting> requestSettings = new HashMap<>();
    /**
     * Copied into every adapter's params in loadAdapter. Because putAll runs last, a user-data key
     * overrides an ad source param of the same name.
     */
    private final Map<String, Object> userData = new HashMap<>();

    private RewardAdManager(Context context, String placementId) {
        super(context, placementId);
    }

    /**
     * The registered manager is reused only if it is a RewardAdManager. A missing entry, or a
     * manager of another format under the same id, is replaced by a new one. In both cases the
     * manager is then pointed at the given activity.
     */
    public static RewardAdManager getInstance(Activity activity, String placementId) {
        BaseAdManager manager = BaseAdManager.get(placementId);
        if (!(manager instanceof RewardAdManager)) {
            manager = new RewardAdManager(activity, placementId);
            BaseAdManager.put(placementId, manager);
        }
        manager.refreshActivity(activity);
        return (RewardAdManager) manager;
    }

    /**
     * False until a strategy has arrived and a Loader has been stored.
     */
    public boolean isLoading() {
        return loadController != null && loadController.isLoading();
    }

    /**
     * The activity argument is not used; readiness comes from BaseAdManager.isReady.
     */
    public boolean isReady(Activity activity) {
        return isReady();
    }

    /**
     * A later call for the same network id replaces the earlier setting.
     */
    public void addRequestSetting(int networkId, RequestSetting setting) {
        requestSettings.put(networkId, setting);
    }

    public void setUserData(String key, String value) {
        userData.put(key, value);
    }

    /**
     * requestAd answers through this callback. onStrategyLoaded builds a fresh Loader that
     * replaces any earlier one in loadController, while onLoadFailed and onLoaded go straight to
     * the app's listener.
     */
    public void loadAd(final Activity activity, boolean autoLoad, final RewardVideoListener listener) {
        requestAd(context, Const.LogKey.FORMAT_REWARDED_VIDEO, placementId, autoLoad, new LoadCallback() {
            public void onStrategyLoaded(String requestId, PlacementStrategy strategy, List<PlacementStrategy.AdSource> adSources) {
                Loader loader = new Loader(activity, listener);
                // Stored before startLoad, so isLoading and show see this load even while it is
                // still running.
                loadController = loader;
                loader.startLoad(placementId, requestId, strategy, adSources);
            }

            public void onLoadFailed(AdError error) {
                listener.onRewardedVideoAdFailed(error);
            }

            public void onLoaded() {
                listener.onRewardedVideoAdLoaded();
            }
        });
    }

    /** Shows the loaded ad once; without one the show is a play failure. */
    public void show(Activity activity, String userId, RewardListenerWrapper wrapper) {
        // Read once into a local, so the readiness check and the adapter lookup use the same
        // controller even if a new load replaces loadController in between.
        AdLoadController controller = loadController;
        // show() is only asked when a controller exists. If it returns false, the failure goes to
        // the wrapper's onAdLoadFailed with a null adapter, and the wrapper reports it to the app
        // as a play failure.
        if (controller == null || !controller.show()) {
            wrapper.onAdLoadFailed(null, AdErrors.create("4004", "", "no rewarded video ready for placement " + placementId));
            return;
        }
        ((CustomRewardAdapter) controller.getLoadedAdapter()).show(activity, userId, wrapper);
    }

    /** One load's waterfall; each adapter loads through RewardLoader. */
    private final class Loader extends AdLoadController implements AdLoadListener {
        /**
         * The app listener that gets this load's outcome.
         */
        private final RewardVideoListener listener;

        Loader(Activity activity, RewardVideoListener listener) {
            super(activity);
            this.listener = listener;
        }

        /**
         * Called once per ad source with that source's params. The Loader passes itself as the
         * AdLoadListener, so RewardLoader's results come back through onAdLoaded and
         * onAdLoadFailed below. The activity comes from contextRef.
         */
        public void loadAdapter(BaseAdAdapter adapter, PlacementStrategy.AdSource adSource, Map<String, Object> params) {
            params.putAll(userData);
            RewardLoader.load((Activity) contextRef.get(), (CustomRewardAdapter) adapter, params, requestSettings.get(adSource.getNetworkId()), this);
        }

        /**
         * Forwards the waterfall's success to the app's RewardVideoListener.
         */
        public void notifyLoaded() {
            listener.onRewardedVideoAdLoaded();
        }

        /**
         * Forwards the waterfall's failure to the app's RewardVideoListener.
         */
        public void notifyFailed(AdError error) {
            listener.onRewardedVideoAdFailed(error);
        }

        /**
         * Returns the loaded adapter to AdLoadController's waterfall, with null as the second
         * argument.
         */
        public void onAdLoaded(CustomRewardAdapter adapter) {
            onAdapterLoaded(adapter, null);
        }

        /**
         * Reports this adapter's failure to the waterfall.
         */
        public void onAdLoadFailed(CustomRewardAdapter adapter, AdError error) {
            onAdapterFailed(adapter, error);
        }

        /** Shows are told to the show's listener, not to the load's. */
        public void onAdShown(CustomRewardAdapter adapter) {
        }
    }
}
