/*
 * Table row with app styling and a selected state. Both text lines start in the regular font, the
 * top one in darkest grey and the bottom one in a lighter grey. setSelected marks the row, fills
 * the left view with the primary colour and bolds the top text; setUnSelected reverses all three.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVTableRow;

public class SVTableRowB2C extends SVTableRow {
    public SVTableRowB2C(Context context) {
        super(context);
        initViewAttributes(context);
    }

    public SVTableRowB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViewAttributes(context);
    }

    public SVTableRowB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViewAttributes(context);
    }

    private void initViewAttributes(Context context) {
        setTopTextColor(getResources().getColor(R.color.darkest_grey));
        setBottomTextColor(getResources().getColor(R.color.dark_middle_grey));
        setTopTextFont(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));
        setBottomTextFont(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));

    }

    @Override
    public void setSelected() {
        // Calls the boolean overload before restyling. The bold font is loaded from assets on
        // every call.
        setSelected(true);
        getLeftView().setBackgroundColor(getResources().getColor(R.color.primary_color));
        setTopTextFont(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Bold.ttf"));
    }

    @Override
    public void setUnSelected() {
        // Restores the transparent left view and the regular top font, matching the look set in
        // initViewAttributes.
        setSelected(false);
        getLeftView().setBackgroundColor(getResources().getColor(R.color.transparent));
        setTopTextFont(Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Regular.ttf"));

    }

    @Override
    public SVIconB2C getNewLeftSVIcon(Context context) {
        return new SVIconB2C(context);
    }


    @Override
    public SVIconB2C getNewRightSVIcon(Context context) {
        return new SVIconB2C(context);
    }
}
