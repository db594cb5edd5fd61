/*
 * Process-wide SDK state. init stores the application context and credentials, isInitialized gates
 * ad requests, and runOnMainThread posts work to a handler on the main looper.
 */
package sdk.ads.core.common.base;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * The SDK's init state: the application context, app id and key.
 */
public final class SdkContext {
    private static final SdkContext instance = new SdkContext();
    /**
     * Created with the class and bound to the main looper, whichever thread first uses SdkContext.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Context context;
    private String appId;
    private String appKey;

    public static SdkContext getInstance() {
        return instance;
    }

    public void init(Context context, String appId, String appKey) {
        // Only the application context is kept. Calling init again replaces all three values.
        this.context = context.getApplicationContext();
        this.appId = appId;
        this.appKey = appKey;
    }

    public Context getContext() {
        return context;
    }

    /** Whether init has given a context, an app id and an app key. */
    public boolean isInitialized() {
        // A null or empty id or key counts as not initialised.
        return context != null && !TextUtils.isEmpty(appId) && !TextUtils.isEmpty(appKey);
    }

    /**
     * Always posts, also when called on the main thread, so the runnable runs after the caller
     * returns.
     */
    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
