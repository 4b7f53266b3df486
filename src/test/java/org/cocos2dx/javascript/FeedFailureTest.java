/*
 * Checks how the feed ad reports an empty answer, an ad with no texts or images, and a failure
 * during view registration. In each case the mocked MMAdFeed loader answers one requestAd call
 * with the given list.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedFailureTest {
    /**
     * The earlier preload events are drained first, so the result holds only what this request
     * produced.
     */
    private static List<String> requestAnswering(List<MMFeedAd> ads) {
        try (MockedConstruction<?> loaders = Game.answerLoads(MMAdFeed.class,
                (MMAdFeed.FeedAdListener listener) -> listener.onFeedAdLoaded(ads))) {
            Game.start();
            Game.script();
            AppActivity.requestAd(50, 400, 600, 300);
            return Game.script();
        }
    }

    @Test
    public void emptyListAndAdErrorAreReportedAndAdWithoutImagesShows() {
        assertEquals(List.of("listenerMiFeedAdView(\"error\", \"\", \"\", \"\")"), requestAnswering(List.of()));
        // A bare mock returns null for its texts and an empty image list, yet the request still
        // reports "creator", with three empty strings.
        assertEquals(List.of("listenerMiFeedAdView(\"creator\", \"\", \"\", \"\")"),
                requestAnswering(List.of(mock(MMFeedAd.class))));
        MMFeedAd failing = mock(MMFeedAd.class);
        // With one image the ad goes as far as registerView, where the failure is triggered.
        when(failing.getImageList()).thenReturn(List.of(mock(MMAdImage.class)));
        doAnswer(call -> {
            // Argument 6 of registerView is the FeedAdInteractionListener.
            call.<MMFeedAd.FeedAdInteractionListener>getArgument(6).onAdError(failing, new MMAdError(2, "render"));
            return null;
        }).when(failing).registerView(any(), any(), any(), any(), any(), any(), any(), any());
        // Only the first call is checked, and it must be the error report.
        assertEquals("listenerMiFeedAdView(\"error\", \"\", \"\", \"\")", requestAnswering(List.of(failing)).get(0));
    }
}
