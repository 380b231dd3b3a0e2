/*
 * Configures the editable table row. It has a primary-colour default left border that starts
 * hidden, a light grey default line, text size 16 in a regular asset font, and a mid grey cancel
 * button. Its text field and text button come from the B2C factory overrides.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVToolBarTextButtonB2C;
import com.ixvito.svclibrary.molecules.SVTableRowEditText;

public class SVTableRowEditTextB2C extends SVTableRowEditText {

    public SVTableRowEditTextB2C(Context context) {
        super(context);
        initViewAttributes(context);
    }

    public SVTableRowEditTextB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViewAttributes(context);
    }

    public SVTableRowEditTextB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewAttributes(context);
    }

    private void initViewAttributes(Context context) {
        // The border colour is set even though the border is hidden below, so the border already
        // has this colour when it is made visible.
        setDefaultLeftBorderColor(getResources().getColor(R.color.primary_color));
        getTextView().setTextSize(16);
        setDefaultLineColor(getResources().getColor(R.color.light_grey));
        getCancelButton().setTextColor(getResources().getColor(R.color.dark_middle_grey));
        setLeftBorderVisibility(false);
        getTextView().setTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));
    }

    @Override
    public SVToolBarTextFieldB2C getNewSVToolBarTextField(Context context) {
        return new SVToolBarTextFieldB2C(getContext());
    }

    @Override
    public SVToolBarTextButtonB2C getNewSVToolBarTextButton() {
        return new SVToolBarTextButtonB2C(getContext());
    }

}
