/*
 * Draws a small pill-shaped label: centered text on a rounded, solid-color rectangle. init reads
 * the platform textSize and textColor attributes plus the library's background color, then styles
 * the view and installs one GradientDrawable, which setBadgeBackgroundColor later recolors in
 * place. onMeasure fixes the height at 18dp whatever the parent asks for.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVBadge extends AppCompatTextView {
    private int badgeProperties[] = {android.R.attr.textSize, android.R.attr.textColor};
    private int DEFAULT_BADGE_COLOR = Color.parseColor("#ffbe00");
    private int DEFAULT_TEXT_COLOR = Color.parseColor("#ffffff");
    private float DEFAULT_TEXT_SIZE = 11;
    private GradientDrawable background;


    public SVBadge(Context context) {
        super(context);
        init(context, null);
    }

    public SVBadge(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    public SVBadge(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // Results are indexed by position in badgeProperties, so index 0 is textSize and index 1
        // is textColor.
        TypedArray atts = context.obtainStyledAttributes(attrs, badgeProperties);
        // The size is kept in pixels and applied with COMPLEX_UNIT_PX below.
        DEFAULT_TEXT_SIZE = atts.getDimensionPixelSize(0, Utils.getSpValue(context, DEFAULT_TEXT_SIZE));
        DEFAULT_TEXT_COLOR = atts.getColor(1, DEFAULT_TEXT_COLOR);
        atts.recycle();

        TypedArray badgeAtts = context.obtainStyledAttributes(attrs, R.styleable.SVBadge);
        DEFAULT_BADGE_COLOR = badgeAtts.getColor(R.styleable.SVBadge_backgroundColor, DEFAULT_BADGE_COLOR);

        badgeAtts.recycle();

        setGravity(Gravity.CENTER);
        setTextColor(DEFAULT_TEXT_COLOR);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_TEXT_SIZE);
        background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        background.setColor(DEFAULT_BADGE_COLOR);
        // A 9dp radius is half of the fixed 18dp height, so the ends are fully rounded; with the
        // 18dp minimum width, a single short character gives a circle.
        float radius = Utils.getDpValueFloat(9, context);
        background.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
        setBackground(background);
        setMinimumWidth((int) Utils.getDpValueFloat(18, getContext()));
    }

    public void setBadgeBackgroundColor(@ColorInt int color) {
        // Recolors the drawable already set as the background, so no new background has to be
        // installed.
        background.setColor(color);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int exactHeight = MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 18), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, exactHeight);
    }
}
