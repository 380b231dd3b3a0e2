/*
 * Message box styled for the app. Construction runs the parent first, then init, which clears the
 * close and main icon backgrounds, tints the close glyph mid grey, colors the top bar light grey
 * and sets title and message colors and fonts. Three factory overrides return the B2C double
 * button, primary button and icon, so parts obtained through them are the app's variants.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVDoubleButton;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVMessageBox;
import com.ixvito.svclibrary.molecules.SVPrimaryButton;

public class SVMessageBoxB2C extends SVMessageBox{
    public SVMessageBoxB2C(Context context) {
        super(context);
        init(context);
    }

    public SVMessageBoxB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVMessageBoxB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // init calls getCloseIcon() and getIcon() after super returns, so both icons must already
        // exist by the end of the parent constructor.
        getCloseIcon().setImageBackgroundColor(Color.TRANSPARENT);
        getIcon().setImageBackgroundColor(Color.TRANSPARENT);
        getCloseIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_close,
                getResources().getColor(R.color.dark_middle_grey)));
        setTopBarBackground(getResources().getColor(R.color.lighter_grey));
        // The title uses the primary color with condensed bold; the message uses the darkest grey
        // with the regular weight.
        getTitleTextView().setTextColor(getResources().getColor(R.color.primary_color));
        getMessageTextView().setTextColor(getResources().getColor(R.color.darkest_grey));
        setTitleFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-CondBold.ttf"));
        setMessageFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }

    @Override
    public SVDoubleButton getNewDoubleButton() {
        return new SVDoubleButtonB2C(getContext());
    }

    @Override
    public SVPrimaryButton getNewPrimaryButton() {
        return new SVPrimaryButtonB2C(getContext());
    }

    /**
     * Returns SVIconB2C, whose own init sets FIT_CENTER scaling on its image.
     */
    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }
}
