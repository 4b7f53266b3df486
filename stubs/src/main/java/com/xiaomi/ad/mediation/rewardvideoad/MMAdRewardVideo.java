/* Stand-in for the Xiaomi mediation ad SDK: loads rewarded videos, one a request. */
package com.xiaomi.ad.mediation.rewardvideoad;

import android.content.Context;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.StandIn;

public class MMAdRewardVideo {
    public interface RewardVideoAdListener {
        void onRewardVideoAdLoaded(MMRewardVideoAd ad);

        void onRewardVideoAdLoadError(MMAdError error);
    }

    public MMAdRewardVideo(Context context, String slotId) {
    }

    public void onCreate() {
    }

    /**
     * Only a loaded ad is ever passed to the listener, and the config is ignored; the real SDK can
     * also report load errors.
     */
    public void load(MMAdConfig config, RewardVideoAdListener listener) {
        StandIn.answer(() -> listener.onRewardVideoAdLoaded(new MMRewardVideoAd()));
    }
}
