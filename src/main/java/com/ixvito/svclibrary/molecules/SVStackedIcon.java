/*
 * Stacks two SVIcon children centred in a FrameLayout, adding the bottom one first so the top one
 * draws over it. initialise reads the SVStackedIcon attributes into fields and resolves resource
 * ids to drawables with AppCompatResources. inflateLayout then creates both icons and applies
 * colours, drawables, tappability and size. Each setter updates its field and pushes the value to
 * the matching icon, so fields and children stay in step and the getters read those fields back.
 * The layout size is fixed during inflation, and the drawable setters do not change it.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVStackedIcon extends FrameLayout {

    private int mBottomImageColor;
    private int mTopImageColor;
    private int mTopImageResId;
    private int mBottomImageResId;
    private Drawable mTopImageDrawable;
    private Drawable mBottomImageDrawable;
    private SVIcon mBottomStackedIcon;
    private SVIcon mTopStackedIcon;
    /**
     * Field initialisers run before the constructor bodies call initialise, so inflateLayout
     * always sees true here.
     */
    private boolean mIsTappable = true;

    public SVStackedIcon(@NonNull Context context) {
        super(context);
        initialise(context, null);
    }

    public SVStackedIcon(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVStackedIcon(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    private void initialise(@NonNull Context context, @Nullable AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVStackedIcon);
        // -1 marks a missing attribute, and below it keeps that side's drawable null.
        mBottomImageResId = a.getResourceId(R.styleable.SVStackedIcon_bottomImageSrc, -1);
        mTopImageResId = a.getResourceId(R.styleable.SVStackedIcon_topImageSrc, -1);
        // The 0xffffff fallback has no alpha bits set, so as an ARGB colour it is fully
        // transparent.
        mBottomImageColor = a.getColor(R.styleable.SVStackedIcon_bottomImageColor, 0xffffff);
        mTopImageColor = a.getColor(R.styleable.SVStackedIcon_topImageColor, 0xffffff);
        mTopImageDrawable = mTopImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mTopImageResId) : null;
        mBottomImageDrawable = mBottomImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mBottomImageResId) : null;
        a.recycle();
        inflateLayout();
    }

    private void inflateLayout() {
        // Both icons come from the overridable getNewIcon, called here during construction.
        mBottomStackedIcon = getNewIcon();
        mTopStackedIcon = getNewIcon();
        int width = Utils.getDpValue(getContext(), 48);
        int height = Utils.getDpValue(getContext(), 48);
        // Drawables are applied only when both are present; with just one, neither is set and the
        // size stays 48dp by 48dp.
        if (mTopImageDrawable != null & mBottomImageDrawable != null) {
            mTopStackedIcon.setDrawableTransparentBackground(mTopImageDrawable);
            mBottomStackedIcon.setDrawableTransparentBackground(mBottomImageDrawable);
            // The size follows the top drawable's intrinsic dimensions; a drawable with no
            // intrinsic size reports -1, which as a layout dimension equals MATCH_PARENT.
            width = mTopImageDrawable.getIntrinsicWidth();
            height = mTopImageDrawable.getIntrinsicHeight();
        }
        mTopStackedIcon.setImageBackgroundColor(mTopImageColor);
        mBottomStackedIcon.setImageBackgroundColor(mBottomImageColor);
        mTopStackedIcon.setIsTappable(mIsTappable);
        mBottomStackedIcon.setIsTappable(mIsTappable);

        // One LayoutParams instance is shared by both icons, so changing one icon's params changes
        // the other's too.
        LayoutParams params = new LayoutParams(width, height);
        params.gravity = Gravity.CENTER;

        mBottomStackedIcon.setLayoutParams(params);
        mTopStackedIcon.setLayoutParams(params);
        // Add order sets draw order: the later child is drawn on top.
        addView(mBottomStackedIcon);
        addView(mTopStackedIcon);
    }

    public void setTopImageColor(@ColorInt int topImageColor) {
        mTopImageColor = topImageColor;
        mTopStackedIcon.setImageBackgroundColor(mTopImageColor);
    }

    public void setBottomImageColor(@ColorInt int bottomImageColor) {
        mBottomImageColor = bottomImageColor;
        mBottomStackedIcon.setImageBackgroundColor(mBottomImageColor);
    }

    public void setTopImageResId(@DrawableRes int topImageResId) {
        mTopImageResId = topImageResId;
        // Unlike initialise, this makes no -1 check before resolving the id.
        setTopImageDrawable(AppCompatResources.getDrawable(getContext(), mTopImageResId));
    }

    public void setBottomImageResId(@DrawableRes int bottomImageResId) {
        mBottomImageResId = bottomImageResId;
        setBottomImageDrawable(AppCompatResources.getDrawable(getContext(), mBottomImageResId));
    }

    public void setTopImageDrawable(Drawable topImageDrawable) {
        mTopImageDrawable = topImageDrawable;
        // Only the drawable changes; the icon keeps the layout size chosen in inflateLayout.
        mTopStackedIcon.setDrawableTransparentBackground(mTopImageDrawable);
    }

    public void setBottomImageDrawable(Drawable bottomImageDrawable) {
        mBottomImageDrawable = bottomImageDrawable;
        mBottomStackedIcon.setDrawableTransparentBackground(mBottomImageDrawable);
    }

    /**
     * ******************************
     * The method sets the flag to show whether the view can be tapped
     * or not. The default behaviour is true
     *
     * @param isTappable boolean value to set the view tappable or not
     */
    public void setIsTappable(boolean isTappable) {
        // Forwarded to both icons so they share one tappable state.
        mIsTappable = isTappable;
        mTopStackedIcon.setIsTappable(mIsTappable);
        mBottomStackedIcon.setIsTappable(mIsTappable);
    }

    public SVIcon getTopStackedIcon() {
        return mTopStackedIcon;
    }

    public SVIcon getBottomStackedIcon() {
        return mBottomStackedIcon;
    }

    public int getTopImageColor() {
        return mTopImageColor;
    }

    public int getBottomImageColor() {
        return mBottomImageColor;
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

    /**
     * Protected so subclasses can supply their own SVIcon; it runs inside the constructor, before
     * subclass fields are set.
     */
    protected SVIcon getNewIcon() {
        return new SVIcon(getContext());
    }
}
