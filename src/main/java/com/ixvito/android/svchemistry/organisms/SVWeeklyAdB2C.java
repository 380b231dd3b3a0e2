/*
 * Customizes the library weekly ad view for B2C. Each constructor calls init after super(...) to
 * install six tinted icon drawables, and getNewSVFloatingMenu returns the B2C floating menu
 * subclass.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVFloatingMenuB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.organisms.SVWeeklyAd;

public class SVWeeklyAdB2C extends SVWeeklyAd {
    public SVWeeklyAdB2C(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SVWeeklyAdB2C(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVWeeklyAdB2C(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public void init(Context context) {
        // Arguments are positional, so their order must match the base setImageDrawables
        // parameters. Settings and close are tinted with R.color.secondary_color, while shopping
        // list, help, expand and collapse are tinted white. Each call builds fresh drawables, so
        // calling the public init again simply replaces them.
        setImageDrawables(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_settings, getResources().getColor(R.color.secondary_color)),
        VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_shopping_list, getResources().getColor(R.color.white)),
        VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_help, getResources().getColor(R.color.white)),
        VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_expand, getResources().getColor(R.color.white)),
        VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_collapse, getResources().getColor(R.color.white)),
        VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_close, getResources().getColor(R.color.secondary_color)));
    }

    /**
     * The narrower return type is a covariant override, so B2C code can use SVFloatingMenuB2C
     * members without a cast.
     */
    @Override
    public SVFloatingMenuB2C getNewSVFloatingMenu() {
        return new SVFloatingMenuB2C(getContext());
    }
}
