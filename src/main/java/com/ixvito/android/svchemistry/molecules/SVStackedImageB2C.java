/*
 * Sets scale types on the two superclass image views. The bottom image is stretched to fill its
 * bounds exactly. The top image is scaled uniformly until it fills its bounds, and the overflow is
 * cropped around the centre. getNewSVStackedImage builds another instance of this class.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvito.svclibrary.molecules.SVStackedImage;

public class SVStackedImageB2C extends SVStackedImage {
    public SVStackedImageB2C(Context context) {
        super(context);
        init(context);
    }

    public SVStackedImageB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVStackedImageB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument View constructor exists only from API 21.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVStackedImageB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context){
        getBottomImageView().setScaleType(ImageView.ScaleType.FIT_XY);
        getTopImage().setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    /**
     * The new instance runs init in its constructor, so it gets the same scale types.
     */
    public SVStackedImage getNewSVStackedImage() {
        return new SVStackedImageB2C(getContext());
    }
}
