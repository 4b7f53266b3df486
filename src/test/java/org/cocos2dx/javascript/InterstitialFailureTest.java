/*
 * Follows both interstitial slots through failed preloads and then through a play that has to load
 * again. Every MMAdFullScreenInterstitial built in the test shares one counter, so the answer
 * depends on how many loads came before it: the first is an error, the second a null ad, and every
 * later one an ad whose showAd fails to render.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.verify;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InterstitialFailureTest {
    /** One slot's preload fails, the other's gives no ad; later loads give an ad that fails to render. */
    @Test
    public void loadFailuresAreReportedThenPendingPlayShowsAndAfterItsRenderFailureThePlayLoadsAgain() {
        MMFullScreenInterstitialAd unrenderable = mock(MMFullScreenInterstitialAd.class);
        // The listener is captured in a one-element array because the lambdas can only read
        // effectively final locals.
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener[] heard = {null};
        doAnswer(call -> heard[0] = call.getArgument(0)).when(unrenderable).setInteractionListener(any());
        doAnswer(call -> {
            heard[0].onAdRenderFail(unrenderable, 3, "render");
            return null;
        }).when(unrenderable).showAd(any());
        // The counter is shared by both slots' loaders, so onCreate's preload order decides which
        // slot gets which answer.
        int[] loads = {0};
        try (MockedConstruction<?> loaders = Game.answerLoads(MMAdFullScreenInterstitial.class,
                (MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener) -> {
                    if (loads[0] == 0) {
                        listener.onFullScreenInterstitialAdLoadError(new MMAdError(1, "no fill"));
                    } else if (loads[0] == 1) {
                        listener.onFullScreenInterstitialAdLoaded(null);
                    } else {
                        listener.onFullScreenInterstitialAdLoaded(unrenderable);
                    }
                    loads[0]++;
                })) {
            AppActivity activity = Game.start();
            // The error and the null ad are both reported as AdFailed. The reward video's loader
            // is not mocked here, so its preload still succeeds.
            assertEquals(List.of("listenerMI_Interstitial(\"AdFailed\", false)",
                    "listenerMI_Interstitial(\"AdFailed\", true)", "listenerMI_Video(\"AdLoaded\")"), Game.script());
            List<String> loadedThenFailed = List.of("listenerMI_Interstitial(\"AdLoaded\", true)",
                    "listenerMI_Interstitial(\"AdFailed\", true)");
            // Playing a slot whose preload failed starts a new load, the third one. It reports
            // AdLoaded, then passes the activity to showAd, and the render failure reports
            // AdFailed.
            AppActivity.playInterstitial(true);
            verify(unrenderable).showAd(activity);
            assertEquals(loadedThenFailed, Game.script());
            // After a render failure, a second play loads again and gives the same pair of events
            // instead of reusing the failed ad.
            AppActivity.playInterstitial(true);
            assertEquals(loadedThenFailed, Game.script());
        }
    }
}
