/*
 * Makes the library image view scale its content with FIT_CENTER. Each of the three constructors
 * applies this right after the superclass constructor.
 */
package com.ixvito.android.svchemistry.atoms;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvito.svclibrary.atoms.SVImageView;

public class SVImageViewB2C extends SVImageView {

    public SVImageViewB2C(Context context) {
        super(context);
        init(context);
    }

    public SVImageViewB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVImageViewB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // FIT_CENTER scales the image to fit inside the view while keeping its aspect ratio, then
        // centers it.
        setScaleType(ImageView.ScaleType.FIT_CENTER);
    }


}
