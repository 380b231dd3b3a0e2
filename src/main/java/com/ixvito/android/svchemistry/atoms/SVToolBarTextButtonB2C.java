/*
 * Applies the Semibold asset typeface to the library tool bar text button with setTypeface. Every
 * constructor calls the superclass constructor first and init last, so a button inflated from XML
 * and one created in code end with the same font.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.atoms.SVToolBarTextButton;

/**
 * Tool bar text button (add, cancel, refine) in the Semibold font.
 */
public class SVToolBarTextButtonB2C extends SVToolBarTextButton {
    public SVToolBarTextButtonB2C(Context context) {
        super(context);
        init(context);
    }

    public SVToolBarTextButtonB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVToolBarTextButtonB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Each button loads its own Typeface from the assets.
     */
    private void init(Context context) {
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
    }
}
