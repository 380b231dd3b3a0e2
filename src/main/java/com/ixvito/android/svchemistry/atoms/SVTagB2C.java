/*
 * Gives the library tag two asset fonts, one for the normal state and one for the selected state.
 * Each constructor ends by calling init, so both fonts are in place before the constructor
 * returns.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.atoms.SVTag;

/**
 * Tag that turns from Regular to Semibold when selected, as the tabs do.
 */
public class SVTagB2C extends SVTag {
    public SVTagB2C(Context context) {
        super(context);
        init(context);
    }

    public SVTagB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVTagB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Both setters run on every construction path, so no tag ends up with only one of its two
     * fonts customised.
     */
    private void init(Context context) {
        setFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        setSelectedFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
    }
}
