package com.ixvito.svclibrary;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

/**
 * Sideways slides by one view width, run as view animations. A view animation is still drawn after
 * the view is set GONE, so a view can slide out and be hidden in the same step.
 */
public class SlideAnimationUtil {

    public static void slideInFromLeft(Context context, View view) {
        slide(context, view, -1f, 0f);
    }

    public static void slideInFromRight(Context context, View view) {
        slide(context, view, 1f, 0f);
    }

    public static void slideOutToLeft(Context context, View view) {
        slide(context, view, 0f, -1f);
    }

    public static void slideOutToRight(Context context, View view) {
        slide(context, view, 0f, 1f);
    }

    /**
     * Moves the view from fromX to toX, in multiples of its own width, over the platform's
     * medium animation time.
     */
    private static void slide(Context context, View view, float fromX, float toX) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromX, Animation.RELATIVE_TO_SELF, toX,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
        animation.setDuration(context.getResources().getInteger(android.R.integer.config_mediumAnimTime));
        view.startAnimation(animation);
    }
}
