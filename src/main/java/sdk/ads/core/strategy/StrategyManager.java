/*
 * Reads all placement strategies from ad_strategy.json in assets on the first getInstance call
 * that passes a context, then serves them by placement id. The file's placements object maps each
 * id to one strategy entry.
 */
package sdk.ads.core.strategy;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Scanner;

/**
 * The placements' strategies, read once from the strategy file in assets: the SDK's ad server is
 * not part of this project.
 */
public final class StrategyManager {
    private static final String FILE = "ad_strategy.json";
    private static final StrategyManager instance = new StrategyManager();
    private Map<String, PlacementStrategy> strategies;

    public static synchronized StrategyManager getInstance(Context context) {
        // A null context before the first read leaves strategies null, and every lookup then
        // returns null.
        if (instance.strategies == null && context != null) {
            instance.strategies = read(context);
        }
        return instance;
    }

    public PlacementStrategy getPlacementStrategy(String placementId) {
        // A null here makes BaseAdManager.requestAd fail with 4001.
        return strategies != null ? strategies.get(placementId) : null;
    }

    private static Map<String, PlacementStrategy> read(Context context) {
        Map<String, PlacementStrategy> map = new HashMap<>();
        try (InputStream in = context.getAssets().open(FILE)) {
            // \A gives the whole file as one token.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            JSONObject placements = new JSONObject(text).getJSONObject("placements");
            for (Iterator<String> ids = placements.keys(); ids.hasNext(); ) {
                String id = ids.next();
                map.put(id, new PlacementStrategy(placements.getJSONObject(id)));
            }
        } catch (Exception e) {
            Log.e("AdSdk", "strategy file " + FILE + " unreadable: " + e);
        }
        return map;
    }
}
