/*
 * Hosts a tab strip above a swipeable pager and keeps the two in step. The constructors build an
 * SVTabs strip and a CustomPager, but they are only attached as children when one of the two
 * addTabs overloads runs. Each addTabs call clears the layout, names the tabs, and installs a
 * pager adapter built over either fragments or plain views. It then replaces the previous listener
 * pair: one moves the tab strip when pages change, the other moves the pager and tells the
 * TabbedViewListener when a tab is chosen.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixvito.svclibrary.CustomPager;
import com.ixvito.svclibrary.Utils;

import java.util.List;

/**<p>This component is the container for Tab view, It will be equipped with material design tabs provided by google.</p>
 */
public class SVTabbedView extends LinearLayout{

    /**
     * Optional callback set by setTabbedViewListener; when it is null, tab selection still moves
     * the pager but nobody is notified.
     */
    private TabbedViewListener mTabbedViewListener;
    private SVTabs svTabs;
    private ViewPager viewPager;
    /**
     * These two listener fields hold the most recent listeners so the next addTabs call can detach
     * them before adding new ones; without this, repeated addTabs calls would stack duplicate
     * listeners on the pager and tab layout.
     */
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private TabLayout.OnTabSelectedListener mTabSelectedListener;

    public SVTabbedView(Context context) {
        super(context);
        init(context, null);
    }


    public SVTabbedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVTabbedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = 21)
    public SVTabbedView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Called by every constructor; attrs is accepted but no attribute is read here.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {
        svTabs = getNewSVTabs();
        // The pager must be a CustomPager, because both adapters cast their container to
        // CustomPager in setPrimaryItem.
        viewPager = new CustomPager(context);
        // A generated id gives the pager a container id that FragmentStatePagerAdapter can attach
        // fragments to, and it keeps the id from clashing with other views.
        viewPager.setId(View.generateViewId());
        this.setOrientation(VERTICAL);
    }

    /**
     * Add tabs to the SVTabbedView
     * @param fragmentManager : fragment manager to get fragment views
     * @param tabNames : names of the tabs
     * @param fragments : list of fragments that you need to add
     */
    public void addTabs(FragmentManager fragmentManager, final String[] tabNames, List<Fragment> fragments){
        // Clears any strip and pager added by an earlier call, so calling addTabs again rebuilds
        // the layout instead of appending a second copy.
        removeAllViews();
        svTabs.setTabs(tabNames);
        ViewPagerFragmentAdapter viewPagerFragmentAdapter = new ViewPagerFragmentAdapter(fragmentManager, fragments);
        viewPager.setAdapter(viewPagerFragmentAdapter);
        // The page-change listener forwards swipes to the tab layout, so the highlighted tab
        // follows the visible page.
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        mPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(svTabs.getTabLayout());
        viewPager.addOnPageChangeListener(mPageChangeListener);
        svTabs.getTabLayout().removeOnTabSelectedListener(mTabSelectedListener);
        svTabs.getTabLayout().addOnTabSelectedListener(mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Each tab's tag is cast to int and used as both the page index and the index into
                // svTabs.getTabs(), so tag n must match page n and tab name n; for example, a tag
                // of 2 shows page 2 with animation and reports tabNames[2].
                viewPager.setCurrentItem((int)tab.getTag(), true);
                svTabs.selectTab((int)tab.getTag());
                if(null != mTabbedViewListener){
                    mTabbedViewListener.onTabSelected((int)tab.getTag(), svTabs.getTabs()[(int) tab.getTag()]);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // The strip goes first so it sits above the pager in this vertical layout; its height is
        // the value Utils.getDpValue returns for 48, and the pager fills the rest.
        addView(svTabs, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), 48)));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Add tabs to the SVTabbedView
     * @param tabNames : names of the tabs
     * @param views : list of views that you need to add
     */
    public void addTabs(final String[] tabNames, List<View> views){
        // Follows the same steps as the fragment overload, but pages are existing View objects, so
        // no FragmentManager is needed.
        removeAllViews();
        svTabs.setTabs(tabNames);
        ViewPagerViewAdapter viewPagerViewAdapter = new ViewPagerViewAdapter(views);
        viewPager.setAdapter(viewPagerViewAdapter);
        viewPager.removeOnPageChangeListener(mPageChangeListener);
        mPageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(svTabs.getTabLayout());
        viewPager.addOnPageChangeListener(mPageChangeListener);
        svTabs.getTabLayout().removeOnTabSelectedListener(mTabSelectedListener);
        svTabs.getTabLayout().addOnTabSelectedListener(mTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem((int)tab.getTag(), true);
                svTabs.selectTab((int)tab.getTag());
                if(null != mTabbedViewListener){
                    mTabbedViewListener.onTabSelected((int)tab.getTag(), svTabs.getTabs()[(int) tab.getTag()]);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        addView(svTabs, new LayoutParams(LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), 48)));
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Shows caller-supplied views as pages; each page object is the View itself, which is why
     * isViewFromObject compares by identity.
     */
    class ViewPagerViewAdapter extends PagerAdapter{
        private List<View> mViews;
        private int mCurrentPosition = -1;

        ViewPagerViewAdapter(List<View> viewList) {
            mViews = viewList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The view is attached directly, so it must not already have a parent when the pager
            // asks for this page.
            container.addView(mViews.get(position));
            return mViews.get(position);
        }

        @Override
        public int getCount() {
            return mViews != null ? mViews.size() : 0;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mViews.get(position));
        }

        /**
         * Hands the newly primary page's view to CustomPager.measureCurrentView once per position
         * change; mCurrentPosition starts at -1, so the first primary page always triggers the
         * call.
         */
        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (position != mCurrentPosition) {
                View fragment = (View) object;
                CustomPager pager = (CustomPager) container;
                if (fragment != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment);
                }
            }
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * Pages come from the given fragment list by position, and FragmentStatePagerAdapter adds and
     * removes them through the FragmentManager.
     */
    class ViewPagerFragmentAdapter extends FragmentStatePagerAdapter {
        private List<Fragment> mFragments;
        private int mCurrentPosition = -1;

        ViewPagerFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getCount() {
            return mFragments != null ? mFragments.size() : 0;
        }


        @Override
        public void setPrimaryItem(ViewGroup container, int position, Object object) {
            super.setPrimaryItem(container, position, object);
            if (position != mCurrentPosition) {
                Fragment fragment = (Fragment) object;
                CustomPager pager = (CustomPager) container;
                // A fragment whose view has not been created yet is skipped without recording the
                // position, so a later setPrimaryItem call for the same position tries again once
                // getView() is non-null.
                if (fragment != null && fragment.getView() != null) {
                    mCurrentPosition = position;
                    pager.measureCurrentView(fragment.getView());
                }
            }
        }
    }

    /**
     * Runs from init during construction; a subclass can override it to supply its own SVTabs.
     */
    public SVTabs getNewSVTabs() {
        return new SVTabs(getContext());
    }

    public SVTabs getSVTabs() {
        return svTabs;
    }

    public void setTabbedViewListener(TabbedViewListener mTabbedViewListener) {
        this.mTabbedViewListener = mTabbedViewListener;
    }

    /**
     * Receives the selected tab's index and the name at that index in svTabs.getTabs().
     */
    public interface TabbedViewListener {
        void onTabSelected(int tabPosition, String tabName);
    }
}
