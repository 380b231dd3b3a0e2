/*
 * Gives the library manual shopping list item the app's Semibold font for its product name. Every
 * constructor calls init after the superclass constructor, so the font is set however the view is
 * made, from code or from a layout.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.organisms.SVManualItem;

/**
 * Manual shopping list item whose name is in the Semibold font.
 */
public class SVManualItemB2C extends SVManualItem {
    public SVManualItemB2C(Context context) {
        super(context);
        init(context);
    }

    public SVManualItemB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVManualItemB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setProductNameTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
    }
}
