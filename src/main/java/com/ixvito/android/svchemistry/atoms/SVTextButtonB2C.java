/*
 * Gives the library text button the app's OpenSans Regular font and secondary_color. Every
 * constructor runs the superclass first and then init, so these settings override the superclass
 * defaults.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.atoms.SVTextButton;

public class SVTextButtonB2C  extends SVTextButton {
    public SVTextButtonB2C(Context context) {
        super(context);
        init(context);
    }

    public SVTextButtonB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVTextButtonB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }
    private void init(Context context) {
        // The font is read from assets for every button, and a missing file throws at construction
        // time.
        setTextFont(
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        setTextButtonColor(getResources().getColor(R.color.secondary_color));
    }
}
