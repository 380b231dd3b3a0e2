package com.ixvito.android.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.content.res.AppCompatResources;

import com.ixvito.android.R;

public class VectorColorUtils {
    /**
     * Sets the color of the drawable without affecting other instances of it.
     *
     * @param drawableId  id of the drawable to be colored
     * @param colorId     color value to be set for the drawable
     */
    public static Drawable setDrawableColor(Context context, int drawableId, int colorId) {

        Drawable drawable = AppCompatResources.getDrawable(context, drawableId);

        if (drawable != null && drawable.getConstantState() != null) {
            // mutate() on a fresh copy gives this drawable its own state, so the tint leaves other
            // instances sharing the resource's constant state untouched. Drawables without a
            // constant state come back untinted.
            drawable = DrawableCompat.wrap(drawable.getConstantState().newDrawable().mutate());
            DrawableCompat.setTint(
                    drawable,
                    colorId);
        }

        return drawable;
    }

    public static Drawable getImagePlaceHolder(Context context) {

        // setDrawableColor expects a resolved color value, not a resource id, hence getColor here.
        return setDrawableColor(context, R.drawable.ic_img_no_photo,
                context.getResources().getColor(R.color.light_grey));
    }
}
