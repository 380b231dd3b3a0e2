/*
 * Shows an image filling a RelativeLayout, with an SVBadge pinned to its top-right corner. init
 * creates both children, reads the XML attributes into the DEFAULT_* fields and applies them
 * through the public setters; from then on those fields hold the current values. When the icon is
 * tappable, onTouchEvent dims both children on press, restores them on release or cancel, and
 * calls performClick on release. That reaches the click listener set in init, which forwards the
 * click to the OnIconClickedListener if one is set.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVBadge;
import com.ixvito.svclibrary.atoms.SVImageView;

public class SVIcon extends RelativeLayout {

    /**
     * Despite the DEFAULT_ names, these fields hold the current state, and the setters overwrite
     * them. -1 means no image resource.
     */
    private int DEFAULT_RESOURCE_ID = -1;
    /**
     * Overwritten in init with the Utils.getDpValue result for 20.
     */
    private float DEFAULT_ICON_DIMENSION = 20f;
    private int DEFAULT_IMAGE_BACKGROUND_COLOR = Color.BLACK;
    private boolean DEFAULT_TAPPABLE = true;
    /**
     * false and null until init reads the attributes; a null badge text is then turned into "".
     */
    private boolean DEFAULT_SHOW_BADGE;
    private String DEFAULT_BADGE_TEXT;

    private SVImageView mIconImage;
    private SVBadge mSVBadge;
    /**
     * Null until setIconClickListener is called; clicks are ignored while it is null.
     */
    private OnIconClickedListener mListener;

    public SVIcon(Context context) {
        super(context);
        init(context, null);
    }

    public SVIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVIcon(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Creates the children before reading the attributes, because setImage and the other setters
     * called below use them.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        mIconImage = getNewSVImageView();
        mSVBadge = getNewSVBadge();

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVIcon);

        // Each read falls back to the field's current value, so attributes that are missing keep
        // the values set in the declarations.
        DEFAULT_RESOURCE_ID = attributes.getResourceId(R.styleable.SVIcon_imageSrc, DEFAULT_RESOURCE_ID);
        DEFAULT_IMAGE_BACKGROUND_COLOR = attributes.getColor(R.styleable.SVIcon_backgroundColor, DEFAULT_IMAGE_BACKGROUND_COLOR);
        DEFAULT_TAPPABLE = attributes.getBoolean(R.styleable.SVIcon_tappable, DEFAULT_TAPPABLE);
        DEFAULT_SHOW_BADGE = attributes.getBoolean(R.styleable.SVIcon_showBadge, DEFAULT_SHOW_BADGE);
        DEFAULT_BADGE_TEXT = attributes.getString(R.styleable.SVIcon_badgeText);

        if (DEFAULT_BADGE_TEXT == null) {
            DEFAULT_BADGE_TEXT = "";
        }

        attributes.recycle();

        DEFAULT_ICON_DIMENSION = Utils.getDpValue(context, DEFAULT_ICON_DIMENSION);

        // Leaves the image empty unless an image resource was given.
        if (DEFAULT_RESOURCE_ID != -1) {
            setImage(DEFAULT_RESOURCE_ID);
        }

        setImageBackgroundColor(DEFAULT_IMAGE_BACKGROUND_COLOR);
        setIsTappable(DEFAULT_TAPPABLE);

        // The image fills the icon and is centred.
        RelativeLayout.LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.addRule(CENTER_IN_PARENT, TRUE);

        addView(mIconImage, layoutParams);

        // The badge is added after the image, so it draws on top in the top-right corner.
        layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
        layoutParams.addRule(ALIGN_PARENT_TOP, TRUE);
        addView(mSVBadge, layoutParams);

        // Runs after the badge is added, so its visibility and text apply to the attached view.
        setShowBadge(DEFAULT_SHOW_BADGE);
        setBadgeText(DEFAULT_BADGE_TEXT);

        this.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onIconClicked();
                }
            }
        });
    }

    /**
     * Records the id so the field matches what is shown.
     */
    public void setImage(@DrawableRes int resource) {
        DEFAULT_RESOURCE_ID = resource;
        mIconImage.setImageResource(resource);
    }

    public void setImageBackgroundColor(@ColorInt int color) {
        DEFAULT_IMAGE_BACKGROUND_COLOR = color;
        mIconImage.setBackgroundColor(color);
    }

    public void setBadgeText(String badgeText) {
        DEFAULT_BADGE_TEXT = badgeText;
        mSVBadge.setText(DEFAULT_BADGE_TEXT);
    }

    /**
     * Clears the image background and shows the drawable; the stored resource id and background
     * colour are not updated.
     */
    public void setDrawableTransparentBackground(Drawable drawable) {
        mIconImage.setBackgroundColor(Color.TRANSPARENT);
        mIconImage.setImageDrawable(drawable);
    }

    private String getBadgeText() {
        return DEFAULT_BADGE_TEXT;
    }

    public ImageView getIconImage() {
        return mIconImage;
    }

    /**
     * Handles the press effect and the click itself instead of the standard touch handling for
     * down, up and cancel.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        if (DEFAULT_TAPPABLE) {
            switch (event.getAction()) {

                case MotionEvent.ACTION_DOWN:
                    mIconImage.setAlpha(0.5f);
                    mSVBadge.setAlpha(0.5f);
                    // Returning true on down is needed to receive the later up or cancel for this
                    // gesture.
                    return true;

                case MotionEvent.ACTION_UP:
                    mIconImage.setAlpha(1f);
                    mSVBadge.setAlpha(1f);
                    // The click goes through performClick to the listener set in init.
                    performClick();
                    return true;

                case MotionEvent.ACTION_CANCEL:
                    mIconImage.setAlpha(1f);
                    mSVBadge.setAlpha(1f);
                    return true;

                default:
                    return super.onTouchEvent(event);
            }
        } else {
            return true;
        }
    }

    /**
     * Also enables or disables the image view and sets the resting alpha: full when tappable, half
     * when not.
     */
    public void setIsTappable(boolean isTappable) {
        this.DEFAULT_TAPPABLE = isTappable;
        mIconImage.setEnabled(DEFAULT_TAPPABLE);

        if (DEFAULT_TAPPABLE) {
            mIconImage.setAlpha(1f);
            mSVBadge.setAlpha(1f);

        } else {
            mIconImage.setAlpha(0.5f);
            mSVBadge.setAlpha(0.5f);
        }
    }

    /**
     * GONE also removes the badge from layout, not just from view.
     */
    public void setShowBadge(boolean showBadge) {

        DEFAULT_SHOW_BADGE = showBadge;

        if (showBadge) {
            mSVBadge.setVisibility(VISIBLE);
        } else {
            mSVBadge.setVisibility(GONE);
        }
    }

    public void setIconClickListener(OnIconClickedListener listener) {
        this.mListener = listener;
    }

    public interface OnIconClickedListener {
        void onIconClicked();
    }

    public boolean getIsTappable() {
        return DEFAULT_TAPPABLE;
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Called from init during construction, so an override runs before the subclass's own field
     * initializers.
     */
    public SVBadge getNewSVBadge() {
        return new SVBadge(this.getContext());
    }

    public SVImageView getNewSVImageView() {
        return new SVImageView(this.getContext());
    }


}
