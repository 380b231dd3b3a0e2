/*
 * Subclasses the library card view with no changes of its own; its three constructors only forward
 * to the matching superclass constructors.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.atoms.SVCard;

public class SVCardB2C extends SVCard{
    public SVCardB2C(Context context) {
        super(context);
    }

    public SVCardB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVCardB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
