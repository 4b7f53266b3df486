/*
 * Checks that each way a banner can fail to arrive or to show reaches the script as AdFailed.
 * Every MMAdBanner built inside the helper is a Mockito mock whose load hands its listener to the
 * answer the case chooses.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.bannermimo.MMAdBanner;
import com.xiaomi.ad.mediation.bannermimo.MMBannerAd;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BannerFailureTest {
    /**
     * The MockedConstruction is closed when the helper returns, so each case starts a new app with
     * its own mocked loader.
     */
    private static List<String> loadBannerAnswering(Consumer<MMAdBanner.BannerAdListener> answer) {
        try (MockedConstruction<?> loaders = Game.answerLoads(MMAdBanner.class, answer)) {
            Game.start();
            Game.script();
            AppActivity.loadBanner(640, 320, 0);
            return Game.script();
        }
    }

    @Test
    public void loadErrorEmptyListAndRenderFailureEachReportFailure() {
        MMBannerAd unrenderable = mock(MMBannerAd.class);
        // Making show fire onAdRenderFail tests a failure that comes after a successful load.
        doAnswer(call -> {
            call.<MMBannerAd.AdBannerActionListener>getArgument(0).onAdRenderFail(3, "render");
            return null;
        }).when(unrenderable).show(any());
        String failed = "listenerMI_Banner(\"AdFailed\")";
        assertEquals(List.of(failed),
                loadBannerAnswering(listener -> listener.onBannerAdLoadError(new MMAdError(1, "no fill"))));
        assertEquals(List.of(failed), loadBannerAnswering(listener -> listener.onBannerAdLoaded(List.of())));
        // The load is reported as AdLoaded first, and the render failure then adds AdFailed.
        assertEquals(List.of("listenerMI_Banner(\"AdLoaded\")", failed),
                loadBannerAnswering(listener -> listener.onBannerAdLoaded(List.of(unrenderable))));
    }
}
