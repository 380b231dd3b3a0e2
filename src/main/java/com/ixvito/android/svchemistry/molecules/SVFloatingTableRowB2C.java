/*
 * Sets two asset typefaces on the library floating table row, one for the main text and one for
 * the right-hand text. All three constructors call the superclass and then init, so construction
 * from XML and from code give the same result.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVFloatingTableRow;

/**
 * Floating table row with a Regular label and its right-hand value in Semibold.
 */
public class SVFloatingTableRowB2C extends SVFloatingTableRow {
    public SVFloatingTableRowB2C(Context context) {
        super(context);
        init(context);
    }

    public SVFloatingTableRowB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVFloatingTableRowB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The two setters are independent, so changing one font file leaves the other text as it is.
     */
    private void init(Context context) {
        setTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        setRightTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
    }
}
