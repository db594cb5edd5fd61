/*
 * Drives one placement's waterfall. startLoad resets the cursor. loadNext builds the adapter named
 * by the current source through reflection and hands it to the subclass's loadAdapter. Adapters
 * answer through onAdapterLoaded or onAdapterFailed. A failure moves on to the next source, the
 * first success stops the walk, and running out of sources ends in notifyFailed with code 4002.
 * The winning adapter is then kept so that isReady and show can serve it once.
 */
package sdk.ads.core.common;

import android.content.Context;

import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdErrors;
import sdk.ads.core.api.EventLogger;
import sdk.ads.core.common.base.BaseAdAdapter;
import sdk.ads.core.common.base.Const;
import sdk.ads.core.common.tracking.TrackingInfo;
import sdk.ads.core.strategy.PlacementStrategy;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One request's waterfall: the ad sources are tried in order until one loads.
 */
public abstract class AdLoadController {
    /**
     * Weak so that the controller does not keep an activity alive, while appContext is held
     * strongly.
     */
    public final WeakReference<Context> contextRef;
    public final Context appContext;
    public String adPlacementId;
    private String requestId;
    private String format;
    private List<PlacementStrategy.AdSource> adSources;
    private int index;
    private boolean loading;
    /**
     * Set by the first successful load. While it is non-null, further adapter results are ignored.
     */
    private BaseAdAdapter loaded;
    /**
     * Set by show. Together with loaded, it makes isReady true only between a load and the first
     * show.
     */
    private boolean shown;

    protected AdLoadController(Context context) {
        this.contextRef = new WeakReference<>(context);
        this.appContext = context.getApplicationContext();
    }

    public abstract void notifyLoaded();

    public abstract void notifyFailed(AdError error);

    public abstract void loadAdapter(BaseAdAdapter adapter, PlacementStrategy.AdSource adSource, Map<String, Object> params);

    public void startLoad(String placementId, String requestId, PlacementStrategy strategy, List<PlacementStrategy.AdSource> adSources) {
        BaseAdManager manager = BaseAdManager.get(placementId);
        this.adPlacementId = placementId;
        this.requestId = requestId;
        // The format comes from the manager registered for this placement, or is empty when none
        // is registered.
        this.format = manager != null ? manager.format : "";
        this.adSources = adSources;
        this.index = 0;
        this.loading = true;
        loadNext();
    }

    private void loadNext() {
        // Example: with three sources, failures at 0, 1 and 2 raise index to 3, and this branch
        // reports 4002.
        if (index >= adSources.size()) {
            loading = false;
            notifyFailed(AdErrors.create("4002", "", "no ad source of placement " + adPlacementId + " filled"));
            return;
        }
        PlacementStrategy.AdSource source = adSources.get(index);
        BaseAdAdapter adapter;
        try {
            // Built by class name through its no-arg constructor. LinkageError is caught too, so a
            // missing or broken class counts as this source's failure.
            adapter = (BaseAdAdapter) Class.forName(source.getAdapterClassName()).newInstance();
        } catch (Exception | LinkageError e) {
            // Goes through onAdapterFailed with a null adapter, so the index advances as for any
            // adapter failure.
            onAdapterFailed(null, AdErrors.create("4003", "", "adapter " + source.getAdapterClassName() + " not made: " + e));
            return;
        }
        // Tracking info must be set before log, which reads it.
        adapter.setTrackingInfo(new TrackingInfo(requestId, adPlacementId, source.getId(), format));
        adapter.log(Const.LogKey.ACTION_LOAD, Const.LogKey.STATUS_START, "");
        // The params are copied, so the adapter works on its own map and not on the strategy's
        // shared one.
        loadAdapter(adapter, source, new HashMap<>(source.getParams()));
    }

    public void onAdapterLoaded(BaseAdAdapter adapter, List list) {
        // Only the first success is kept. A repeated report is ignored.
        if (loaded == null) {
            loaded = adapter;
            loading = false;
            adapter.log(Const.LogKey.ACTION_LOAD, Const.LogKey.STATUS_SUCCESS, "");
            notifyLoaded();
        }
    }

    public void onAdapterFailed(BaseAdAdapter adapter, AdError error) {
        if (loaded == null) {
            // String.valueOf tolerates a null error and logs the text null.
            EventLogger.log(adPlacementId, format, Const.LogKey.ACTION_LOAD, "fail", String.valueOf(error));
            index++;
            // A source that fails synchronously nests the next loadNext inside this call, one
            // level per source.
            loadNext();
        }
    }

    public boolean isLoading() {
        return loading;
    }

    /** A loaded ad that has not been shown. */
    public boolean isReady() {
        return loaded != null && !shown;
    }

    public BaseAdAdapter getLoadedAdapter() {
        return loaded;
    }

    /** Shows the loaded ad once; true when it is shown now. */
    public boolean show() {
        // Returns false before any load and after the first show, so each load is shown at most
        // once.
        if (!isReady()) {
            return false;
        }
        // Marked shown before the adapter is called, so a reentrant show returns false.
        shown = true;
        loaded.show();
        return true;
    }
}
