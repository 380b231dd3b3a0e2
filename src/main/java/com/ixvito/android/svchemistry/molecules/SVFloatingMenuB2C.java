/*
 * Floating menu with the app's icons and colors. Each constructor runs the parent setup and then
 * init, which makes the menu visible and sets tinted expand (settings) and close drawables plus
 * button and icon colors. getNewSVFloatingButton is overridden so each call returns an
 * SVFloatingButtonB2C rather than the parent's own button type.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVFloatingMenu;

public class SVFloatingMenuB2C extends SVFloatingMenu {
    public SVFloatingMenuB2C(Context context) {
        super(context);
        init(context);
    }

    public SVFloatingMenuB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVFloatingMenuB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @Override
    public SVFloatingButtonB2C getNewSVFloatingButton() {
        return new SVFloatingButtonB2C(getContext());
    }

    private void init(Context context) {
        // Visibility is set explicitly here, whatever the parent left it as.
        this.setVisibility(VISIBLE);
        // The settings drawable is tinted white by VectorColorUtils.setDrawableColor before it
        // becomes the expand icon, and the close drawable is tinted black the same way.
        this.setExpandButtonIconDrawable(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_settings, getResources().getColor(R.color.white)));
        this.setCloseButtonDrawable(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_close, getResources().getColor(R.color.black)));
        this.setCloseButtonBackgroundColor(context.getResources().getColor(R.color.white));
        this.setCloseButtonIconColor(Color.WHITE);
        this.setExpandButtonIconColor(context.getResources().getColor(R.color.white));
    }
}
