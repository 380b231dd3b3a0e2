/*
 * Radio button bar in the app's colors: dark grey unselected text, primary-color selected text and
 * a light grey border, applied by init after any of the four parent constructors. Its factory
 * override returns SVRadioButtonB2C, so radio buttons obtained through it are the app's variant.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVRadioButton;
import com.ixvito.svclibrary.molecules.SVRadioButtonBar;

public class SVRadioButtonBarB2C extends SVRadioButtonBar{
    public SVRadioButtonBarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVRadioButtonBarB2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Carries the API 21 mark like the four-argument form, so lint makes callers of this
     * three-argument constructor check the platform version too.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVRadioButtonBarB2C(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVRadioButtonBarB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        setUnselectedTextColor(context.getResources().getColor(R.color.dark_grey));
        setSelectedTextColor(context.getResources().getColor(R.color.primary_color));
        setBackgroundBorderColor(context.getResources().getColor(R.color.light_grey));
    }

    @Override
    public SVRadioButton getNewSVRadioButton() {
        return new SVRadioButtonB2C(getContext());
    }
}
