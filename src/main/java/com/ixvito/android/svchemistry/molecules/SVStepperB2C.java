/*
 * Styles the shared stepper. Both step icons get the secondary colour as background, the text
 * border uses the same colour, and the value text gets a regular asset font in the darkest grey.
 * Every constructor applies this after the superclass has built the icons and the text, including
 * the API 21 four-argument one.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVStepper;

public class SVStepperB2C extends SVStepper {
    public SVStepperB2C(Context context) {
        super(context);
        init(context);
    }

    public SVStepperB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVStepperB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVStepperB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }


    /**
     * All three uses of the secondary colour read one resource, so changing it recolours both
     * icons and the border together.
     */
    private void init(Context context) {
        getDecrementIcon().setImageBackgroundColor(context.getResources().getColor(R.color.secondary_color));
        getIncrementIcon().setImageBackgroundColor(context.getResources().getColor(R.color.secondary_color));
        setTextBorderColor(context.getResources().getColor(R.color.secondary_color));
        setTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        setTextColor(context.getResources().getColor(R.color.darkest_grey));
    }
}
