package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVTextField;

/**
 * B2C-themed SVTextField. Sets the colors and fonts of the labels, the help text, the user text,
 * the action text, the cursor, the border and the icons.
 */
public class SVTextFieldB2C extends SVTextField {

    /**
     * Every constructor calls init after super, because init styles child views reached through
     * the superclass getters, such as the clear and side icons.
     */
    public SVTextFieldB2C(Context context) {
        super(context);
        init(context);
    }

    public SVTextFieldB2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVTextFieldB2C(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument View constructor exists only from API 21, hence the LOLLIPOP requirement.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVTextFieldB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Initialize the style of the components of the SVTextField for B2C:
     * icon backgrounds, border, cursor and text colors, and fonts.
     * @param context The context the view is running in, through which it can
     *        access the current theme, resources, etc.
     */
    private void init(Context context) {
        // Icon backgrounds are cleared so only the tinted drawable shows.
        getClearIcon().setImageBackgroundColor(Color.TRANSPARENT);
        // The clear icon uses the same light_middle_grey as the default label and the help text.
        getClearIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(context,
                R.drawable.ic_icn_close, getResources().getColor(R.color.light_middle_grey)));
        getLeftIcon().setImageBackgroundColor(Color.TRANSPARENT);
        getRightIcon().setImageBackgroundColor(Color.TRANSPARENT);
        // Border Color
        setDefaultBorderColor(getResources().getColor(R.color.light_grey));
        // The error border and the error label share bad_red.
        setErrorBorderColor(getResources().getColor(R.color.bad_red));
        // Cursor Color
        setCursorColor(getResources().getColor(R.color.dark_grey));

        // Default Label Text Color
        setDefaultLabelTextColor(getResources().getColor(R.color.light_middle_grey));
        // Label Color on Focus
        setOnFocusLabelTextColor(getResources().getColor(R.color.dark_middle_grey));
        setErrorLabelTextColor(getResources().getColor(R.color.bad_red));
        setHelpTextColor(getResources().getColor(R.color.light_middle_grey));
        setUserTextColor(getResources().getColor(R.color.darkest_grey));
        setActionTextColor(getResources().getColor(R.color.primary_color));

        // Default Label Text Font
        setDefaultLabelTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));
        // Label Text Font on Focus
        setOnFocusLabelTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));
        // All four typefaces load the same asset file; createFromAsset throws a RuntimeException
        // if that file is missing from assets.
        setUserTextTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));
        setActionTextTypeface(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Regular.ttf"));
    }

    /**
     * Instantiate a new SVIcon with the theme of the product.
     * SVIconB2C is used to override this method
     * for B2C theming.
     * @return The B2C SVIcon.
     */
    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }

    /**
     * Shows the edit text and the on focus label, and hides the default label.
     */
    public void showEditText() {
        // GONE also frees the default label's layout space, unlike INVISIBLE.
        getEditText().setVisibility(VISIBLE);
        getOnFocusLabelTextView().setVisibility(VISIBLE);
        getDefaultLabelTextView().setVisibility(GONE);
    }
}
