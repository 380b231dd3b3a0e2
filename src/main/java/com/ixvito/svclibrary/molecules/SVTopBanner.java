/*
 * A FrameLayout that stacks two SVImageViews, a background image under a foreground image, each
 * full width with wrap-content height. Every constructor calls init, which reads two drawable
 * resource ids from the SVTopBanner attributes, creates and adds both views, then loads any id
 * that was given. Each setter stores the id and loads it into its view at once, so the matching
 * getter returns the last id set.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.atoms.SVImageView;

/**
 * Top Banner contains an image drawn over a background image
 */

public class SVTopBanner extends FrameLayout {
     /**
      * Drawable resource ids; -1 means no id was given and nothing has been loaded.
      */
     private int topBannerImageRes, topBannerBackgroundImageRes;
     private SVImageView topBannerImage, topBannerBackgroundImage;

    public SVTopBanner(Context context) {
        super(context);
        init(context, null);
    }

    public SVTopBanner(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVTopBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVTopBanner(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // attrs is null when the view is built from code, so both ids fall back to -1 unless a
        // default style supplies them.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVTopBanner);
        topBannerImageRes = attributes.getResourceId(R.styleable.SVTopBanner_topBannerImageRes, -1);
        topBannerBackgroundImageRes = attributes.getResourceId(R.styleable.SVTopBanner_topBannerBackgroundImageRes, -1);
        // Recycled right after reading because both ids are already copied into fields.
        attributes.recycle();

        topBannerImage = getNewSVImageView();
        topBannerBackgroundImage = getNewSVImageView();

        topBannerImage.setContentDescription("topBannerImage");
        topBannerBackgroundImage.setContentDescription("topBannerBackgroundImage");

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // Order matters: FrameLayout draws children in the order added, so the background goes in
        // first to sit beneath the foreground image.
        addView(topBannerBackgroundImage, layoutParams);
        addView(topBannerImage, layoutParams);

        // Runs after both views exist, since the setters write straight into them and would hit
        // null fields earlier.
        if (topBannerImageRes != -1) {
            setTopBannerImageRes(topBannerImageRes);
        }

        if (topBannerBackgroundImageRes != -1) {
            setTopBannerBackgroundImageRes(topBannerBackgroundImageRes);
        }

    }

    public int getTopBannerImageRes() {
        return topBannerImageRes;
    }

    public void setTopBannerImageRes(int topBannerImageRes) {
        this.topBannerImageRes = topBannerImageRes;
        topBannerImage.setImageResource(topBannerImageRes);
    }

    public int getTopBannerBackgroundImageRes() {
        return topBannerBackgroundImageRes;
    }

    public void setTopBannerBackgroundImageRes(int topBannerBackgroundImageRes) {
        this.topBannerBackgroundImageRes = topBannerBackgroundImageRes;
        topBannerBackgroundImage.setImageResource(topBannerBackgroundImageRes);
    }

    public SVImageView getTopBannerImage() {
        return topBannerImage;
    }

    public SVImageView getTopBannerBackgroundImage() {
        return topBannerBackgroundImage;
    }

    /**
     * Each call builds a fresh view on this layout's context; init uses it for both children.
     */
    public SVImageView getNewSVImageView() {
        return new SVImageView(getContext());
    }


}
