/*
 * Static helpers shared by the Robolectric tests: a bounded wait that runs the main looper,
 * read-back of log messages by tag, and reflection that resets process-wide static state between
 * tests.
 */
package testing;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import sdk.ads.core.common.BaseAdManager;

public final class TestEnv {
    /** Runs the main looper's posted work, also what other threads post while waiting. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // Gives up after five seconds with an AssertionError, so a missing callback fails the test
        // instead of hanging it.
        long end = System.currentTimeMillis() + 5000;
        // The do-while runs the looper before the first check, so idleUntil(() -> true) means
        // exactly one idle.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            // The 10 ms sleep gives other threads time to post work before the next idle.
            Thread.sleep(10);
        } while (System.currentTimeMillis() < end);
        throw new AssertionError("timed out");
    }

    public static List<String> logs(String tag) {
        // Keeps only the message text, in the order ShadowLog recorded it.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    /** Sets a private static field, for the process-wide state that earlier tests leave. */
    public static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        // setAccessible allows a private field to be written, and the target is null because the
        // field is static.
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Forgets the placements' managers, and so their loaded ads, that earlier tests left. */
    public static void clearAdManagers() throws Exception {
        // BaseAdManager's static Map field managers is read reflectively and emptied in place.
        Field field = BaseAdManager.class.getDeclaredField("managers");
        field.setAccessible(true);
        ((Map<?, ?>) field.get(null)).clear();
    }
}
