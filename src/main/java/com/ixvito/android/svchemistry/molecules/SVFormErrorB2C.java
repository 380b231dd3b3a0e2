/*
 * Sets the Regular asset typeface on the message of the library form error through
 * setErrorTextFont. Each of the three constructors calls super and then init.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVFormError;

/**
 * Form error card whose message is in the Regular font.
 */
public class SVFormErrorB2C extends SVFormError {
    public SVFormErrorB2C(Context context) {
        super(context);
        init(context);
    }

    public SVFormErrorB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVFormErrorB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after the superclass constructor, so this is the font in place when construction ends.
     */
    private void init(Context context) {
        setErrorTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }
}
