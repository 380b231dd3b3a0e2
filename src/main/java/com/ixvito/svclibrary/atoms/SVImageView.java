/*
 * Reads the platform scaleType attribute from XML and applies the matching ImageView.ScaleType,
 * with FIT_CENTER as the default.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

public class SVImageView extends AppCompatImageView {

    /**
     * The order matches the integer values of the android:scaleType attribute, so the value read
     * from XML indexes this array directly.
     */
    private static final ScaleType[] sScaleTypeArray = {
            ScaleType.MATRIX,
            ScaleType.FIT_XY,
            ScaleType.FIT_START,
            ScaleType.FIT_CENTER,
            ScaleType.FIT_END,
            ScaleType.CENTER,
            ScaleType.CENTER_CROP,
            ScaleType.CENTER_INSIDE
    };

    /**
     * A one-element attribute list, so index 0 of the typed array is android:scaleType.
     */
    private int[] scaleTypeArray;

    public SVImageView(Context context) {
        super(context);
        scaleTypeArray = new int[]{
                android.R.attr.scaleType
        };
        init(context, null);
    }

    public SVImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        scaleTypeArray = new int[]{
                android.R.attr.scaleType
        };
        init(context, attrs);
    }

    public SVImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scaleTypeArray = new int[]{
                android.R.attr.scaleType
        };
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs){
        TypedArray scaleTypeTypedArray = context.obtainStyledAttributes(attrs, scaleTypeArray);
        // Falls back to 3, which selects FIT_CENTER from the array above.
        int scaleType = scaleTypeTypedArray.getInt(0, 3);
        scaleTypeTypedArray.recycle();
        setScaleType(sScaleTypeArray[scaleType]);
    }
}
