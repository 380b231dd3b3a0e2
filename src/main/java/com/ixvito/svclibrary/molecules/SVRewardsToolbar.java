/*
 * Shows a barcode centred in a flat CardView, with an optional coloured bar along the bottom edge.
 * initialise reads style attributes into fields, then inflateLayout creates the barcode and bar
 * views, sizes them, styles the card and adds the barcode before the bar. The setters store new
 * values and push them onto the live views, and onMeasure pins the card's height whatever the
 * parent offers.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.zxing.WriterException;
import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVBarcode;

public class SVRewardsToolbar extends CardView {

    private SVBarcode mBarCode;
    private View mBottomBarView;
    /**
     * These fields hold the last values applied, and the getters return them rather than reading
     * the views.
     */
    private boolean isBottomBarShow;
    private int mBackgroundColor;
    private int mBottomBarColor;
    private float mBottomBarHeight;
    private float mElevation;
    private String mBarcodeNumber;

    public SVRewardsToolbar(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVRewardsToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVRewardsToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    private void initialise(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVRewardsToolbar);
        mBackgroundColor = typedArray.getColor(R.styleable.SVRewardsToolbar_backgroundColor, 0xffffbe00);
        mBottomBarColor = typedArray.getColor(R.styleable.SVRewardsToolbar_bottomBarColor, 0xffcc9800);
        // getDimensionPixelSize returns whole pixels, stored here as floats.
        mBottomBarHeight = typedArray.getDimensionPixelSize(R.styleable.SVRewardsToolbar_bottomBarHeight, Utils.getDpValue(getContext(), 4f));
        mElevation = typedArray.getDimensionPixelSize(R.styleable.SVRewardsToolbar_elevation, Utils.getDpValue(getContext(), 4f));
        isBottomBarShow = typedArray.getBoolean(R.styleable.SVRewardsToolbar_bottomBarShow, false);
        final String barcodeNumber = typedArray.getString(R.styleable.SVRewardsToolbar_barcodeNumber);
        // A missing or empty attribute becomes an empty string, which inflateLayout treats as no
        // barcode.
        mBarcodeNumber = TextUtils.isEmpty(barcodeNumber) ? "" : barcodeNumber;
        typedArray.recycle();

        inflateLayout();
    }

    private void inflateLayout() {

        // Created through the overridable factory before its id, params and content are applied.
        mBarCode = getNewBarCode();

        mBottomBarView = new View(getContext());
        mBottomBarView.setBackgroundColor(mBottomBarColor);

        // Set id's manually
        mBarCode.setId(R.id.rewardsToolBar_barcode);
        mBottomBarView.setId(R.id.rewardsToolBar_bottomBar);

        // Encoding failures during construction are swallowed so the view still builds;
        // setBarcodeNumber instead passes WriterException to the caller.
        if (!TextUtils.isEmpty(mBarcodeNumber))
            try {
                mBarCode.generateBarcode(mBarcodeNumber);
            } catch (WriterException e) {
                // barcode stays empty if the number can't be encoded
            }

        // The barcode takes 8 + 88 + 12 = 108 dp of the 112 dp card height, leaving 4 dp at the
        // bottom, the default bottom bar height.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Utils.getDpValue(getContext(), 88));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        params.setMargins(0, Utils.getDpValue(getContext(), 8), 0, Utils.getDpValue(getContext(), 12));
        mBarCode.setLayoutParams(params);

        FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) mBottomBarHeight);
        params1.gravity = Gravity.BOTTOM;
        mBottomBarView.setLayoutParams(params1);

        setRadius(0f);
        setCardElevation(mElevation);
        setCardBackgroundColor(mBackgroundColor);

        addView(mBarCode);
        addView(mBottomBarView);

        // Applied after both views are added, so the bar's first visibility follows the attribute,
        // which defaults to hidden.
        showHideBottomBar(isBottomBarShow);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Width is forced to fill the parent on the passed params object; the height is left alone
        // here because onMeasure replaces it.
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures the children first; only the card's own measured height is replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // height should always be 112dp, width can vary
        final int height = Utils.getDpValue(getContext(), 112f);
        setMeasuredDimension(getMeasuredWidth(), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        setCardBackgroundColor(mBackgroundColor);
    }

    public void setBottomBarColor(int bottomBarColor) {
        mBottomBarColor = bottomBarColor;
        mBottomBarView.setBackgroundColor(mBottomBarColor);
    }

    public void setBottomBarHeight(float bottomBarHeight) {
        mBottomBarHeight = bottomBarHeight;
        if (mBottomBarView.getLayoutParams() != null) {
            // Height is in pixels and the float is rounded, e.g. 4.6 becomes 5.
            mBottomBarView.getLayoutParams().height = Math.round(mBottomBarHeight);
            mBottomBarView.requestLayout();
        }
    }

    public void setRewardsElevation(float elevation) {
        mElevation = elevation;
        setCardElevation(mElevation);
    }

    public void setBarcodeNumber(String barcodeNumber) throws WriterException {
        // The number is stored before encoding, so it holds the new value even when
        // generateBarcode throws.
        mBarcodeNumber = barcodeNumber;
        mBarCode.generateBarcode(mBarcodeNumber);
    }

    public void showHideBottomBar(boolean bottomBarShow) {
        isBottomBarShow = bottomBarShow;
        // GONE takes the bar out of layout, not just out of drawing.
        if (isBottomBarShow)
            mBottomBarView.setVisibility(VISIBLE);
        else
            mBottomBarView.setVisibility(GONE);
    }

    public SVBarcode getBarCode() {
        return mBarCode;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getBottomBarColor() {
        return mBottomBarColor;
    }

    public float getBottomBarHeight() {
        return mBottomBarHeight;
    }

    /**
     * Returns the stored card elevation from the attribute or setRewardsElevation, not the View's
     * own elevation.
     */
    @Override
    public float getElevation() {
        return mElevation;
    }

    public String getBarcodeNumber() {
        return mBarcodeNumber;
    }

    public boolean isBottomBarShow() {
        return isBottomBarShow;
    }

    /**
     * Method to return new instance of the svbarcode. Override in subclass to return their instances
     * @return SVBarcode
     */
    public SVBarcode getNewBarCode() {
        // Called once from inflateLayout; an override can supply a subclass of SVBarcode.
        return new SVBarcode(getContext());
    }
}
