package org.cocos2dx.javascript;

import android.content.Context;

public class UIUtils {
    /** Density-independent pixels to whole pixels for the context's display. */
    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
