package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVStepProcessHeader;

/**
 * Step process header: a Semibold title between a Regular step line and a Regular
 * description.
 */
public class SVStepProcessHeaderB2C extends SVStepProcessHeader {
    public SVStepProcessHeaderB2C(Context context) {
        super(context);
        init(context);
    }

    public SVStepProcessHeaderB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVStepProcessHeaderB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setStepFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
        setTitleTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"));
        setDescriptionTextFont(Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf"));
    }

    /**
     * The close icon is the styled SVIconB2C, which the screens cast it to.
     */
    @Override
    protected SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }
}
