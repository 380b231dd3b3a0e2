/*
 * Restyles the library app bar with the primary color, transparent icon backgrounds and an
 * OpenSans Condensed Bold font. It also overrides getNewSVIcon and getNewStyledImage to return the
 * app's B2C variants. All four constructors run the superclass setup and then init, so init can
 * assume the left and search icons already exist.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVAppBar;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVStyledImage;

public class SVAppBarB2C extends SVAppBar {

    public SVAppBarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVAppBarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVAppBarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Usable only on API 21 or later because of the four-argument View constructor.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVAppBarB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        setAppBarBackgroundColor(context.getResources().getColor(R.color.primary_color));
        // 0 is fully transparent in ARGB, so the icons show the primary-colored bar behind them.
        getIconLeft().setImageBackgroundColor(0);
        getSearchIcon().setImageBackgroundColor(0);
        setFont(
                Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-CondBold.ttf"));
    }

    @Override
    public SVIcon getNewSVIcon() {
        // Returns a new SVIconB2C each time, so any icon made through this method gets the app's
        // icon styling.
        return new SVIconB2C(getContext());
    }

    @Override
    public SVStyledImage getNewStyledImage() {
        return new SVStyledImageB2C(getContext());
    }


}
