/*
 * Customizes a library sign-in/sign-up header. Its getNew* overrides return B2C subclasses of the
 * icon, stacked image and tabbed view. Each constructor runs init after super(...) to load the
 * header artwork and a white close icon, so getSVStackedImage() and getCloseIcon() must already
 * return objects once the superclass constructor has returned.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVIconB2C;
import com.ixvito.android.svchemistry.molecules.SVStackedImageB2C;
import com.ixvito.android.svchemistry.molecules.SVTabbedViewB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVStackedImage;
import com.ixvito.svclibrary.molecules.SVTabbedView;
import com.ixvito.svclibrary.organisms.SVSignInUpHeader;

public class SVSignInUpHeaderB2C extends SVSignInUpHeader {

    public SVSignInUpHeaderB2C(Context context) {
        super(context);
        init(context);
    }

    public SVSignInUpHeaderB2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVSignInUpHeaderB2C(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * The four-argument View constructor exists only from API 21, so this overload is limited to
     * Lollipop and later; the other three work on any level.
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVSignInUpHeaderB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        getSVStackedImage().setBottomImageView(R.drawable.img_sign_in_header_bottom);
        getSVStackedImage().setTopImageView(R.drawable.ic_img_sign_in_header_top);
        // A color of 0 is fully transparent ARGB, which clears any background the icon image had
        // before the tinted drawable is set.
        getCloseIcon().getIconImage().setBackgroundColor(0);
        getCloseIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_close, Color.WHITE));
    }

    /**
     * Each factory override builds its B2C molecule with this view's context, while the declared
     * return type stays the library type.
     */
    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }

    @Override
    public SVStackedImage getNewSVStackedImage() {
        return new SVStackedImageB2C(getContext());
    }

    @Override
    public SVTabbedView getNewSVTabbedView() {
        return new SVTabbedViewB2C(getContext());
    }
}
