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
    /** Both slots' preloads fail; later loads give an ad that fails to render. */
    @Test
    public void loadErrorIsSilentThenPendingPlayShowsAndItsRenderFailureIsReported() {
        MMFullScreenInterstitialAd unrenderable = mock(MMFullScreenInterstitialAd.class);
        MMFullScreenInterstitialAd.FullScreenInterstitialAdInteractionListener[] heard = {null};
        doAnswer(call -> heard[0] = call.getArgument(0)).when(unrenderable).setInteractionListener(any());
        doAnswer(call -> {
            heard[0].onAdRenderFail(unrenderable, 3, "render");
            return null;
        }).when(unrenderable).showAd(any());
        int[] loads = {0};
        try (MockedConstruction<?> loaders = Game.answerLoads(MMAdFullScreenInterstitial.class,
                (MMAdFullScreenInterstitial.FullScreenInterstitialAdListener listener) -> {
                    if (loads[0]++ < 2) {
                        listener.onFullScreenInterstitialAdLoadError(new MMAdError(1, "no fill"));
                    } else {
                        listener.onFullScreenInterstitialAdLoaded(unrenderable);
                    }
                })) {
            AppActivity activity = Game.start();
            assertEquals(List.of("listenerMI_Video(\"AdLoaded\")"), Game.script());
            AppActivity.playInterstitial(true);
            verify(unrenderable).showAd(activity);
            assertEquals(List.of("listenerMI_Interstitial(\"AdLoaded\", true)",
                    "listenerMI_Interstitial(\"AdFailed\", true)"), Game.script());
        }
    }
}
