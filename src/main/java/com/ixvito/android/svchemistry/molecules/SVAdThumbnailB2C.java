/*
 * Restyles the library ad thumbnail with a primary_color border and overrides its two getNew
 * methods to return the app's styled-image and callout-bar variants. Because of covariant return
 * types, callers of these overrides get the B2C types directly. Every constructor calls init after
 * the superclass constructor.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.svclibrary.molecules.SVAdThumbnail;

public class SVAdThumbnailB2C extends SVAdThumbnail {
    public SVAdThumbnailB2C(@NonNull Context context) {
        super(context);
        init(context);
    }

    public SVAdThumbnailB2C(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVAdThumbnailB2C(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setBorderColor(getResources().getColor(R.color.primary_color));
    }

    @Override
    public SVStyledImageB2C getNewSVStyledImage() {
        // Each call creates a new child view on the thumbnail's own context; nothing is cached.
        return new SVStyledImageB2C(getContext());
    }

    @Override
    public SVCallOutBarB2C getNewSVCalloutBar() {
        return new SVCallOutBarB2C(getContext());
    }
}
