/*
 * Lays out a vertical column of SVFloatingButton views: up to five item buttons followed by one
 * toggle button at the bottom. setDrawableImages rebuilds every child from an image array and ends
 * by collapsing. collapseFloatingMenu slides the items down and styles the toggle as an expand
 * button; expandFloatingMenu shows the items, slides them back and styles the toggle as a close
 * button. The mutable DEFAULT_* fields are read on each collapse or expand, and the button list
 * and mDrawableArray share indexes, with the toggle in the last slot.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvito.svclibrary.Utils;

import java.util.ArrayList;
import java.util.List;

public class SVFloatingMenu extends LinearLayout {

    /**
     * Starts at 3 only so init can build three empty items; after any setDrawableImages it holds
     * images.length + 1, the total child count including the toggle.
     */
    private int DEFAULT_FLOATING_BUTTON_COUNT = 3;
    private int DEFAULT_CLOSE_BUTTON_CIRCLE_COLOR = Color.WHITE;
    private int DEFAULT_EXPAND_BUTTON_CIRCLE_COLOR = Color.WHITE;
    private int DEFAULT_CLOSE_BUTTON_ICON_COLOR = Color.parseColor("#ffbe00");
    /**
     * -1 means no resource id has been set, so the matching Drawable field is used instead.
     */
    private int DEFAULT_CLOSE_BUTTON_RESOURCE_ID = -1;
    private int DEFAULT_EXPAND_BUTTON_RESOURCE_ID = -1;
    private int DEFAULT_EXPAND_BUTTON_ICON_COLOR = Color.WHITE;
    private Drawable expandButtonDrawable;
    private Drawable closeButtonDrawable;

    private List<SVFloatingButton> mSVFloatingButtonList;
    /**
     * True when images came in as Drawables; toggle icons then ignore the resource ids and use the
     * Drawable fields.
     */
    private boolean usingDrawable;

    public SVFloatingMenu(Context context) {
        super(context);
        init(context, null);
    }

    public SVFloatingMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVFloatingMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVFloatingMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Item drawables followed by one slot for the close icon, so its length equals the number of
     * child buttons.
     */
    private Drawable[] mDrawableArray;

    private void init(Context context, @Nullable AttributeSet attrs) {
        setOrientation(VERTICAL);
        mSVFloatingButtonList = new ArrayList<>();
        // Zero ids give null drawables, so by default there are three blank items plus the toggle,
        // making the count 4.
        setImages(new int[DEFAULT_FLOATING_BUTTON_COUNT]);
    }

    /**
     * An id of 0 is skipped and leaves a null slot; the result always has the input's length.
     */
    private Drawable[] getDrawableFromResId(int[] images) {
        Drawable[] drawable = new Drawable[images.length];
        for (int i = 0; i < images.length; i++) {
            if (images[i] != 0)
                drawable[i] = AppCompatResources.getDrawable(getContext(), images[i]);
        }
        return drawable;
    }

    public void setImages(int[] images) {
        usingDrawable = false;
        setDrawableImages(getDrawableFromResId(images),false);
    }

    public void setDrawableImages(Drawable[] drawables) {
        setDrawableImages(drawables, true);
    }

    /**
     * Example: seven images are cut to the first five, mDrawableArray gets length 6 and the count
     * becomes 6. Indexes 0–4 are hidden items with a 16dp gap, and index 5 is the toggle.
     */
    public void setDrawableImages(Drawable[] images, boolean isDrawable) {
        usingDrawable = isDrawable;
        // At most five menu items; extra images are dropped.
        if(images.length > 5){
            Drawable[] tempDrawable = new Drawable[5];
            System.arraycopy(images, 0, tempDrawable, 0, 5);
            images = tempDrawable.clone();
        }
        mDrawableArray = new Drawable[images.length + 1];
        System.arraycopy(images, 0, mDrawableArray, 0, images.length);

        // The resource id wins only for resource-based images with an id set; otherwise
        // closeButtonDrawable is used, which may be null.
        if (!isDrawable && DEFAULT_CLOSE_BUTTON_RESOURCE_ID != -1)
            mDrawableArray[images.length] = AppCompatResources.getDrawable(getContext(), DEFAULT_CLOSE_BUTTON_RESOURCE_ID);
        else
            mDrawableArray[images.length] = getCloseButtonDrawable();

        DEFAULT_FLOATING_BUTTON_COUNT = images.length + 1;

        // Views and list are both cleared so list index i matches child i and mDrawableArray[i].
        removeAllViews();
        mSVFloatingButtonList.clear();
        for (int i = 0; i < DEFAULT_FLOATING_BUTTON_COUNT; i++) {
            SVFloatingButton svFloatingButton = getNewSVFloatingButton();
            mSVFloatingButtonList.add(svFloatingButton);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            if (i != DEFAULT_FLOATING_BUTTON_COUNT - 1) {
                layoutParams.bottomMargin = Utils.getDpValue(getContext(), 16);
                // Items start GONE, and expandFloatingMenu makes them visible. Collapsing later
                // only moves them and drops their elevation; it never sets GONE again.
                svFloatingButton.setVisibility(GONE);
                svFloatingButton.setIconDrawable(mDrawableArray[i]);
            }
            else {
                // The toggle's bottom margin equals its card elevation in pixels, so its shadow is not
                // clipped.
                layoutParams.bottomMargin = (int) svFloatingButton.getCardElevation();
                // The collapseFloatingMenu call at the end of this method replaces this listener
                // with one that expands.
                svFloatingButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collapseFloatingMenu();
                    }
                });
            }

            addView(svFloatingButton, layoutParams);
        }
        collapseFloatingMenu();
    }


    public void collapseFloatingMenu() {
        // Each item above the toggle is offset 72dp more than the one below it. With a count of 4
        // this starts at 216, so items 0, 1 and 2 move 216, 144 and 72dp.
        int translationY = (DEFAULT_FLOATING_BUTTON_COUNT - 1) * 72;
        for (int i = 0; i < DEFAULT_FLOATING_BUTTON_COUNT; i++) {
            if (i != DEFAULT_FLOATING_BUTTON_COUNT - 1) {
                mSVFloatingButtonList.get(i).animate().translationY(Utils.getDpValue(getContext(), translationY));
                // Elevation is 0 while collapsed; expandFloatingMenu sets it back to 6dp.
                mSVFloatingButtonList.get(i).setCardElevation(0);
                translationY = translationY - 72;
            } else {
                mSVFloatingButtonList.get(i).setCardBackgroundColor(DEFAULT_EXPAND_BUTTON_CIRCLE_COLOR);
                mSVFloatingButtonList.get(i).setIconColor(DEFAULT_EXPAND_BUTTON_ICON_COLOR);

                if(!usingDrawable && DEFAULT_EXPAND_BUTTON_RESOURCE_ID != -1)
                    mSVFloatingButtonList.get(i).setIconDrawable(AppCompatResources.getDrawable(getContext(), DEFAULT_EXPAND_BUTTON_RESOURCE_ID));
                else
                    mSVFloatingButtonList.get(i).setIconDrawable(getExpandButtonIconDrawable());
                // Each collapse swaps the toggle's listener, so alternate clicks expand and
                // collapse.
                mSVFloatingButtonList.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        expandFloatingMenu();
                    }
                });
            }
        }
    }

    /**
     * Items are made visible in a first pass, before any animation starts. Both loops skip the
     * last index, which is the toggle.
     */
    public void expandFloatingMenu() {
        for (int i = DEFAULT_FLOATING_BUTTON_COUNT - 1; i >= 0; i--) {
            if (i != DEFAULT_FLOATING_BUTTON_COUNT - 1) {
                mSVFloatingButtonList.get(i).setVisibility(VISIBLE);
            }
        }
        for (int i = DEFAULT_FLOATING_BUTTON_COUNT - 1; i >= 0; i--) {
            if (i != DEFAULT_FLOATING_BUTTON_COUNT - 1) {
                mSVFloatingButtonList.get(i).setCardElevation(Utils.getDpValueFloat(6, getContext()));
                // Animating back to 0 returns each item to the place the layout gave it.
                mSVFloatingButtonList.get(i).animate().translationY(Utils.getDpValue(getContext(), 0));
            } else {
                mSVFloatingButtonList.get(i).setCardBackgroundColor(DEFAULT_CLOSE_BUTTON_CIRCLE_COLOR);
                mSVFloatingButtonList.get(i).setIconColor(DEFAULT_CLOSE_BUTTON_ICON_COLOR);

                if(!usingDrawable && DEFAULT_CLOSE_BUTTON_RESOURCE_ID != -1)
                    mSVFloatingButtonList.get(i).setIconDrawable(AppCompatResources.getDrawable(getContext(),DEFAULT_CLOSE_BUTTON_RESOURCE_ID));
                else
                    mSVFloatingButtonList.get(i).setIconDrawable(getCloseButtonDrawable());
                mSVFloatingButtonList.get(i).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        collapseFloatingMenu();
                    }
                });
            }
        }

    }

    /**
     * Counts the toggle too, so it is one more than the number of item images kept.
     */
    public int getFloatingButtonsCount() {
        return mDrawableArray.length;
    }

    /**
     * Like the other color and icon setters, this only stores the value; the button picks it up
     * the next time expand or collapse runs.
     */
    public void setCloseButtonBackgroundColor(@ColorInt int color) {
        DEFAULT_CLOSE_BUTTON_CIRCLE_COLOR = color;
        invalidate();
    }

    public int getCloseButtonBackgroundColor() {
        return DEFAULT_CLOSE_BUTTON_CIRCLE_COLOR;
    }

    public void setCloseButtonIconColor(@ColorInt int color) {
        DEFAULT_CLOSE_BUTTON_ICON_COLOR = color;
        invalidate();
    }

    /**
     * Also writes the close slot of mDrawableArray; the visible toggle icon changes only on the
     * next expand or collapse.
     */
    public void setCloseButtonIconImage(int resId) {
        DEFAULT_CLOSE_BUTTON_RESOURCE_ID = resId;
        mDrawableArray[DEFAULT_FLOATING_BUTTON_COUNT - 1] = AppCompatResources.getDrawable(getContext(), resId);
        invalidate();
    }

    public int getCloseButtonIconImage() {
        return DEFAULT_CLOSE_BUTTON_RESOURCE_ID;
    }

    public void setExpandButtonIconImage(int resId) {
        DEFAULT_EXPAND_BUTTON_RESOURCE_ID = resId;
        invalidate();
    }

    public int getExpandButtonIconImage() {
        return DEFAULT_EXPAND_BUTTON_RESOURCE_ID;
    }

    /**
     * setDrawableImages calls this once for each child it creates.
     */
    public SVFloatingButton getNewSVFloatingButton() {
        return new SVFloatingButton(getContext());
    }

    /**
     * Returns the live list itself, in child order, with the toggle last.
     */
    public List<SVFloatingButton> getFloatingButtons() {
        return mSVFloatingButtonList;
    }

    public void setExpandButtonIconDrawable(Drawable expandButtonDrawable) {
        this.expandButtonDrawable = expandButtonDrawable;
        invalidate();
    }

    public Drawable getExpandButtonIconDrawable() {
        return expandButtonDrawable;
    }

    /**
     * Also fills the close slot of mDrawableArray. The toggle uses it when images were Drawables
     * or no close resource id is set.
     */
    public void setCloseButtonDrawable(Drawable closeButtonDrawable) {
        this.closeButtonDrawable = closeButtonDrawable;
        mDrawableArray[DEFAULT_FLOATING_BUTTON_COUNT - 1] = closeButtonDrawable;
    }

    public Drawable getCloseButtonDrawable() {
        return closeButtonDrawable;
    }

    public void setExpandButtonIconColor(@ColorInt int color) {
        DEFAULT_EXPAND_BUTTON_ICON_COLOR = color;
        invalidate();
    }

    public int getExpandButtonIconColor() {
        return DEFAULT_EXPAND_BUTTON_ICON_COLOR;
    }

    /**
     * Applied to the toggle while collapsed, when it acts as the expand button.
     */
    public void setExpandButtonBackgroundColor(@ColorInt int color) {
        DEFAULT_EXPAND_BUTTON_CIRCLE_COLOR = color;
        invalidate();
    }

    public int getExpandButtonBackgroundColor() {
        return DEFAULT_EXPAND_BUTTON_CIRCLE_COLOR;
    }


}
