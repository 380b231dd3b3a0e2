/*
 * Applies the Regular asset typeface to the library radio button through setTypeface, from init at
 * the end of each of the three constructors.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVRadioButton;

/**
 * Radio button with its label in the Regular font.
 */
public class SVRadioButtonB2C extends SVRadioButton {
    public SVRadioButtonB2C(Context context) {
        super(context);
        init(context);
    }

    public SVRadioButtonB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVRadioButtonB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A fresh Typeface is loaded from the assets for every radio button built.
     */
    private void init(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }
}
