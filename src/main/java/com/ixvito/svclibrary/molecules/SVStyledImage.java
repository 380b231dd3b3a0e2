/*
 * Builds a composite image widget that shows one of three content modes (a single image, a stacked
 * pair of icons or a stacked pair of images) inside two nested CardViews, with optional shadow,
 * rounded masking, border and a selection overlay with a corner badge. Construction reads the XML
 * attributes into fields, then inflateView builds the view tree once and applies each toggle
 * through its public setter. Each toggle setter stores its flag and rebuilds the matching styling
 * from the current fields, so property setters such as setMaskRadius or setBorderColor finish by
 * re-running the toggle setters. All setters work on the child views that inflateView creates
 * during construction.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.CardView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVImageView;

/**
 * The view tree is this → mContainer (outer card: shadow, badge) → mLayout (border padding and
 * background, selection foreground) → mImageContainer (inner card that clips corners) → the three
 * content views, of which setImageType leaves only one visible.
 */
public class SVStyledImage extends FrameLayout {

    //Images
    private Drawable mIconImageDrawable;
    private Drawable mMainImageDrawable;
    private Drawable mTopImageDrawable;
    private Drawable mBottomImageDrawable;

    /**
     * Each id holds -1 when its XML attribute is absent, and the matching drawable is then null;
     * the setters overwrite ids without that check.
     */
    private int mIconImageResId;
    private int mMainImageResId;
    private int mTopImageResId;
    private int mBottomImageResId;

    //Image Colors
    private int mIconColor;
    private int mMainImageColor;
    /**
     * The top and bottom colours are passed as tints to the stacked icons in TYPE_STACKED_ICON
     * mode but set as view backgrounds in TYPE_STACKED_IMAGE mode.
     */
    private int mTopIconColor;
    private int mBottomIconColor;

    //Toggles
    private boolean isShowShadow;
    private boolean isShowSelected;
    private boolean isShowMasked;
    private boolean isShowBorder;

    private float isSelected; //Not Used
    /**
     * In pixels; used as the outer card's elevation and margins while the shadow is shown, and
     * added once to the badge margins at inflation.
     */
    private float mElevation;
    /**
     * Applied to both cards and to the border's corners only while masking is on.
     */
    private float mCornerRadius;
    private float mBorderWidth;

    private int mImageType; //0 for MainImage, 1 for TopIcon+BottomIcon, 2 for TopImage + BottomImage
    private int mBorderColor;
    /**
     * Drawn over mLayout at drawable alpha 127 while selected.
     */
    private int mOverlayColor;

    private SVImageView mImageView;
    /**
     * The 24dp corner badge, shown only while selected.
     */
    private SVImageView mIcon;

    private CardView mImageContainer;
    private CardView mContainer;

    private FrameLayout mLayout;

    /**
     * One shared instance: every createBorder call changes this same drawable, which may already
     * be mLayout's background.
     */
    private GradientDrawable mBorderDrawable = new GradientDrawable();
    private GradientDrawable mOverlayBackground;

    private SVStackedImage mStackedImage;
    private SVStackedIcon mStackedIcon;

    /**
     * These match the values read from the mainImageType attribute; any other value matches no
     * branch in setImageType, so visibilities stay as they were.
     */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_STACKED_ICON = 1;
    public static final int TYPE_STACKED_IMAGE = 2;

    public SVStyledImage(@NonNull Context context) {
        super(context);
        initialise(context, null);
    }

    public SVStyledImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVStyledImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    private void initialise(Context context, @Nullable AttributeSet attrs) {

        // Border width and elevation both default to 2dp, converted to whole pixels.
        int defaultElevation = Utils.getDpValue(getContext(), 2.0f);
        int defaultBorderWidth = Utils.getDpValue(getContext(), 2.0f);

        // With null attrs, as from the one-argument constructor, every read below returns its
        // default.
        final TypedArray a = context.obtainStyledAttributes(attrs,  R.styleable.SVStyledImage);
        mIconImageResId = a.getResourceId(R.styleable.SVStyledImage_iconImage, -1);
        mIconImageDrawable = mIconImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mIconImageResId) : null;

