/*
 * A runnable walkthrough of the Unity bridge under Robolectric. It reads the global config, checks
 * an install and reports an event. It then loads and shows reward_video and presses the stub
 * video's buttons, loads and shows menu_banner and clicks it, and finally quits with confirmation.
 * It asserts nothing. Each step waits with idleUntil, and the messages the bridge logged under the
 * Unity tag are printed at the end.
 */
package com.talvitix.unity.interf;

import static testing.TestEnv.idleUntil;
import static testing.TestEnv.logs;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.ViewGroup;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Plays Unity's part: calls the bridge as the game does and prints what the bridge sends to
 * Unity. Run it with: mvn -q test -Dtest=UnityHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void play() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Set before any bridge call, since the calls below pass no activity of their own.
        UnityPlayer.currentActivity = activity;
        System.out.println("config: " + XGZZUnityManager.getGlobalConfig(null));
        XGZZUnityManager.checkIfInstalled(null, XGZZUnityManager.getPackageName(null));
        XGZZUnityManager.reportEvent(null, "umeng", "level_start", "level,3|mode,hard");

        XGZZUnityManager.loadAdvertisement(null, "reward_video", null, null, "AdManager");
        // Waits until the bridge reports the placement loaded before showing it.
        idleUntil(() -> XGZZUnityManager.isLoadAdvertisement("reward_video"));
        XGZZUnityManager.showAdvertisement(null, "reward_video", null, null, "AdManager");
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog video = ShadowAlertDialog.getLatestAlertDialog();
        video.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        video.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Closing the video starts a reload, and this waits until the placement is loaded again.
        idleUntil(() -> XGZZUnityManager.isLoadAdvertisement("reward_video"));

        XGZZUnityManager.loadAndShowAdvertisement(null, "menu_banner", null, null, "AdManager");
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner's show is confirmed through its Unity message. The ad view is then the
        // content view's first child: child 0 is clicked and child 1 dismisses it.
        idleUntil(() -> logs("Unity").contains("AdManager.onAdShowed(\"menu_banner|2\")"));
        ViewGroup ad = (ViewGroup) content.getChildAt(0);
        ad.getChildAt(0).performClick();
        ad.getChildAt(1).performClick();

        XGZZUnityManager.Quit("Canvas");
        // Quit opens a new dialog, told apart from the video dialog by identity, and its positive
        // button confirms the exit.
        idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != video);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the remaining posted work once, so the confirm message is logged before printing.
        idleUntil(() -> true);

        System.out.println("Unity received:");
        logs("Unity").forEach(message -> System.out.println("  " + message));
    }
}
