/*
 * Applies B2C colors and a semibold font to the library tile-with-icon-and-text view, and supplies
 * a B2C image view through the icon factory hook. Each constructor runs the superclass constructor
 * first, then init.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.svclibrary.atoms.SVImageView;
import com.ixvito.svclibrary.molecules.SVTileIconText;

public class SVTileIconTextB2C extends SVTileIconText {
    public SVTileIconTextB2C(Context context) {
        super(context);
        init(context);
    }

    public SVTileIconTextB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVTileIconTextB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Runs after super(...), so these values replace any that the superclass constructor applied.
     * The font is loaded from the app assets each time a view is created.
     */
    private void init(Context context) {
        setIconColor(getResources().getColor(R.color.secondary_color));
        setTextColor(getResources().getColor(R.color.dark_grey));
        setTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
    }

    @Override
    public SVImageView getNewSVIcon() {
        return new SVImageViewB2C(getContext());
    }
}
