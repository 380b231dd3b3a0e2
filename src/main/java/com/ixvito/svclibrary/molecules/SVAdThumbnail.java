/*
 * An image in a styled frame with a callout bar pinned to its bottom-right corner, both wrapped in
 * a centred RelativeLayout inside this FrameLayout. initialise reads the border colour, callout
 * text and image from XML, then inflateView builds and configures the children. Every constructor
 * runs this, so the public setters can push values straight into the child views. Measured width
 * is capped at Utils.getDpValue(240).
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVAdThumbnail extends FrameLayout {

    private SVStyledImage mStyledImage;
    private SVCalloutBar mCallOutBar;
    private int mBorderColor;
    private String mCallOutBarText;
    private int mImageResId;
    private Drawable mImageDrawable;

    public SVAdThumbnail(@NonNull Context context) {
        super(context);
        initialise(context, null);
    }

    public SVAdThumbnail(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVAdThumbnail(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    private void initialise(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVAdThumbnail);
        // Used when the XML sets no borderColor.
        this.mBorderColor = typedArray.getColor(R.styleable.SVAdThumbnail_borderColor, 0xFFFFBE00);
        String callOutBarText = typedArray.getString(R.styleable.SVAdThumbnail_calloutBarText);
        // A missing or empty XML value becomes "Text". setCallOutBarText applies no such fallback.
        this.mCallOutBarText = TextUtils.isEmpty(callOutBarText) ? "Text" : callOutBarText;
        // -1 marks "no image attribute"; the drawable is only loaded when a real resource id was
        // given.
        this.mImageResId = typedArray.getResourceId(R.styleable.SVAdThumbnail_image, -1);
        this.mImageDrawable = (mImageResId != -1) ? AppCompatResources.getDrawable(getContext(), mImageResId) : null;
        typedArray.recycle();
        inflateView();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // super measures the children against the uncapped spec first. Only this view's own width
        // is then clamped, e.g. a 400-pixel-wide result becomes Utils.getDpValue(240), while a
        // narrower one is kept. The height is left as measured.
        int width = Math.min(Utils.getDpValue(getContext(), 240), getMeasuredWidth());
        int height = getMeasuredHeight();
        setMeasuredDimension(width, height);
    }

    private void inflateView() {
        mStyledImage = getNewSVStyledImage();
        mCallOutBar = getNewSVCalloutBar();
        mCallOutBar.setLayoutType(4);
        mCallOutBar.setTopText(mCallOutBarText);
        // The drawable only gates the call; the styled image receives the resource id, not the
        // drawable.
        if (mImageDrawable != null) {
            mStyledImage.setMainImageResId(mImageResId);
        }
        mStyledImage.setBorderColor(mBorderColor);
        mStyledImage.getImageView().setScaleType(ImageView.ScaleType.FIT_CENTER);
        mStyledImage.setShowShadow(true);
        // A generated id is needed because the callout's ALIGN_BOTTOM and ALIGN_RIGHT rules below
        // refer to the image by id.
        int id = generateViewId();
        mStyledImage.setId(id);
        setForegroundGravity(Gravity.CENTER);

        RelativeLayout layout = new RelativeLayout(getContext());
        LayoutParams constraintParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        constraintParams.gravity = Gravity.CENTER;
        layout.setLayoutParams(constraintParams);
        RelativeLayout.LayoutParams calloutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        int calloutSpacing = Utils.getDpValue(getContext(), 16);
        // With ALIGN_RIGHT, a right margin of the rounded border width keeps the bar inside the
        // image's border. The bottom margin of Utils.getDpValue(16) lifts it above the image's
        // bottom edge.
        calloutParams.setMargins(0,0,Math.round(mStyledImage.getBorderWidth()), calloutSpacing);
        calloutParams.addRule(RelativeLayout.ALIGN_BOTTOM, id);
        calloutParams.addRule(RelativeLayout.ALIGN_RIGHT, id);
        mCallOutBar.setLayoutParams(calloutParams);
        // The image is added first so the callout bar, added second, draws on top of it.
        layout.addView(mStyledImage);
        layout.addView(mCallOutBar);

        addView(layout);
    }

    /**
     * Selecting only turns the border on. Deselecting calls refreshStyledImage and then turns the
     * shadow back on, the same shadow state inflateView sets.
     */
    public void selectAdThumbnail(boolean selected) {
        if (selected) {
            mStyledImage.setShowBorder(true);
        } else {
            mStyledImage.refreshStyledImage();
            mStyledImage.setShowShadow(true);
        }
    }

    /**
     * Besides storing the colour, this also turns the border on.
     */
    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
        mStyledImage.setBorderColor(mBorderColor);
        mStyledImage.setShowBorder(true);
    }

    public void setCallOutBarText(String callOutBarText) {
        this.mCallOutBarText = callOutBarText;
        mCallOutBar.setTopText(mCallOutBarText);
    }

    /**
     * Routes through setImageDrawable so mImageResId and mImageDrawable stay in step.
     */
    public void setImageResId(int imageResId) {
        this.mImageResId = imageResId;
        this.setImageDrawable(AppCompatResources.getDrawable(getContext(), mImageResId));
    }

    public void setImageDrawable(Drawable imageDrawable) {
        this.mImageDrawable = imageDrawable;
        mStyledImage.setMainImageDrawable(mImageDrawable);
    }

    public SVStyledImage getStyledImage() {
        return mStyledImage;
    }

    public SVCalloutBar getCallOutBar() {
        return mCallOutBar;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public String getCallOutBarText() {
        return mCallOutBarText;
    }

    public int getImageResId() {
        return mImageResId;
    }

    public Drawable getImageDrawable() {
        return mImageDrawable;
    }

    /**
     * inflateView gets its children from these two factories during construction, so a subclass
     * override runs before that subclass's own field initialisers.
     */
    public SVStyledImage getNewSVStyledImage() {
        return new SVStyledImage(getContext());
    }

    public SVCalloutBar getNewSVCalloutBar() {
        return new SVCalloutBar(getContext());
    }
}
