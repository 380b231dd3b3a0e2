/*
 * Restyles the library secondary button's label with the Semibold asset font. All three
 * constructors run the superclass constructor and then init, so the font applies whether the
 * button is created in code or inflated from XML.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.atoms.SVSecondaryButton;

/**
 * Secondary button with a Semibold label, like the primary button.
 */
public class SVSecondaryButtonB2C extends SVSecondaryButton {
    public SVSecondaryButtonB2C(Context context) {
        super(context);
        init(context);
    }

    public SVSecondaryButtonB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVSecondaryButtonB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * A new Typeface is loaded from the assets for every instance.
     */
    private void init(Context context) {
        setLabelFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
    }
}
