/* Stand-in for the Xiaomi mediation ad SDK: a banner, shown as a placeholder in its container. */
package com.xiaomi.ad.mediation.bannermimo;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.StandIn;

public class MMBannerAd {
    public interface AdBannerActionListener {
        void onAdDismissed();

        void onAdShow();

        void onAdClicked();

        void onAdRenderFail(int code, String msg);
    }

    private final MMAdConfig config;
    private FrameLayout view;

    MMBannerAd(MMAdConfig config) {
        this.config = config;
    }

    public void show(AdBannerActionListener listener) {
        ViewGroup container = config.getBannerContainer();
        if (container == null) {
            listener.onAdRenderFail(-1, "no banner container");
            return;
        }
        TextView shape = StandIn.shape(container.getContext(), StandIn.BANNER, "AD");
        shape.setOnClickListener(v -> listener.onAdClicked());
        view = new FrameLayout(container.getContext());
        StandIn.fill(view, shape).setOnClickListener(v -> {
            destroy();
            listener.onAdDismissed();
        });
        container.addView(view, new ViewGroup.LayoutParams(config.viewWidth, config.viewHeight));
        listener.onAdShow();
    }

    public void destroy() {
        if (view != null && view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        view = null;
    }
}
