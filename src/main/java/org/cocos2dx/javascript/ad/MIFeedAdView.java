/*
 * Loads one native feed ad and registers a set of placeholder layouts with it. It then passes the
 * ad's title, description and first image URL to the game as a "creator" event through
 * AppActivity.listenerMiFeedAdView, alongside "show" and "error" events. initAd must run first: it
 * builds a full-screen container holding three child layouts and creates the MMAdFeed loader.
 * requestAd rebuilds the middle container at the rectangle the game asks for and starts a load; on
 * success renderAd makes the views visible and registers them with the ad. notifyAdClicked
 * forwards a click by clicking that container, and a real ad click hides the views again.
 */
package org.cocos2dx.javascript.ad;

import android.graphics.PixelFormat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.UIUtils;
import org.cocos2dx.lib.Cocos2dxActivity;

public class MIFeedAdView {
    private MMAdFeed mmAdFeed;
    /**
     * Passed as the only creative view when the ad registers its views.
     */
    private ViewGroup mCTAView;
    /**
     * Registered as the ad content view and as the only click view; it is hidden and shown
     * together with mAdViewContainer.
     */
    private ViewGroup mAdContent;
    /**
     * Container view passed to registerView. requestAd replaces it each time, so only the most
     * recent one is in the layout.
     */
    private ViewGroup mAdViewContainer;
    private MMFeedAd mAd;

    private RelativeLayout mExpressContainer; // 最底层广告容器

    /**
     * The views are made visible before registration, and the event listener is attached in the
     * same registerView call.
     */
    private void renderAd(MMFeedAd ad) {
        mAdViewContainer.setVisibility(View.VISIBLE);
        mAdContent.setVisibility(View.VISIBLE);
        List<View> clickViewList = new ArrayList<>();
        clickViewList.add(mAdContent);
        List<View> creativeViewList = new ArrayList<>();
        creativeViewList.add(mCTAView);
        // A 0 by 0 layout is passed as the logo layout.
        FrameLayout.LayoutParams logoLayoutParams = new FrameLayout.LayoutParams(0, 0);
        ad.registerView(Cocos2dxActivity.getContext(), mAdViewContainer, mAdContent, clickViewList, creativeViewList, logoLayoutParams,
                new MMFeedAd.FeedAdInteractionListener() {
                    @Override
                    public void onAdShown(MMFeedAd mmFeedAd) {
                        Log.e("AD_TAG","信息流 广告 onAdShown ");
                        mAdViewContainer.setClickable(false);
                        AppActivity.listenerMiFeedAdView("show","","","");
                    }

                    @Override
                    public void onAdError(MMFeedAd mmFeedAd, MMAdError error) {
                        Log.e("AD_TAG","信息流 广告 onAdError " + error.errorMessage );
                        AppActivity.listenerMiFeedAdView("error","","","");
                    }

                    @Override
                    public void onAdClicked(MMFeedAd mmFeedAd) {
                        Log.e("AD_TAG","信息流 广告 onAdClicked ");
                        // A click on the ad hides both views, the same as the game calling
                        // hideBativeAdVance.
                        hideBativeAdVance();
                    }
                },
                null);

        // Title and description default to empty strings, so the game never receives null for
        // them.
        String title = "";
        if(ad.getTitle() != null){
            title = ad.getTitle();
        }
        String des = "";
        if(ad.getDescription() != null){
            des = ad.getDescription();
        }

        String url = "";
        // Only the first image is used; an ad without images leaves the URL empty.
        if(ad.getImageList() != null && ad.getImageList().size() > 0 && ad.getImageList().get(0).getUrl() != null){
            url = ad.getImageList().get(0).getUrl();
        }


        // The "creator" event is sent after registration and carries the text and image URL the
        // game needs for its own display.
        AppActivity.listenerMiFeedAdView("creator",title,des,url);
        Log.e("AD_TAG","信息流 广告 ad.getTitle()  " + ad.getTitle() );
        Log.e("AD_TAG","信息流 广告 ad.getDescription()  " + ad.getDescription());
        Log.e("AD_TAG","信息流 广告 ad.view_ad_logo() url  " + url) ;
        Log.e("AD_TAG","信息流 广告 getBrand  " + ad.getBrand());
    }

