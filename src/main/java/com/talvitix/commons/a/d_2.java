/*
 * Callbacks through which h passes one placement's load, error, show, click, reward and close
 * events from the SDK back to the game.
 */
package com.talvitix.commons.a;

/**
 * A placement's ad events, each with the placement's type (1 rewarded, 2 feed) and name.
 */
public interface d_2 {
    void onAdError(int type, String placement, String msg);

    void onAdLoaded(int type, String placement);

    void onAdShowed(int type, String placement);

    void onAdFinished(int type, String placement);

    void onAdClicked(int type, String placement);

    void onAdRewarded(int type, String placement, String rewardId, int value);
}
