package app.feed.ad;

import android.view.View;

import sdk.ads.core.api.AdError;

/**
 * Failure teardown: hides the container, cleans the adapter, drops references, and tells the
 * listener once before clearing it.
 */
final class CloseRunnable implements Runnable {
    final AdError error;
    final FeedAdView owner;

    CloseRunnable(FeedAdView feedAdView, AdError error) {
        this.owner = feedAdView;
        this.error = error;
    }

    public final void run() {
        if (this.owner.container != null) {
            this.owner.container.setVisibility(View.INVISIBLE);
        }
        if (this.owner.ad != null) {
            this.owner.ad.clean();
        }
        this.owner.container = null;
        this.owner.adView = null;
        if (this.owner.listener != null) {
            this.owner.listener.onAdFailed(this.error);
        }
        this.owner.listener = null;
    }
}
