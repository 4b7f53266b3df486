package org.cocos2dx.javascript;

import static org.junit.Assert.assertEquals;
import static org.mockito.Mockito.mockConstruction;
import static org.mockito.Mockito.withSettings;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.mockito.MockedConstruction;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

/** Starts the app as its launcher does, and reads what reaches the game's script. */
final class Game {
    static AppActivity start() {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(AppActivity.class, launch).setup();
        ShadowLooper.idleMainLooper();
        return AppActivity.activity;
    }

    /** Makes each ad SDK loader of that class answer its loads by handing the listener to answer. */
    static <L> MockedConstruction<?> answerLoads(Class<?> loader, Consumer<L> answer) {
        return mockConstruction(loader, withSettings().defaultAnswer(call -> {
            if (call.getMethod().getName().equals("load")) {
                answer.accept(call.getArgument(1));
            }
            return null;
        }));
    }

    /** The script calls since the last read, once the main looper is idle. */
    static List<String> script() {
        ShadowLooper.idleMainLooper();
        List<String> calls = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Cocos2dxJavascriptJavaBridge")) {
            calls.add(item.msg);
        }
        ShadowLog.clear();
        return calls;
    }

    /** The layout that holds the game view and the ad containers laid over it. */
    static ViewGroup frame() {
        return (ViewGroup) AppActivity.activity.getGLSurfaceView().getParent();
    }

    static void assertPlaced(View view, int width, int height, int left, int top) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        assertEquals(List.of(width, height, left, top),
                List.of(params.width, params.height, params.leftMargin, params.topMargin));
    }
}
