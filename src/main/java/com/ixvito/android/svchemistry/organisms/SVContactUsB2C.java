/*
 * Restyles the library contact-us view with the app's OpenSans fonts. Each of the three
 * constructors runs the superclass constructor and then init, which loads the fonts from assets
 * and sets them on the superclass's text views.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.organisms.SVContactUs;

/**
 * Contact us page: the store name in CondBold as in the store list, the department and
 * feedback titles in Semibold, addresses and actions in Regular.
 */
public class SVContactUsB2C extends SVContactUs {
    public SVContactUsB2C(Context context) {
        super(context);
        init(context);
    }

    public SVContactUsB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVContactUsB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Regular and Semibold are each loaded once and shared by several views, while CondBold is
     * used once. Typeface.createFromAsset throws when a font path is missing, so the view then
     * fails to build.
     */
    private void init(Context context) {
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        Typeface semibold = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
        getStoreName().setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-CondBold.ttf"));
        getStoreAddress1().setTypeface(regular);
        getStoreAddress2().setTypeface(regular);
        // Only action texts 3 and 4 get a font here, so any other action texts keep whatever the
        // superclass gave them.
        getActionText3().setTypeface(regular);
        getActionText4().setTypeface(regular);
        getMainStore().setTypeface(semibold);
        getPharmacyDepartment().setTypeface(semibold);
        getFeedbackTitleText().setTypeface(semibold);
        getFeedbackActionText().setTypeface(regular);
    }
}
