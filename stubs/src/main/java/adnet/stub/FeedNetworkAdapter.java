package adnet.stub;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Map;

import sdk.ads.core.api.AdErrors;
import sdk.ads.feed.custom.adapter.CustomFeedAdapter;
import sdk.ads.feed.custom.adapter.CustomFeedEventListener;

/**
 * Stand-in for an ad network's feed ads. It answers no fill when its ad source's params set
 * "noFill"; else its ad is a view with the params' "title", which goes into the container on
 * show. A click on the title is a click, the "Close" button dismisses.
 */
public class FeedNetworkAdapter extends CustomFeedAdapter {
    private ViewGroup container;
    private LinearLayout view;
    private CustomFeedEventListener listener;

    public void loadFeedAd(Activity activity, ViewGroup container, View adView, Map<String, Object> params, CustomFeedEventListener listener) {
        if (Boolean.TRUE.equals(params.get("noFill"))) {
            listener.onAdFailed(this, AdErrors.create("3001", "204", "no fill"));
            return;
        }
        this.container = container;
        this.listener = listener;
        TextView title = new TextView(activity);
        title.setText(String.valueOf(params.get("title")));
        title.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedNetworkAdapter.this.listener.onAdClicked(FeedNetworkAdapter.this);
            }
        });
        Button close = new Button(activity);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                FeedNetworkAdapter.this.listener.onAdDismissed(FeedNetworkAdapter.this);
            }
        });
        view = new LinearLayout(activity);
        view.addView(title);
        view.addView(close);
        listener.onAdLoaded(this);
    }

    public void show() {
        container.addView(view);
        listener.onAdShow(this);
    }

    public void clean() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
