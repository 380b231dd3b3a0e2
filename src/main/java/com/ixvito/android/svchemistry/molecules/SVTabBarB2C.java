package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVTabBar;

/**
 * Bottom navigation tab bar. The library builds its tab labels privately, so there is no font
 * to set here; colours and icons come from the layout and the caller.
 */
public class SVTabBarB2C extends SVTabBar {
    public SVTabBarB2C(Context context) {
        super(context);
    }

    public SVTabBarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVTabBarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
