/*
 * Loads and shows one rewarded video through the mediation SDK and reports "AdLoaded", "AdFailed",
 * "AdClosed", "AdPlayEnd" and "AdReward" to AppActivity.listenerMI_Video. initAd creates the
 * loader; loadAd requests a video, and the shared load listener stores it and sets isReady. playAd
 * shows a ready video, or else loads one with isAutoPlay set so it is shown the moment it arrives.
 * Closing a video calls loadAd again, which preloads the next one without showing it.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdReward;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import org.cocos2dx.javascript.AppActivity;

public class MIRewardVideo {

    // 激励视频 声明
    private MMAdRewardVideo mAdRewardVideo;
    /**
     * Set by the load callback and cleared in onAdShown, so each loaded video is shown at most
     * once.
     */
    private MMRewardVideoAd miAd = null;

    // 激励视频 变量
    boolean isReady = false;
    boolean isAutoPlay = false;
    private void showAd(){
        // Cleared before showing so the reload after close only preloads.
        isAutoPlay = false;
        Log.d("AD_TAG","激励视频广告准备显示");
        miAd.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
            @Override
            public void onAdClosed(MMRewardVideoAd mmRewardVideoAd) {
                Log.d("AD_TAG","激励视频广告关闭 ");
                AppActivity.listenerMI_Video("AdClosed");
                // 广告关闭后，立即加载下一条广告
                loadAd();
            }

            @Override
            public void onAdShown(MMRewardVideoAd mmRewardVideoAd) {
                miAd = null;
                Log.d("AD_TAG","激励视频广告显示成功");
            }

            @Override
            public void onAdVideoComplete(MMRewardVideoAd mmRewardVideoAd) {
                Log.d("AD_TAG","激励视频广告播放完成 ");
                // "AdPlayEnd" is sent when the video finishes, separately from "AdReward", and the
                // game receives both events.
                AppActivity.listenerMI_Video("AdPlayEnd");
            }

            @Override
            public void onAdError(MMRewardVideoAd mmRewardVideoAd, MMAdError e) {
                Log.d("AD_TAG","激励视频广告错误 " + e.toString());
                // Errors during playback are reported as "AdFailed" with no reload, so the next
                // playAd loads again.
                AppActivity.listenerMI_Video("AdFailed");
            }

            @Override
            public void onAdClicked(MMRewardVideoAd mmRewardVideoAd) {
                Log.d("AD_TAG","激励视频广告被点击");
            }

            @Override
            public void onAdVideoSkipped(MMRewardVideoAd mmRewardVideoAd) {
                Log.d("AD_TAG","激励视频跳过广告");
            }

            @Override
            public void onAdReward(MMRewardVideoAd mmRewardVideoAd, MMAdReward mmAdReward) {
                Log.d("AD_TAG","激励视频处理奖励 ");
                // The reward event is the one the game should use to grant a reward.
                AppActivity.listenerMI_Video("AdReward");
            }


        });
        // 将广告展示在页面上。
        miAd.showAd(AppActivity.activity);
    }

    // 激励视频 初始化
    public void initAd(){
        mAdRewardVideo = new MMAdRewardVideo(AppActivity.activity.getApplication(), "YOUR_MI_REWARD_VIDEO_AD_ID");
        // onCreate must run before the first load in loadAd.
        mAdRewardVideo.onCreate();
    }

    // 激励视频 加载视频
    public void loadAd(){
        isReady = false;
        MMAdConfig adSlot = new MMAdConfig();

        adSlot.supportDeeplink = true;
        adSlot.imageHeight = 1920;
        adSlot.imageWidth= 1080;
        adSlot.viewWidth = 1080;
        adSlot.viewHeight = 1920;
        // The reward amount, reward name and user id are fixed values sent with every request.
        adSlot.rewardCount = 5;
        adSlot.rewardName = "金币";
        adSlot.userId = "test1234";

        adSlot.setRewardVideoActivity(AppActivity.activity);
        mAdRewardVideo.load(adSlot, mRewardVideoAdListener);
    }

    /**
     * If no video is ready, this requests one and marks it for auto-play, so a single call is
     * enough to get a video on screen.
     */
    public void playAd(){
        if(isReady){
            isReady = false;
            showAd();
        }else {
            isAutoPlay = true;
            loadAd();
        }
    }

    // 激励视频 加载监听回调
    private MMAdRewardVideo.RewardVideoAdListener mRewardVideoAdListener = new MMAdRewardVideo.RewardVideoAdListener() {
        @Override
        public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
            // A null video is reported as "AdFailed", as a load error is.
            if (ad != null) {
                miAd = ad;
                isReady = true;
                Log.e("AD_TAG","激励视频广告加载完成");
                AppActivity.listenerMI_Video("AdLoaded");

                if(isAutoPlay){
                    isReady = false;
                    showAd();
                }
            } else {
                Log.e("AD_TAG","激励视频广告加载失败 ");
                AppActivity.listenerMI_Video("AdFailed");

            }
        }

        @Override
        public void onRewardVideoAdLoadError(MMAdError error) {
            Log.e("AD_TAG","激励视频广告 请求广告失败 " + error.toString());
            // Load errors are also reported as "AdFailed", so the game hears about every failed
            // request.
            AppActivity.listenerMI_Video("AdFailed");
        }
    };
}
