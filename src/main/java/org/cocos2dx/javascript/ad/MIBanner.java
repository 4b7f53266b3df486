/*
 * Shows one banner ad from the mediation SDK inside a RelativeLayout laid over the game activity,
 * and reports its lifecycle to the game as the strings "AdLoaded", "AdFailed" and "AdClosed"
 * through AppActivity.listenerMI_Banner. initAd must run first, because it creates the container
 * and the MMAdBanner loader that every other method uses. loadBanner or loadAd destroys any
 * earlier banner, sizes and places the container, and requests a new banner. The load callback
 * keeps the first banner returned and shows it at once. hideBanner and the reshowBanner overloads
 * only hide, show or move the container and never reload.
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
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;

public class MIBanner {

    // mi_banner
    private MMBannerAd miAdBanner = null;
    private MMAdBanner mAdBanner;
    /**
     * Container size in pixels, used for the FrameLayout params in loadAd and reshowBanner(int,
     * int); loadBanner sets it to 640 by 320 before loading.
     */
    private int bannerWidth = 600, bannerHeight = 90;
    private RelativeLayout mExpressContainer; // 广告容器
    /**
     * Left and top margins of the container in pixels.
     */
    private int bannerX = 0;
    private int bannerY = 0;

    private void showAd(){
        // Only dismissal and render failure reach the game; show and click are just logged.
        miAdBanner.show(new MMBannerAd.AdBannerActionListener() {
            @Override
            public void onAdDismissed() {
                Log.d("AD_TAG","Banner广告消失");
                AppActivity.listenerMI_Banner("AdClosed");
            }

            @Override
            public void onAdShow() {
                Log.d("AD_TAG","Banner广告显示成功");
            }

            @Override
            public void onAdClicked() {
                Log.d("AD_TAG","Banner广告点击");
            }

            @Override
            public void onAdRenderFail(int code, String msg) {
                Log.e("AD_TAG","Banner广告请求失败 "+ code + "  " + msg);
                AppActivity.listenerMI_Banner("AdFailed");
            }
        });
    }

    // mi_banner
    public void hideBanner(){
        // Hiding acts on the container, so the banner object stays alive and reshowBanner() can
        // bring it back without a new load.
        mExpressContainer.setVisibility(View.GONE);
        if(miAdBanner != null){
            Log.e("AD_TAG", "隐藏 banner");
        }else {
            Log.e("AD_TAG", "隐藏 banner 不存在");
        }
    }

    public void initAd() {
        // 创建容器 mExpressContainer 后续再将元素填充到容器中
        RelativeLayout.LayoutParams layoutParam = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        mExpressContainer = new RelativeLayout(AppActivity.activity);
        mExpressContainer.setLayoutParams(layoutParam);
        // The container is added through addSplashView so it is drawn over the game view; every
        // later load places its banner inside it.
        AppActivity.activity.addSplashView(mExpressContainer);
        AppActivity.activity.getGLSurfaceView().getHolder().setFormat(PixelFormat.TRANSLUCENT);
        AppActivity.activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);

        mAdBanner = new MMAdBanner(AppActivity.activity.getApplication(), "YOUR_MI_BANNER_AD_ID");
        // onCreate runs here, once, before any load call in loadAd.
        mAdBanner.onCreate();
    }

    public void loadAd() {
        // Destroying the earlier banner first keeps at most one live banner, and miAdBanner stays
        // null until the new load succeeds.
        if (miAdBanner != null) {
            miAdBanner.destroy();
            miAdBanner = null;
        }
        // Old banner views are removed so that a new banner does not stack on top of the previous
        // one.
        mExpressContainer.removeAllViews();// 首先清理父布局
        MMAdConfig adConfig = new MMAdConfig();

        adConfig.supportDeeplink = true;
        adConfig.imageWidth = 640;
        adConfig.imageHeight = 320;
        // The requested view size is fixed here, while the container size comes separately from
        // bannerWidth and bannerHeight.
        adConfig.viewWidth = 600;
        adConfig.viewHeight = 90;
        // After loadBanner these params are 640 by 320 pixels, with margins of 100 on the left and
        // 100 on the top.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);
        params.leftMargin = bannerX;
        params.topMargin = bannerY;

        mExpressContainer.setLayoutParams(params);
        adConfig.setBannerContainer(mExpressContainer);
        adConfig.setBannerActivity(AppActivity.activity);

        // 加载Banner广告
        mAdBanner.load(adConfig, new MMAdBanner.BannerAdListener() {
            @Override
            public void onBannerAdLoadError(MMAdError error) {
                Log.e("AD_TAG","Banner加载失败 " + error.toString());
                AppActivity.listenerMI_Banner("AdFailed");
            }

            @Override
            public void onBannerAdLoaded(List<MMBannerAd> adList) {
                // A null or empty list counts as a failure, and only the first banner is kept.
                if (adList != null && adList.size() > 0) {
                    Log.d("AD_TAG","Banner加载成功 ");
                    AppActivity.listenerMI_Banner("AdLoaded");
                    // banner 广告加载成功
                    miAdBanner = adList.get(0);
                    // showAd reads miAdBanner, so it must run after the assignment above.
                    showAd();
                } else {
                    Log.e("AD_TAG","Banner加载失败 ");
                    AppActivity.listenerMI_Banner("AdFailed");
                }
            }
        });
    }

    /**
     * Sets a fixed size of 640 by 320 at offset (100, 100) and loads; a later reshowBanner(x, y)
     * keeps that size and only moves the offset.
     */
    public void loadBanner(int width, int height, int channel) {
        bannerWidth = 640;
        bannerHeight = 320;
        bannerX = 100;
        bannerY = 100;
        loadAd();

    }

    // mi_banner
    public void reshowBanner(){
        // The container is made visible even when no banner exists; that case is only logged.
        mExpressContainer.setVisibility(View.VISIBLE);
        if (miAdBanner == null){
            Log.i("AD_TAG", "reshowBanner: Banner 不存在");
        }
    }

    // mi_banner
    public void reshowBanner(int x, int y){
        // Moving happens only when a banner exists; for example, reshowBanner(20, 50) after
        // loadBanner gives a 640 by 320 container at left 20, top 50.
        if (miAdBanner != null){
            mExpressContainer.setVisibility(View.VISIBLE);
            bannerX = x;
            bannerY = y;

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWidth, bannerHeight);

            params.leftMargin = bannerX;
            params.topMargin = bannerY;
            mExpressContainer.setLayoutParams(params);

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mExpressContainer.getLayoutParams();
            layoutParams.leftMargin = bannerX;
            layoutParams.topMargin = bannerY;
        }else {
            Log.i("AD_TAG", "reshowBanner: Banner 不存在");
        }
    }
}
