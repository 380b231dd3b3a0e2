package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.organisms.SVCouponsToolbar;

/**
 * Coupons tool bar with a Semibold refine button and a Regular coupon count. The icon click
 * handlers are public here so the coupons screen can switch the view mode from code.
 */
public class SVCouponToolBarB2C extends SVCouponsToolbar {
    public SVCouponToolBarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVCouponToolBarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVCouponToolBarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        getToolbarTextButton().setTypeface(
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        setCouponCountTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }

    /**
     * Selects the grid icon without notifying the listeners.
     */
    @Override
    public void onGridIconClicked() {
        super.onGridIconClicked();
    }

    /**
     * Selects the single-coupon icon without notifying the listeners.
     */
    @Override
    public void onSingleIconClicked() {
        super.onSingleIconClicked();
    }
}
