/*
 * Stand-in for the Xiaomi mediation ad SDK: a native feed ad. The game draws it from its text and
 * image; the views registered with it turn taps into ad clicks.
 */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;

import java.util.Collections;
import java.util.List;

public class MMFeedAd {
    public interface FeedAdInteractionListener {
        void onAdShown(MMFeedAd ad);

        void onAdError(MMFeedAd ad, MMAdError error);

        void onAdClicked(MMFeedAd ad);
    }

    /** Hears a video feed ad's playback; this stand-in has no video. */
    public interface FeedAdVideoListener {
    }

    private final String slotId;
    private final MMAdImage image;

    MMFeedAd(String slotId, int imageWidth, int imageHeight) {
        this.slotId = slotId;
        image = new MMAdImage("https://ad.invalid/" + slotId + "_" + imageWidth + "x" + imageHeight + ".png");
    }

    public String getTitle() {
        return "Title of " + slotId;
    }

    public String getDescription() {
        return "Description of " + slotId;
    }

    public String getBrand() {
        return "Brand of " + slotId;
    }

    public List<MMAdImage> getImageList() {
        return Collections.singletonList(image);
    }

    public void registerView(Context context, ViewGroup container, View content, List<View> clickViews,
            List<View> creativeViews, FrameLayout.LayoutParams logoParams, FeedAdInteractionListener listener,
            FeedAdVideoListener videoListener) {
        listener.onAdShown(this);
        View.OnClickListener click = v -> listener.onAdClicked(this);
        container.setOnClickListener(click);
        for (View view : clickViews) {
            view.setOnClickListener(click);
        }
    }
}
