/*
 * Defines the contract for a coupon view made of a corner banner, a callout bar, savings and
 * product-description text, a product image and an SVBottomBar, plus three whole-coupon state
 * switches. Each part has a getter that returns the live child, and the getNew methods are
 * factories that create those parts for an implementation.
 */
package com.ixvito.svclibrary.molecules;

import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.view.View;
import android.widget.TextView;

import com.ixvito.svclibrary.atoms.SVCornerBanner;
import com.ixvito.svclibrary.atoms.SVImageView;

public interface SVCoupon {

    //Coupon setters
    void setFutureCoupon(boolean state);
    View getCouponView();

    /**
     * Three state setters for the whole coupon; the interface fixes neither their order nor what
     * each one changes.
     */
    void setDefaultCoupon();
    void setAddedCoupon();
    void setAddingStateText();

    //BANNER
    void setBannerText(String text);
    void setCornerBannerVisibility(int visibility);
    int getCornerBannerVisibility();
    SVCornerBanner getCornerBanner();
    SVCornerBanner getNewSVCornerBanner();
    String getBannerText();

    //CALLOUTBAR
    void setCalloutBarText(String text);
    void setCalloutBarVisibility(int visibility);
    int getCalloutBarVisibility();
    SVCalloutBar getCalloutBar();
    String getCalloutBarText();
    SVCalloutBar getNewSVCalloutBar();

    //SavingsText
    void setSavingsText(String text);
    /**
     * Sizes are passed in as int and read back as float.
     */
    void setSavingsTextSize(int size);
    void setSavingsTextColor(@ColorInt int color);
    void setSavingsTextFontFamily(Typeface font);
    String getSavingsText();
    float getSavingsTextSize();
    int getSavingsTextColor();
    Typeface getSavingsTextFontFamily();
    TextView getSavingsTextView();

    //ProductDesc Text
    void setProductDescText(String text);
    void setProductDescTextSize(int size);
    void setProductDescTextColor(@ColorInt int color);
    void setProductDescTextFontFamily(Typeface font);
    String getProductDescText();
    float getProductDescTextSize();
    int getProductDescTextColor();
    Typeface getProductDescTextFontFamily();
    TextView getProductDescTextView();

    //ProductImage
    void setProductImage(int resid);
    int getProductImageResource();
    SVImageView getProductImageView();

    //BottomBar
    void setBottomBarDefaultStateText(String text);
    void setBottomBarAddedStateText(String text);
    /**
     * Text is set separately for the default and added states, but only the added state has a
     * color setter.
     */
    void setBottomBarAddedStateColor(int color);
    SVBottomBar getBottomBar();
    SVBottomBar getNewSVBottomBar();

    SVImageView getNewSVImageView();


}
