/*
 * Base of the per-placement ad managers, with a static registry by placement id that
 * AdLoadController reads to find a placement's format. requestAd looks up the placement's strategy
 * and tells the callback one of three outcomes. The subclass owns loadController, which isReady
 * reads.
 */
package sdk.ads.core.common;

import android.app.Activity;
import android.content.Context;

import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdErrors;
import sdk.ads.core.strategy.PlacementStrategy;
import sdk.ads.core.strategy.StrategyManager;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * One placement's manager, kept in a registry by placement id.
 */
public abstract class BaseAdManager {
    /**
     * Shared across the process. put replaces any manager already registered under the same id.
     */
    private static final Map<String, BaseAdManager> managers = new ConcurrentHashMap<>();
    public Context context;
    public String placementId;
    public WeakReference<Activity> activityRef;
    public AdLoadController loadController;
    /**
     * Package-private so that AdLoadController in the same package can read it. It is set on each
     * requestAd.
     */
    String format;
    private boolean autoLoad;

    protected BaseAdManager(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public static BaseAdManager get(String placementId) {
        return managers.get(placementId);
    }

    public static void put(String placementId, BaseAdManager manager) {
        managers.put(placementId, manager);
    }

    public void refreshActivity(Activity activity) {
        // Only a weak reference is kept, so it may be cleared once the activity is gone.
        this.activityRef = new WeakReference<>(activity);
    }

    /**
     * Fails when the placement has no strategy, answers at once when a loaded ad has not been shown
     * yet, else starts a new request.
     */
    protected void requestAd(Context context, String format, String placementId, boolean autoLoad, LoadCallback callback) {
        // Stored before any branch, so getRequestTag reflects this request even when it fails at
        // once.
        this.format = format;
        this.autoLoad = autoLoad;
        PlacementStrategy strategy = StrategyManager.getInstance(context).getPlacementStrategy(placementId);
        // Example: an id absent from the strategy file gives 4001, and loadController is left as
        // it was.
        if (strategy == null) {
            callback.onLoadFailed(AdErrors.create("4001", "", "no strategy for placement " + placementId));
        } else if (isReady()) {
            callback.onLoaded();
        } else {
            // Each new request gets a random UUID. The callback receives the strategy's own source
            // list, not a copy.
            callback.onStrategyLoaded(UUID.randomUUID().toString(), strategy, strategy.getAdSources());
        }
    }

    /** Whether the latest load has an ad that has not been shown yet. */
    public boolean isReady() {
        return loadController != null && loadController.isReady();
    }

    /** Whether the latest request was an automatic one. */
    public String getRequestTag() {
        // Before any requestAd, autoLoad is false, which gives manual.
        return autoLoad ? "auto" : "manual";
    }

    public interface LoadCallback {
        void onStrategyLoaded(String requestId, PlacementStrategy strategy, List<PlacementStrategy.AdSource> adSources);

        void onLoadFailed(AdError error);

        void onLoaded();
    }
}
