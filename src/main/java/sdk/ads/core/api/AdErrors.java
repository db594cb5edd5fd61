/*
 * Public factory for AdError, whose constructor is package-private.
 */
package sdk.ads.core.api;

public final class AdErrors {
    public static AdError create(String code, String networkCode, String message) {
        return new AdError(code, networkCode, message);
    }
}
