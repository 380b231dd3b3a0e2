/*
 * Stacks an image across the top at a fixed height, a tabbed view filling the space beneath it,
 * and a 48-square close icon pinned to the top-right corner over the image. Every constructor
 * calls init, which creates the children through the public getNew* factories. The getters expose
 * them afterwards.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVStackedImage;
import com.ixvito.svclibrary.molecules.SVTabbedView;

public class SVSignInUpHeader extends RelativeLayout {
    private SVStackedImage mStackedImage;
    private SVTabbedView mTabbedView;
    private SVIcon mCloseIcon;

    public SVSignInUpHeader(Context context) {
        super(context);
        init(context);
    }

    public SVSignInUpHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVSignInUpHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    @RequiresApi(21)
    public SVSignInUpHeader(Context context, AttributeSet attrs, int defStyleAtt, int defStyleRes) {
        super(context, attrs, defStyleAtt, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        mStackedImage = getNewSVStackedImage();
        mTabbedView = getNewSVTabbedView();
        mCloseIcon = getNewSVIcon();

        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 180));
        // -1 is RelativeLayout.TRUE, which turns the alignment rule on.
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        mStackedImage.setLayoutParams(layoutParams);
        // The id must be set before the BELOW rule reads getId(). Before this line getId() returns
        // View.NO_ID, and the tabs would have no anchor.
        mStackedImage.setId(R.id.signInUpHeader_stackedImage);

        RelativeLayout.LayoutParams tabsLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tabsLayoutParams.addRule(BELOW, mStackedImage.getId());
        mTabbedView.setLayoutParams(tabsLayoutParams);

        LayoutParams closeIconLayoutParams = new LayoutParams(Utils.getDpValue(context, 48), Utils.getDpValue(context, 48));
        closeIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
        closeIconLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        // The 4 margins inset the icon from the top and right edges, so it does not sit flush in
        // the corner.
        closeIconLayoutParams.topMargin = Utils.getDpValue(context, 4);
        closeIconLayoutParams.rightMargin = Utils.getDpValue(context, 4);
        mCloseIcon.setLayoutParams(closeIconLayoutParams);

        addView(mStackedImage);
        addView(mTabbedView);
        // Added last, so by default it draws over the image it overlaps.
        addView(mCloseIcon);
        // No layout rule here refers to these two ids, so setting them after addView does not
        // affect placement.
        mCloseIcon.setId(R.id.signInUpHeader_closeIcon);
        mTabbedView.setId(R.id.signInUpHeader_tabs);
    }

    public SVStackedImage getNewSVStackedImage() {
        return new SVStackedImage(getContext());
    }

    public SVTabbedView getNewSVTabbedView() {
        return new SVTabbedView(getContext());
    }

    public SVIcon getNewSVIcon() {
        return new SVIcon(getContext());
    }

    public SVStackedImage getSVStackedImage() {
        return mStackedImage;
    }

    public SVTabbedView getSVTabbedView() {
        return mTabbedView;
    }

    public SVIcon getCloseIcon() {
        return mCloseIcon;
    }
}
