/*
 * Robolectric tests for the rewarded video flow. One test runs a full load, show, reward and close
 * through RewardVideoAd. One calls RewardLoader directly with an adapter that throws. One shows
 * after SdkContext has been re-initialised. The listener turns each callback into a short string,
 * so each test checks the exact order of callbacks, and the stub network's video is an AlertDialog
 * whose buttons the test presses.
 */
package app.reward.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static testing.TestEnv.idleUntil;

import android.app.Activity;
import android.app.AlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.reward.listener.AdEventListener;
import app.reward.listener.AdLoadListener;
import app.reward.load.RewardLoader;
import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdInfo;
import sdk.ads.core.api.RequestSetting;
import sdk.ads.core.common.base.SdkContext;
import sdk.ads.reward.custom.adapter.CustomRewardAdapter;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoAdTest {
    private final List<String> events = new ArrayList<>();
    private final RewardVideoListener listener = new RewardVideoListener() {
        public void onReward(AdInfo adInfo) {
            events.add("reward " + adInfo.getAdSourceId());
        }

        public void onRewardedVideoAdClosed(AdInfo adInfo) {
            events.add("closed");
        }

        public void onRewardedVideoAdFailed(AdError error) {
            events.add("failed " + error.getCode());
        }

        public void onRewardedVideoAdLoaded() {
            events.add("loaded");
        }

        public void onRewardedVideoAdPlayClicked(AdInfo adInfo) {
            events.add("clicked");
        }

        public void onRewardedVideoAdPlayEnd(AdInfo adInfo) {
            events.add("end");
        }

        public void onRewardedVideoAdPlayFailed(AdError error, AdInfo adInfo) {
            events.add("play failed " + error.getCode());
        }

        public void onRewardedVideoAdPlayStart(AdInfo adInfo) {
            // Records the placement id rather than the source id, so the play-start AdInfo must
            // carry the placement.
            events.add("start " + adInfo.getPlacementId());
        }
    };
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        TestEnv.clearAdManagers();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Expects exactly seven events: load, start, click, reward, play end and close, then a second
     * "loaded" from the reload that the close triggers, after which the ad is available again.
     */
    @Test
    public void loadsShowsRewardsAndReloadsAfterTheClose() throws Exception {
        RewardVideoAd ad = new RewardVideoAd(activity, "rv_main");
        ad.setListener(listener);
        // User data and a request setting for network id 3 are set before loadAd, so they can
        // reach that load's adapter params.
        ad.setUserData("level", "3");
        ad.setRequestStrategy(3, new RequestSetting());
        ad.loadAd();
        // loadAd must not answer synchronously; the result arrives only through the looper.
        assertTrue(events.isEmpty());
        idleUntil(() -> events.contains("loaded"));
        assertTrue(ad.isAvailable());
        // This call plays the loaded ad for the given user id, and the stub shows the video as an
        // AlertDialog.
        ad.loadWithUserId("player-1");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        // The neutral button gives the click. The positive button ends the video, which yields
        // reward, play end and closed.
        video.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        video.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Waits for the reload's "loaded", the seventh event.
        idleUntil(() -> events.size() == 7);
        assertEquals(Arrays.asList("loaded", "start rv_main", "clicked", "reward rv_src_1", "end", "closed", "loaded"), events);
        assertTrue(ad.isAvailable());
    }

    /**
     * RewardLoader turns an exception thrown from loadRewardVideoAd into onAdLoadFailed with code
     * 2006 and the exception's message, instead of letting it reach the caller.
     */
    @Test
    public void anAdapterThatThrowsWhileLoadingGivesLoadFailure2006() throws Exception {
        CustomRewardAdapter adapter = new CustomRewardAdapter() {
            public void loadRewardVideoAd(Activity activity, Map<String, Object> params, RequestSetting setting, AdLoadListener listener) {
                throw new IllegalStateException("broken network");
            }

            public void show(Activity activity, String userId, AdEventListener listener) {
            }
        };
        List<String> failures = new ArrayList<>();
        // Empty params and a null setting, so only the adapter's throw is under test.
        RewardLoader.load(activity, adapter, new HashMap<>(), null, new AdLoadListener() {
            public void onAdLoaded(CustomRewardAdapter adapter) {
            }

            public void onAdLoadFailed(CustomRewardAdapter adapter, AdError error) {
                failures.add(error.getCode() + " " + error.getMessage());
            }

            public void onAdShown(CustomRewardAdapter adapter) {
            }
        });
        idleUntil(() -> !failures.isEmpty());
        assertEquals(Arrays.asList("2006 broken network"), failures);
    }

    /**
     * After SdkContext.init with the arguments given here, nothing is available, and showing fails
     * with play failure 9999 and no other event.
     */
    @Test
    public void withoutSdkInitNothingIsAvailableAndPlayFails9999() {
        SdkContext.getInstance().init(activity, "", "");
        RewardVideoAd ad = new RewardVideoAd(activity, "rv_main");
        ad.setListener(listener);
        assertFalse(ad.isAvailable());
        ad.loadWithUserId("player-1");
        // There is no looper run here, so the play failure must be reported during the call to
        // loadWithUserId.
        assertEquals(Arrays.asList("play failed 9999"), events);
    }
}
