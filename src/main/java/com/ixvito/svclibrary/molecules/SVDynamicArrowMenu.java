/*
 * Builds a vertical menu of tappable rows, each a horizontal row with an icon image view followed
 * by a title text view, and puts a thin divider view between neighbouring rows. init copies
 * styling from XML attributes into mutable fields. setArrowButtons applies those fields to each
 * new row, and the setters push later changes to rows already built through the three view lists.
 * A tap on a row reports its index and title to the registered listener. After rows are added,
 * checkIconVisibility sets icon visibility and title margins from mIconCount and the icon flag.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.content.res.AppCompatResources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVImageView;

import java.util.ArrayList;
import java.util.List;

public class SVDynamicArrowMenu extends LinearLayout {

    /**
     * Filled by setArrowButtons: one image view and one title per row, and one divider per gap.
     * The setters use these lists to restyle views already on screen.
     */
    private List<SVImageView> mIconImageList;
    private List<SVTextView> mMenuTitleList;
    private List<View> mDividerList;

    /**
     * These fields change at runtime: init overwrites them from XML attributes and the public
     * setters replace them. The text size is kept in pixels.
     */
    private int DEFAULT_TEXT_COLOR = Color.parseColor("#07272f");
    private int DEFAULT_LINE_COLOR = Color.parseColor("#76b8c7");
    private int DEFAULT_TEXT_SIZE = 14;
    private boolean DEFAULT_ICON_VISIBLE = true;
    private Typeface mTextFont;

    /**
     * Icon count from the most recent setArrowButtons call. When it is zero, checkIconVisibility
     * hides every icon view.
     */
    private int mIconCount;

    /**
     * Each LayoutParams object is shared by every view of its kind, so a margin changed later on
     * mArrowButtonItemNameParams moves all titles at once.
     */
    private LayoutParams mIconParams;
    private LayoutParams mArrowButtonItemNameParams;
    private LayoutParams mDividerParams;

    private SVDynamicArrowMenu.OnArrowMenuItemClickListener mOnArrowMenuItemClickListener;

    public SVDynamicArrowMenu(Context context) {
        super(context);
        init(context, null);
    }

    public SVDynamicArrowMenu(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVDynamicArrowMenu(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVDynamicArrowMenu(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SVDynamicArrowMenu);

        DEFAULT_TEXT_COLOR = ta.getColor(R.styleable.SVDynamicArrowMenu_textColor, DEFAULT_TEXT_COLOR);
        DEFAULT_LINE_COLOR = ta.getColor(R.styleable.SVDynamicArrowMenu_lineColor, DEFAULT_LINE_COLOR);
        // The attribute is read as a pixel dimension. Without it, the 14 default goes through
        // Utils.getSpValue. Either way setArrowButtons applies the result with COMPLEX_UNIT_PX.
        DEFAULT_TEXT_SIZE = ta.getDimensionPixelSize(R.styleable.SVDynamicArrowMenu_textSize, Utils.getSpValue(context, DEFAULT_TEXT_SIZE));
        DEFAULT_ICON_VISIBLE = ta.getBoolean(R.styleable.SVDynamicArrowMenu_iconVisibility, DEFAULT_ICON_VISIBLE);

        // The textFont attribute is used as a path inside the app's assets. When it is absent,
        // titles use plain sans-serif.
        String textFont = ta.getString(R.styleable.SVDynamicArrowMenu_textFont);

        if (textFont != null) {
            mTextFont = Typeface.createFromAsset(getContext().getAssets(), textFont);
        } else {
            mTextFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        }


        ta.recycle();

        mIconImageList = new ArrayList<>();
        mMenuTitleList = new ArrayList<>();
        mDividerList = new ArrayList<>();
        // Rows stack top to bottom. Each row's own LinearLayout keeps the default horizontal
        // orientation, which puts the icon left of the title.
        this.setOrientation(VERTICAL);

        int iconSize = Utils.getDpValue(context, 48f);

        // set the layout params for icon image view
        mIconParams = new LayoutParams(iconSize, iconSize);

        // set the params for arrow menu items
        mArrowButtonItemNameParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only the right margin is fixed here; giveMarginToMenuTitle sets the other title margins
        // once rows exist.
        mArrowButtonItemNameParams.rightMargin = Utils.getDpValue(getContext(), 8f);
        mArrowButtonItemNameParams.gravity = Gravity.CENTER;

        // Dividers are 1dp tall and span the full width minus 8dp on each side.
        mDividerParams = new LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 1f));
        int margin = Utils.getDpValue(context, 8);
        mDividerParams.leftMargin = margin;
        mDividerParams.rightMargin = margin;
    }

    public void setOnArrowMenuItemClickListener(SVDynamicArrowMenu.OnArrowMenuItemClickListener onArrowMenuItemClickListener) {
        mOnArrowMenuItemClickListener = onArrowMenuItemClickListener;
    }

    /**
     * Resolves each resource id to a Drawable through AppCompatResources, then hands the array to
     * the Drawable overload.
     */
    public void setArrowButtons(@NonNull int[] iconIds, @NonNull final String[] menuItemName) {
        Drawable[] iconImages = new Drawable[iconIds.length];
        for (int i = 0; i < iconImages.length; i++) {

            // get the image drawable for the icons
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                iconImages[i] = AppCompatResources.getDrawable(getContext(), iconIds[i]);
            } else {
                iconImages[i] = AppCompatResources.getDrawable(getContext(), iconIds[i]);
            }
        }
        setArrowButtons(iconImages, menuItemName);
    }

    /**
     * Builds one row per title, not per icon, and extra icons beyond the titles are ignored. Rows
     * are appended to any already present, so the index reported to the listener counts only
     * within this call. Example: titles {A, B, C} with two icons give three rows, an empty icon
     * slot on C, and two dividers.
     */
    public void setArrowButtons(@NonNull Drawable[] iconImages, @NonNull final String[] menuItemName) {
        mIconCount = iconImages.length;
        for (int i = 0; i < menuItemName.length; i++) {

            // set the arrow button item
            LinearLayout arrowButtonItem = new LinearLayout(getContext());
            // A fresh copy per iteration lets each click handler report its own row's index and
            // title from the captured array.
            final int finalIndex = i;
            arrowButtonItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnArrowMenuItemClickListener != null) {
                        mOnArrowMenuItemClickListener.onItemClick(finalIndex, menuItemName[finalIndex]);
                    }
                }
            });


            // set layout for the icon image view
            final SVImageView iconImageView = getNewSVImageView();
            iconImageView.setLayoutParams(mIconParams);
            // Rows past the end of the icon array still get an image view, with no drawable, so
            // their titles line up with rows that have icons.
            if (mIconCount > i) {
                iconImageView.setImageDrawable(iconImages[i]);
                iconImageView.setContentDescription(menuItemName[i] + "_Icon");
            }

            arrowButtonItem.addView(iconImageView);
            mIconImageList.add(iconImageView);

            // set layout for menu item name text view
            SVTextView iconTextView = getNewSVTextView();
            iconTextView.setText(menuItemName[i]);
            iconTextView.setTextColor(DEFAULT_TEXT_COLOR);
            iconTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_TEXT_SIZE);
            iconTextView.setTypeface(mTextFont);
            iconTextView.setContentDescription(menuItemName[i]);

            iconTextView.setLayoutParams(mArrowButtonItemNameParams);

            mMenuTitleList.add(iconTextView);
            arrowButtonItem.addView(iconTextView);
            addView(arrowButtonItem);

            // Adds a divider after every row except the last, giving n-1 dividers for n titles. A
            // single title gets none.
            if (menuItemName.length > 1 && i < menuItemName.length - 1) {
                View divider = new View(getContext());
                divider.setBackgroundColor(DEFAULT_LINE_COLOR);
                divider.setLayoutParams(mDividerParams);
                addView(divider);
                mDividerList.add(divider);
            }
        }

        // Must follow the loop, so the new image views are already in mIconImageList and the
        // shared title params get their margins before layout.
        checkIconVisibility();
    }

    /**
     * Writes into the one params object every title shares, so all rows get the same margins. With
     * icons shown, the margins come from a zero value and the icon sets the row height. With icons
     * gone, titles get 8dp on the left and 22dp above and below.
     */
    private void giveMarginToMenuTitle() {
        // add margin to arrow menu item name
        if (mIconCount > 0 && DEFAULT_ICON_VISIBLE) {

            int margin = Utils.getDpValue(getContext(), 0f);
            mArrowButtonItemNameParams.leftMargin = Utils.getDpValue(getContext(), margin);
            mArrowButtonItemNameParams.topMargin = Utils.getDpValue(getContext(), margin);
            mArrowButtonItemNameParams.bottomMargin = Utils.getDpValue(getContext(), margin);
        } else {
            mArrowButtonItemNameParams.leftMargin = Utils.getDpValue(getContext(), 8f);
            mArrowButtonItemNameParams.topMargin = Utils.getDpValue(getContext(), 22f);
            mArrowButtonItemNameParams.bottomMargin = Utils.getDpValue(getContext(), 22f);
        }
    }

    /**
     * Icons are shown only when the last setArrowButtons call had at least one icon and the
     * visibility flag is on. Otherwise they are GONE and take no space, and giveMarginToMenuTitle
     * spaces the titles instead.
     */
    private void checkIconVisibility() {
        for (SVImageView svImageView : mIconImageList) {
            if (mIconCount > 0 && DEFAULT_ICON_VISIBLE) {
                if (DEFAULT_ICON_VISIBLE) {
                    svImageView.setVisibility(View.VISIBLE);
                } else {
                    svImageView.setVisibility(View.INVISIBLE);
                }
            } else {
                svImageView.setVisibility(View.GONE);
            }
        }

        giveMarginToMenuTitle();
    }

    /**
     * Can be called before or after setArrowButtons, since the flag is stored and checked again
     * whenever rows are added.
     */
    public void setIconVisibility(boolean iconVisibility) {

        DEFAULT_ICON_VISIBLE = iconVisibility;

        checkIconVisibility();
    }

    /**
     * index is the row's position among the titles passed to the setArrowButtons call that built
     * it.
     */
    public interface OnArrowMenuItemClickListener {
        void onItemClick(int index, String itemName);
    }

    /**
     * Every row's title and icon come from these two methods, each building a new view with this
     * view's context.
     */
    public SVTextView getNewSVTextView() {
        return new SVTextView(getContext());
    }

    public SVImageView getNewSVImageView() {
        return new SVImageView(getContext());
    }

    /**
     * Recolours existing titles and stores the colour for rows built later.
     */
    public void setTextColor(int textColor) {
        DEFAULT_TEXT_COLOR = textColor;
        for (SVTextView svTextView : mMenuTitleList) {
            svTextView.setTextColor(textColor);
        }
    }

    public int getTextColor() {
        return DEFAULT_TEXT_COLOR;
    }

    /**
     * Recolours existing dividers and stores the colour for dividers added later.
     */
    public void setLineColor(int lineColor) {
        DEFAULT_LINE_COLOR = lineColor;
        for (View divider : mDividerList) {
            divider.setBackgroundColor(lineColor);
        }
    }

    public int getLineColor() {
        return DEFAULT_LINE_COLOR;
    }

    /**
     * The argument passes through Utils.getSpValue before it is stored, so getTextSize returns the
     * converted pixel value, not the argument.
     */
    public void setTextSize(int textSize) {
        DEFAULT_TEXT_SIZE = Utils.getSpValue(getContext(), textSize);
        for (SVTextView menuTitle : mMenuTitleList) {
            menuTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_TEXT_SIZE);
        }
    }

    public int getTextSize() {
        return DEFAULT_TEXT_SIZE;
    }

    /**
     * Replaces the typeface taken from the textFont attribute, for existing and later titles
     * alike.
     */
    public void setTextFontFamily(Typeface textFont) {
        mTextFont = textFont;
        for (SVTextView svTextView : mMenuTitleList) {
            svTextView.setTypeface(mTextFont);
        }
    }

    public Typeface getTextFontFamily() {
        return mTextFont;
    }
}
