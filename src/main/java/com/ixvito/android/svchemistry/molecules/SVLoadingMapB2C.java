/*
 * Loading-map view styled for the app: after the parent constructor, init sets the loading text to
 * dark grey in OpenSans Semibold and replaces the map pin image with the pin icon tinted in the
 * primary color.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVLoadingMap;

public class SVLoadingMapB2C extends SVLoadingMap{
    public SVLoadingMapB2C(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SVLoadingMapB2C(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVLoadingMapB2C(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        setLoadingMapTextColour(getResources().getColor(R.color.dark_grey));
        // Typeface.createFromAsset reads the font file from the APK assets on every construction
        // of this view.
        setLoadingMapFont(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Semibold.ttf"));
        // The pin drawable is recolored by VectorColorUtils.setDrawableColor before it is set on
        // the view returned by getmMapPin().
        getmMapPin().setImageDrawable(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_sm_pin, getResources().getColor(R.color.primary_color)));
    }

}
