/*
 * Maps one configured placement onto the SDK's rewarded-video or feed ad, picked by type, and
 * relays both SDK listener interfaces into one d_2 event set. Each public call stores its activity
 * and listener first, and the private load and show then read them. The showWhenLoaded flag
 * carries a show request across a load: b sets it before loading, loaded() consumes it, and a
 * plain load or any show clears it. No ad object is kept. Rewarded calls make a new RewardVideoAd
 * for adId each time, and feed calls fetch FeedAd by activity and adId.
 */
package com.talvitix.commons.a;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvitix.commons.f;

import app.feed.ad.FeedAd;
import app.reward.callback.RewardVideoAd;
import app.reward.callback.RewardVideoListener;
import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdInfo;
import sdk.ads.core.common.base.SdkContext;
import sdk.ads.feed.listener.FeedAdListener;

/**
 * One ad placement of the game: type 1 runs on the SDK's rewarded video, type 2 on its feed ads.
 * The SDK's events go to the listener of the latest call, with this placement's type and name.
 */
public class h implements RewardVideoListener, FeedAdListener {
    private static final String TAG = "h";
    final String name;
    final int type;
    final String adId;
    final String reward;
    final int amount;
    /**
     * Null until a, b or c is first called, since the constructor leaves it unset.
     */
    private d_2 listener;
    /**
     * Also null until the first public call, and b() reports false while it is.
     */
    private Activity activity;
    private boolean showWhenLoaded;

    h(String name, int type, String adId, String reward, int amount) {
        this.name = name;
        this.type = type;
        this.adId = adId;
        this.reward = reward;
        this.amount = amount;
    }

    /** Whether the SDK is initialised, so that the placement may request ads. */
    public boolean a() {
        // Logs at error level when false, naming the placement.
        if (!SdkContext.getInstance().isInitialized()) {
            f.a(3, TAG, "ad sdk not initialised, placement " + name);
            return false;
        }
        return true;
    }

    /** Whether an ad is loaded and not shown yet. */
    public boolean b() {
        if (activity == null) {
            return false;
        }
        if (type == 1) {
            // A RewardVideoAd is made for this check with this as its listener, because h holds no
            // rewarded ad object between calls.
            return rewardAd().isAvailable();
        }
        // Any type other than 1 takes the feed path, here and in load and show.
        return FeedAd.getInstance(activity, adId).isReady();
    }

    /** Loads. */
    public void a(Activity activity, ViewGroup container, d_2 listener) {
        this.listener = listener;
        this.activity = activity;
        // A plain load cancels a pending show-on-load left by an earlier b call.
        showWhenLoaded = false;
        load(container);
    }

    /** Shows what is loaded. */
    public void c(Activity activity, ViewGroup container, d_2 listener) {
        this.listener = listener;
        this.activity = activity;
        // Nothing checks readiness first. show() also clears any pending show-on-load.
        show();
    }

    /** Shows at once when an ad is loaded and returns true; else loads, shows once loaded, and returns false. */
    public boolean b(Activity activity, ViewGroup container, d_2 listener) {
        this.listener = listener;
        this.activity = activity;
        // Example: if an ad is already loaded, it is shown now, the method returns true and the
        // flag stays false. If not, the flag is set, a load starts, and loaded() later calls
        // show(), which clears the flag.
        if (b()) {
            show();
            return true;
        }
        // Set before load so that a loaded callback arriving during load still sees it.
        showWhenLoaded = true;
        load(container);
        return false;
    }

    private RewardVideoAd rewardAd() {
        RewardVideoAd ad = new RewardVideoAd(activity, adId);
        ad.setListener(this);
        return ad;
    }

    private void load(ViewGroup container) {
        if (type == 1) {
            // The rewarded path does not use the container.
            rewardAd().loadAd();
        } else {
            // Feed ads need a parent view. Without one, the activity's content root is used.
            if (container == null) {
                container = (ViewGroup) activity.findViewById(android.R.id.content);
            }
            FeedAd.getInstance(activity, adId).loadAd(container, this);
        }
    }

    private void show() {
        // Cleared first so that a loaded callback during or after this show does not start another
        // show.
        showWhenLoaded = false;
        if (type == 1) {
            // The rewarded video is started through loadWithUserId, with the install id from f.b()
            // as the user id.
            rewardAd().loadWithUserId(f.b());
        } else {
            FeedAd.getInstance(activity, adId).show();
        }
    }

    /**
     * Used by both SDK loaded callbacks. It reports the load before any show it triggers, so the
     * game sees onAdLoaded before onAdShowed.
     */
    private void loaded() {
        listener.onAdLoaded(type, name);
        if (showWhenLoaded) {
            show();
        }
    }

    public void onAdLoaded() {
        loaded();
    }

    public void onRewardedVideoAdLoaded() {
        loaded();
    }

    public void onAdFailed(AdError error) {
        // Feed load failures, rewarded load failures and rewarded play failures all reach
        // onAdError with only the error's message. The code is not passed on.
        listener.onAdError(type, name, error.getMessage());
    }

    public void onRewardedVideoAdFailed(AdError error) {
        listener.onAdError(type, name, error.getMessage());
    }

    public void onRewardedVideoAdPlayFailed(AdError error, AdInfo adInfo) {
        listener.onAdError(type, name, error.getMessage());
    }

    public void onAdShow(AdInfo adInfo) {
        listener.onAdShowed(type, name);
    }

    public void onRewardedVideoAdPlayStart(AdInfo adInfo) {
        listener.onAdShowed(type, name);
    }

    public void onAdClick(AdInfo adInfo) {
        listener.onAdClicked(type, name);
    }

    public void onRewardedVideoAdPlayClicked(AdInfo adInfo) {
        listener.onAdClicked(type, name);
    }

    public void onReward(AdInfo adInfo) {
        // Reports the placement's configured reward and amount, whatever adInfo holds.
        listener.onAdRewarded(type, name, reward, amount);
    }

    /**
     * The end of play sends no event. The game gets onAdFinished only when the video is closed.
     */
    public void onRewardedVideoAdPlayEnd(AdInfo adInfo) {
    }

    public void onAdDismiss(AdInfo adInfo) {
        // Feed dismiss and rewarded close both report onAdFinished.
        listener.onAdFinished(type, name);
    }

    public void onRewardedVideoAdClosed(AdInfo adInfo) {
        listener.onAdFinished(type, name);
    }
}
