/*
 * Puts the Semibold asset typeface on the library bottom bar through setFont. The three
 * constructors differ only in the arguments they pass to super, and all of them end in init.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVBottomBar;

/**
 * Bottom bar of a coupon, its label in the Semibold font.
 */
public class SVBottomBarB2C extends SVBottomBar {
    public SVBottomBarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVBottomBarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVBottomBarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Called last in each constructor, so the font is set after the superclass constructor has
     * returned.
     */
    private void init(Context context) {
        setFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
    }
}
