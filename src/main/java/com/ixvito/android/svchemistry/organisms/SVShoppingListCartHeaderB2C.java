/*
 * Themes the library shopping list cart header for B2C with a primary-color background, a darker
 * top border, Open Sans text and a transparent-backed icon. It also labels the left and right
 * buttons from string resources. The factory hooks make it build B2C icon and secondary button
 * children, which init reaches through the superclass getters.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVSecondaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVIconB2C;
import com.ixvito.svclibrary.atoms.SVSecondaryButton;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.organisms.SVShoppingListCartHeader;

/**
 * B2C-themed SVShoppingListCartHeader with "check all" and "empty cart" buttons.
 *
 */
public class SVShoppingListCartHeaderB2C extends SVShoppingListCartHeader {
    public SVShoppingListCartHeaderB2C(Context context) {
        super(context);
        // The one-argument constructor has no attributes, so it hands null to init; init accepts
        // null and never reads attrs.
        init(context, null);
    }

    public SVShoppingListCartHeaderB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVShoppingListCartHeaderB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        setBackgroundColor(context.getResources().getColor(R.color.primary_color));
        setTopBorderColor(context.getResources().getColor(R.color.primary_color_dark_20));
        setTextTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));

        getIcon().setImageBackgroundColor(Color.TRANSPARENT);
        // The left and right buttons get their labels from string resources, so each label follows
        // the device locale.
        getLeftButton().setText(context.getString(R.string.check_all));
        getRightButton().setText(context.getString(R.string.empty_cart));
    }

    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }

    @Override
    public SVSecondaryButton getNewSVSecondaryButton() {
        return new SVSecondaryButtonB2C(getContext());
    }
}
