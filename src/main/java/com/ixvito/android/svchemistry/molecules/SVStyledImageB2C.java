/*
 * Marks the styled image with a checked icon tinted in the primary colour. The getNewImageView
 * override makes its image views SVImageViewB2C.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVStyledImage;

public class SVStyledImageB2C extends SVStyledImage {

    public SVStyledImageB2C(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SVStyledImageB2C(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVStyledImageB2C(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Tints the drawable in code from a single vector resource with the primary colour.
     */
    private void init(Context context){
        setIconImageDrawable(VectorColorUtils.setDrawableColor(getContext(), R.drawable.ic_icn_checked, getResources().getColor(R.color.primary_color)));
    }

    @Override
    public SVImageViewB2C getNewImageView() {
        return new SVImageViewB2C(getContext());
    }
}
