/*
 * String constants that the SDK passes to EventLogger as the format, action and status of each log
 * line.
 */
package sdk.ads.core.common.base;

public final class Const {
    public static final class LogKey {
        /**
         * These values are written into log lines as they stand, so changing one changes what
         * those logs contain.
         */
        public static final String FORMAT_REWARDED_VIDEO = "1";
        public static final String ACTION_LOAD = "load";
        public static final String ACTION_IS_READY = "is_ready";
        public static final String ACTION_SHOW = "show";
        public static final String ACTION_IMPRESSION = "impression";
        public static final String ACTION_CLICK = "click";
        public static final String ACTION_CLOSE = "close";
        public static final String STATUS_START = "start";
        public static final String STATUS_SUCCESS = "success";
    }
}
