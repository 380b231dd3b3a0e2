/*
 * Themes the library search toolbar for B2C with a primary-color background, white text, cursor,
 * underline, hint and close icon, and transparent-backed scan and search icons. It also turns
 * scanning on and makes the text field single-line. The factory hooks make the toolbar build a B2C
 * toolbar text field and B2C icons, which init then restyles through the superclass getters.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVIconB2C;
import com.ixvito.android.svchemistry.molecules.SVToolBarTextFieldB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVToolBarTextField;
import com.ixvito.svclibrary.organisms.SVSearchToolBar;

public class SVSearchToolBarB2C extends SVSearchToolBar {

    public SVSearchToolBarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVSearchToolBarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVSearchToolBarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setSearchToolBarBackgroundColor(context.getResources().getColor(R.color.primary_color));
        // Restyles the child text field obtained from the superclass, which is a
        // SVToolBarTextFieldB2C when the superclass builds it through getNewSVToolBarTextField.
        getSearchToolBarTextField().setColoredCloseIcon(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_close, Color.WHITE));
        getSearchToolBarTextField().setCursorColor(Color.WHITE);
        getSearchToolBarTextField().setEditTextColor(Color.WHITE);
        getSearchToolBarTextField().setSingleLine();
        setSearchToolBarTextColor(Color.WHITE);
        setSearchToolBarUnderlineColor(Color.WHITE);
        setSearchToolBarHintTextColor(Color.WHITE);
        // The icon backgrounds are cleared to transparent so that only the icon image is drawn
        // over the toolbar color.
        getScanIcon().setImageBackgroundColor(Color.TRANSPARENT);
        VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_scan, Color.WHITE);
        setScanIconResSrc(R.drawable.ic_icn_scan);
        // Enables scanning on every construction, whatever attributes were given.
        setScanEnabled();
        getSearchIcon().setImageBackgroundColor(Color.TRANSPARENT);
        VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_search, Color.WHITE);
        setSearchIconResSrc(R.drawable.ic_icn_search);
    }

    @Override
    public SVToolBarTextField getNewSVToolBarTextField() {
        return new SVToolBarTextFieldB2C(getContext());
    }

    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }
}
