/*
 * Binds an ImageCarouselAdapter view holder's styledImage field to the styled_image child of its
 * item view and clears it on unbind. A second unbind throws IllegalStateException.
 */
package com.ixvito.android.feature.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;

public class ImageCarouselAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ImageCarouselAdapter.ViewHolder target;

    @UiThread
    public ImageCarouselAdapter$ViewHolder_ViewBinding(ImageCarouselAdapter.ViewHolder target, View source) {
        this.target = target;

        // Throws if the item layout lacks styled_image or that view is not an SVStyledImageB2C.
        target.styledImage = Utils.findRequiredViewAsType(source, R.id.styled_image, "field 'styledImage'", SVStyledImageB2C.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageCarouselAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.styledImage = null;
    }
}
