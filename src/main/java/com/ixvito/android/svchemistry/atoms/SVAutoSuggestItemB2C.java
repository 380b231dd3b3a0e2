/*
 * Restyles the library's auto-suggest item with the app's grey bottom line, grey text and OpenSans
 * Light font. Every constructor runs the superclass setup first and then initViewAttributes, so
 * these values override whatever the superclass applied.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.atoms.SVAutoSuggestItem;

public class SVAutoSuggestItemB2C extends SVAutoSuggestItem {
    public SVAutoSuggestItemB2C(Context context) {
        super(context);
        initViewAttributes(context);
    }

    public SVAutoSuggestItemB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViewAttributes(context);
    }

    public SVAutoSuggestItemB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewAttributes(context);
    }

    private void initViewAttributes(Context context) {
        setBottomLineColor(getResources().getColor(R.color.light_grey));
        getTextView().setTextColor(getResources().getColor(R.color.dark_middle_grey));
        // Typeface.createFromAsset throws a RuntimeException if the font asset is missing, and the
        // file is read again for every new item.
        getTextView().setTypeface(Typeface.createFromAsset(context.getAssets(),
                "fonts/OpenSans-Light.ttf"));

    }
}
