/*
 * Styles the tab strip. Unselected tabs use mid grey and a regular asset font. The selected tab
 * and the indicator use the primary colour, and the selected tab uses a semibold font. Every
 * constructor applies this once.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVTabs;

public class SVTabsB2C extends SVTabs {
    public SVTabsB2C(Context context) {
        super(context);
        init(context);
    }

    public SVTabsB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVTabsB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setDefaultTextColor(context.getResources().getColor(R.color.dark_middle_grey));
        // The selected text and the indicator read one colour resource, so they always match.
        setSelectedTextColor(context.getResources().getColor(R.color.primary_color));
        setIndicatorColor(context.getResources().getColor(R.color.primary_color));
        setSelectedTextFontFamily(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Semibold.ttf"));
        setUnSelectedTextFontFamily(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));
    }
}
