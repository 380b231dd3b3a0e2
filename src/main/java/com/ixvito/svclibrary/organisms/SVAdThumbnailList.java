/*
 * Displays a horizontally paged row of ad thumbnails with a centred title and date beneath it, and
 * the text follows whichever page is selected. Titles and dates come from string-array attributes
 * read in the constructor or from setAdThumbnailListData, which also supplies the PagerAdapter.
 * inflateLayout builds the child views once all three are present and non-empty, replacing any
 * earlier children. A page-change listener writes the selected page's title and date into the two
 * TextViews and toggles selection on each SVAdThumbnail child. The inner AdThumbnailPager sizes
 * itself to its widest page, so neighbouring pages draw outside it.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.molecules.SVAdThumbnail;

/**
 * SVAdThumbnailList shows ad thumbnails in an internal ViewPager whose width is set to that of its widest child,
 * with the title and date of the selected ad thumbnail shown below it
 */
public class SVAdThumbnailList extends RelativeLayout {
    /**
     * Supplies the thumbnail pages and stays null until setAdThumbnailListData, which keeps
     * inflateLayout from building anything before then.
     */
    private PagerAdapter mAdapter;
    /**
     * Indexed by page position in onPageSelected, so this array and mDates each need at least as
     * many entries as the adapter has pages, or an ArrayIndexOutOfBoundsException follows.
     */
    private String[] mTitles;
    private String[] mDates;

    private TextView mTitleView;
    private TextView mDateView;

    private AdThumbnailPager mAdThumbnailPagerView;
    /**
     * Kept as a field so the posted Runnable at the end of inflateLayout can replay onPageSelected
     * for the initial page.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;

    public SVAdThumbnailList(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVAdThumbnailList(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVAdThumbnailList(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    /**
     * Only resource ids are read here; -1 is the "not set" default and leaves the array null,
     * which fails inflateLayout's guard. Run from the constructor, that guard always skips
     * building because mAdapter is still null, so the arrays simply wait until
     * setAdThumbnailListData replaces them.
     */
    private void initialise(Context context, @Nullable AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVAdThumbnailList);

        int titleTextArrayRef = typedArray.getResourceId(R.styleable.SVAdThumbnailList_titleTextArray, -1);
        if (titleTextArrayRef != -1) {
            mTitles = getResources().getStringArray(titleTextArrayRef);
        }
        int dateTextArrayRef = typedArray.getResourceId(R.styleable.SVAdThumbnailList_dateTextArray, -1);
        if (dateTextArrayRef != -1) {
            mDates = getResources().getStringArray(dateTextArrayRef);
        }

        typedArray.recycle();

