/*
 * Styles the store widget after construction. The title gets a semibold font, and the store and
 * hours texts share a light font. The title text comes from a string resource, so it follows the
 * device's locale resources.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVStoreWidget;

public class SVStoreWidgetB2C extends SVStoreWidget {
    public SVStoreWidgetB2C(Context context) {
        super(context);
        init(context);
    }

    public SVStoreWidgetB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVStoreWidgetB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument View constructor needs API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVStoreWidgetB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);

    }

    /**
     * Writes the title straight onto the superclass title view, replacing any text it held when
     * the superclass constructor returned.
     */
    private void init(Context context) {
        setTitleTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        setStoreTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
        setHoursTextTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf"));
        getTitleTextView().setText(context.getString(R.string.my_store_heading));
    }
}
