/*
 * Primary button with the app's colors and a spinning refresh icon for saving. Each constructor
 * runs the parent setup, then init sets the semibold label font, a transparent icon background,
 * the secondary color for the normal state, its lighter tint for both disabled and tapped states,
 * and a still white refresh icon. savingAnimationEnabled(true) builds a looping eight-frame
 * animation and hands it to setSavingIcon; false stops the last one built.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVPrimaryButton;

public class SVPrimaryButtonB2C extends SVPrimaryButton {

    /**
     * Holds the most recently started saving animation so a later false call can stop it; null
     * until the first true call.
     */
    private AnimationDrawable Anim;

    public SVPrimaryButtonB2C(Context context) {
        super(context);
        init(context);
    }

    public SVPrimaryButtonB2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVPrimaryButtonB2C(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setLabelFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        getIcon().setImageBackgroundColor(Color.TRANSPARENT);
        setBgColor(getResources().getColor(R.color.secondary_color));
        // Disabled and tapped states share the same lighter tint.
        setDisabledBgColor(getResources().getColor(R.color.secondary_color_light_50));
        setTapBgColor(getResources().getColor(R.color.secondary_color_light_50));
        // The first refresh frame serves as the still icon shown before any animation starts.
        getIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_refresh_1,
                getResources().getColor(R.color.white)));
    }

    public void savingAnimationEnabled(boolean savingAnimationEnabled) {
        if (savingAnimationEnabled) {
            // A new AnimationDrawable and eight freshly tinted white frames are built on every
            // true call, replacing the reference held in Anim.
            Anim = new AnimationDrawable();
            Drawable refreshFrame1 = VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_refresh_1,
                    getResources().getColor(R.color.white));
            Drawable refreshFrame2 = VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_refresh_2,
                    getResources().getColor(R.color.white));
            Drawable refreshFrame3 = VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_refresh_3,
                    getResources().getColor(R.color.white));
            Drawable refreshFrame4 = VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_refresh_4,
                    getResources().getColor(R.color.white));
            Drawable refreshFrame5 = VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_refresh_5,
                    getResources().getColor(R.color.white));
            Drawable refreshFrame6 = VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_refresh_6,
                    getResources().getColor(R.color.white));
            Drawable refreshFrame7 = VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_refresh_7,
                    getResources().getColor(R.color.white));
            Drawable refreshFrame8 = VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_refresh_8,
                    getResources().getColor(R.color.white));
            // Eight frames at 100 ms each make one full turn of the icon take 800 ms.
            Anim.addFrame(refreshFrame1, 100);
            Anim.addFrame(refreshFrame2, 100);
            Anim.addFrame(refreshFrame3, 100);
            Anim.addFrame(refreshFrame4, 100);
            Anim.addFrame(refreshFrame5, 100);
            Anim.addFrame(refreshFrame6, 100);
            Anim.addFrame(refreshFrame7, 100);
            Anim.addFrame(refreshFrame8, 100);
            // Not one-shot, so after frame 8 it loops back to frame 1 until stopped.
            Anim.setOneShot(false);
            // Handed to the button as its saving icon before start() runs.
            setSavingIcon(Anim);
            Anim.start();
        } else if (Anim != null) {
            Anim.stop();
        }
    }
}
