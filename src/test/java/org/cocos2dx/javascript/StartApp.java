/*
 * Runs the app once with every static entry in the order the game would use them, for watching by
 * hand, with no assertions. The bridge log is printed to standard output.
 */
package org.cocos2dx.javascript;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as its launcher does, then plays the game script's part once: mvn -q test -Dtest=StartApp */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        // Sends the Robolectric log, including each script call, to the console.
        ShadowLog.stream = System.out;
        Game.start();
        AppActivity.loadBanner(640, 320, 0);
        // The main looper is idled so the banner's load answer arrives before the hide and the
        // reshows act on it.
        ShadowLooper.idleMainLooper();
        AppActivity.hideBanner();
        AppActivity.reshowBanner();
        AppActivity.reshowBanner(20, 50);
        AppActivity.requestAd(50, 400, 600, 300);
        // Likewise, the feed ad must be shown before the tap and the hide reach it.
        ShadowLooper.idleMainLooper();
        AppActivity.notifyAdClicked();
        AppActivity.hideBativeAdVance();
        AppActivity.playInterstitial(false);
        AppActivity.playInterstitial(true);
        AppActivity.playRewardVideo();
        ShadowLooper.idleMainLooper();
    }
}
