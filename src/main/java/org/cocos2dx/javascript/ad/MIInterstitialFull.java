/*
 * Loads and shows one full-screen interstitial through the mediation SDK. It reports "AdLoaded",
 * "AdClosed" and "AdFailed" to AppActivity.listenerMI_Interstitial, together with the fullVideo
 * flag that tells which slot is in use. initAd chooses the slot and creates the loader; loadAd
 * requests an ad, and the shared listener stores it and sets isReady. playAd shows a ready ad, or
 * else requests one with isAutoPlay set so it is shown as soon as it arrives. Closing an ad calls
 * loadAd again, so the next playAd usually finds one ready.
 */
package org.cocos2dx.javascript.ad;

import android.util.Log;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.cocos2dx.javascript.AppActivity;

public class MIInterstitialFull {

    // 插屏广告 声明
    private MMAdFullScreenInterstitial miFullScreenInterstitialAd = null;
    /**
     * Set by the load callback and cleared once the ad is shown, so a shown ad is never shown
     * again.
     */
    private MMFullScreenInterstitialAd miAd = null;
    // 插屏广告 变量
    boolean isReady = false;
    /**
     * Set by playAd when no ad is ready, so the next load shows at once; showAd clears it.
     */
    boolean isAutoPlay = false;

    /**
     * Chosen in initAd and sent with every event so the game can tell which slot fired.
     */
    boolean fullVideo = false;

    private void showAd(){
        // Clearing this before showing keeps the preload started on close from popping up by
        // itself.
        isAutoPlay = false;
        Log.d("AD_TAG","插屏广告准备显示");
        miAd.setInteractionListener(new MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener() {
            @Override
            public void onAdClosed(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d("AD_TAG","插屏广告广告关闭");
                AppActivity.listenerMI_Interstitial("AdClosed",fullVideo);

                // 广告关闭后，立即加载下一条广告
                loadAd();
            }

            @Override
            public void onAdShown(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                miAd = null;
                Log.d("AD_TAG","插屏广告显示成功");
            }

            @Override
            public void onAdVideoComplete(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d("AD_TAG","插屏广告视频广告播放完成");
            }

            @Override
            public void onAdClicked(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d("AD_TAG","插屏广告广告被点击");
            }

            @Override
            public void onAdVideoSkipped(MMFullScreenInterstitialAd mmFullScreenInterstitialAd) {
                Log.d("AD_TAG","插屏广告跳过广告");
            }

            @Override
            public void onAdRenderFail(MMFullScreenInterstitialAd mmFullScreenInterstitialAd, int code, String msg) {
                Log.d("AD_TAG","插屏广告显示失败");
                // A render failure is reported but starts no reload here.
                AppActivity.listenerMI_Interstitial("AdFailed",fullVideo);


            }
        });

        miAd.showAd(AppActivity.activity);
    }

    // 插屏广告 初始化，fullVideo 决定使用哪个广告位
    public void initAd(boolean fullVideo){
        this.fullVideo = fullVideo;
        String key = "";
        if(fullVideo){
            key = "YOUR_MI_FULL_VIDEO_AD_ID";
        }else {
            key = "YOUR_MI_INTERSTITIAL_AD_ID";
        }
        miFullScreenInterstitialAd = new MMAdFullScreenInterstitial(AppActivity.activity.getApplication(), key);
        miFullScreenInterstitialAd.onCreate();




    }

    // 插屏广告 加载
    public void loadAd(){
        // Reset first so that a playAd during a pending load requests auto-play instead of showing
        // an ad that is no longer there.
        isReady = false;
        //创建插屏广告请求参数AdSlot
        MMAdConfig adSlot = new MMAdConfig();
        adSlot.supportDeeplink = true;
        // Portrait 1080 by 1920 pixels is requested for both the image and the view.
        adSlot.imageHeight = 1920;
        adSlot.imageWidth= 1080;
        adSlot.viewWidth = 1080;
        adSlot.viewHeight = 1920;
        adSlot.setInsertActivity(AppActivity.activity);
        // 加载插屏广告
        miFullScreenInterstitialAd.load(adSlot, mFullScreenInterstitialAdListener);
    }

    /**
     * For example, the first call with nothing loaded sets isAutoPlay and loads; the callback then
     * sets isReady and, because isAutoPlay is true, shows the ad right away.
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

    // 插屏广告 加载监听回调.
    private MMAdFullScreenInterstitial.FullScreenInterstitialAdListener mFullScreenInterstitialAdListener = new MMAdFullScreenInterstitial.FullScreenInterstitialAdListener() {
        @Override
        public void onFullScreenInterstitialAdLoaded(MMFullScreenInterstitialAd ad) {
            // A null ad is reported as "AdFailed", as a load error is.
            if (ad != null) {
                miAd = ad;
                isReady = true;
                Log.e("AD_TAG","插屏广告加载完成");
                AppActivity.listenerMI_Interstitial("AdLoaded",fullVideo);
                if(isAutoPlay){
                    isReady = false;
                    showAd();
                }
            } else {
                Log.e("AD_TAG","插屏广告加载失败 ");
                AppActivity.listenerMI_Interstitial("AdFailed",fullVideo);
            }
        }

        @Override
        public void onFullScreenInterstitialAdLoadError(MMAdError error) {
            // Load errors are reported as "AdFailed", so the game does not wait for an ad.
            Log.e("AD_TAG","插屏广告请求广告失败 " + error.toString());
            AppActivity.listenerMI_Interstitial("AdFailed",fullVideo);

        }
    };
}
