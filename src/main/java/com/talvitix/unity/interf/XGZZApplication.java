/*
 * At process start, parses the global config JSON and uses it to set XGZZUnityInfo.channel,
 * initialise SdkContext with the app id and key, and register the config's placements in the a.f
 * registry.
 */
package com.talvitix.unity.interf;

import android.app.Application;

import com.talvitix.commons.f;

import org.json.JSONException;
import org.json.JSONObject;

import sdk.ads.core.common.base.SdkContext;

/**
 * The start: reads the config, then sets the channel, initialises the ad SDK and fills the
 * placement registry from it.
 */
public class XGZZApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        try {
            JSONObject config = new JSONObject(XGZZUnityManager.getGlobalConfig(this));
            XGZZUnityInfo.channel = config.optString("channel");
            // A missing appId or appKey gives an empty string, which keeps isInitialized false, so
            // h.a() reports the SDK as not initialised.
            SdkContext.getInstance().init(this, config.optString("appId"), config.optString("appKey"));
            // Runs last. A config without a placements array throws here, after channel and SDK
            // init are already done.
            com.talvitix.commons.a.f.c().a(config.getJSONArray("placements"));
        } catch (JSONException e) {
            // The error is logged, and the steps that completed before it stay in effect.
            f.a(3, "XGZZApplication", "config unreadable: " + e);
        }
    }
}
