/*
 * Restyles the library corner banner with dark grey text on a light grey background and an
 * OpenSans Semibold font. Each constructor runs the superclass setup before init, so these calls
 * override the superclass defaults.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.atoms.SVCornerBanner;

public class SVCornerBannerB2C extends SVCornerBanner {
    public SVCornerBannerB2C(Context context) {
        super(context);
        init(context);
    }

    public SVCornerBannerB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVCornerBannerB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setTextColor(context.getResources().getColor(R.color.dark_grey));
        setBackgroundColor(context.getResources().getColor(R.color.light_grey));
        // The typeface is loaded from assets on every construction and throws if the font file is
        // absent.
        setBannerTextFontFamily(
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));

    }
}
