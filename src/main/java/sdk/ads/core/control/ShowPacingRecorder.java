/*
 * Keeps in memory the last show time of each placement and of each placement's ad source. Nothing
 * is persisted, so the times are gone when the process ends.
 */
package sdk.ads.core.control;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Last show times of placements and of their ad sources.
 */
public final class ShowPacingRecorder {
    private static final ShowPacingRecorder instance = new ShowPacingRecorder();
    /**
     * Static, unlike adSourceShows, and written through a static method. Both are process-wide
     * either way, since there is one instance.
     */
    private static final Map<String, Long> placementShows = new ConcurrentHashMap<>();
    private final Map<String, Long> adSourceShows = new ConcurrentHashMap<>();

    public static ShowPacingRecorder getInstance() {
        return instance;
    }

    public static void recordPlacementShow(String placementId) {
        placementShows.put(placementId, System.currentTimeMillis());
    }

    public void recordAdSourceShow(String placementId, String adSourceId) {
        // The key joins placement and source with an underscore.
        adSourceShows.put(placementId + "_" + adSourceId, System.currentTimeMillis());
    }
}
