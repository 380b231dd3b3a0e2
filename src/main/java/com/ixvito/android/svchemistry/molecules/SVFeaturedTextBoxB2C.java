/*
 * Featured text box whose title text uses the app's primary color; each of the three constructors
 * calls super first and then init.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVFeaturedTextBox;

public class SVFeaturedTextBoxB2C extends SVFeaturedTextBox {

    public SVFeaturedTextBoxB2C(Context context) {
        super(context);
        init(context);
    }

    public SVFeaturedTextBoxB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVFeaturedTextBoxB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Runs after the parent constructor has finished, so this color replaces any title color
        // the parent set during its own setup.
        setTitleTextColor(getResources().getColor(R.color.primary_color));
    }

}
