/*
 * Subclasses the library ad thumbnail list so that its thumbnails are B2C ad thumbnails. No other
 * styling is applied, since init is empty.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.svchemistry.molecules.SVAdThumbnailB2C;
import com.ixvito.svclibrary.organisms.SVAdThumbnailList;

public class SVAdThumbnailListB2C extends SVAdThumbnailList {

    public SVAdThumbnailListB2C(Context context) {
        super(context);
        init(context);
    }

    public SVAdThumbnailListB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVAdThumbnailListB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The narrower return type SVAdThumbnailB2C is allowed because Java permits covariant
     * overrides, and it gives callers of this class the B2C type directly.
     */
    @Override
    protected SVAdThumbnailB2C getNewSVAdThumbnail() {
        return new SVAdThumbnailB2C(getContext());
    }

    private void init(Context context) {}
}
