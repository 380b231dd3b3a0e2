/*
 * Themes the library shopping list toolbar for B2C and makes it build B2C icons, a B2C toolbar
 * text field and B2C toolbar text buttons through three factory hooks. init then styles those
 * children through the superclass getters: dark text, cursor and underline on the text field, a
 * grey close icon, transparent icon backgrounds, and localized labels for the add and cancel
 * buttons and the field hint. Every constructor runs init after the superclass constructor, so
 * these values replace any the superclass set.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVToolBarTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVIconB2C;
import com.ixvito.android.svchemistry.molecules.SVToolBarTextFieldB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.atoms.SVToolBarTextButton;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVToolBarTextField;
import com.ixvito.svclibrary.organisms.SVShoppingListToolBar;

public class SVShoppingListToolBarB2C extends SVShoppingListToolBar {

    public SVShoppingListToolBarB2C(Context context) {
        super(context);
        init(context);
    }

    public SVShoppingListToolBarB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVShoppingListToolBarB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Available only from API 21, matching the four-argument View constructor it forwards to.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVShoppingListToolBarB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(final Context context){
        getToolBarTextField().setTextColor(context.getResources().getColor(R.color.darkest_grey));
        getToolBarTextField().setCursorColor(context.getResources().getColor(R.color.dark_grey));
        getToolBarTextField().setTextUnderlineColor(context.getResources().getColor(R.color.dark_middle_grey));

        // The close drawable is recolored with the light middle grey resource before it is handed
        // to the field.
        getToolBarTextField().setColoredCloseIcon(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_close, getResources().getColor(R.color.light_middle_grey)));

        // All three icons get a transparent background, so only their images are drawn.
        getLeftIcon().setImageBackgroundColor(Color.TRANSPARENT);
        getMiddleIcon().setImageBackgroundColor(Color.TRANSPARENT);
        getRightIcon().setImageBackgroundColor(Color.TRANSPARENT);

        // The button labels and the hint come from string resources, so they change with the
        // device locale.
        getAddToolBarTextButton().setText(context.getString(R.string.add_text));
        getCancelToolBarTextButton().setText(context.getString(R.string.cancel));
        getToolBarTextField().setHint(context.getString(R.string.add_an_item));
    }

    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }

    @Override
    public SVToolBarTextField getNewSVToolBarTextField() {
        return new SVToolBarTextFieldB2C(getContext());
    }

    @Override
    public SVToolBarTextButton getNewSVToolBarTextButton() {
        return new SVToolBarTextButtonB2C(getContext());
    }

}
