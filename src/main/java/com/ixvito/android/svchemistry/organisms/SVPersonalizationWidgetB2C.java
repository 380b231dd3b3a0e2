/*
 * Themes the library personalization widget for B2C and swaps in B2C children through four factory
 * hooks: primary button, store widget, rewards widget and barcode. After the superclass
 * constructor, init sets the secondary color background, the sign-in button label and the barcode
 * number flag. init reaches the button and barcode through the superclass getters, so those
 * children must already exist by the time the superclass constructor returns.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVBarcodeB2C;
import com.ixvito.android.svchemistry.molecules.SVPrimaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVRewardsWidgetB2C;
import com.ixvito.android.svchemistry.molecules.SVStoreWidgetB2C;
import com.ixvito.svclibrary.atoms.SVBarcode;
import com.ixvito.svclibrary.molecules.SVPrimaryButton;
import com.ixvito.svclibrary.molecules.SVRewardsWidget;
import com.ixvito.svclibrary.molecules.SVStoreWidget;
import com.ixvito.svclibrary.organisms.SVPersonalizationWidget;

public class SVPersonalizationWidgetB2C extends SVPersonalizationWidget {

    public SVPersonalizationWidgetB2C(Context context) {
        super(context);
        init(context);
    }

    public SVPersonalizationWidgetB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVPersonalizationWidgetB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Only callable on API 21 and up, matching the four-argument View constructor it forwards to.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVPersonalizationWidgetB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Reads resources from the passed context rather than from getResources(). For a view built
     * with that context, both give the same resources.
     */
    private void init(final Context context) {
        setBackgroundColor(context.getResources().getColor(R.color.secondary_color));
        // The button label comes from a string resource, so it follows the device locale.
        getPrimaryButton().setPrimaryButtonText(context.getString(R.string.sign_in_text));
        // Passes false to the barcode's setShowNumber on every construction, after the superclass
        // has applied any attributes.
        getBarcode().setShowNumber(false);
    }

    /**
     * Hook for the B2C primary button
     *
     * @return new instantiate SVPrimaryButtonB2C
     */
    @Override
    public SVPrimaryButton getNewPrimaryButton() {
        return new SVPrimaryButtonB2C(getContext());
    }

    /**
     * Hook for the B2C store widget
     *
     * @return new instantiate SVStoreWidgetB2C
     */
    @Override
    public SVStoreWidget getNewSVStoreWidget() {
        return new SVStoreWidgetB2C(getContext());
    }

    /**
     * Hook for the B2C rewards widget
     *
     * @return new instantiate SVRewardsWidgetB2C
     */
    @Override
    public SVRewardsWidget getNewSVRewardsWidget() {
        return new SVRewardsWidgetB2C(getContext());
    }

    /**
     * Hook for the B2C barcode
     *
     * @return new instantiate SVBarcodeB2C
     */
    @Override
    public SVBarcode getNewSVBarcode() {
        return new SVBarcodeB2C(getContext());
    }
}
