/*
 * Restyles the library store details view with the app's OpenSans fonts. Each constructor runs the
 * superclass constructor, then init, which loads the fonts from assets and sets them on the text
 * views the superclass getters return.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.organisms.SVStoreDetails;

/**
 * Store details: the store name in CondBold, headings and department labels in Semibold,
 * addresses, actions, hours and services in Regular.
 */
public class SVStoreDetailsB2C extends SVStoreDetails {
    public SVStoreDetailsB2C(Context context) {
        super(context);
        init(context);
    }

    public SVStoreDetailsB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVStoreDetailsB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Regular and Semibold are loaded once each and shared by the views below, which works because
     * setTypeface does not change the Typeface it is given.
     */
    private void init(Context context) {
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface semibold = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
        // Only the store name uses CondBold, so it is loaded inline. A missing font asset makes
        // createFromAsset throw.
        getStoreName().setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-CondBold.ttf"));
        getStoreAddress1().setTypeface(regular);
        getStoreAddress2().setTypeface(regular);
        getActionText1().setTypeface(regular);
        getActionText2().setTypeface(regular);
        getActionText3().setTypeface(regular);
        getActionText4().setTypeface(regular);
        getHours().setTypeface(regular);
        getPharmacyHours().setTypeface(regular);
        getServicesTextView().setTypeface(regular);
        // From here on, the six heading and department views take Semibold.
        getMainStore().setTypeface(semibold);
        getPharmacyDepartment().setTypeface(semibold);
        getTitle().setTypeface(semibold);
        getDepartment().setTypeface(semibold);
        getPharmacyDepartmentInHours().setTypeface(semibold);
        getTitleTextView().setTypeface(semibold);
    }
}
