/*
 * Changes only the typeface of the barcode number in the library rewards tool bar, reaching its
 * text view through getBarCode().getBarcodeTextView(). The three constructors all end in init.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVRewardsToolbar;

/**
 * Rewards tool bar whose barcode number is in the Light font, as in SVBarcodeB2C.
 */
public class SVRewardsToolbarB2C extends SVRewardsToolbar {
    public SVRewardsToolbarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVRewardsToolbarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVRewardsToolbarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The chain relies on the superclass constructor having built the barcode and its text view,
     * which holds because init only runs after super(...). Other text in the tool bar keeps the
     * library font.
     */
    private void init(Context context) {
        getBarCode().getBarcodeTextView()
                .setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
    }
}
