/*
 * Sets the app's OpenSans fonts on the library coupon detail view through the superclass's font
 * setters, from init, which each constructor calls after the superclass constructor.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.organisms.SVCouponDetail;

/**
 * Coupon details with the description and savings in Light, as on the coupon cards, and the
 * validity line in Regular.
 */
public class SVCouponDetailsB2C extends SVCouponDetail {
    public SVCouponDetailsB2C(Context context) {
        super(context);
        init(context);
    }

    public SVCouponDetailsB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVCouponDetailsB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Light is loaded from assets separately for the description and for the savings, so each
        // setter gets its own Typeface object rather than a shared one.
        setProductDescriptionTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
        setSavingsTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
        setValidityTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }
}
