/*
 * Robolectric tests for the feed placement. They load through FeedAd, or directly through
 * FeedAdView, into a FrameLayout container, click the ad's child views, and compare the listener's
 * event strings in order. Each wait uses idleUntil, which runs main-looper work until the expected
 * event appears. setUp clears the ad managers so that ads loaded in one test do not answer in the
 * next.
 */
package app.feed.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static testing.TestEnv.idleUntil;
import static testing.TestEnv.logs;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import adnet.stub.FeedNetworkAdapter;
import sdk.ads.core.api.AdError;
import sdk.ads.core.api.AdInfo;
import sdk.ads.core.strategy.PlacementStrategy;
import sdk.ads.feed.listener.FeedAdListener;
import testing.TestEnv;

@RunWith(RobolectricTestRunner.class)
public class FeedAdTest {
    /**
     * A thread-safe list, because the listener may record from whatever thread calls it while the
     * test reads between looper runs.
     */
    private final List<String> events = new CopyOnWriteArrayList<>();
    private final FeedAdListener listener = new FeedAdListener() {
        public void onAdLoaded() {
            // Records where the load callback ran. The expected "loaded" appears only for a
            // callback on the main looper, so a callback from another thread fails the test.
            events.add(Looper.myLooper() == Looper.getMainLooper() ? "loaded" : "loaded off the main thread");
        }

        public void onAdFailed(AdError error) {
            events.add("failed " + error.getCode());
        }

        public void onAdShow(AdInfo adInfo) {
            events.add("show " + adInfo.getAdSourceId());
        }

        public void onAdClick(AdInfo adInfo) {
            events.add("click " + adInfo.getAdSourceId());
        }

        public void onAdDismiss(AdInfo adInfo) {
            events.add("dismiss " + adInfo.getAdSourceId());
        }
    };
    private Activity activity;
    private FrameLayout container;

    @Before
    public void setUp() throws Exception {
        // The managers live in a process-wide static map, so without this the loaded ads from
        // earlier tests would answer this test's loads.
        TestEnv.clearAdManagers();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        container = new FrameLayout(activity);
        activity.setContentView(container);
    }

    /**
     * Expects feed_menu to load from its second source, feed_src_2, and show it. The test then
     * clicks child 0 once and child 1 twice, and expects exactly one click and one dismiss.
     */
    @Test
    public void loadsFromTheSecondSourceShowsReportsAndDismissesOnce() throws Exception {
        FeedAd ad = FeedAd.getInstance(activity, "feed_menu");
        ad.loadAd(container, listener);
        idleUntil(() -> events.contains("loaded"));
        ad.show();
        idleUntil(() -> events.contains("show feed_src_2"));
        // The ad view is the container's first child. Its child 0 takes clicks and its child 1
        // dismisses it.
        ViewGroup view = (ViewGroup) container.getChildAt(0);
        view.getChildAt(0).performClick();
        view.getChildAt(1).performClick();
        // The repeated click on the dismiss child must not add a second dismiss event.
        view.getChildAt(1).performClick();
        assertEquals(Arrays.asList("loaded", "show feed_src_2", "click feed_src_2", "dismiss feed_src_2"), events);
        // Dismissing removes the ad view from the container.
        assertEquals(0, container.getChildCount());
        // The show count is written asynchronously, so the test waits for a count of 1 under a key
        // that contains the placement and source ids.
        idleUntil(() -> activity.getSharedPreferences("ad_show_count", Context.MODE_PRIVATE).getInt("4_feed_menu_feed_src_2", 0) == 1);
        String reports = String.join("\n", logs("AdReport"));
        // Each report type must appear in the AdReport log. The trailing space stops a type from
        // matching a longer number that begins with the same digits.
        assertTrue(reports.contains("type 4 ") && reports.contains("type 13 ") && reports.contains("type 6 "));
        // an adapter without tracking info still tells the listener of its show and click
        events.clear();
        // A FeedAdView built directly, with only its listener field set, is the forwarder's
        // target.
        FeedAdView bare = new FeedAdView(activity);
        bare.listener = listener;
        new AdEventForwarder(bare).onAdClicked(new FeedNetworkAdapter());
        new AdEventForwarder(bare).onAdShow(new FeedNetworkAdapter());
        // The show event has to be waited for, but the click was recorded during its call, so the
        // click stays first in the list.
        idleUntil(() -> events.contains("show "));
        assertEquals("click ", events.get(0));
    }

    /**
     * An unknown placement fails at once with code 4001. A repeat loadAd on feed_menu after a
     * finished load answers "loaded" within the call.
     */
    @Test
    public void requestAdFailsWithoutStrategyAndAnswersAtOnceWhenLoaded() throws Exception {
        FeedAd.getInstance(activity, "no_such_placement").loadAd(container, listener);
        assertEquals(Arrays.asList("failed 4001"), events);
        FeedAd ad = FeedAd.getInstance(activity, "feed_menu");
        ad.loadAd(container, listener);
        // Waits for the first real load to finish before making the repeat call.
        idleUntil(() -> events.size() == 2);
        ad.loadAd(container, listener);
        // No looper run happens between the second loadAd and this check, so its "loaded" must
        // have come synchronously.
        assertEquals(Arrays.asList("failed 4001", "loaded", "loaded"), events);
    }

    /**
     * Builds a strategy from an inline adSources JSON array and loads it straight into a new
     * FeedAdView, skipping the placement lookup, then waits for the first listener event.
     */
    private FeedAdView load(String adSources) throws Exception {
        PlacementStrategy strategy = new PlacementStrategy(new JSONObject("{\"adSources\":" + adSources + "}"));
        FeedAdView view = new FeedAdView(activity);
        view.listener = listener;
        view.loadWithContainer(container, null, "feed_test", "request_1", strategy, strategy.getAdSources());
        idleUntil(() -> !events.isEmpty());
        return view;
    }

    /**
     * A source naming a class that does not exist is skipped and the next source loads. When every
     * source is a no-fill stub, the listener gets a single failure 4002 and the container is set
     * invisible.
     */
    @Test
    public void waterfallSkipsAMissingAdapterAndFailsOnceWhenAllSourcesFail() throws Exception {
        load("[{\"id\":\"a\",\"adapter\":\"no.such.Adapter\"},{\"id\":\"b\",\"adapter\":\"adnet.stub.FeedNetworkAdapter\"}]").show();
        idleUntil(() -> events.size() == 2);
        assertEquals(Arrays.asList("loaded", "show b"), events);
        events.clear();
        // Removes the first ad's view so the second run starts with an empty container.
        container.removeAllViews();
        // The noFill param makes the stub adapter fail its load, so both sources fail.
        load("[{\"id\":\"c\",\"adapter\":\"adnet.stub.FeedNetworkAdapter\",\"params\":{\"noFill\":true}},"
                + "{\"id\":\"d\",\"adapter\":\"adnet.stub.FeedNetworkAdapter\",\"params\":{\"noFill\":true}}]");
        // A condition that is true at once still runs the looper one time, so a late second
        // failure would show up in the next assertion.
        idleUntil(() -> true);
        assertEquals(Arrays.asList("failed 4002"), events);
        assertEquals(View.INVISIBLE, container.getVisibility());
    }
}
