/*
 * Stand-in for the Xiaomi mediation ad SDK: what its ads share. Answers come on the main thread
 * after load returns, and ads show as plain placeholder shapes drawn in code.
 */
package com.xiaomi.ad.mediation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public final class StandIn {
    public static final int BANNER = Color.rgb(21, 101, 192);
    public static final int INTERSTITIAL = Color.rgb(46, 125, 50);
    public static final int VIDEO = Color.rgb(106, 27, 154);

    private StandIn() {
    }

    public static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }

    /** One solid shape with a readable word on it. */
    public static TextView shape(Context context, int colour, String word) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        return view;
    }

    /** Lays the shape and a close mark in the top right corner into the frame. */
    public static TextView fill(FrameLayout frame, TextView shape) {
        frame.addView(shape, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = shape(frame.getContext(), Color.DKGRAY, "\u00d7");
        frame.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        return close;
    }

    /** A full-screen dialog on the activity; back or the close mark dismisses it. */
    public static void showDialog(Activity activity, int colour, String word, Runnable clicked, Runnable closed) {
        Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout frame = new FrameLayout(activity);
        TextView shape = shape(activity, colour, word);
        shape.setOnClickListener(v -> clicked.run());
        fill(frame, shape).setOnClickListener(v -> dialog.dismiss());
        dialog.setContentView(frame);
        dialog.setOnDismissListener(d -> closed.run());
        dialog.show();
    }
}
