/*
 * An edit text with a transparent background. Its cursor colour can be changed by writing a tinted
 * drawable into TextView's private cursor fields through reflection.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.widget.TextView;

import java.lang.reflect.Field;

public class SVEditText extends AppCompatEditText {

    public SVEditText(Context context) {
        super(context);
        init();
    }

    public SVEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SVEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setBackgroundColor(Color.TRANSPARENT);
    }

    public void setCursorColor(@ColorInt int color) {
        try {
            // Reads the resource id of the cursor drawable TextView currently uses, so the tint is
            // applied to that same shape.
            Field f = TextView.class.getDeclaredField("mCursorDrawableRes");
            f.setAccessible(true);
            int mCursorDrawableRes = f.getInt(this);

            f = TextView.class.getDeclaredField("mEditor");
            f.setAccessible(true);
            Object editor = f.get(this);
            Drawable drawable = AppCompatResources.getDrawable(getContext(), mCursorDrawableRes);

            // SRC_IN keeps the drawable's shape and alpha and paints it entirely in the given
            // colour.
            drawable.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            // The editor's cursor field receives a two-element array with the same tinted instance
            // in both slots.
            Drawable[] drawables = {drawable, drawable};

            f = editor.getClass().getDeclaredField("mCursorDrawable");
            f.setAccessible(true);
            f.set(editor, drawables);
        } catch (Exception exception) {
            // cursor fields are private framework internals and may be missing; keep the default cursor
        }
    }

    /**
     * Only calls through to the superclass.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
