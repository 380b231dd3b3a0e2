/*
 * Icon molecule wired to the app's own atoms: its factory overrides return SVBadgeB2C and
 * SVImageViewB2C, and every constructor then runs init to set FIT_CENTER scaling on the icon
 * image. setDrawableWithTransparentBackground clears the image background before placing a
 * drawable, for icons drawn straight on their container.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixvito.android.svchemistry.atoms.SVBadgeB2C;
import com.ixvito.android.svchemistry.atoms.SVImageViewB2C;
import com.ixvito.svclibrary.atoms.SVBadge;
import com.ixvito.svclibrary.atoms.SVImageView;
import com.ixvito.svclibrary.molecules.SVIcon;

public class SVIconB2C extends SVIcon{
    public SVIconB2C(Context context) {
        super(context);
        init(context);
    }

    public SVIconB2C(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVIconB2C(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVIconB2C(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    @Override
    public SVBadge getNewSVBadge() {
        return new SVBadgeB2C(getContext());
    }

    private void init(Context context){
        // init runs after super returns, so getIconImage() already has a view to configure;
        // FIT_CENTER scales the drawable to fit inside it while keeping its aspect ratio.
        getIconImage().setScaleType(ImageView.ScaleType.FIT_CENTER);
    }

    @Override
    public SVImageView getNewSVImageView() {
        return new SVImageViewB2C(getContext());
    }

    public void setDrawableWithTransparentBackground(Drawable drawable){
        // The background goes transparent first so only the drawable's own pixels show.
        this.setImageBackgroundColor(Color.TRANSPARENT);
        this.getIconImage().setImageDrawable(drawable);
    }

}
