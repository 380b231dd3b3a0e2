/*
 * Styles the two text lines of the library callout bar with different asset fonts, each through
 * its own setter. init runs at the end of all three constructors.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVCalloutBar;

/**
 * Callout bar with a Semibold top line over a Regular bottom line.
 */
public class SVCallOutBarB2C extends SVCalloutBar {
    public SVCallOutBarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVCallOutBarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVCallOutBarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Two Typeface objects are created for each instance, one from each font file, and each line
     * gets its own.
     */
    private void init(Context context) {
        setTopTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        setBottomTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }
}
