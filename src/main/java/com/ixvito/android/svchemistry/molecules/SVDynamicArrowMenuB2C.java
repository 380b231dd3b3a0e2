/*
 * Restyles the library dynamic arrow menu with a lighter grey line, darkest grey text and an
 * OpenSans Condensed Light font. All four constructors call the superclass constructor first and
 * then init, so these values replace the superclass defaults.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVDynamicArrowMenu;

public class SVDynamicArrowMenuB2C extends SVDynamicArrowMenu {
    public SVDynamicArrowMenuB2C(Context context) {
        super(context);
        init(context);
    }

    public SVDynamicArrowMenuB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVDynamicArrowMenuB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Limited to API 21 or later because it forwards defStyleRes to the four-argument View
     * constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVDynamicArrowMenuB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        setLineColor(getResources().getColor(R.color.lighter_grey));
        setTextColor(getResources().getColor(R.color.darkest_grey));
        // The same condensed light font as SVArrowMenuB2C, so both menus look alike; a missing
        // asset throws here.
        setTextFontFamily(
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-CondLight.ttf"));
    }
}
