/*
 * Subclasses the library overlay view without styling of its own; each constructor only forwards
 * its arguments to the matching superclass constructor.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.svclibrary.atoms.SVOverlay;

public class SVOverlayB2C extends SVOverlay{
    public SVOverlayB2C(Context context) {
        super(context);
    }

    public SVOverlayB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVOverlayB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * This form relies on the four-argument View constructor, which exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVOverlayB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
