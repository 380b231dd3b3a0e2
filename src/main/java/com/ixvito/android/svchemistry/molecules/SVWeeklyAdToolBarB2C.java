/*
 * Themes the library weekly ad toolbar for B2C with a primary-color background, white heading and
 * store text in Open Sans Regular, and a white down arrow. Every constructor applies this through
 * init after the superclass constructor.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVWeeklyAdToolBar;

public class SVWeeklyAdToolBarB2C extends SVWeeklyAdToolBar {

    public SVWeeklyAdToolBarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVWeeklyAdToolBarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVWeeklyAdToolBarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBackgroundColor(getResources().getColor(R.color.primary_color));

        setHeadingTextColor(getResources().getColor(R.color.white));
        setAdStoreTextColor(getResources().getColor(R.color.white));

        // Loads the font through ResourcesCompat from a font resource, not from an asset path as
        // the other B2C views here do.
        setAdStoreTextFont(ResourcesCompat.getFont(context, R.font.open_sans_regular));
        setHeadingTextFont(ResourcesCompat.getFont(context, R.font.open_sans_regular));

        // The arrow drawable is tinted white before it is handed to the toolbar.
        setArrowResourceDrawable(VectorColorUtils.setDrawableColor(context, R.drawable.ic_img_arrow_down, getResources().getColor(R.color.white)));

    }
}
