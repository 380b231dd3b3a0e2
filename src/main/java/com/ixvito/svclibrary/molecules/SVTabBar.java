/*
 * Builds a card of fixed height holding a row of equal-width tabs, each an icon over a one-line
 * label, and when the tab count is odd the middle tab becomes an unlabeled icon on a bordered
 * circle. init reads colors, elevation and tab data from styled attributes and then calls
 * inflateLayout; setTabsData and setTabsDataWithDrawables rebuild the row later. While the row is
 * built, mTabIconsList and mTabViewList are filled in tab order, and onTabClick and the color
 * setters walk those lists to repaint tabs. A tab chosen by the user is reported to the listener.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVImageView;

import java.util.ArrayList;

/**
 * A base class for a common Tab Bar
 */


public class SVTabBar extends CardView
{

    private LinearLayout mTabBarContainer;
    /**
     * Default colors paint unselected tabs and selected colors paint the chosen tab; the Center
     * colors apply only to the middle tab of an odd count.
     */
    private int mDefaultTabTextColor, mSelectedTabTextColor, mBackgroundColor, mDefaultCenterCircleColor, mSelectedCenterCircleColor,
            mDefaultCenterCircleBorderColor, mSelectedCenterCircleBorderColor, mDefaultIconColor, mSelectedIconColor, mDefaultCenterIconColor,mSelectedCenterIconColor;
    private float mElevation;
    /**
     * Oval fills with a border, built by createMidTabBackground from the circle and border colors;
     * setters that change either color rebuild them.
     */
    private Drawable mDefaultCenterCircleBackground, mSelectedCenterCircleBackground;
    /**
     * Written by onTabClick and selectTab; selectTab writes it before its range check.
     */
    private int mSelectedTabIndex;
    /**
     * Middle tab index, count/2 when the count is odd, else -1 when no tab is centered: 5 tabs
     * give 2, 3 give 1, 4 give -1.
     */
    private int mCenterTabIndex = 0;
    private int mTabCount = 0; // total number of tabs
    private OnTabSelectedListener mSelectedListener;
    /**
     * Resource IDs from an integer-array resource or from setTabsData; getDrawablesFromResIdArray
     * turns them into drawables.
     */
    private int[] mDefaultImagesResId, mSelectedImagesResId;
    /**
     * Name passed to the listener for the middle tab, which has no label.
     */
    public static final String CENTER_TAB = "centreTab";
    /**
     * Labels for side tabs only, because the middle tab takes no entry: with five tabs, entries 0
     * to 3 label tabs 0, 1, 3 and 4.
     */
    private String[] mTabTexts;
    /**
     * One TextView per side tab in row order, so it holds one fewer entry than the tab count when
     * there is a middle tab.
     */
    private ArrayList<TextView> mTabViewList;
    private Drawable[] mDefaultImagesDrawable, mSelectedImagesDrawable;
    /**
     * One entry per tab in row order: the SVImageView for a side tab, or for the middle tab the
     * RelativeLayout whose child 0 is the circle and child 1 the icon.
     */
    private ArrayList<View> mTabIconsList;

    /**
     * listener to detect any tab selection
     */

    public interface OnTabSelectedListener
    {
        /**
         * position is the index in the row; tabName is CENTER_TAB for the middle tab, else that
         * tab's label.
         */
        void onTabSelected(int position, String tabName);
    }

    public SVTabBar(Context context)
    {
        super(context);
        init(context, null);
    }

