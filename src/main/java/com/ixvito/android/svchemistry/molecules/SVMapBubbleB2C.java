/*
 * Map bubble restyled for the app: each constructor hands off to the parent and then init sets a
 * color and an OpenSans face for the store name, address, distance and action texts, plus the line
 * color.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVMapBubble;

public class SVMapBubbleB2C extends SVMapBubble {

    public SVMapBubbleB2C(Context context) {
        super(context);
        init(context);
    }

    public SVMapBubbleB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVMapBubbleB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setStoreNameTextColour(getResources().getColor(R.color.darkest_grey));
        // Only the store name uses the condensed bold face; address, distance and action text each
        // load the regular face separately from assets.
        setStoreNameFont(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-CondBold.ttf"));
        setAddressTextColour(getResources().getColor(R.color.darkest_grey));
        setAddressTextFont(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        setStoreDistanceTextColour(getResources().getColor(R.color.dark_middle_grey));
        setStoreDistanceFont(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        // The action text is the only text in the primary color; the store details stay in greys.
        setActionTextColour(getResources().getColor(R.color.primary_color));
        setActionTextFont(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));
        setLineColour(context.getResources().getColor(R.color.light_grey));
    }

}
