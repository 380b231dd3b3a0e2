/*
 * A round floating button: a CardView held at 56dp square with a 28dp corner radius, holding a
 * centred 48dp icon image view. init takes elevation and background colour from the standard
 * CardView attributes, and the icon and its colour from its own attributes. The setters update the
 * image view and keep the stored values for the getters.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVFloatingButton extends CardView {

    private ImageView mImageView;

    private float DEFAULT_ELEVATION = 6f;
    private int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#ffbe00");
    /**
     * -1 means no icon resource was given, and init then leaves the image view without an image.
     */
    private int DEFAULT_ICON_REFERENCE_ID = -1;
    /**
     * Applied as the image view's background colour, filling the square behind the icon rather
     * than tinting the icon itself.
     */
    private int DEFAULT_ICON_COLOR = Color.WHITE;
    private Drawable mDrawable;

    public SVFloatingButton(Context context) {
        super(context);
        init(context, null);
    }

    public SVFloatingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVFloatingButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        TypedArray cardViewAttributes = context.obtainStyledAttributes(attrs, R.styleable.CardView);

        // Read as a float dimension, with the 6 default passed through Utils.getDpValueFloat. The
        // value is applied to the card at the end of init.
        DEFAULT_ELEVATION = cardViewAttributes.getDimension(R.styleable.CardView_cardElevation,
                Utils.getDpValueFloat(DEFAULT_ELEVATION, context));
        DEFAULT_BACKGROUND_COLOR = cardViewAttributes.getColor(R.styleable.CardView_cardBackgroundColor, DEFAULT_BACKGROUND_COLOR);
        cardViewAttributes.recycle();

        final TypedArray sv_fab_ta = context.obtainStyledAttributes(attrs, R.styleable.SVFloatingButton);

        DEFAULT_ICON_REFERENCE_ID = sv_fab_ta.getResourceId(R.styleable.SVFloatingButton_iconImageSrc, DEFAULT_ICON_REFERENCE_ID);
        DEFAULT_ICON_COLOR = sv_fab_ta.getColor(R.styleable.SVFloatingButton_iconBackgroundColor, DEFAULT_ICON_COLOR);

        sv_fab_ta.recycle();

        mImageView = new ImageView(context);
        // A 48dp icon box inside the 56dp button leaves a 4dp band of card colour on each side:
        // (56 - 48) / 2 = 4.
        int size = Utils.getDpValue(context, 48f);
        FrameLayout.LayoutParams imageViewLayoutParams = new FrameLayout.LayoutParams(size, size);
        imageViewLayoutParams.gravity = Gravity.CENTER;
        mImageView.setLayoutParams(imageViewLayoutParams);
        mImageView.setBackgroundColor(Color.RED);
        addView(mImageView);
        // Sets an image only when an attribute supplied an icon resource.
        if (DEFAULT_ICON_REFERENCE_ID != -1) {
            mImageView.setImageResource(DEFAULT_ICON_REFERENCE_ID);
        }
        mImageView.setBackgroundColor(DEFAULT_ICON_COLOR);

        // Half the 56dp size forced in onMeasure, which makes the card a circle.
        setRadius(Utils.getDpValue(context, 28f));
        setCardElevation(DEFAULT_ELEVATION);
        setCardBackgroundColor(DEFAULT_BACKGROUND_COLOR);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Ignores the size the parent offers and always measures 56dp by 56dp, so layout_width and
        // layout_height in XML do not change the button's size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 56f), MeasureSpec.EXACTLY)
                , MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 56f), MeasureSpec.EXACTLY));

    }

    public void setIconImage(int iconImage) {
        DEFAULT_ICON_REFERENCE_ID = iconImage;
        mImageView.setImageResource(iconImage);
    }

    /**
     * Returns the last resource id; setIconDrawable does not update it.
     */
    public int getIconImage() {
        return DEFAULT_ICON_REFERENCE_ID;
    }

    public void setIconColor(@ColorInt int color) {
        DEFAULT_ICON_COLOR = color;
        mImageView.setBackgroundColor(color);
    }

    public int getIconColor() {
        return DEFAULT_ICON_COLOR;
    }

    public ImageView getImageView() {
        return mImageView;
    }

    /**
     * Replaces the image but keeps the stored resource id, so getIconImage and getIconDrawable can
     * describe different images.
     */
    public void setIconDrawable(Drawable drawable) {
        mDrawable = drawable;
        mImageView.setImageDrawable(mDrawable);
    }

    public Drawable getIconDrawable() {
        return mDrawable;
    }
}
