/*
 * String helpers. A show id joins request id, ad source id and time with underscores. isValid
 * rejects a null or blank user id.
 */
package sdk.ads.core.common;

public final class CommonUtil {
    public static String buildShowId(String requestId, String adSourceId, long time) {
        return requestId + "_" + adSourceId + "_" + time;
    }

    public static boolean isValid(String userId) {
        return userId != null && userId.trim().length() > 0;
    }
}