        inflateLayout();
    }

    /**
     * Builds the view tree from scratch. Null or empty titles or dates, or a null adapter, leave
     * any existing children untouched; otherwise removeAllViews clears the previous build so
     * repeated calls don't stack views. From the bottom up: the date is pinned to the bottom with
     * 36dp below it, the title sits above it (24dp over, 2dp under), and the pager container fills
     * the rest above the title.
     */
    private void inflateLayout() {
        if (mTitles != null && mTitles.length > 0 && mDates != null && mDates.length > 0 && mAdapter != null) {
            removeAllViews();

            //Components + layout of ADThumbnailList
            mTitleView = new TextView(getContext());
            mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.getSpValue(getContext(), 20F));// Value given in spec is for SP units not DP
            mTitleView.setTextColor(0xff07272f);
            mDateView = new TextView(getContext());
            mDateView.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.getSpValue(getContext(), 14F));// Value given in spec is for SP units not DP
            mDateView.setTextColor(0xff105666);

            mAdThumbnailPagerView = new AdThumbnailPager(getContext());

            // Ids are generated before any layout params are built because the ABOVE rules below
            // refer to them.
            final int adThumbnailPagerId = View.generateViewId();
            mAdThumbnailPagerView.setId(adThumbnailPagerId);

            int dateId = View.generateViewId();
            mDateView.setId(dateId);

            int titleId = View.generateViewId();
            mTitleView.setId(titleId);

            RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            titleParams.setMargins(0, Utils.getDpValue(getContext(), 24F), 0, Utils.getDpValue(getContext(), 2F));
            titleParams.addRule(ABOVE, dateId);
            titleParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mTitleView.setLayoutParams(titleParams);

            RelativeLayout.LayoutParams dateParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dateParams.setMargins(0, 0, 0, Utils.getDpValue(getContext(), 36F));
            dateParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            dateParams.addRule(CENTER_HORIZONTAL, RelativeLayout.TRUE);
            mDateView.setLayoutParams(dateParams);

            //Thumbnail view - add to a special RelativeLayout that ensures that view will not get cropped if it goes larger than the layout
            RelativeLayout.LayoutParams thumbnailPagerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            thumbnailPagerLayoutParams.addRule(CENTER_IN_PARENT, RelativeLayout.TRUE);
            mAdThumbnailPagerView.setLayoutParams(thumbnailPagerLayoutParams);

            RelativeLayout adThumbnailPagerContainer = new RelativeLayout(getContext());
            adThumbnailPagerContainer.setClipChildren(false);
            adThumbnailPagerContainer.setId(adThumbnailPagerId);
            adThumbnailPagerContainer.addView(mAdThumbnailPagerView);

            RelativeLayout.LayoutParams adThumbnailPagerContainerLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            // MATCH_PARENT height combined with ABOVE titleId gives the container whatever height
            // remains above the title, and the pager's CENTER_IN_PARENT rule centres it within
            // that space.
            adThumbnailPagerContainerLayoutParams.addRule(ABOVE, titleId);
            adThumbnailPagerContainer.setLayoutParams(adThumbnailPagerContainerLayoutParams);

            //Special overridden onPageSelected(...) to ensure that the state of the selected AdThumbnail is set
            mPageChangeListener  = new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Throws if position runs past the end of either array; see the rule on
                    // mTitles.
                    mTitleView.setText(mTitles[position]);
                    mDateView.setText(mDates[position]);

                    mAdThumbnailPagerView.getCurrentItem();

                    //Ensure that the state of the selected AdThumbnail is set
                    for (int i = 0; i < mAdThumbnailPagerView.getChildCount(); i++) {
                        if (mAdThumbnailPagerView.getChildCount() > 0) {
                            SVAdThumbnail adThumbnail = (SVAdThumbnail) mAdThumbnailPagerView.getChildAt(i);
                            if (i == position) {
                                adThumbnail.selectAdThumbnail(true);
                            } else {
                                adThumbnail.selectAdThumbnail(false);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            };

            mAdThumbnailPagerView.addOnPageChangeListener(mPageChangeListener);
            mAdThumbnailPagerView.setClipChildren(false);
            mAdThumbnailPagerView.setAdapter(mAdapter);
            // Keeping every page attached means each thumbnail exists as a child, so the selection
            // loop and the widest-child measurement see all of them, not just the neighbours of
            // the current page.
            mAdThumbnailPagerView.setOffscreenPageLimit(mAdapter.getCount());
            // Adds a 16dp gap between adjacent pages.
            mAdThumbnailPagerView.setPageMargin(Utils.getDpValue(getContext(), 16F));

            //Initially set the title and date for the first AdThumbnail
            mTitleView.setText(mTitles[0]);
            mDateView.setText(mDates[0]);

            //Add components to View
            addView(adThumbnailPagerContainer);
            addView(mTitleView);
            addView(mDateView);

            //Trigger AdThumbnail select event for the currently selected view
            mAdThumbnailPagerView.post(new Runnable() {
                @Override
                public void run() {
                    mPageChangeListener.onPageSelected(mAdThumbnailPagerView.getCurrentItem());
                }
            });
        }
    }

    /**
     * A convenience method to set all of the required data for this view (in a single function call)
     *
     * @param titles         an array of AdThumbnail titles
     * @param dates          an array of AdThumbnail dates
     * @param thumbnailsPagerAdapter   the AdThumbnail view pager adapter
     */
    public void setAdThumbnailListData(String[] titles, String[] dates, PagerAdapter thumbnailsPagerAdapter) {
        // Stores the references, not copies, so later changes the caller makes to these arrays
        // show up on the next page selection.
        mTitles = titles;
        mDates = dates;
        mAdapter = thumbnailsPagerAdapter;

        // Rebuilds only if all three arguments pass inflateLayout's guard; otherwise the previous
        // views, if any, stay as they were.
        inflateLayout();
    }

    /**
     * Factory for a fresh SVAdThumbnail in this view's context, and subclasses can override it.
     */
    protected SVAdThumbnail getNewSVAdThumbnail() {
        return new SVAdThumbnail(getContext());
    }

    /**
     * Returns null until inflateLayout has built the views; the same holds for getTitleView and
     * getDateView.
     */
    public AdThumbnailPager getAdThumbnailListView() {
        return mAdThumbnailPagerView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getDateView() {
        return mDateView;
    }

    public String[] getTitles() {
        return mTitles;
    }

    public String[] getDates() {
        return mDates;
    }

    /**
     * Measures each page unconstrained and forces its own width to the widest one, while passing
     * the height spec through as given. For example, pages 120px and 150px wide give an EXACTLY
     * 150px width spec. With no children yet, the width stays 0 and the incoming spec is used
     * unchanged.
     */
    class AdThumbnailPager extends ViewPager {
        public AdThumbnailPager(Context context) {
            super(context);
        }

        public AdThumbnailPager(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int height = 0;
            int width = 0;

            for (int i = 0; i < getChildCount(); ++i) {
                View child = getChildAt(i);
                // UNSPECIFIED on both axes lets each page report its natural size regardless of
                // the space offered to the pager.
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int h = child.getMeasuredHeight();
                int w = child.getMeasuredWidth();
                if (h > height) height = h;
                if (w > width) width = w;
            }

            if (width != 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }

            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
