/*
 * Shows a fixed-height card holding a tab strip, where each tab carries its own TextView so
 * colors, size and typeface can be styled per state. setTabs rebuilds all tabs from an array of
 * names and restores the stored selection index. Every styling setter writes a field and then
 * calls setTabs again. A tab's tag is its index, and selectTab uses that index both to drive the
 * tab strip and to restyle the labels. Selection changes are reported to an optional listener with
 * the index and the current names array.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

import java.util.ArrayList;

public class SVTabs extends CardView {

    /**
     * Despite the DEFAULT_ prefix, these fields hold the current styling. They are overwritten by
     * XML attributes in init and by the setters, and setTabs reads them on every rebuild.
     */
    private Typeface DEFAULT_SELECTED_TYPEFACE;
    private Typeface DEFAULT_UNSELECTED_TYPEFACE;

    /**
     * Position i in this list is the label of the tab whose tag is i; selectTab relies on the two
     * staying aligned.
     */
    private ArrayList<TextView> mTextViews = new ArrayList<>();

    private String[] tabNames;
    private SVTabLayout tabLayout;

    private OnTabSelectedListener mSelectedListener;

    private int DEFAULT_TEXT_COLOR = Color.parseColor("#2b7789");
    private int DEFAULT_SELECTED_TEXT_COLOR = Color.parseColor("#ffbe00");
    private int DEFAULT_INDICATOR_COLOR = Color.parseColor("#ffbe00");
    private int DEFAULT_BACKGROUND_COLOR = Color.WHITE;
    private boolean DEFAULT_SHOW_SHADOW = true;
    private float DEFAULT_ELEVATION = 4;
    private float DEFAULT_TEXT_SIZE = 13;
    /**
     * This holds the index of the selected tab. It survives rebuilds, so setTabs can reselect the
     * same position after a styling change.
     */
    private int DEFAULT_SELECTED_TAB_ID = 0;

    /**
     * A single params instance is shared by every tab label: full width, 46 dp high, centered.
     */
    private LinearLayout.LayoutParams singleTabTextParams;

    public SVTabs(Context context) {
        super(context);
        init(context, null);
    }

    public SVTabs(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVTabs(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        singleTabTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 46));
        singleTabTextParams.gravity = Gravity.CENTER;
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVTabs);

        DEFAULT_TEXT_COLOR = typedArray.getColor(R.styleable.SVTabs_defaultTextColor, DEFAULT_TEXT_COLOR);
        DEFAULT_SELECTED_TEXT_COLOR = typedArray.getColor(R.styleable.SVTabs_selectedTextColor, DEFAULT_SELECTED_TEXT_COLOR);
        DEFAULT_INDICATOR_COLOR = typedArray.getColor(R.styleable.SVTabs_indicatorColor, DEFAULT_INDICATOR_COLOR);
        DEFAULT_BACKGROUND_COLOR = typedArray.getColor(R.styleable.SVTabs_backgroundColor, DEFAULT_BACKGROUND_COLOR);
        DEFAULT_SHOW_SHADOW = typedArray.getBoolean(R.styleable.SVTabs_showShadow, DEFAULT_SHOW_SHADOW);
        // The attribute is read as a pixel dimension, and the fallback converts 4 dp to pixels, so
        // DEFAULT_ELEVATION is always in pixels after init.
        DEFAULT_ELEVATION = typedArray.getDimension(R.styleable.SVTabs_elevation, Utils.getDpValue(context, DEFAULT_ELEVATION));
        DEFAULT_TEXT_SIZE = typedArray.getDimensionPixelSize(R.styleable.SVTabs_textSize, Utils.getSpValue(context, DEFAULT_TEXT_SIZE));

        typedArray.recycle();

        DEFAULT_SELECTED_TYPEFACE = Typeface.DEFAULT_BOLD;
        DEFAULT_UNSELECTED_TYPEFACE = Typeface.DEFAULT;

        tabLayout = new SVTabLayout(context);
        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        // Two empty tabs are built so the view has content before real names are set.
        setTabs(new String[]{"", ""});
    }

    public void setTabs(String[] tabNames) {

        // The array reference is kept as given, even when it is null. A null array leaves the
        // existing tabs untouched, and later setters then rebuild nothing.
        this.tabNames = tabNames;

        if (tabNames != null) {

            tabLayout.removeAllTabs();
            mTextViews.clear();
            // This also detaches tabLayout from the card; it is attached again further down after
            // the tabs are rebuilt.
            removeAllViews();
            tabLayout.setSelectedTabIndicatorColor(DEFAULT_INDICATOR_COLOR);
            setCardBackgroundColor(DEFAULT_BACKGROUND_COLOR);

            for (int i = 0; i < tabNames.length; ++i) {

                TextView tabTextView = new TextView(getContext());
                tabTextView.setLayoutParams(singleTabTextParams);
                tabTextView.setText(tabNames[i]);
                tabTextView.setSingleLine();
                tabTextView.setEllipsize(TextUtils.TruncateAt.END);
                tabTextView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
                tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_TEXT_SIZE);
                tabTextView.setGravity(Gravity.CENTER);
                mTextViews.add(tabTextView);

                TabLayout.Tab tab = tabLayout.newTab();
                tab.setContentDescription(tabNames[i]);
                tab.setCustomView(tabTextView);
                tab.setText(tabNames[i]);
                // The tag holds the tab's index, which serves as its id for the listener and for
                // selectTab.
                tab.setTag(i);
                tabLayout.addTab(tab, i);

                // Elevation is set inside the loop, so an empty names array leaves the card's
                // elevation as it was.
                if (DEFAULT_SHOW_SHADOW) {
                    setCardElevation(DEFAULT_ELEVATION);
                } else {
                    setCardElevation(0);
                }
            }

            FrameLayout.LayoutParams tabLayoutLayoutParams = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(tabLayout, tabLayoutLayoutParams);

            tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                @Override
                public void onTabSelected(TabLayout.Tab tab) {
                    // selectTab updates the stored index only after select() returns, so a change
                    // from index 0 to 2 still sees 0 here and notifies the listener. Rebuilding
                    // with 2 already stored reselects tab 2 and skips the listener, because the
                    // stored index equals the tag.
                    if (mSelectedListener != null && getSelectedTabId() != (Integer) tab.getTag()) {
                        mSelectedListener.onTabSelected((Integer) tab.getTag(), SVTabs.this.tabNames);
                    }
                    selectTab((Integer) tab.getTag());
                }

                @Override
                public void onTabUnselected(TabLayout.Tab tab) {

                }

                @Override
                public void onTabReselected(TabLayout.Tab tab) {

                }
            });

            // This restores the previous selection after a rebuild, or tab 0 on the first build.
            selectTab(DEFAULT_SELECTED_TAB_ID);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {

        // The tabs always take the full available width
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is forced to exactly 48 dp whatever the parent asks for, while the width
        // follows the parent's spec.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 48), MeasureSpec.EXACTLY));
    }

    public String[] getTabs() {
        return tabNames;
    }

    public void setSelectedTextFontFamily(Typeface fontFamily) {
        this.DEFAULT_SELECTED_TYPEFACE = fontFamily;
        // This rebuilds all tabs so the new typeface reaches every label; the selected index is
        // kept.
        setTabs(tabNames);
    }

    public void setUnSelectedTextFontFamily(Typeface fontFamily) {
        this.DEFAULT_UNSELECTED_TYPEFACE = fontFamily;
        setTabs(tabNames);
    }

    /**
     * An index with no tab, negative or too large, makes getTabAt return null, and nothing
     * changes.
     */
    public void selectTab(int index) {

        TabLayout.Tab selectedTab = tabLayout.getTabAt(index);

        if (selectedTab != null) {
            selectedTab.select();
            DEFAULT_SELECTED_TAB_ID = index;
            // Every label is first reset to the unselected style, then only the chosen one is
            // restyled. This keeps exactly one highlighted label.
            for (TextView textView : mTextViews) {
                textView.setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
                textView.setTextColor(DEFAULT_TEXT_COLOR);
                textView.setTypeface(DEFAULT_UNSELECTED_TYPEFACE);
            }
            mTextViews.get(index).setTextColor(DEFAULT_SELECTED_TEXT_COLOR);
            mTextViews.get(index).setTypeface(DEFAULT_SELECTED_TYPEFACE);
        }
    }

    /**
     * There is no bounds check, and the write goes into the array passed to setTabs because that
     * reference is stored. Only the label text changes; the tab's own text and content description
     * keep their old value.
     */
    public void setSingleTabText(int index, String tabName) {

        tabNames[index] = tabName;
        mTextViews.get(index).setText(tabName);
        invalidate();
    }

    public String getSingleTabText(int index) {
        return tabNames[index];
    }

    public void setOnTabSelectedListener(@Nullable OnTabSelectedListener listener) {
        this.mSelectedListener = listener;
    }

    /**
     * Like the other style setters, this stores the value and rebuilds every tab, keeping the
     * selected index.
     */
    public void setDefaultTextColor(@ColorInt int textColor) {
        this.DEFAULT_TEXT_COLOR = textColor;
        setTabs(tabNames);
    }

    public int getDefaultTextColor() {
        return DEFAULT_TEXT_COLOR;
    }

    public void setSelectedTextColor(@ColorInt int selectedTextColor) {
        this.DEFAULT_SELECTED_TEXT_COLOR = selectedTextColor;
        setTabs(tabNames);
    }

    public int getSelectedTextColor() {
        return DEFAULT_SELECTED_TEXT_COLOR;
    }

    public void setIndicatorColor(@ColorInt int indicatorColor) {
        this.DEFAULT_INDICATOR_COLOR = indicatorColor;
        setTabs(tabNames);
    }

    public int getIndicatorColor() {
        return DEFAULT_INDICATOR_COLOR;
    }

    public void setTabsBackgroundColor(@ColorInt int backgroundColor) {
        this.DEFAULT_BACKGROUND_COLOR = backgroundColor;
        setTabs(tabNames);
    }

    public int getTabsBackgroundColor() {
        return DEFAULT_BACKGROUND_COLOR;
    }

    public void setShowShadow(boolean showShadow) {
        this.DEFAULT_SHOW_SHADOW = showShadow;
        setTabs(tabNames);
    }

    public boolean getShowShadow() {
        return DEFAULT_SHOW_SHADOW;
    }

    public void setTabsElevation(float elevation) {

        // The value is converted by Utils.getDpValueFloat before it is stored, unlike
        // setTabsTextSize.
        this.DEFAULT_ELEVATION = Utils.getDpValueFloat(elevation, getContext());
        setTabs(tabNames);
    }

    public float getTabsElevation() {
        return DEFAULT_ELEVATION;
    }

    public void setTabsTextSize(float textSize) {

        // The value is stored unchanged and later applied as pixels, so passing 13 gives 13 px,
        // not 13 sp.
        this.DEFAULT_TEXT_SIZE = textSize;
        setTabs(tabNames);
    }

    public float getTabsTextSize() {
        return DEFAULT_TEXT_SIZE;
    }

    public int getSelectedTabId() {
        return DEFAULT_SELECTED_TAB_ID;
    }

    /**
     * tabId is the selected tab's index, and tabNames is the array currently held by the view.
     */
    public interface OnTabSelectedListener {
        void onTabSelected(int tabId, String[] tabNames);
    }

    public SVTabLayout getTabLayout() {
        return tabLayout;
    }
}
