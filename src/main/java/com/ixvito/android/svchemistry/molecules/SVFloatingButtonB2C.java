package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVFloatingButton;

/**
 * Floating button of the B2C floating menu. It has no text, so it keeps the library look.
 */
public class SVFloatingButtonB2C extends SVFloatingButton {
    public SVFloatingButtonB2C(Context context) {
        super(context);
    }

    public SVFloatingButtonB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVFloatingButtonB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
