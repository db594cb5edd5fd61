/*
 * Parsed form of one placement's entry in the strategy file: an autoRefresh number and an ordered
 * list of ad sources. Each source names its adapter class and carries free-form params for it. The
 * list order is the waterfall order that AdLoadController walks.
 */
package sdk.ads.core.strategy;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * How a placement is served: whether it reloads after a close, and its ad sources in waterfall
 * order.
 */
public class PlacementStrategy {
    private final int autoRefresh;
    private final List<AdSource> adSources = new ArrayList<>();

    public PlacementStrategy(JSONObject json) throws JSONException {
        // A missing autoRefresh reads as 0.
        autoRefresh = json.optInt("autoRefresh");
        // adSources is required. Without it, the constructor throws and no strategy is built.
        JSONArray sources = json.getJSONArray("adSources");
        for (int i = 0; i < sources.length(); i++) {
            // The JSON array order is kept, so earlier entries are tried first.
            adSources.add(new AdSource(sources.getJSONObject(i)));
        }
    }

    public int getAutoRefresh() {
        return autoRefresh;
    }

    public List<AdSource> getAdSources() {
        // Returns the live list, which every request of this placement shares.
        return adSources;
    }

    public static class AdSource {
        private final String id;
        private final int networkId;
        private final String adapterClassName;
        private final Map<String, Object> params = new HashMap<>();

        AdSource(JSONObject json) throws JSONException {
            // id and adapter are required and throw when missing, while networkId defaults to 0.
            id = json.getString("id");
            networkId = json.optInt("networkId");
            adapterClassName = json.getString("adapter");
            // params is optional. Without it, the map stays empty.
            JSONObject p = json.optJSONObject("params");
            if (p != null) {
                for (Iterator<String> keys = p.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    // Values are kept as org.json returns them, so nested values stay JSONObject
                    // or JSONArray.
                    params.put(key, p.get(key));
                }
            }
        }

        public String getId() {
            return id;
        }

        public int getNetworkId() {
            return networkId;
        }

        public String getAdapterClassName() {
            return adapterClassName;
        }

        public Map<String, Object> getParams() {
            return params;
        }
    }
}
