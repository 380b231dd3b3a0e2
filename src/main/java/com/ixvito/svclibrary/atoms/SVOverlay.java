/*
 * A plain View filled with a single colour and shown either at 30% alpha or fully opaque. init
 * reads the colour and the translucency flag from XML and applies both through the public setters.
 * Later setter calls therefore behave the same as setting the attributes.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;

import com.ixvito.svclibrary.R;

public class SVOverlay extends View {
    /**
     * These hold the current colour and translucency flag, not only the starting values, because
     * the setters overwrite them.
     */
    private int DEFAULT_COLOR = Color.BLACK;
    private boolean DEFAULT_BLUR = true;

    public SVOverlay(Context context) {
        super(context);
        init(context, null);
    }

    public SVOverlay(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVOverlay(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs){
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVOverlay);
        DEFAULT_COLOR = a.getColor(R.styleable.SVOverlay_color, DEFAULT_COLOR);
        // Translucent unless the XML sets the flag to false.
        DEFAULT_BLUR = a.getBoolean(R.styleable.SVOverlay_blur, DEFAULT_BLUR);
        a.recycle();
        setColor(DEFAULT_COLOR);
        setBlur(DEFAULT_BLUR);
    }

    /**
     * Set background color.
     * @param color int variable using ARGB colors
     */
    public void setColor(@ColorInt int color){
        DEFAULT_COLOR = color;
        // Fills the view with the colour; the colour's own alpha then combines with the view alpha
        // from setBlur.
        setBackgroundColor(color);
    }

    public int getColor(){
        return DEFAULT_COLOR;
    }

    /**
     * Make the overlay translucent (alpha 0.3) or opaque
     * @param isBlur True - translucent, False - opaque
     */
    public void setBlur(boolean isBlur){
        DEFAULT_BLUR = isBlur;
        if (isBlur){
            // View alpha multiplies the colour's own alpha, so an opaque colour ends up at 30% and
            // a half-transparent one at 15%.
            setAlpha(.3f);
        }
        else{
            setAlpha(1);
        }
    }

    public boolean getBlur(){
        return DEFAULT_BLUR;
    }
}
