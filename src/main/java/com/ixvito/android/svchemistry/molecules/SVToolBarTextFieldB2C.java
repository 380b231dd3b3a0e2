/*
 * Subclasses the library toolbar text field without changing any behavior. The B2C toolbars in
 * this document return it from their text field factory hooks.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVToolBarTextField;

public class SVToolBarTextFieldB2C extends SVToolBarTextField {

    public SVToolBarTextFieldB2C(Context context) {
        super(context);
        init(context);
    }

    public SVToolBarTextFieldB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVToolBarTextFieldB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Empty, so each constructor leaves the superclass defaults untouched.
     */
    private void init(Context context) {}
}
