/*
 * Error value handed to load and show callbacks. The constructor is package-private, so code
 * outside this package makes errors through AdErrors.create.
 */
package sdk.ads.core.api;

/**
 * An error of the SDK or of an ad network: the SDK's code, the network's own code and a message.
 */
public class AdError {
    private final String code;
    private final String networkCode;
    private final String message;

    AdError(String code, String networkCode, String message) {
        this.code = code;
        this.networkCode = networkCode;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The only place the network code is exposed, since it has no getter.
     */
    public String toString() {
        return "code " + code + " network code " + networkCode + " message " + message;
    }
}
