/*
 * Subclasses the library double button and overrides getNewSVPrimaryButton so that each primary
 * button it returns is an SVPrimaryButtonB2C built on this view's context. Its constructors
 * forward to the superclass and then call init.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVDoubleButton;
import com.ixvito.svclibrary.molecules.SVPrimaryButton;

public class SVDoubleButtonB2C extends SVDoubleButton {
    public SVDoubleButtonB2C(Context context) {
        super(context);
        init(context);
    }

    public SVDoubleButtonB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVDoubleButtonB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public SVPrimaryButton getNewSVPrimaryButton() {
        // A new instance on every call; no button is cached here.
        return new SVPrimaryButtonB2C(getContext());
    }
    private void init(Context context) {

    }
}