        mMainImageResId = a.getResourceId(R.styleable.SVStyledImage_image, -1);
        mMainImageDrawable = mMainImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mMainImageResId) : null;

        mTopImageResId = a.getResourceId(R.styleable.SVStyledImage_topImageSrc, -1);
        mTopImageDrawable = mTopImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mTopImageResId) : null;

        mBottomImageResId = a.getResourceId(R.styleable.SVStyledImage_bottomImageSrc, -1);
        mBottomImageDrawable = mBottomImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mBottomImageResId) : null;

        mIconColor = a.getColor(R.styleable.SVStyledImage_iconBackgroundColor, 0xFFFFBE00);

        mMainImageColor = a.getColor(R.styleable.SVStyledImage_imageColor, 0xFFFFFFFF);
        mTopIconColor = a.getColor(R.styleable.SVStyledImage_topImageColor, 0x00000000);
        mBottomIconColor = a.getColor(R.styleable.SVStyledImage_bottomImageColor, 0x00000000);

        // getDimensionPixelSize yields whole pixels, so elevation and border width start as
        // integral floats.
        mElevation = a.getDimensionPixelSize(R.styleable.SVStyledImage_elevation, defaultElevation);
        // The default radius of 0 means masking has no visible effect until a radius is given.
        mCornerRadius = (float)a.getDimensionPixelSize(R.styleable.SVStyledImage_radius, 0);
        mBorderColor = a.getColor(R.styleable.SVStyledImage_defaultBorderColor, 0x00000000);
        mBorderWidth = a.getDimensionPixelSize(R.styleable.SVStyledImage_borderWidth, defaultBorderWidth);

        mOverlayColor = a.getColor(R.styleable.SVStyledImage_overlay, 0xFF000000);

        isShowShadow = a.getBoolean(R.styleable.SVStyledImage_isShowShadow, false);
        isShowSelected = a.getBoolean(R.styleable.SVStyledImage_isShowSelected, false);
        isShowMasked = a.getBoolean(R.styleable.SVStyledImage_isShowMasked, false);
        isShowBorder = a.getBoolean(R.styleable.SVStyledImage_isShowBorder, false);

        mImageType = a.getInt(R.styleable.SVStyledImage_mainImageType, TYPE_IMAGE);

        mOverlayBackground = new GradientDrawable();
        // Recycled before inflateView because everything after this reads only fields.
        a.recycle();
        inflateView();
    }

    /**
     * Children come from the public, non-final getNew* methods; an override in a subclass runs
     * here, inside the constructor, before the subclass's own fields are initialised.
     */
    private void inflateView() {
        mImageView = getNewImageView();
        mIcon = getNewImageView();
        mStackedImage = getNewStackedImage();
        mStackedIcon = getNewStackedIcon();
        // The badge does not take click events itself.
        mIcon.setClickable(false);

        mImageView.setAdjustViewBounds(true);
        mStackedIcon.getTopStackedIcon().getIconImage().setAdjustViewBounds(true);
        mStackedIcon.getBottomStackedIcon().getIconImage().setAdjustViewBounds(true);

        // FIT_XY stretches each drawable to fill its view, ignoring aspect ratio.
        mStackedIcon.getTopStackedIcon().getIconImage().setScaleType(ImageView.ScaleType.FIT_XY);
        mStackedIcon.getBottomStackedIcon().getIconImage().setScaleType(ImageView.ScaleType.FIT_XY);

        mStackedImage.getTopImage().setAdjustViewBounds(true);
        mStackedImage.getBottomImageView().setAdjustViewBounds(true);

        mStackedImage.setScaleTypeTopImage(ImageView.ScaleType.FIT_XY);
        mStackedImage.setScaleTypeBottomImage(ImageView.ScaleType.FIT_XY);

        mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        LayoutParams layoutParams = new LayoutParams(Utils.getDpValue(getContext(), 24.0f), Utils.getDpValue(getContext(), 24.0f));
        // The right and bottom margins are 6dp plus the elevation, e.g. 12px plus 4px gives 16px,
        // keeping the badge clear of the shadow inset; this is computed once, so later elevation
        // changes do not move it.
        layoutParams.setMargins(0, 0, Utils.getDpValue(getContext(), 6F) + (int) mElevation, Utils.getDpValue(getContext(), 6F) + (int) mElevation);
        layoutParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mIcon.setLayoutParams(layoutParams);

        if(mMainImageDrawable != null) {
            mImageView.setImageDrawable(mMainImageDrawable);
        }

        if(mIconImageDrawable != null) {
            mIcon.setImageDrawable(mIconImageDrawable);
        }

        if(mTopImageDrawable != null && mBottomImageDrawable != null) {
            if(mImageType == TYPE_STACKED_ICON) {
                mStackedIcon.setTopImageDrawable(mTopImageDrawable);
                mStackedIcon.setBottomImageDrawable(mBottomImageDrawable);
            } else if (mImageType == TYPE_STACKED_IMAGE) {
                mStackedImage.getTopImage().setImageDrawable(mTopImageDrawable);
                mStackedImage.getBottomImageView().setImageDrawable(mBottomImageDrawable);
            }
        }

        mImageContainer = new CardView(getContext());
        // No compat padding and no elevation, so the inner card only clips its content to rounded
        // corners and adds no inset or shadow of its own.
        mImageContainer.setUseCompatPadding(false);
        mImageContainer.setCardElevation(0F);
        // All three content views stay attached; setImageType switches their visibility rather
        // than swapping children.
        mImageContainer.addView(mImageView);
        mImageContainer.addView(mStackedIcon);
        mImageContainer.addView(mStackedImage);

        // Runs after the three content views are attached and before the toggles, so the chosen
        // mode's drawables and colours are in place first.
        setImageType(mImageType);



        // mLayout sits between the two cards so its padding and background can draw a border
        // around the clipped inner card, and its foreground can cover both.
        mLayout = new FrameLayout(getContext());


        mLayout.addView(mImageContainer);

        mContainer = new CardView(getContext());

        mContainer.addView(mLayout);
        // Added after mLayout so the badge draws on top, placed at bottom-right by the FrameLayout
        // params set above.
        mContainer.addView(mIcon);

        // addView gives mContainer default layout params, so the toggle calls below see non-null
        // params and setShowShadow can set its margins.
        addView(mContainer);

        // Masking is applied before the border because createBorder reads isShowMasked to choose
        // its corner radius.
        setShowShadow(isShowShadow);
        setShowMasked(isShowMasked);
        setShowBorder(isShowBorder);
        setShowSelected(isShowSelected);

        mIcon.setVisibility(GONE);
    }

    private GradientDrawable createBorder(int color, int borderWidth) {
        // A transparent fill leaves only the stroke visible over the padded gap.
        mBorderDrawable.setColor(Color.TRANSPARENT);
        mBorderDrawable.setShape(GradientDrawable.RECTANGLE);

        // The corners follow the mask flag so the stroke matches the clipped card's corners.
        mBorderDrawable.setCornerRadius(isShowMasked ? mCornerRadius : 0);

        mBorderDrawable.setStroke(borderWidth, color);

        return mBorderDrawable;
    }

    private GradientDrawable createOverlay() {
        mOverlayBackground.setColor(mOverlayColor);
        mOverlayBackground.setShape(GradientDrawable.RECTANGLE);
        // Drawable alpha 127 on the 0–255 scale scales the colour's own alpha, so the default
        // opaque black becomes a roughly half-transparent dimming layer.
        mOverlayBackground.setAlpha(127);
        return mOverlayBackground;
    }

    /**
     * Margins equal to the elevation keep the card shadow inside this view's bounds, e.g.
     * elevation 4.7px becomes 4px margins after the int cast; without layout params only the
     * elevation changes.
     */
    public void setShowShadow(boolean showShadow) {
        isShowShadow = showShadow;
        if(isShowShadow) {
            mContainer.setCardElevation(mElevation);
            if(mContainer.getLayoutParams() != null) {
                LayoutParams params = (LayoutParams) mContainer.getLayoutParams();
                int elev = (int) mContainer.getCardElevation();
                params.setMargins(elev, elev, elev, elev);
                mContainer.setLayoutParams(params);
            }
        } else {
            mContainer.setCardElevation(0);
            if(mContainer.getLayoutParams() != null) {
                LayoutParams params = (LayoutParams) mContainer.getLayoutParams();
                params.setMargins(0, 0, 0, 0);
                mContainer.setLayoutParams(params);
            }
        }

    }

    /**
     * Both cards take the same radius: the outer one shapes the shadow outline, the inner one
     * clips the image. The border's corners are not updated here; setMaskRadius calls
     * setShowBorder afterwards for that.
     */
    public void setShowMasked(boolean showMasked) {
        isShowMasked = showMasked;
        if(isShowMasked) {
            mContainer.setRadius(mCornerRadius);
            mImageContainer.setRadius(mCornerRadius);
        }  else {
            mContainer.setRadius(0);
            mImageContainer.setRadius(0);
        }
    }

    /**
     * Padding equal to the rounded stroke width, e.g. 2.6px → 3px, insets the inner card so the
     * stroke draws in the gap around it.
     */
    public void setShowBorder(boolean showBorder) {
        isShowBorder = showBorder;
        if(isShowBorder) {
            int strokeWidth = Math.round(mBorderWidth);
            mLayout.setPadding(strokeWidth, strokeWidth, strokeWidth, strokeWidth);
            mLayout.setBackground(createBorder(mBorderColor, strokeWidth));
        } else {
            mLayout.setBackground(null);
        }
    }

    /**
     * The overlay is mLayout's foreground, so it covers the border and the image; the badge
     * background is reset to mIconColor on each selection.
     */
    public void setShowSelected(boolean showSelected) {
        isShowSelected = showSelected;
        if(isShowSelected) {
            mLayout.setForeground(createOverlay());
            mIcon.setVisibility(VISIBLE);
            mIcon.setBackgroundColor(mIconColor);
        }  else {
            mLayout.setForeground(null);
            mIcon.setVisibility(GONE);
        }
    }

    /**
     * Clears the drawn effects but keeps the toggle fields, so isShowShadow() still reports the
     * earlier state and calling a setter with its stored flag restores that effect.
     */
    public void refreshStyledImage() {
        mLayout.setBackground(null);
        mLayout.setForeground(null);
        mContainer.setRadius(0);
        mImageContainer.setRadius(0);
        mContainer.setCardElevation(0);
    }

    /**
     * The stored drawables and colours are pushed to the chosen view on every call, which is why
     * other setters call this to refresh; the field is updated even when no case matches.
     */
    public void setImageType(int imageType) {
        mImageType = imageType;
        switch(imageType) {
            case TYPE_IMAGE:
                mStackedIcon.setVisibility(GONE);
                mStackedImage.setVisibility(GONE);
                mImageView.setVisibility(VISIBLE);
                break;
            case TYPE_STACKED_ICON:
                mStackedIcon.setTopImageDrawable(mTopImageDrawable);
                mStackedIcon.setBottomImageDrawable(mBottomImageDrawable);

                mStackedIcon.setTopImageColor(mTopIconColor);
                mStackedIcon.setBottomImageColor(mBottomIconColor);

                mStackedIcon.setVisibility(VISIBLE);

                mStackedImage.setVisibility(GONE);
                mImageView.setVisibility(GONE);
                break;
            case TYPE_STACKED_IMAGE:
                mStackedImage.getTopImage().setImageDrawable(mTopImageDrawable);
                mStackedImage.getBottomImageView().setImageDrawable(mBottomImageDrawable);

                mStackedImage.getTopImage().setBackgroundColor(mTopIconColor);
                mStackedImage.getBottomImageView().setBackgroundColor(mBottomIconColor);

                mStackedImage.setVisibility(VISIBLE);
                mStackedIcon.setVisibility(GONE);
                mImageView.setVisibility(GONE);
                break;
        }
    }

    public void setStackedImageColor(int topIconColor, int bottomIconColor) {
        mBottomIconColor = bottomIconColor;
        mTopIconColor = topIconColor;
        mStackedIcon.setBottomImageColor(mBottomIconColor);
        mStackedIcon.setTopImageColor(mTopIconColor);
        // setImageType re-pushes the new colours in the current mode, including the background
        // colours of stacked-image mode.
        setImageType(mImageType);
    }

    public void setStackedImages(int topIconResId, int bottomIconResId) {
        mTopImageResId = topIconResId;
        mBottomImageResId = bottomIconResId;
        // The ids are loaded directly, with none of the -1 checks that initialise uses.
        setStackedImageDrawables(AppCompatResources.getDrawable(getContext(), mTopImageResId), AppCompatResources.getDrawable(getContext(), mBottomImageResId));
    }

    public void setStackedImageDrawables(Drawable topIcon, Drawable bottomIcon) {
        mBottomImageDrawable = bottomIcon;
        mTopImageDrawable = topIcon;
        // In TYPE_IMAGE mode the drawables are only stored until the mode changes to a stacked
        // one.
        setImageType(mImageType);
    }

    public void setIconImageResId(int iconImageResId) {
        mIconImageResId = iconImageResId;
        setIconImageDrawable(AppCompatResources.getDrawable(getContext(), mIconImageResId));
    }

    public void setIconImageDrawable(Drawable iconImageDrawable) {
        mIconImageDrawable = iconImageDrawable;
        // Visibility is untouched: the badge shows only while selected.
        mIcon.setImageDrawable(mIconImageDrawable);
    }

    public void setIconColor(int iconColor) {
        mIconColor = iconColor;
        mIcon.setBackgroundColor(mIconColor);
    }

    public void setMainImageResId(int mainImageResId) {
        mMainImageResId = mainImageResId;
        setMainImageDrawable(AppCompatResources.getDrawable(getContext(), mMainImageResId));
    }

    public void setMainImageDrawable(Drawable mainImageDrawable) {
        mMainImageDrawable = mainImageDrawable;
        mMainImageDrawable = mMainImageDrawable;
        mImageView.setImageDrawable(mMainImageDrawable);
    }

    public void setMainImageColor(int mainImageColor) {
        mMainImageColor = mainImageColor;
        mImageView.setBackgroundColor(mMainImageColor);
    }

    public void setImageElevation(float imageElevation) {
        mElevation = imageElevation;
        // Reapplying the shadow updates the elevation and outer margins; the badge margins set at
        // inflation stay as they were.
        setShowShadow(isShowShadow);
    }

    public void setMaskRadius(float maskRadius) {
        mCornerRadius = maskRadius;
        // The border is rebuilt too because its corner radius is taken from mCornerRadius while
        // masked.
        setShowMasked(isShowMasked);
        setShowBorder(isShowBorder);
    }

    public void setBorderColor(int borderColor) {
        mBorderColor = borderColor;
        setShowBorder(isShowBorder);
    }

    public void setBorderWidth(float borderWidth) {
        mBorderWidth = borderWidth;
        setShowBorder(isShowBorder);
    }

    public void setIsSelected(float isSelected) {
        this.isSelected = isSelected;
    }

    public void setOverlayColor(int overlayColor) {
        mOverlayColor = overlayColor;
        // While not selected the colour is only stored, and createOverlay applies it on the next
        // selection.
        setShowSelected(isShowSelected);
    }

    public SVImageView getImageView() {
        return mImageView;
    }

    public SVImageView getIcon() {
        return mIcon;
    }

    public int getIconImageResId() {
        return mIconImageResId;
    }

    public Drawable getIconImageDrawable() {
        return mIconImageDrawable;
    }

    public int getIconColor() {
        return mIconColor;
    }

    public int getMainImageResId() {
        return mMainImageResId;
    }

    public Drawable getMainImageDrawable() {
        return mMainImageDrawable;
    }

    public int getMainImageColor() {
        return mMainImageColor;
    }

    /**
     * Reports the configured card elevation in pixels rather than this view's own elevation
     * property.
     */
    @Override
    public float getElevation() {
        return mElevation;
    }

    public boolean isShowShadow() {
        return isShowShadow;
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public float getIsSelected() {
        return isSelected;
    }

    public int getOverlayColor() {
        return mOverlayColor;
    }

    public int getTopIconColor() {
        return mTopIconColor;
    }

    public int getBottomIconColor() {
        return mBottomIconColor;
    }

    public int getTopImageResId() {
        return mTopImageResId;
    }

    public int getBottomImageResId() {
        return mBottomImageResId;
    }

    public Drawable getTopImageDrawable() {
        return mTopImageDrawable;
    }

    public Drawable getBottomImageDrawable() {
        return mBottomImageDrawable;
    }

    public SVStackedIcon getStackedIcon() {
        return mStackedIcon;
    }

    public SVStackedImage getStackedImage() {
        return mStackedImage;
    }

    /**
     * Factory used by inflateView for the main image and the badge; each call returns a new view.
     */
    public SVImageView getNewImageView() {
        return new SVImageView(getContext());
    }

    public SVStackedIcon getNewStackedIcon() {
        return new SVStackedIcon(getContext());
    }

    public SVStackedImage getNewStackedImage() {
        return new SVStackedImage(getContext());
    }

    public CardView getmImageContainer() {
        return mImageContainer;
    }

    public CardView getmContainer() {
        return mContainer;
    }
}
