package adnet.stub;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import java.util.Map;

import app.reward.listener.AdEventListener;
import app.reward.listener.AdLoadListener;
import sdk.ads.core.api.AdErrors;
import sdk.ads.core.api.RequestSetting;
import sdk.ads.reward.custom.adapter.CustomRewardAdapter;

/**
 * Stand-in for an ad network's rewarded video. It answers no fill when its ad source's params set
 * "noFill"; else its video is a plain dialog with the params' "title": "Learn more" is a click,
 * "Close" ends the video with the reward.
 */
public class RewardNetworkAdapter extends CustomRewardAdapter {
    private Map<String, Object> params;

    public void loadRewardVideoAd(Activity activity, Map<String, Object> params, RequestSetting setting, AdLoadListener listener) {
        if (Boolean.TRUE.equals(params.get("noFill"))) {
            listener.onAdLoadFailed(this, AdErrors.create("3001", "204", "no fill"));
            return;
        }
        this.params = params;
        listener.onAdLoaded(this);
    }

    public void show(Activity activity, String userId, final AdEventListener listener) {
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle(String.valueOf(params.get("title")))
                .setMessage("Video for user " + userId)
                .setCancelable(false)
                .setNeutralButton("Learn more", null)
                .setPositiveButton("Close", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        listener.onAdRewarded(RewardNetworkAdapter.this);
                        listener.onAdClosed(RewardNetworkAdapter.this);
                    }
                })
                .create();
        dialog.show();
        // set after show, so that a click leaves the video open
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                listener.onAdClicked(RewardNetworkAdapter.this);
            }
        });
        listener.onAdShown(this);
    }
}
