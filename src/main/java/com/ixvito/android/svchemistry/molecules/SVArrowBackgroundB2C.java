package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.atoms.SVArrowBackground;

/**
 * Arrow pop-over background of the B2C pop-over views. It has no text of its own, so it keeps
 * the library look; the enclosed B2C view carries the fonts.
 */
public class SVArrowBackgroundB2C extends SVArrowBackground {
    public SVArrowBackgroundB2C(Context context) {
        super(context);
    }

    public SVArrowBackgroundB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVArrowBackgroundB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
