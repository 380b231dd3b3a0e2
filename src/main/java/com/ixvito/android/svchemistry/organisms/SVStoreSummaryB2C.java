/*
 * Restyles the library store summary card through its font setters. Init, called by each
 * constructor after the superclass constructor, gives the store name CondBold and four other lines
 * Regular.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.organisms.SVStoreSummary;

/**
 * Store summary card with the store name in CondBold, as in the store list, and its other
 * lines in Regular.
 */
public class SVStoreSummaryB2C extends SVStoreSummary {
    public SVStoreSummaryB2C(Context context) {
        super(context);
        init(context);
    }

    public SVStoreSummaryB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVStoreSummaryB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // One Regular typeface is loaded and passed to the phone, timing, distance and details
        // setters. CondBold is loaded inline because only the name uses it.
        Typeface regular = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        setStoreNameTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-CondBold.ttf"));
        setStorePhoneNumberTextFont(regular);
        setStoreTimingTextFont(regular);
        setStoreDistanceTextFont(regular);
        setStoreDetailsFont(regular);
    }
}
