/*
 * Subclasses the library top banner and changes only which image view it creates, returning the
 * B2C image view from the factory hook. The constructors pass straight through to the superclass
 * and apply no styling of their own.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.svclibrary.atoms.SVImageView;
import com.ixvito.svclibrary.molecules.SVTopBanner;

public class SVTopBannerB2C extends SVTopBanner {

    public SVTopBannerB2C(Context context) {
        super(context);
    }

    public SVTopBannerB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SVTopBannerB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Needs API 21 or higher, as the four-argument View constructor with a default style resource
     * only exists from Lollipop on.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVTopBannerB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Hook for the B2C image view
     *
     * @return new instantiate SVImageViewB2C
     */
    @Override
    public SVImageView getNewSVImageView() {
        return new SVImageViewB2C(getContext());
    }
}
