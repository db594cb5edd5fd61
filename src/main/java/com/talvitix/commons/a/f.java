/*
 * Keeps one h per placement name in a process-wide map. XGZZApplication fills it once from the
 * config's placements array, and the game then looks placements up by name with b.
 */
package com.talvitix.commons.a;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The game's ad placements by name, filled at start from the config's placements.
 */
public class f {
    private static final f instance = new f();
    private final Map<String, h> placements = new ConcurrentHashMap<>();

    public static f c() {
        return instance;
    }

    /** The placement of that name, or null. */
    public h b(String name) {
        return placements.get(name);
    }

    public void a(JSONArray config) throws JSONException {
        for (int i = 0; i < config.length(); i++) {
            JSONObject p = config.getJSONObject(i);
            // A later entry with the same name replaces the earlier one. A missing name, type or
            // id throws and stops the loop, keeping the entries already put. Missing reward and
            // amount default to empty and 0.
            placements.put(p.getString("name"), new h(p.getString("name"), p.getInt("type"), p.getString("id"), p.optString("reward"), p.optInt("amount")));
        }
    }
}
