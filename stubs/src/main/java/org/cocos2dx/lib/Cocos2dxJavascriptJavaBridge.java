/*
 * Stand-in for the Cocos2d-x engine's script bridge: no script engine runs here, so each script
 * that would reach the game is logged instead.
 */
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.d("Cocos2dxJavascriptJavaBridge", script);
    }
}
