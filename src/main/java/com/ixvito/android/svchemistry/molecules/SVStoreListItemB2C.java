/*
 * Sets the app's fonts and colours on a store list row. The name, address, distance and status
 * texts each get a colour and an asset font. The my-store call-out bar gets a white background,
 * dark grey top text and a favourite icon tinted with the primary colour.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVStoreListItem;

public class SVStoreListItemB2C extends SVStoreListItem {
    public SVStoreListItemB2C(Context context) {
        super(context);
        init(context);
    }

    public SVStoreListItemB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVStoreListItemB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Name and distance share the condensed bold font, and address and status share the regular
     * font. Status text is green.
     */
    private void init(Context context) {
        setStoreNameTextColor(getResources().getColor(R.color.darkest_grey));
        setStoreNameTextFont(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-CondBold.ttf"));
        setStoreAddressTextColor(getResources().getColor(R.color.dark_grey));
        setStoreAddressTextFont(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Regular.ttf"));
        setStoreDistanceTextColor(getResources().getColor(R.color.light_middle_grey));
        setStoreDistanceTextFont(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-CondBold.ttf"));
        setStoreStatusTextColor(getResources().getColor(R.color.good_green));
        setStoreStatusTextFont(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Regular.ttf"));
        getMyStoreCallOutBar().setBackgroundColor(getResources().getColor(R.color.white));
        getMyStoreCallOutBar().setTopTextColor(getResources().getColor(R.color.darker_grey));
        // Reaches the image through the bar's icon, so the superclass constructor must have
        // created the bar and its icon before init runs.
        getMyStoreCallOutBar().getIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(
                context, R.drawable.ic_icn_sm_favorite_selected, getResources().getColor(R.color.primary_color)));

    }
}
