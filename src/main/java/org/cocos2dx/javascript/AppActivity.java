/*
 * The game's activity. It creates the ad classes and sets them going, gives the game's script
 * static entries to them, and hands each ad event back to the script on the GL thread.
 */
package org.cocos2dx.javascript;

import android.os.Bundle;
import android.view.View;

import org.cocos2dx.javascript.ad.MIBanner;
import org.cocos2dx.javascript.ad.MIFeedAdView;
import org.cocos2dx.javascript.ad.MIInterstitialFull;
import org.cocos2dx.javascript.ad.MIRewardVideo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

/**
 * Activity that creates every ad object and bridges them to the game's script; the static entries
 * below all act on the instance stored in activity, so they need onCreate to have run first.
 */
public class AppActivity extends Cocos2dxActivity {
    /**
     * Set in onCreate to the running instance; every static event and entry method reads it.
     */
    public static AppActivity activity;

    private MIBanner banner;
    private MIFeedAdView feedAdView;
    private MIInterstitialFull interstitial;
    /**
     * Same class as interstitial, told apart only by the flag given to initAd (true here, false
     * there); playInterstitial picks between the two by that same flag.
     */
    private MIInterstitialFull fullVideo;
    private MIRewardVideo rewardVideo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        banner = new MIBanner();
        banner.initAd();
        feedAdView = new MIFeedAdView();
        feedAdView.initAd();
        interstitial = new MIInterstitialFull();
        interstitial.initAd(false);
        fullVideo = new MIInterstitialFull();
        fullVideo.initAd(true);
        rewardVideo = new MIRewardVideo();
        rewardVideo.initAd();
        // All five ad objects are initialised before any load starts. Only interstitial, full
        // video and reward video are preloaded here; banner and feed ads load when the script
        // calls loadBanner or requestAd.
        interstitial.loadAd();
        fullVideo.loadAd();
        rewardVideo.loadAd();
    }

    /** Lays the view over the game view. */
    public void addSplashView(View view) {
        // mFrameLayout already holds the game view, and a FrameLayout draws later children above
        // earlier ones, so the added view covers the game.
        mFrameLayout.addView(view);
    }

    // Events for the game's script, each a call to the script function of the same name.
    public static void listenerMI_Banner(String event) {
        // JSONObject.quote wraps the text in double quotes and escapes it, so it reaches the
        // script as a string literal; event onAdShow gives listenerMI_Banner("onAdShow").
        evalScript("listenerMI_Banner(" + JSONObject.quote(event) + ")");
    }

    public static void listenerMiFeedAdView(String event, String title, String description, String url) {
        evalScript("listenerMiFeedAdView(" + JSONObject.quote(event) + ", " + JSONObject.quote(title) + ", "
                + JSONObject.quote(description) + ", " + JSONObject.quote(url) + ")");
    }

    public static void listenerMI_Interstitial(String event, boolean fullVideo) {
        // The boolean is appended bare, so the script receives a boolean, not a string:
        // listenerMI_Interstitial("onAdShown", true).
        evalScript("listenerMI_Interstitial(" + JSONObject.quote(event) + ", " + fullVideo + ")");
    }

    public static void listenerMI_Video(String event) {
        evalScript("listenerMI_Video(" + JSONObject.quote(event) + ")");
    }

    private static void evalScript(String script) {
        // Script evaluation is posted through runOnGLThread so it runs on the engine's thread,
        // whichever thread the ad callback arrived on.
        activity.runOnGLThread(() -> Cocos2dxJavascriptJavaBridge.evalString(script));
    }

    // Entries for the game's script, called through jsb reflection.
    public static void loadBanner(int width, int height, int channel) {
        // Each entry posts to the UI thread because ad views may only be added, moved or removed
        // there.
        activity.runOnUiThread(() -> activity.banner.loadBanner(width, height, channel));
    }

    public static void hideBanner() {
        activity.runOnUiThread(() -> activity.banner.hideBanner());
    }

    public static void reshowBanner() {
        activity.runOnUiThread(() -> activity.banner.reshowBanner());
    }

    public static void reshowBanner(int x, int y) {
        // Same as reshowBanner() but passes a position for the banner.
        activity.runOnUiThread(() -> activity.banner.reshowBanner(x, y));
    }

    public static void requestAd(int x, int y, int w, int h) {
        activity.runOnUiThread(() -> activity.feedAdView.requestAd(x, y, w, h));
    }

    public static void notifyAdClicked() {
        activity.runOnUiThread(() -> activity.feedAdView.notifyAdClicked());
    }

    public static void hideBativeAdVance() {
        activity.runOnUiThread(() -> activity.feedAdView.hideBativeAdVance());
    }

    public static void playInterstitial(boolean fullVideo) {
        // The flag picks the instance: true plays fullVideo, false plays interstitial.
        activity.runOnUiThread(() -> (fullVideo ? activity.fullVideo : activity.interstitial).playAd());
    }

    public static void playRewardVideo() {
        activity.runOnUiThread(() -> activity.rewardVideo.playAd());
    }
}
