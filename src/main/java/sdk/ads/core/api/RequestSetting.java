package sdk.ads.core.api;

/**
 * Options for one ad network's requests, set by the app and handed through to that network's
 * adapter as they are.
 */
public class RequestSetting {
}
