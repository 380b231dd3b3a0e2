/*
 * Applies CardView's own cardCornerRadius and cardElevation attributes, falling back to 2dp each,
 * and offers corner radius accessors that map onto CardView's radius.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

/**
 * Card view with configurable corner radius and elevation.
 *
 * <p>cardCornerRadius - rounded corner for any content <br>
 * cardElevation - shadow of content <br>
 * (Note) Default border radius is 2 and default elevation is 2
 */
public class SVCard extends CardView {

    private float DEFAULT_CORNER_RADIUS = 2;
    private float DEFAULT_ELEVATION = 2;

    public SVCard(Context context) {
        super(context);
        init(context, null);
    }

    public SVCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // Reads CardView's styleable, so the same attribute names used on a plain CardView work
        // here.
        TypedArray atts = context.obtainStyledAttributes(attrs, R.styleable.CardView);

        // The fields start as dp counts for the defaults and are overwritten with pixel values, so
        // after init they hold pixels.
        DEFAULT_CORNER_RADIUS = atts.getDimension(R.styleable.CardView_cardCornerRadius, Utils.getDpValueFloat(DEFAULT_CORNER_RADIUS, context));
        DEFAULT_ELEVATION = atts.getDimension(R.styleable.CardView_cardElevation, Utils.getDpValueFloat(DEFAULT_ELEVATION, context));

        atts.recycle();
        // Setting both values again after CardView's constructor has run makes the 2dp fallbacks
        // take effect when no attribute is given.
        this.setCardElevation(DEFAULT_ELEVATION);
        this.setCornerRadius(DEFAULT_CORNER_RADIUS);
    }

    @Override
    public void setCardElevation(float elevation) {
        super.setCardElevation(elevation);
    }

    @Override
    public float getCardElevation() {
        return super.getCardElevation();
    }

    /**
     * Another name for CardView.setRadius; the value is in pixels.
     */
    public void setCornerRadius(float cornerRadius) {
        super.setRadius(cornerRadius);
    }

    public float getCornerRadius() {
        return super.getRadius();
    }
}
