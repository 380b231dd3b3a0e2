/*
 * Prescription details view with the app's text styling: after the parent constructor, init gives
 * the four text kinds their colors and then their OpenSans faces. Headings and prescription names
 * are bold and details and numbers regular; every text is darkest grey except the prescription
 * number, which is mid grey.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVPrescriptionDetails;

public class SVPrescriptionDetailB2C extends SVPrescriptionDetails{
    public SVPrescriptionDetailB2C(Context context) {
        super(context);
        init(context);
    }

    public SVPrescriptionDetailB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVPrescriptionDetailB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setDetailTextColor(getResources().getColor(R.color.darkest_grey));
        setHeadingTextColor(getResources().getColor(R.color.darkest_grey));
        setPrescriptionNameTextColor(getResources().getColor(R.color.darkest_grey));
        setPrescriptionNumberTextColor(getResources().getColor(R.color.dark_middle_grey));

        // Each createFromAsset call loads its own Typeface, so every view built loads two Bold and
        // two Regular faces.
        setDetailTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        setHeadingTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf"));
        setPrescriptionNameTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf"));
        setPrescriptionNumberTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }

}