    public void hideBativeAdVance(){
        mAdViewContainer.setVisibility(View.GONE);
        mAdContent.setVisibility(View.GONE);
    }

    // 创建 view 并将基础布局加进去
    public void initAd(){
        // 创建容器 mExpressContainer
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mExpressContainer = new RelativeLayout(AppActivity.activity);
        mExpressContainer.setLayoutParams(layoutParam);
        AppActivity.activity.addSplashView(mExpressContainer);
        AppActivity.activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        UIUtils.dip2px(AppActivity.activity, 200);
        UIUtils.dip2px(AppActivity.activity, 100);
        UIUtils.dip2px(AppActivity.activity, 100);
        UIUtils.dip2px(AppActivity.activity, 200);

        // 创建中间容器 mAdViewContainer
        mAdViewContainer = new RelativeLayout(AppActivity.activity);

        // The initial container is 200 by 100 pixels at left 100, top 200 and stays hidden;
        // requestAd replaces it before any ad is shown.
        FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(200, 100);
        containerParam.leftMargin = 100;
        containerParam.topMargin = 200;

        mAdViewContainer.setLayoutParams(containerParam);
        mExpressContainer.addView(mAdViewContainer);

        mAdContent = new RelativeLayout(AppActivity.activity);
        // The content and creative layouts are direct children of the full-screen container rather
        // than of mAdViewContainer.
        mExpressContainer.addView(mAdContent);
        mCTAView = new RelativeLayout(AppActivity.activity);
        mExpressContainer.addView(mCTAView);

        mAdViewContainer.setVisibility(View.GONE);
        mAdContent.setVisibility(View.GONE);

        mmAdFeed = new MMAdFeed(AppActivity.activity,"YOUR_MI_FEED_AD_ID");
        // onCreate must run before the first mmAdFeed.load in requestAd.
        mmAdFeed.onCreate();
    }

    /**
     * Simulates a tap on the current middle container so a tap the game detects reaches any click
     * listener set on that view; it does nothing if no listener is attached.
     */
    public void notifyAdClicked(){
        mAdViewContainer.performClick();
    }

    // 创建 view 并将基础布局加进去
    public void requestAd(int x,int y,int w,int h){

        // The old container is removed first, so repeated requests do not leave stale views
        // behind.
        mExpressContainer.removeView(mAdViewContainer);

        mAdViewContainer = new RelativeLayout(AppActivity.activity);

        // For example, requestAd(50, 400, 600, 300) gives a 600 by 300 pixel container at left 50,
        // top 400.
        FrameLayout.LayoutParams containerParam = new FrameLayout.LayoutParams(w, h);
        containerParam.leftMargin = x;
        containerParam.topMargin = y;

        mAdViewContainer.setLayoutParams(containerParam);
        mExpressContainer.addView(mAdViewContainer);

        // The container stays hidden until renderAd shows it.
        mAdViewContainer.setVisibility(View.GONE);

        MMAdConfig config = new MMAdConfig();
        config.imageWidth = 480;
        config.imageHeight = 320;
        // One ad is requested, and only the first in the list is used.
        config.adCount = 1;
        config.setFeedActivity(AppActivity.activity);
        mmAdFeed.load(config, new MMAdFeed.FeedAdListener() {
            @Override
            public void onFeedAdLoadError(MMAdError mmAdError) {
                // Load errors are reported to the game as an "error" event.
                Log.e("AD_TAG","信息流 广告请求广告失败  " + mmAdError.toString());
                AppActivity.listenerMiFeedAdView("error","","","");

            }

            @Override
            public void onFeedAdLoaded(List<MMFeedAd> list) {
                // A null or empty list is reported as an "error" event too.
                if(list == null || list.size() == 0){
                    Log.e("AD_TAG","信息流 广告请求广告失败 size=0 ");
                    AppActivity.listenerMiFeedAdView("error","","","");
                    return;
                }
                mAd = list.get(0);
                Log.e("AD_TAG","信息流 广告请求广告 size=  " + list.size());
                renderAd(mAd);

            }
        });

    }

}
