/*
 * Restyles the library arrow menu: transparent icon backgrounds, a lighter grey separator, darkest
 * grey text and an OpenSans Condensed Light font. It also overrides getNewSVIcon so that icons
 * made through it are SVIconB2C. Each constructor calls init after the superclass constructor, so
 * the top and bottom icons already exist when init clears their backgrounds.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVArrowMenu;
import com.ixvito.svclibrary.molecules.SVIcon;

public class SVArrowMenuB2C extends SVArrowMenu {

    public SVArrowMenuB2C(Context context) {
        super(context);
        init(context);
    }

    public SVArrowMenuB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVArrowMenuB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        getTopIcon().getIconImage().setBackgroundColor(Color.TRANSPARENT);
        getBottomIcon().getIconImage().setBackgroundColor(Color.TRANSPARENT);
        setSeparatorColor(getResources().getColor(R.color.lighter_grey));
        setTextColor(getResources().getColor(R.color.darkest_grey));
        // createFromAsset throws if the font asset is missing, so every construction depends on
        // that file being packaged.
        setTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-CondLight.ttf"));
    }

    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }
}
