/*
 * Checks that the reward video reports AdFailed for a load error, a null ad and an ad whose
 * playback fails, and that a play after a playback error starts a new load. The helper starts a
 * fresh app with a mocked MMAdRewardVideo loader, drains the preload events, plays once and
 * returns what the script got.
 */
package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.doAnswer;
import static org.mockito.Mockito.mock;

import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideoad.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideoad.MMRewardVideoAd;

import java.util.List;
import java.util.function.Consumer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.mockito.MockedConstruction;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoFailureTest {
    private static List<String> playAnswering(Consumer<MMAdRewardVideo.RewardVideoAdListener> answer) {
        try (MockedConstruction<?> loaders = Game.answerLoads(MMAdRewardVideo.class, answer)) {
            Game.start();
            Game.script();
            AppActivity.playRewardVideo();
            return Game.script();
        }
    }

    @Test
    public void loadErrorNullVideoAndPlaybackErrorEachReportFailureAndAPlayAfterAPlaybackErrorLoadsAgain() {
        MMRewardVideoAd broken = mock(MMRewardVideoAd.class);
        MMRewardVideoAd.RewardVideoAdInteractionListener[] heard = {null};
        // The listener passed in is captured, so showAd can call it back in order: shown first,
        // then a playback error.
        doAnswer(call -> heard[0] = call.getArgument(0)).when(broken).setInteractionListener(any());
        doAnswer(call -> {
            heard[0].onAdShown(broken);
            heard[0].onAdError(broken, new MMAdError(2, "playback"));
            return null;
        }).when(broken).showAd(any());
        List<String> failed = List.of("listenerMI_Video(\"AdFailed\")");
        assertEquals(failed, playAnswering(listener -> listener.onRewardVideoAdLoadError(new MMAdError(1, "no fill"))));
        assertEquals(failed, playAnswering(listener -> listener.onRewardVideoAdLoaded(null)));
        // The preload's AdLoaded is drained before the play, so only the playback failure's
        // AdFailed is left.
        assertEquals(failed, playAnswering(listener -> listener.onRewardVideoAdLoaded(broken)));
        // The first load, the preload in onCreate, fails. The play then loads again, reports
        // AdLoaded, and the broken playback adds AdFailed.
        int[] loads = {0};
        List<String> loadedThenFailed = List.of("listenerMI_Video(\"AdLoaded\")", "listenerMI_Video(\"AdFailed\")");
        assertEquals(loadedThenFailed, playAnswering(listener -> {
            if (loads[0]++ == 0) {
                listener.onRewardVideoAdLoadError(new MMAdError(1, "no fill"));
            } else {
                listener.onRewardVideoAdLoaded(broken);
            }
        }));
        // A play after that playback error loads again instead of replaying the broken ad, so the
        // same two events repeat.
        AppActivity.playRewardVideo();
        assertEquals(loadedThenFailed, Game.script());
    }
}
