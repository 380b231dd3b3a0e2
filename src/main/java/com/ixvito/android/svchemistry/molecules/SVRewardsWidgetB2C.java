/*
 * Rewards widget with the app's fonts, string-resource headers and an animated loading label. init
 * sets a semibold title face and a light face for content and loading text. setLoadingMode(true)
 * schedules a TimerTask every 300 ms that steps a counter through four states, recolors the dots
 * of a shared Spannable and posts a copy to the loading text view; setLoadingMode(false) cancels
 * the timer. The caller's thread and the timer thread both use count and spannable.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVRewardsWidget;

import java.util.Timer;
import java.util.TimerTask;

@SuppressWarnings("FieldCanBeLocal")
public class SVRewardsWidgetB2C extends SVRewardsWidget{

    /**
     * Only one timer runs at a time: a new loading request cancels the previous timer before
     * starting another.
     */
    private Timer timer;
    /**
     * Animation step from 0 to 3; it is not reset when loading restarts, so a new run picks up at
     * the step where the last one stopped.
     */
    private int count = 0;
    /**
     * Rebuilt on each setLoadingMode call and then changed by the timer thread on every tick.
     */
    private Spannable spannable;

    public SVRewardsWidgetB2C(Context context) {
        super(context);
        init(context);
    }

    public SVRewardsWidgetB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVRewardsWidgetB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVRewardsWidgetB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setTitleTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        // Loading text uses the same light face as the content text.
        setContentTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
        setLoadingTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
    }

    @Override
    public String getFuelRewardsHeader() {
        return getContext().getString(R.string.fuel_rewards_heading);
    }

    @Override
    public String getCouponsHeader() {
        return getContext().getString(R.string.coupon_heading);
    }

    @Override
    public void setLoadingMode(boolean loadingMode) {
        // The parent handles the mode change first; the dots animation is layered on top of it.
        super.setLoadingMode(loadingMode);
        // Ten characters, so the three dots sit at indices 7, 8 and 9, the ranges the spans below
        // address via length() minus 3, 2 or 1.
        spannable = new SpannableString("loading...");

        if (loadingMode) {

            // Animates the trailing dots by hiding them one at a time, then showing them all again
            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    switch (count) {
                        case 0:
                            // Step 0 makes indices 7 to 9 transparent, so this tick shows
                            // "loading" with no visible dots.
                            spannable.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), spannable.length() - 3, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            count++;
                            break;
                        case 1:
                            // Step 1 hides only indices 8 and 9, giving "loading." with one dot.
                            spannable.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), spannable.length() - 2, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            count++;
                            break;
                        case 2:
                            // Step 2 hides only index 9, giving "loading.." with two dots.
                            spannable.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), spannable.length() - 1, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            count++;
                            break;
                        case 3:
                            // Step 3 paints all three dots in the loading color, giving
                            // "loading..." and wrapping the counter back to 0.
                            spannable.setSpan(new ForegroundColorSpan(getLoadingTextColor()), spannable.length() - 3, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            count = 0;
                            break;
                    }
                    // run() executes on the Timer thread, so a copy of this frame is set on the UI
                    // thread. A failure to set it is caught and printed, as before, so a frame
                    // cannot end the app.
                    final SpannableString frame = new SpannableString(spannable);
                    getLoadingTextView().post(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                getLoadingTextView().setText(frame, TextView.BufferType.SPANNABLE);
                            } catch (Exception ex) {
                                ex.printStackTrace ();
                            }
                        }
                    });
                    // Paints the dots back in the loading color over the transparent span just
                    // added, so the next step starts from all dots shown and hides only its own
                    // range; the copy already posted keeps this tick's look.
                    spannable.setSpan(new ForegroundColorSpan(getLoadingTextColor()), spannable.length() - 3, spannable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                }
            };
            // Cancelling first stops a second task from animating the same view when loading is
            // turned on twice in a row.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // The first tick runs at once, then every 300 ms, so a full four-step cycle takes 1.2
            // seconds.
            timer.schedule(timerTask, 0, 300);
        } else if (timer != null) {
            timer.cancel();
        }
    }
}
