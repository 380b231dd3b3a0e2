/*
 * Builds a search bar in code: a left search icon, a text field filling the middle, and an
 * optional scan icon on the right, all children of one RelativeLayout. Every constructor calls
 * init. init reads the SVSearchToolBar styleable attributes, applies them, builds the layout
 * parameters and adds the three children. The scan setting controls two things: whether the scan
 * icon is visible, and which of two prebuilt parameter sets the text field uses, so its right edge
 * stops before the icon or near the bar's edge. Public setters forward colors, text, hint and
 * images to the child views at runtime.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVToolBarTextField;

public class SVSearchToolBar extends RelativeLayout {

    private SVToolBarTextField mSearchToolBar;
    private SVIcon mScanIcon;
    private SVIcon mSearchIcon;

    /**
     * Starts off and init overwrites it from the scanEnabled attribute; setScanEnabled and
     * setScanDisabled change the views but never update this field.
     */
    private boolean mScanEnabled = false;
    private boolean mShowClearIcon = true;

    private int mBackgroundColor;
    private int mSearchToolBarUnderlineColor;
    private int mSearchToolBarTextColor;
    /**
     * This and the next field hold the icon resource ids read from XML, or -1 when the attribute
     * is absent; the runtime image setters do not update them.
     */
    private int mSearchIconResSrc;
    private int mScanIconResSrc;
    private int mSearchToolBarHintTextColor;

    private String mSearchToolBarHintText;

    /**
     * Two alternative parameter sets for the text field, built once in setStyling and swapped by
     * setSearchToolBarWidth; they differ only in the right margin.
     */
    private RelativeLayout.LayoutParams scanIconEnabled;
    private RelativeLayout.LayoutParams scanIconDisabled;

    public SVSearchToolBar(Context context) {
        super(context);
        init(context, null);
    }

    public SVSearchToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVSearchToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVSearchToolBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(@NonNull final Context context, @Nullable final AttributeSet attrs) {

        // The children come from the public factory methods rather than from direct constructor
        // calls.
        mSearchToolBar = getNewSVToolBarTextField();
        mScanIcon = getNewSVIcon();
        mSearchIcon = getNewSVIcon();

        // Both default-style arguments are 0, so the defStyleAttr given to the constructor is not
        // consulted when resolving these values.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVSearchToolBar, 0, 0);

        // Falls back to opaque ARGB 0xFFFFBE00 when the backgroundColor attribute is not set.
        mBackgroundColor = typedArray.getColor(R.styleable.SVSearchToolBar_backgroundColor,
                0xFFFFBE00);
        mScanEnabled = typedArray.getBoolean(R.styleable.SVSearchToolBar_scanEnabled,
                mScanEnabled);

        // getResourceId returns the given -1 when the attribute is missing; the checks further
        // down use -1 as the sign to leave the icon's current image alone.
        mSearchIconResSrc = typedArray.getResourceId(R.styleable.SVSearchToolBar_searchIconSrc, -1);
        mScanIconResSrc = typedArray.getResourceId(R.styleable.SVSearchToolBar_scanIconSrc, -1);
        mSearchToolBarHintText = typedArray.getString(R.styleable.SVSearchToolBar_hintText);
        mShowClearIcon = typedArray.getBoolean(R.styleable.SVSearchToolBar_showClearIcon, mShowClearIcon);

        // Every attribute has been read by this point, and the TypedArray must not be used after
        // recycle.
        typedArray.recycle();

        // With no hint attribute the field becomes an empty string and the text field's own hint
        // is left untouched.
        if (mSearchToolBarHintText == null) mSearchToolBarHintText = "";
        else mSearchToolBar.setHint(mSearchToolBarHintText);
        mSearchToolBar.setClearButtonVisibility(mShowClearIcon);

        setBackgroundColor(mBackgroundColor);

        // setStyling must run before setSearchToolBarWidth, because it creates scanIconEnabled and
        // scanIconDisabled; otherwise null would be passed to setLayoutParams and throw.
        setStyling();

        setSearchToolBarWidth(mScanEnabled);

        // Children draw in insertion order, so the scan icon, added last, is drawn over the text
        // field wherever they overlap.
        addView(mSearchIcon);
        addView(mSearchToolBar);
        addView(mScanIcon);

        if (mSearchIconResSrc != -1) {
            mSearchIcon.setImage(mSearchIconResSrc);
        }
        if (mScanIconResSrc != -1) {
            mScanIcon.setImage(mScanIconResSrc);
        }

        // Hidden with GONE; setScanEnabled later makes it VISIBLE again.
        if (!mScanEnabled) {
            mScanIcon.setVisibility(View.GONE);
        }

    }

    /**
     * All sizes are converted from dp with Utils.getDpValue. Both icons are 48 dp boxes with 4 dp
     * margins, so a 52 dp inset (48 + 4) on the text field clears one icon exactly.
     */
    private void setStyling() {

        RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(
                Utils.getDpValue(getContext(), 48), Utils.getDpValue(getContext(), 48));
        searchIconParams.setMargins(
                Utils.getDpValue(getContext(), 4),
                Utils.getDpValue(getContext(), 4),
                0,
                Utils.getDpValue(getContext(), 4)
        );
        searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        mSearchIcon.setLayoutParams(searchIconParams);

        RelativeLayout.LayoutParams searchToolBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        searchToolBarParams.setMargins(
                Utils.getDpValue(getContext(), 52),
                Utils.getDpValue(getContext(), 48),
                0,
                0
        );
        searchToolBarParams.addRule(ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mSearchToolBar.setLayoutParams(searchToolBarParams);

        RelativeLayout.LayoutParams scanIconParams = new RelativeLayout.LayoutParams(
                Utils.getDpValue(getContext(), 48), Utils.getDpValue(getContext(), 48));
        scanIconParams.setMargins(
                0,
                Utils.getDpValue(getContext(), 4),
                Utils.getDpValue(getContext(), 4),
                Utils.getDpValue(getContext(), 4)
        );
        scanIconParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        mScanIcon.setLayoutParams(scanIconParams);

        // With scanning shown, the right margin is 52 dp (the 48 dp scan icon plus its 4 dp right
        // margin), mirroring the left side, so the field ends where the icon begins.
        scanIconEnabled = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        scanIconEnabled.setMargins(
                Utils.getDpValue(getContext(), 52),
                0,
                Utils.getDpValue(getContext(), 52),
                0
        );
        scanIconEnabled.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);

        // Without scanning only 16 dp is kept on the right, letting the field extend almost to the
        // bar's edge.
        scanIconDisabled = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        scanIconDisabled.setMargins(
                Utils.getDpValue(getContext(), 52),
                0,
                Utils.getDpValue(getContext(), 16),
                0
        );
        scanIconDisabled.addRule(ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
    }

    /**
     * true selects the scan-enabled set. Only the field's parameters change here; the scan icon's
     * visibility is left to the caller.
     */
    private void setSearchToolBarWidth(boolean enableWidth) {
        if (enableWidth) {
            mSearchToolBar.setLayoutParams(scanIconEnabled);
        } else {
            mSearchToolBar.setLayoutParams(scanIconDisabled);
        }
    }

    /**
     * Public factories that init uses for each child; getContext is already set because the
     * superclass constructor has run.
     */
    @NonNull
    public SVIcon getNewSVIcon() { return new SVIcon(getContext()); }

    @NonNull
    public SVToolBarTextField getNewSVToolBarTextField() { return new SVToolBarTextField(getContext()); }

    public SVToolBarTextField getSearchToolBarTextField() { return mSearchToolBar; }

    public SVIcon getScanIcon() { return mScanIcon; }

    public SVIcon getSearchIcon() { return mSearchIcon; }

    /**
     * Reads the current value from the text field on each call; nothing is cached here.
     */
    public String getSearchToolBarText() {
        return mSearchToolBar.getTextValue();
    }

    public void setSearchToolBarText(String text) {
        mSearchToolBar.setText(text);
    }

    /**
     * Field width and icon visibility change together so the field neither leaves a gap nor runs
     * under the icon; mScanEnabled is not updated.
     */
    public void setScanEnabled() {
        setSearchToolBarWidth(true);
        mScanIcon.setVisibility(View.VISIBLE);
    }
    public void setScanDisabled() {
        setSearchToolBarWidth(false);
        mScanIcon.setVisibility(View.GONE);
    }

    /**
     * The height is always forced to exactly 56 dp, converted with getDpValue, whatever the parent
     * offered.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                MeasureSpec.makeMeasureSpec(widthMeasureSpec, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 56), MeasureSpec.EXACTLY)
        );
    }

    /**
     * The underline and text color getters read from the text field, while their setters also keep
     * a copy in fields here.
     */
    public int getSearchToolBarUnderlineColor() {
        return mSearchToolBar.getTextUnderlineColor();
    }

    public void setSearchToolBarUnderlineColor(final int color) {
        mSearchToolBarUnderlineColor = color;
        mSearchToolBar.setTextUnderlineColor(mSearchToolBarUnderlineColor);
    }

    public int getSearchToolBarTextColor() {
        return mSearchToolBar.getToolBarTextColor();
    }

    public void setSearchToolBarTextColor(final int color) {
        mSearchToolBarTextColor = color;
        mSearchToolBar.setTextColor(mSearchToolBarTextColor);
    }

    public void setSearchToolBarHintText(final String hint) {
        mSearchToolBarHintText = hint;
        getSearchToolBarTextField().setHint(mSearchToolBarHintText);
    }

    /**
     * Unlike the other color getters, this returns the stored field, which stays 0 until
     * setSearchToolBarHintTextColor is called.
     */
    public int getSearchToolBarHintTextColor() {
        return mSearchToolBarHintTextColor;
    }

    public void setSearchToolBarHintTextColor(final int color) {
        mSearchToolBarHintTextColor = color;
        mSearchToolBar.setHintTextColor(mSearchToolBarHintTextColor);
    }

    /**
     * Returns the id read from XML, or -1 if there was none; setSearchIconResSrc does not change
     * it.
     */
    public int getSearchIconResDrawable() {
        return mSearchIconResSrc;
    }

    /**
     * Passes 0 to the icon's background color before setting the new image; mScanIconResSrc keeps
     * its XML value.
     */
    public void setScanIconResSrc(final int src) {
        this.mScanIcon.setImageBackgroundColor(0);
        this.mScanIcon.setImage(src);
    }

    public void setSearchIconResSrc(final int src) {
        this.mSearchIcon.setImageBackgroundColor(0);
        this.mSearchIcon.setImage(src);
    }

    /**
     * Stores the color, then applies it through this view's own setBackgroundColor.
     */
    public void setSearchToolBarBackgroundColor(final int color) {
        this.mBackgroundColor = color;
        this.setBackgroundColor(mBackgroundColor);
    }

    /**
     * Stores the flag and pushes it to the text field's clear button, the same way init applies
     * the showClearIcon attribute.
     */
    public void setSearchCloseButtonVisibility(final boolean show) {
        this.mShowClearIcon = show;
        this.mSearchToolBar.setClearButtonVisibility(mShowClearIcon);
    }

}
