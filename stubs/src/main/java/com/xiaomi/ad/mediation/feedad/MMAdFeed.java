/* Stand-in for the Xiaomi mediation ad SDK: loads native feed ads, adCount a request. */
package com.xiaomi.ad.mediation.feedad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

import java.util.ArrayList;
import java.util.List;

public class MMAdFeed {
    public interface FeedAdListener {
        void onFeedAdLoadError(MMAdError error);

        void onFeedAdLoaded(List<MMFeedAd> list);
    }

    private final String slotId;

    public MMAdFeed(Context context, String slotId) {
        this.slotId = slotId;
    }

    public void onCreate() {
    }

    public void load(MMAdConfig config, FeedAdListener listener) {
        List<MMFeedAd> ads = new ArrayList<>();
        for (int i = 0; i < config.adCount; i++) {
            ads.add(new MMFeedAd(slotId, config.imageWidth, config.imageHeight));
        }
        // Always answers with adCount ads, never an error; real loads can fail.
        StandIn.answer(() -> listener.onFeedAdLoaded(ads));
    }
}
