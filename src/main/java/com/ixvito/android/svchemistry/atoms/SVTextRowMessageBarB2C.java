/*
 * Sets one Regular asset typeface on the library message bar through setLabelFont. The three
 * constructors share init, so bars built in code look the same as inflated ones.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.atoms.SVTextRowMessageBar;

/**
 * Message bar of a form row, in the Regular font for both error and message modes.
 */
public class SVTextRowMessageBarB2C extends SVTextRowMessageBar {
    public SVTextRowMessageBarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVTextRowMessageBarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVTextRowMessageBarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The typeface is set here, after super(...), so it replaces any label font the superclass
     * constructor applied.
     */
    private void init(Context context) {
        setLabelFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }
}
