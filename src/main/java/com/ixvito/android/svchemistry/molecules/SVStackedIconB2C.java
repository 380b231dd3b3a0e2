/*
 * Stacked icon variant whose only change is the icon factory. getNewIcon returns SVIconB2C and
 * narrows its return type to that class, as Java allows for an override.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVStackedIcon;

public class SVStackedIconB2C extends SVStackedIcon {

    public SVStackedIconB2C(Context context) {
        super(context);
        init(context);
    }

    public SVStackedIconB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVStackedIconB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    protected SVIconB2C getNewIcon() {
        // Builds a fresh icon on every call; nothing is cached.
        return new SVIconB2C(getContext());
    }

    private void init(Context context){

    }
}
