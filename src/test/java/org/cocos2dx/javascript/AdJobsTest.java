/*
 * Drives the app from end to end in Robolectric, calling only AppActivity's static entries the way
 * the game's script would, then checks the view tree and the script calls that come back.
 * Game.start builds the activity from its launch intent, and Game.script drains the bridge log
 * after idling the main looper. Each test therefore calls Game.script once before acting, so the
 * preload events from onCreate don't mix into what it asserts. The ad SDK classes answer on the
 * main looper, so nothing reaches the script until a later Game.script call idles it.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdJobsTest {
    @Test
    public void startLaysBothContainersOverTheGameViewAndPreloads() {
        AppActivity activity = Game.start();
        ViewGroup frame = Game.frame();
        // The frame holds three children: the GL view first, then two RelativeLayouts laid over
        // it, the banner container and then the feed layer, as later checks read them by index 1
        // and 2.
        assertEquals(3, frame.getChildCount());
        assertSame(activity.getGLSurfaceView(), frame.getChildAt(0));
        assertTrue(frame.getChildAt(1) instanceof RelativeLayout && frame.getChildAt(2) instanceof RelativeLayout);
        // The preload answers arrive in the order onCreate calls loadAd: the interstitial (false),
        // then the full video (true), then the reward video.
        assertEquals(List.of("listenerMI_Interstitial(\"AdLoaded\", false)",
                "listenerMI_Interstitial(\"AdLoaded\", true)", "listenerMI_Video(\"AdLoaded\")"), Game.script());
    }

    @Test
    public void bannerLoadsHidesReshowsAndMoves() {
        Game.start();
        ViewGroup container = (ViewGroup) Game.frame().getChildAt(1);
        // Moving the banner before any load leaves the container at match-parent with zero
        // margins.
        AppActivity.reshowBanner(20, 50);
        Game.assertPlaced(container, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0, 0);
        Game.script();
        AppActivity.loadBanner(640, 320, 0);
        assertEquals(List.of("listenerMI_Banner(\"AdLoaded\")"), Game.script());
        // A second load with the same size must still leave exactly one child in the container, so
        // banners don't pile up.
        AppActivity.loadBanner(640, 320, 0);
        Game.script();
        assertEquals(1, container.getChildCount());
        // After a load the container takes the requested 640x320 size at margins 100,100.
        Game.assertPlaced(container, 640, 320, 100, 100);
        AppActivity.hideBanner();
        assertEquals(View.GONE, container.getVisibility());
        AppActivity.reshowBanner();
        assertEquals(View.VISIBLE, container.getVisibility());
        // The move changes only the margins, to 20,50, and keeps the 640x320 size.
        AppActivity.reshowBanner(20, 50);
        Game.assertPlaced(container, 640, 320, 20, 50);
    }

    @Test
    public void feedAdShowsWhereTheGameAsksAndTakesItsTaps() {
        Game.start();
        ViewGroup layer = (ViewGroup) Game.frame().getChildAt(2);
        Game.script();
        // A tap before any feed ad exists produces no script call.
        AppActivity.notifyAdClicked();
        assertEquals(List.of(), Game.script());
        AppActivity.requestAd(0, 0, 100, 100);
        Game.script();
        // Only this second request is checked: it reports "show" with three empty strings, then
        // "creator" with a title, a description and an image url that must contain 480x320.
        AppActivity.requestAd(50, 400, 600, 300);
        List<String> calls = Game.script();
        assertEquals("listenerMiFeedAdView(\"show\", \"\", \"\", \"\")", calls.get(0));
        assertTrue(calls.get(1), calls.get(1).matches(
                "listenerMiFeedAdView\\(\"creator\", \"[^\"]+\", \"[^\"]+\", \"[^\"]*480x320[^\"]*\"\\)"));
        // The layer's first child is the content and its third is the container that takes the
        // requested rect.
        assertEquals(3, layer.getChildCount());
        View container = layer.getChildAt(2);
        View content = layer.getChildAt(0);
        Game.assertPlaced(container, 600, 300, 50, 400);
        assertEquals(List.of(View.VISIBLE, View.VISIBLE), List.of(container.getVisibility(), content.getVisibility()));
        AppActivity.notifyAdClicked();
        // A tap hides both the container and the content.
        assertEquals(List.of(View.GONE, View.GONE), List.of(container.getVisibility(), content.getVisibility()));
    }

    @Test
    public void bothInterstitialSlotsPlayCloseAndPreload() {
        Game.start();
        Game.script();
        // Both interstitial slots go through the same steps, and the flag picks the slot and shows
        // in each event.
        for (boolean fullVideo : new boolean[] {false, true}) {
            AppActivity.playInterstitial(fullVideo);
            Dialog shown = ShadowDialog.getLatestDialog();
            assertTrue(shown.isShowing());
            shown.dismiss();
            // Closing an ad reports AdClosed and at once AdLoaded for the same slot, because a
            // close starts the next preload.
            assertEquals(List.of("listenerMI_Interstitial(\"AdClosed\", " + fullVideo + ")",
                    "listenerMI_Interstitial(\"AdLoaded\", " + fullVideo + ")"), Game.script());
            AppActivity.playInterstitial(fullVideo);
            // The next play opens a new dialog instead of reshowing the dismissed one.
            assertNotSame(shown, ShadowDialog.getLatestDialog());
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    @Test
    public void rewardVideoPlaysRewardsClosesAndPreloads() {
        Game.start();
        Game.script();
        AppActivity.playRewardVideo();
        // AdPlayEnd and AdReward are reported while the dialog is still open, before it is
        // dismissed.
        assertEquals(List.of("listenerMI_Video(\"AdPlayEnd\")", "listenerMI_Video(\"AdReward\")"), Game.script());
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(List.of("listenerMI_Video(\"AdClosed\")", "listenerMI_Video(\"AdLoaded\")"), Game.script());
        AppActivity.playRewardVideo();
        assertEquals(List.of("listenerMI_Video(\"AdPlayEnd\")", "listenerMI_Video(\"AdReward\")"), Game.script());
    }
}
