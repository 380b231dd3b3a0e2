package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.atoms.SVImageView;

/**
 * Simple View  containing two images stacked on top of each other.
 * The image shown at the bottom stretches to fill the container, while the image at the top
 * is centered and does not stretch.
 * <p>
 * It allows setting images as drawable resources.
 */

public class SVStackedImage extends RelativeLayout {
    /**
     * Indexed by the platform scaleType enum value, from 0 for matrix to 7 for centerInside in
     * this order, so the order must not change. An index outside 0..7 throws.
     */
    private static final ImageView.ScaleType sScaleTypeArray[] = {
            ImageView.ScaleType.MATRIX,
            ImageView.ScaleType.FIT_XY,
            ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_CENTER,
            ImageView.ScaleType.FIT_END,
            ImageView.ScaleType.CENTER,
            ImageView.ScaleType.CENTER_CROP,
            ImageView.ScaleType.CENTER_INSIDE
    };
    private int mBottomImageViewSrc;
    private int mTopImageViewSrc;
    private SVImageView mBottomImage;
    private SVImageView mTopImage;
    private boolean mTopImageShadowShow;
    private float mTopImageElevation;
    private SVCard mSvCard;
    private int mBottomImageScaleType;
    private int mTopImageScaleType;
    private int[] scaleTypeArray = new int[]{android.R.attr.scaleType};

    public SVStackedImage(@NonNull Context context) {
        super(context);
        init(context, null);
    }

    public SVStackedImage(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVStackedImage(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVStackedImage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(@NonNull Context context, @Nullable AttributeSet attrs) {
        mBottomImage = getNewImageView();
        mTopImage = getNewImageView();
        mSvCard = new SVCard(context);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVStackedImage);
        this.mBottomImageViewSrc = a.getResourceId(R.styleable.SVStackedImage_botttomImageViewSrc, -1);
        this.mTopImageViewSrc = a.getResourceId(R.styleable.SVStackedImage_topImageViewSrc, -1);
        // Elevation is read in dp and converted to pixels when applied. The default is 2dp.
        this.mTopImageShadowShow = a.getBoolean(R.styleable.SVStackedImage_topImageShadowShow, true);
        this.mTopImageElevation = a.getFloat(R.styleable.SVStackedImage_topImageElevation, 2);
        // Default 1 is FIT_XY, which stretches the bottom image. Default 7 is CENTER_INSIDE, which
        // keeps the top image centered without enlarging it.
        mBottomImageScaleType = a.getInt(R.styleable.SVStackedImage_bottomImageScaleType, 1);
        mTopImageScaleType = a.getInt(R.styleable.SVStackedImage_topImageScaleType, 7);

        a.recycle();

        RelativeLayout.LayoutParams bottomImageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // -1 is RelativeLayout.TRUE, which switches the rule on.
        bottomImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        RelativeLayout.LayoutParams topImageParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        topImageParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        RelativeLayout.LayoutParams svCardParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        svCardParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);

        mBottomImage.setLayoutParams(bottomImageParams);
        mTopImage.setLayoutParams(topImageParams);
        mSvCard.setLayoutParams(svCardParams);

        if (mBottomImageViewSrc != -1) {
            setBottomImageView(mBottomImageViewSrc);
        }

        if (mTopImageViewSrc != -1) {
            setTopImageView(mTopImageViewSrc);
        }

        setTopImageElevation(mTopImageElevation);
        // Must run after setTopImageElevation. With the shadow off, it sets both the elevation and
        // the stored field to 0.
        showTopImageShadow(mTopImageShadowShow);

        // Both reads use the same android:scaleType attribute, so when it is set, both images get
        // the same scale type. Only when it is absent does each image use its own attribute or
        // default.
        TypedArray scaleTypeAttrs = context.obtainStyledAttributes(attrs, scaleTypeArray);
        int scaleTypeBottomImage = scaleTypeAttrs.getInt(0, mBottomImageScaleType);

        int scaleTypeTopImage = scaleTypeAttrs.getInt(0, mTopImageScaleType);
        scaleTypeAttrs.recycle();

        setScaleTypeBottomImage(sScaleTypeArray[scaleTypeBottomImage]);
        setScaleTypeTopImage(sScaleTypeArray[scaleTypeTopImage]);

        // 0x0000 is fully transparent, so only the card's elevation and the top image show.
        mSvCard.setBackgroundColor(0x0000);
        // The bottom image is added before the card, so the card and the top image it holds are
        // drawn above it.
        addView(mBottomImage);
        // The top image sits inside the card, so the card elevation set above applies to it.
        mSvCard.addView(mTopImage);
        addView(mSvCard);
    }

    private SVImageView getNewImageView() {
        return new SVImageView(getContext());
    }

    /*
    Method to obtain the reference to the image view at the bottom of the stack.
    */
    public SVImageView getBottomImageView() {
        return mBottomImage;
    }

    /*
   Method to obtain the reference to the image view at the top of the stack.
   */
    public SVImageView getTopImage() {
        return mTopImage;
    }

    /*
   method to set the resource id for image view at the top of the stack
   */
    public void setTopImageView(int mTopImageViewSrc) {
        mTopImage.setImageResource(mTopImageViewSrc);
    }

    /*
   method to set the resource id for image view at the bottom of the stack
   */
    public void setBottomImageView(int mBottomImageViewSrc) {
        this.mBottomImageViewSrc = mBottomImageViewSrc;
        this.mBottomImage.setImageResource(mBottomImageViewSrc);
    }

    /*
   method to set the elevation of top image
   */
    public void setTopImageElevation(float mTopImageElevation) {
        this.mTopImageElevation = mTopImageElevation;
        this.mSvCard.setCardElevation(Utils.getDpValueFloat(mTopImageElevation, this.getContext()));
    }

    private void showTopImageShadow(boolean topImageShadowShow) {

        if (topImageShadowShow) {
            setTopImageElevation(mTopImageElevation);
        } else {
            setTopImageElevation(0);
        }

    }

    /*
    Method to set the scale type for the bottom image view.
    */
    public void setScaleTypeBottomImage(ImageView.ScaleType scaleType) {
        mBottomImage.setScaleType(scaleType);
    }

    /*
    Method to set the scale type for the top image view.
    */
    public void setScaleTypeTopImage(ImageView.ScaleType scaleType) {
        mTopImage.setScaleType(scaleType);
    }

}
