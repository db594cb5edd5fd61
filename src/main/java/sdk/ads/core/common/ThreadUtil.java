/*
 * One process-wide single-thread executor. Tasks given to Worker run one at a time, in the order
 * they were submitted.
 */
package sdk.ads.core.common;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ThreadUtil {
    /** The SDK's one background worker. */
    public static final class Worker {
        private static final Worker instance = new Worker();
        private final ExecutorService executor = Executors.newSingleThreadExecutor();

        public static Worker getInstance() {
            return instance;
        }

        public void execute(Runnable runnable) {
            executor.execute(runnable);
        }
    }
}
