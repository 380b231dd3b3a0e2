/*
 * Restyles the library two-column coupon with the app's colors, fonts and B2C child views. init
 * styles the bottom-bar icon with a white add glyph on primary_color and sets the text colors and
 * fonts. setDefaultCoupon puts the bottom bar in its default "Add" state. The getNew overrides
 * return B2C image, bottom-bar, callout and corner-banner views.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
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
import com.ixvito.svclibrary.molecules.SVCouponDouble;

public class SVCouponDoubleB2C extends SVCouponDouble {

    public SVCouponDoubleB2C(Context context) {
        super(context);
        init(context);
    }

    public SVCouponDoubleB2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVCouponDoubleB2C(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        getBottomBar().getIcon().setImageBackgroundColor(context.getResources().getColor(R.color.primary_color));
        // The add icon drawable is recolored to white so it shows against the primary_color icon
        // background set on the line above.
        getBottomBar().getIcon().getIconImage().setBackground(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_sm_add, Color.WHITE));

        setSavingsTextColor(context.getResources().getColor(R.color.primary_color));
        setProductDescTextColor(context.getResources().getColor(R.color.dark_grey));
        // The added state uses dark grey, which sets it apart from the primary_color used in the
        // default state.
        setBottomBarAddedStateColor(context.getResources().getColor(R.color.dark_grey));

        setSavingsTextFontFamily(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
        setProductDescTextFontFamily(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
    }


    @Override
    public void setDefaultCoupon(){
        // The label is a hardcoded English string and does not come from string resources.
        getBottomBar().setText("Add");
        getBottomBar().setBackgroundColor(getContext().getResources().getColor(R.color.primary_color));
        // Left alignment together with the visible icon gives the default layout: text on the left
        // and the add icon beside it.
        getBottomBar().setTextAlignment(SVBottomBar.TextGravity.LEFT);
        getBottomBar().setIconVisibility(View.VISIBLE);
    }

    @Override
    public SVImageView getNewSVImageView() {
        return new SVImageViewB2C(getContext());
    }

    @Override
    public SVBottomBar getNewSVBottomBar() {
        // Returns a new SVBottomBarB2C each time, so the bottom bar that init and setDefaultCoupon
        // style is of that type whenever it is built through this method.
        return new SVBottomBarB2C(getContext());
    }

    @Override
    public SVCalloutBar getNewSVCalloutBar() {
        return new SVCallOutBarB2C(getContext());
    }

    @Override
    public SVCornerBanner getNewSVCornerBanner() {
        return new SVCornerBannerB2C(getContext());
    }
}