    public SVTabBar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init(context, attrs);
    }

    public SVTabBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs)
    {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SVTabBar);

        mDefaultTabTextColor = array.getColor(R.styleable.SVTabBar_defaultTextColor, -15706522);
        mSelectedTabTextColor = array.getColor(R.styleable.SVTabBar_selectedTextColor, -16896);

        mBackgroundColor = array.getColor(R.styleable.SVTabBar_backgroundColor, -1);

        mDefaultCenterCircleColor = array.getColor(R.styleable.SVTabBar_defaultCenterCircleColor, -15706522);
        mSelectedCenterCircleColor = array.getColor(R.styleable.SVTabBar_selectedCenterCircleColor, -16896);

        mDefaultCenterCircleBorderColor = array.getColor(R.styleable.SVTabBar_defaultCenterCircleBorderColor, -16308433);
        mSelectedCenterCircleBorderColor = array.getColor(R.styleable.SVTabBar_selectedCenterCircleBorderColor, -3368960);

        mElevation = array.getDimension(R.styleable.SVTabBar_elevation, Utils.getDpValue(getContext(), 8));

        mDefaultIconColor = array.getColor(R.styleable.SVTabBar_defaultIconColor, -15706522);
        mSelectedIconColor = array.getColor(R.styleable.SVTabBar_selectedIconColor, -16896);

        mDefaultCenterIconColor = array.getColor(R.styleable.SVTabBar_defaultCenterIconColor, -1);
        mSelectedCenterIconColor = array.getColor(R.styleable.SVTabBar_selectedCenterIconColor, -1);

        // Five empty labels by default, so inflateLayout's check for at least three entries passes
        // and five unlabeled tabs are built even without a tabText array.
        mTabTexts = new String[]{"", "", "", "", ""};

        // A resource ID of 0 means the attribute is absent, and the default stays in place.
        int mTabTexts_i = array.getResourceId(R.styleable.SVTabBar_tabText, 0);
        if (mTabTexts_i != 0)
        {
            mTabTexts = getResources().getStringArray(mTabTexts_i);
        }
        int mTabDefaultImages_i = array.getResourceId(R.styleable.SVTabBar_tabDefaultImage, 0);
        if (mTabDefaultImages_i != 0)
        {
            // Image IDs read here stay unconverted until inflateLayout turns them into drawables.
            mDefaultImagesResId = getResources().getIntArray(mTabDefaultImages_i);
        }
        int mTabSelectedImages_i = array.getResourceId(R.styleable.SVTabBar_tabSelectedImage, 0);

        if (mTabSelectedImages_i != 0)
        {
            mSelectedImagesResId = getResources().getIntArray(mTabSelectedImages_i);
        }

        // Both circle backgrounds exist before the row is built, because createTabView and
        // onTabClick use them.
        mDefaultCenterCircleBackground = createMidTabBackground(mDefaultCenterCircleColor, mDefaultCenterCircleBorderColor);
        mSelectedCenterCircleBackground = createMidTabBackground(mSelectedCenterCircleColor, mSelectedCenterCircleBorderColor);

        // Recycled only after every attribute has been read.
        array.recycle();

        inflateLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // Width follows the parent; height is forced to exactly 56dp whatever the parent asks.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 56), MeasureSpec.EXACTLY));
    }

    /**
     * method to create tabview
     */

    private void inflateLayout()
    {
        // The row is built only if some array has at least three entries; otherwise any existing
        // row is left untouched.
        boolean isValidTabValuesAvailable = (mDefaultImagesDrawable != null && mDefaultImagesDrawable.length >= 3 ||
                mSelectedImagesDrawable != null && mSelectedImagesDrawable.length >= 3 ||
                mTabTexts != null && mTabTexts.length >= 3);

        if (isValidTabValuesAvailable)
        {
            // A rebuild replaces the tab row built before.
            removeView(mTabBarContainer);
            // Fresh lists, because createTabView appends to them in row order and their indexes
            // must match the new tabs.
            mTabViewList = new ArrayList<>();
            mTabIconsList = new ArrayList<>();
            mTabBarContainer = new LinearLayout(getContext());
            mTabBarContainer.setOrientation(LinearLayout.HORIZONTAL);
            mTabBarContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
            mTabBarContainer.setBackgroundColor(mBackgroundColor);
            // Drawables already set are kept; only a null array is filled from the stored resource
            // IDs, and it stays null if there are none.
            mDefaultImagesDrawable = (mDefaultImagesDrawable == null) ? getDrawablesFromResIdArray(mDefaultImagesResId) : mDefaultImagesDrawable;
            mSelectedImagesDrawable = (mSelectedImagesDrawable == null) ? getDrawablesFromResIdArray(mSelectedImagesResId) : mSelectedImagesDrawable;

            int mTabTextsIndex = 0;
            // The count comes from the default images when there are at most five, else from the
            // labels when there are at most five; if neither holds, the previous build's count
            // stays. For example, 4 images and 3 labels give 4 tabs.
            if (mDefaultImagesDrawable != null && mDefaultImagesDrawable.length <= 5)
            {
                this.mTabCount = mDefaultImagesDrawable.length;
            } else if (mTabTexts != null && mTabTexts.length <= 5)
            {
                this.mTabCount = mTabTexts.length;
            }
            mCenterTabIndex = (mTabCount % 2 != 0) ? (mTabCount/2) : -1;

            // Images without texts give unlabeled tabs, as init's placeholders do.
            mTabTexts = (mTabTexts == null) ? new String[]{"", "", "", "", ""} : mTabTexts;
            // mTabTextsIndex advances only past side tabs: with 5 tabs and labels A to D, tabs 0,
            // 1, 3 and 4 get A, B, C and D. The middle tab is handed the next label, but
            // createTabView ignores it.
            for (int i = 0; i < mTabCount; i++)
            {
                SVImageView mSVImageView = getNewSVImageView();
                // The icon takes no clicks, so a touch on it reaches the tab view's listener.
                mSVImageView.setClickable(false);
                if (mDefaultImagesDrawable != null)
                {
                    mSVImageView.setImageDrawable(mDefaultImagesDrawable[i]);
                }
                // Side tabs start in the default icon color; createTabView replaces it for the
                // middle tab.
                mSVImageView.setBackgroundColor(mDefaultIconColor);
                View mView;
                if (mCenterTabIndex == i)
                {
                    mView = createTabView(mTabTexts[mTabTextsIndex], mSVImageView,true);
                }
                else
                {
                    mView = createTabView(mTabTexts[mTabTextsIndex], mSVImageView,false);
                    mTabTextsIndex++;
                }
                mTabBarContainer.addView(mView);

                // Copied to a final local so each listener keeps its own tab index.
                final int clickedIndex = i;
                mView.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        // true marks the selection as the user's, so the listener is told.
                        onTabClick(clickedIndex, true);
                    }
                });
            }
            setCardElevation(mElevation);
            addView(mTabBarContainer);
        }
    }

    /**
     * method to convert resId to drawables
     */

    private Drawable[] getDrawablesFromResIdArray(int[] resIdArray)
    {
        Drawable[] mDrawableArray;
        // A null or empty ID array gives null, which callers treat as no images;
        // AppCompatResources also loads vector drawables on older platforms.
        if (resIdArray != null && resIdArray.length > 0)
        {
            mDrawableArray = new Drawable[resIdArray.length];
            for (int i = 0; i < resIdArray.length; i++)
            {
                mDrawableArray[i] = AppCompatResources.getDrawable(getContext(), resIdArray[i]);
            }
        } else
        {
            mDrawableArray = null;
        }
        return mDrawableArray;
    }

    /**
     * method to create layout view of tab item
     */

    private View createTabView(String tabName, SVImageView mSVImageView, boolean isCenter)
    {
        LinearLayout mLinearLayout;
        View mCenterCircle;
        if (isCenter)
        {
            RelativeLayout mRelativeLayout = new RelativeLayout(getContext());
            // Width 0 with weight 1 makes every tab take an equal share of the row width.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, Utils.getDpValue(getContext(), 4), 0, Utils.getDpValue(getContext(), 4));
            params.weight = 1;
            mRelativeLayout.setLayoutParams(params);

            RelativeLayout.LayoutParams icon_params = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 48),Utils.getDpValue(getContext(), 48));
            icon_params.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);

            mSVImageView.setBackgroundColor(mDefaultCenterIconColor);
            mSVImageView.setLayoutParams(icon_params);

            mCenterCircle = new View(getContext());
            // Circle and icon are both 48dp and centered, so the icon sits over the circle.
            RelativeLayout.LayoutParams mParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 48), Utils.getDpValue(getContext(), 48));
            mParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
            mCenterCircle.setLayoutParams(mParams);
            mCenterCircle.setBackground(mDefaultCenterCircleBackground);
            // The circle is added first so it is child 0, drawn beneath the icon at child 1;
            // onTabClick and setTabDefaultColors read the children by these indexes.
            mRelativeLayout.addView(mCenterCircle);
            mRelativeLayout.addView(mSVImageView);
            // The container, not the icon, goes into mTabIconsList, and no TextView is added, so
            // mTabViewList runs one index behind for later tabs.
            mTabIconsList.add(mRelativeLayout);
            // With no label, the accessibility description comes from a string resource.
            mRelativeLayout.setContentDescription(getContext().getString(R.string.svc_center_tab));
            return mRelativeLayout;
        }
        else
        {
            mLinearLayout = new LinearLayout(getContext());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0,LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(0, Utils.getDpValue(getContext(), 6), 0, Utils.getDpValue(getContext(), 6));
            params.weight = 1;
            mLinearLayout.setLayoutParams(params);
            mLinearLayout.setOrientation(LinearLayout.VERTICAL);

            LinearLayout.LayoutParams params_tabName = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params_tabName.gravity = Gravity.CENTER_HORIZONTAL;
            TextView mTextView = new TextView(getContext());
            mTextView.setLayoutParams(params_tabName);
            mTextView.setText(tabName);
            // A single line with an end ellipsis keeps long labels from wrapping or widening the
            // tab.
            mTextView.setSingleLine(true);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            mTextView.setTextColor(mDefaultTabTextColor);
            mTextView.setClickable(false);
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTextView.setIncludeFontPadding(false);

            LinearLayout.LayoutParams icon_params = new LinearLayout.LayoutParams(Utils.getDpValue(getContext(), 24),Utils.getDpValue(getContext(), 24));
            icon_params.setMargins(0, 0, 0, Utils.getDpValue(getContext(), 3));
            icon_params.gravity = Gravity.CENTER_HORIZONTAL;
            mSVImageView.setLayoutParams(icon_params);
            mLinearLayout.addView(mSVImageView);
            mLinearLayout.addView(mTextView);
            // Icon and label are appended together, so they stay in step with the loop in
            // inflateLayout.
            mTabIconsList.add(mSVImageView);
            mTabViewList.add(mTextView);
            mLinearLayout.setContentDescription(tabName);
            return mLinearLayout;
        }

    }

    /**
     * method to perform tab selection & dispatch event for listener
     */

    private void onTabClick(int position, boolean calledFromUser)
    {
        // Choosing the tab that is already selected does nothing, so the listener is not told
        // twice. position must be a valid child index; selectTab checks this, and clicks always
        // pass one.
        if (!mTabBarContainer.getChildAt(position).isSelected())
        {
            mSelectedTabIndex = position;
            int textIndex = 0;
            // Every tab first goes back to default colors and images; textIndex counts side tabs
            // only, as in inflateLayout.
            for (int i = 0; i < mTabIconsList.size(); i++)
            {
                SVImageView mSVImageView;
                if(i!=mCenterTabIndex)
                {
                    mSVImageView = (SVImageView) mTabIconsList.get(i);
                    mTabViewList.get(textIndex).setTextColor(mDefaultTabTextColor);
                    mSVImageView.setBackgroundColor(mDefaultIconColor);
                    textIndex++;
                }
                else
                {
                    RelativeLayout mRelativeLayout = (RelativeLayout) mTabIconsList.get(i);
                    mRelativeLayout.getChildAt(0).setBackground(mDefaultCenterCircleBackground);
                    mSVImageView = (SVImageView) mRelativeLayout.getChildAt(1);
                    mSVImageView.setBackgroundColor(mDefaultCenterIconColor);
                }
                // Default image i goes to tab i, so the array needs at least as many entries as
                // there are tabs.
                if (mDefaultImagesDrawable != null)
                {
                    mSVImageView.setImageDrawable(mDefaultImagesDrawable[i]);
                }
                mTabBarContainer.getChildAt(i).setSelected(false);
            }
            mTabBarContainer.getChildAt(position).setSelected(true);

            SVImageView mSVImageView = null;
            // The middle tab recolors its circle and icon; a side tab's label is at position when
            // there is no middle tab or the tab lies left of it, else at position - 1. With 5
            // tabs, position 3 colors label 2.
            if(position == mCenterTabIndex)
            {
                RelativeLayout mRelativeLayout = (RelativeLayout) mTabIconsList.get(position);
                mRelativeLayout.getChildAt(0).setBackground(mSelectedCenterCircleBackground);
                mSVImageView = (SVImageView) mRelativeLayout.getChildAt(1);
                mSVImageView.setBackgroundColor(mSelectedCenterIconColor);
            }
            else if (position != mCenterTabIndex)
            {
                mSVImageView = (SVImageView) mTabIconsList.get(position);
                if(mCenterTabIndex==-1 || position < mCenterTabIndex)
                {
                    mTabViewList.get(position).setTextColor(mSelectedTabTextColor);
                }
                else if(position > mCenterTabIndex)
                {
                    mTabViewList.get(position - 1).setTextColor(mSelectedTabTextColor);
                }
                mSVImageView.setBackgroundColor(mSelectedIconColor);
            }
            // A selected image replaces the default only when one exists for this position;
            // otherwise the default set above stays.
            if (mSelectedImagesDrawable != null && mSelectedImagesDrawable[position] != null)
            {
                mSVImageView.setImageDrawable(mSelectedImagesDrawable[position]);
            }
            // Only selections marked as the user's reach the listener.
            if (mSelectedListener != null && calledFromUser)
            {
                if(position == mCenterTabIndex)
                {
                    mSelectedListener.onTabSelected(position, CENTER_TAB);
                }
                else if(position > mCenterTabIndex && mCenterTabIndex != -1)
                {
                    // Labels skip the middle tab, so a tab to its right reads entry position - 1.
                    mSelectedListener.onTabSelected(position,mTabTexts[position-1]);
                }
                else
                {
                    mSelectedListener.onTabSelected(position,mTabTexts[position]);
                }

            }
        }
    }

    /**
     * method to select tab programmatically
     */

    public void selectTab(int position)
    {
        // Passes true, so a selection made in code still notifies the listener.
        selectTab(position, true);
    }

    /**
     * method to select tab programmatically & dispatch event to listener based on flag
     */

    public void selectTab(int position, boolean calledFromUser)
    {
        // Written before the range check, so an out-of-range position changes this value but no
        // view.
        mSelectedTabIndex = position;
        if (position >= 0 && position < mTabCount)
        {
            onTabClick(position, calledFromUser);
        }
    }

    /**
     * method to return the current selected index
     */

    public int getSelectedTabIndex()
    {
        return mSelectedTabIndex;
    }

    /**
     * method to create the circular center tab background with a border
     */

    private GradientDrawable createMidTabBackground(int color, int strokeColor)
    {
        // A new oval on each call, filled with color and given a 1dp border in strokeColor.
        GradientDrawable btnBGDrawable = new GradientDrawable();
        btnBGDrawable.setShape(GradientDrawable.OVAL);
        btnBGDrawable.setColor(color);
        btnBGDrawable.setStroke(Utils.getDpValue(getContext(), 1), strokeColor);
        return btnBGDrawable;
    }

    private void setTabDefaultColors()
    {
        // Does nothing before a row is built. Otherwise every tab is repainted in default colors,
        // the chosen one included; images and selected flags are not touched.
        boolean hasNoTabs = (mTabIconsList == null || mTabIconsList.size() <= 0);
        if (!hasNoTabs)
        {
            int textIndex = 0;
            for (int i = 0; i < mTabIconsList.size(); i++)
            {
                if(i!=mCenterTabIndex)
                {
                    ((SVImageView) mTabIconsList.get(i)).setBackgroundColor(mDefaultIconColor);
                    mTabIconsList.get(i).setBackgroundColor(mDefaultIconColor);
                    // textIndex counts side tabs only, matching mTabViewList.
                    mTabViewList.get(textIndex).setTextColor(mDefaultTabTextColor);
                    textIndex++;
                }
                else
                {
                    RelativeLayout mRelativeLayout = (RelativeLayout) mTabIconsList.get(i);
                    mRelativeLayout.getChildAt(0).setBackground(mDefaultCenterCircleBackground);
                    mRelativeLayout.getChildAt(1).setBackgroundColor(mDefaultCenterIconColor);
                }
            }
        }
    }

    /**
     * method to set default images to the tabs
     */

    private void setIconImages()
    {
        // Default image i goes to tab i, and the middle tab's icon is child 1 of its container;
        // the row must exist, with an array entry for each tab.
        for (int i = 0; i < mTabIconsList.size(); i++)
        {
            if(i!=mCenterTabIndex)
            {
                ((SVImageView) mTabIconsList.get(i)).setImageDrawable(mDefaultImagesDrawable[i]);
            }
            else
            {
                RelativeLayout mRelativeLayout = (RelativeLayout) mTabIconsList.get(i);
                ((SVImageView) mRelativeLayout.getChildAt(1)).setImageDrawable(mDefaultImagesDrawable[i]);
            }
        }
    }

    /**
     * method to set tab data
     */

    public void setTabsData(String[] tabTextArray, int[] defaultImages, int[] selectedImages)
    {
        // Stores labels and image IDs, converts the IDs and rebuilds the row; a null or empty
        // image array leaves the tabs without images.
        this.mTabTexts = tabTextArray;
        this.mDefaultImagesResId = defaultImages;
        this.mSelectedImagesResId = selectedImages;
        // Converted here, since inflateLayout keeps drawables that an earlier call set.
        this.mDefaultImagesDrawable = getDrawablesFromResIdArray(defaultImages);
        this.mSelectedImagesDrawable = getDrawablesFromResIdArray(selectedImages);
        inflateLayout();
    }

    public void setTabsDataWithDrawables(String[] tabTextArray, Drawable[] defaultImages, Drawable[] selectedImages)
    {
        // Drawables are used as given; a null array makes inflateLayout fall back to any stored
        // resource IDs.
        this.mTabTexts = tabTextArray;
        this.mDefaultImagesDrawable = defaultImages;
        this.mSelectedImagesDrawable = selectedImages;
        inflateLayout();
    }

    /**
     * methods to set default icon images
     */

    public void setIconDefaultImage(int[] defaultImages)
    {
        this.mDefaultImagesResId = defaultImages;
        // Repaints icons in place without a rebuild, so the tab count does not change.
        this.mDefaultImagesDrawable = getDrawablesFromResIdArray(mDefaultImagesResId);
        setIconImages();
    }

    /**
     * method to set selected icon images
     */

    public void setIconSelectedImage(int[] selectedImages)
    {
        this.mSelectedImagesResId = selectedImages;
        // Only stored; the images show at the next selection.
        mSelectedImagesDrawable = getDrawablesFromResIdArray(mSelectedImagesResId);
    }

    /**
     * method to set default drawables to the tab
     */

    public void setDefaultImagesDrawable(Drawable[] mDefaultImageDrawable)
    {
        // Repaints icons in place; the array needs an entry for each tab.
        this.mDefaultImagesDrawable = mDefaultImageDrawable;
        setIconImages();
    }

    /**
     * method to set selected drawables to the tab
     */

    public void setSelectedImagesDrawable(Drawable[] mSelectedImagesDrawable)
    {
        this.mSelectedImagesDrawable = mSelectedImagesDrawable;
    }

    /**
     * method to register the listener
     */

    public void setOnTabSelectedListener(OnTabSelectedListener mSelectedListener)
    {
        this.mSelectedListener = mSelectedListener;
    }

    @Override
    public void setBackgroundColor(int backgroundColor)
    {
        this.mBackgroundColor = backgroundColor;
        // Colors the inner row rather than the card, and needs the row to exist.
        mTabBarContainer.setBackgroundColor(mBackgroundColor);
    }

    public void setDefaultCenterCircleColor(int mDefaultCenterCircleColor)
    {
        // The default circle is rebuilt and every tab is repainted in default colors.
        this.mDefaultCenterCircleColor = mDefaultCenterCircleColor;
        this.mDefaultCenterCircleBackground = createMidTabBackground(this.mDefaultCenterCircleColor, mDefaultCenterCircleBorderColor);
        setTabDefaultColors();
    }

    public void setSelectedCenterCircleColor(int mSelectedCenterCircleColor)
    {
        // The selected circle is rebuilt but shown only at the next selection.
        this.mSelectedCenterCircleColor = mSelectedCenterCircleColor;
        this.mSelectedCenterCircleBackground = createMidTabBackground(this.mSelectedCenterCircleColor, mSelectedCenterCircleBorderColor);
    }

    public void setDefaultCenterCircleBorderColor(int mDefaultCenterCircleBorderColor)
    {
        this.mDefaultCenterCircleBorderColor = mDefaultCenterCircleBorderColor;
        // Rebuilt with the new border, then all tabs are repainted in default colors.
        this.mDefaultCenterCircleBackground = createMidTabBackground(this.mDefaultCenterCircleColor, this.mDefaultCenterCircleBorderColor);
        setTabDefaultColors();
    }

    public void setSelectedCenterCircleBorderColor(int mSelectedCenterCircleBorderColor)
    {
        this.mSelectedCenterCircleBorderColor = mSelectedCenterCircleBorderColor;
        this.mSelectedCenterCircleBackground = createMidTabBackground(this.mSelectedCenterCircleColor, this.mSelectedCenterCircleBorderColor);
    }

    public void setDefaultTextColor(int mDefaultTabTextColor)
    {
        this.mDefaultTabTextColor = mDefaultTabTextColor;
        setTabDefaultColors();
    }

    public void setSelectedTextColor(int mSelectedTabTextColor)
    {
        // Only stored; applied at the next selection.
        this.mSelectedTabTextColor = mSelectedTabTextColor;
    }

    public void setDefaultIconColor(int mDefaultIconColor)
    {
        this.mDefaultIconColor = mDefaultIconColor;
        // All tabs are repainted at once in default colors.
        setTabDefaultColors();
    }

    public void setSelectedIconColor(int mSelectedIconColor)
    {
        this.mSelectedIconColor = mSelectedIconColor;
    }

    public void setTabBarElevation(float tabBarElevation)
    {
        this.mElevation = tabBarElevation;
        // Applied straight to the card; inflateLayout applies it again on each rebuild.
        setCardElevation(mElevation);
    }

    public void setDefaultCenterIconColor(int mDefaultCenterIconColor)
    {
        this.mDefaultCenterIconColor = mDefaultCenterIconColor;
        setTabDefaultColors();
    }
    public void setSelectedCenterIconColor(int mSelectedCenterIconColor)
    {
        this.mSelectedCenterIconColor = mSelectedCenterIconColor;
    }

    public int getDefaultCenterIconColor()
    {
        return mDefaultCenterIconColor;
    }

    public int getSelectedCenterIconColor()
    {
        return mSelectedCenterIconColor;
    }

    public String[] getTabTexts()
    {
        return mTabTexts;
    }

    public int[] getDefaultImageResId()
    {
        return mDefaultImagesResId;
    }

    public int[] getSelectedImageResId()
    {
        return mSelectedImagesResId;
    }

    public int getDefaultTabTextColor()
    {
        return mDefaultTabTextColor;
    }

    public int getSelectedTabTextColor()
    {
        return mSelectedTabTextColor;
    }

    public int getBackgroundColor()
    {
        return mBackgroundColor;
    }

    public int getDefaultCenterCircleColor()
    {
        return mDefaultCenterCircleColor;
    }

    public int getSelectedCenterCircleColor()
    {
        return mSelectedCenterCircleColor;
    }

    public int getDefaultCenterCircleBorderColor()
    {
        return mDefaultCenterCircleBorderColor;
    }

    public int getSelectedCenterCircleBorderColor()
    {
        return mSelectedCenterCircleBorderColor;
    }

    public int getDefaultIconColor()
    {
        return mDefaultIconColor;
    }

    public int getSelectedIconColor()
    {
        return mSelectedIconColor;
    }

    @Override
    public float getElevation()
    {
        // Returns the stored value that setTabBarElevation applies as card elevation, not the
        // view's own elevation.
        return mElevation;
    }

    public Drawable[] getDefaultImagesDrawable()
    {
        return mDefaultImagesDrawable;
    }

    public Drawable[] getSelectedImagesDrawable()
    {
        return mSelectedImagesDrawable;
    }

    public int getTabCount()
    {
        // Fixed by the last successful inflateLayout; stays 0 until a row is built.
        return mTabCount;
    }

    /**
     * method to create a new icon view for a tab
     */

    public SVImageView getNewSVImageView()
    {
        // Called once per tab during a rebuild; it is public and not final, so a subclass can
        // supply its own icon view.
        return new SVImageView(getContext());
    }


}
