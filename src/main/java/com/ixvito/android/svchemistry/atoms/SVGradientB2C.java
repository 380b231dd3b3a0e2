/*
 * Sets the library gradient view to the app's primary palette. All four constructors call the
 * superclass first and then init, which runs the gradient from primary_color to
 * primary_color_dark_20.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.atoms.SVGradient;

public class SVGradientB2C extends SVGradient {
    public SVGradientB2C(Context context) {
        super(context);
        init(context);
    }

    public SVGradientB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVGradientB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVGradientB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        // The borders are crossed over: the top border takes the darker second color and the
        // bottom border takes the first color, so each border matches the gradient end at the
        // opposite edge.
        setFirstColor(context.getResources().getColor(R.color.primary_color));
        setSecondColor(context.getResources().getColor(R.color.primary_color_dark_20));
        setTopBorderColor(context.getResources().getColor(R.color.primary_color_dark_20));
        setBottomBorderColor(context.getResources().getColor(R.color.primary_color));
    }
}
