/*
 * Main-thread task that tells the view's listener the ad loaded, and is skipped once that listener
 * is cleared.
 */
package app.feed.ad;

final class AdLoadedNotifier implements Runnable {
    final FeedAdView owner;

    AdLoadedNotifier(FeedAdView feedAdView) {
        this.owner = feedAdView;
    }

    public final void run() {
        if (this.owner.listener != null) {
            this.owner.listener.onAdLoaded();
        }
    }
}
