/*
 * Restyles the library single coupon with the same colors, fonts, add icon and B2C child factories
 * as the two-column coupon. On top of that, it lets the corner banner wrap onto several lines.
 * Each constructor runs init after the superclass constructor, so the bottom bar and corner banner
 * already exist when init styles them. setDefaultCoupon resets the bottom bar to its
 * primary-colored "Add" state.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVCornerBannerB2C;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.atoms.SVCornerBanner;
import com.ixvito.svclibrary.atoms.SVImageView;
import com.ixvito.svclibrary.molecules.SVBottomBar;
import com.ixvito.svclibrary.molecules.SVCalloutBar;
import com.ixvito.svclibrary.molecules.SVCouponSingle;

public class SVCouponSingleB2C extends SVCouponSingle {
    public SVCouponSingleB2C(Context context) {
        super(context);
        init(context);
    }

    public SVCouponSingleB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVCouponSingleB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        getBottomBar().getIcon().setImageBackgroundColor(context.getResources().getColor(R.color.primary_color));
        // A white-tinted add glyph drawn over the primary_color icon background set just above.
        getBottomBar().getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_sm_add, Color.WHITE));

        setSavingsTextColor(context.getResources().getColor(R.color.primary_color));
        setProductDescTextColor(context.getResources().getColor(R.color.dark_grey));
        // Dark grey marks the added state, in contrast to the primary_color background that
        // setDefaultCoupon uses.
        setBottomBarAddedStateColor(context.getResources().getColor(R.color.dark_grey));

        setSavingsTextFontFamily(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
        setProductDescTextFontFamily(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));

        // This line alone sets the single coupon apart from the double one: here the banner text
        // may wrap instead of staying on one line.
        getCornerBanner().setMultiLine(true);

    }

    @Override
    public void setDefaultCoupon() {
        // This is a hardcoded label, not a string resource; like the other calls here, it resets
        // the bar to its default state.
        getBottomBar().setText("Add");
        getBottomBar().setBackgroundColor(getContext().getResources().getColor(R.color.primary_color));
        getBottomBar().setTextAlignment(SVBottomBar.TextGravity.LEFT);
        getBottomBar().setIconVisibility(View.VISIBLE);
    }

    @Override
    public SVImageView getNewSVImageView() {
        return new SVImageViewB2C(getContext());
    }

    @Override
    public SVBottomBar getNewSVBottomBar() {
        return new SVBottomBarB2C(getContext());
    }

    @Override
    public SVCalloutBar getNewSVCalloutBar() {
        return new SVCallOutBarB2C(getContext());
    }

    @Override
    public SVCornerBanner getNewSVCornerBanner() {
        // Returns a new SVCornerBannerB2C, so a banner made this way already has the app's colors
        // and semibold font before setMultiLine is applied.
        return new SVCornerBannerB2C(getContext());
    }
}
