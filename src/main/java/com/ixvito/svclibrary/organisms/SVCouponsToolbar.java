/*
 * Builds a fixed-height toolbar in code. It has a text button with a small oval indicator dot on
 * the left, a centred count label, and a grid icon and a single icon on the right that work as a
 * two-way toggle. initialise reads the XML attributes into fields, and inflateLayout then creates
 * and adds the child views from those fields. Only after that are the icon click handlers
 * attached, since they need the icons to exist. Tapping the unselected icon selects it, clears the
 * other, may swap their images and then notifies the matching listener. Most setters update both
 * the stored field and the live child view.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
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
import com.ixvito.svclibrary.atoms.SVToolBarTextButton;
import com.ixvito.svclibrary.molecules.SVIcon;

public class SVCouponsToolbar extends RelativeLayout {
    private SVToolBarTextButton mToolbarTextButton;
    private SVIcon mGridIcon;
    private SVIcon mSingleIcon;
    private String mToolbarText;
    private String mCountText;
    /**
     * Image resource ids use -1 to mean unset, and the -1 checks in the click handlers and in
     * inflateLayout depend on that.
     */
    private int mDefaultGridIconImageResId;
    private int mSelectedGridIconImageResId;
    private int mGridIconColor;
    private int mDefaultSingleIconImageResId;
    private int mSelectedSingleIconImageResId;
    private int mSingleIconColor;
    private int mBackgroundColor;
    private int mCouponCountTextColor;
    private TextView mCouponCountText;
    private float mCouponCountTextSize;
    private Typeface mCouponCountTypeface;
    private View mIndicator;
    private GradientDrawable mIndicatorImage;
    private int mIndicatorColor;
    /**
     * Either listener may be null, in which case a tap only changes the selection.
     */
    private OnGridViewClickListener mGridIconListener;
    private OnListViewClickListener mListIconListener;

    public SVCouponsToolbar(Context context) {
        super(context);

        initialise(context, null);
    }

    public SVCouponsToolbar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

        initialise(context, attributeSet);
    }

    public SVCouponsToolbar(Context context, AttributeSet attributeSet, int style) {
        super(context, attributeSet, style);

        initialise(context, attributeSet);
    }

    private void initialise(Context context, AttributeSet attributeSet) {
        // When the attribute set is null, as from the one-argument constructor, every lookup below
        // falls back to its default.
        final TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.SVCouponsToolbar);
        String text = ta.getString(R.styleable.SVCouponsToolbar_text);
        // A missing or empty attribute becomes "", so the text button is not given null here.
        mToolbarText = TextUtils.isEmpty(text) ? "" : text;

        mDefaultGridIconImageResId = ta.getResourceId(R.styleable.SVCouponsToolbar_defaultGridIconImage, -1);
        mSelectedGridIconImageResId = ta.getResourceId(R.styleable.SVCouponsToolbar_selectedGridIconImage, -1);
        // The colour lookups fall back to the fixed int colours given here when the attribute is
        // absent.
        mGridIconColor =  ta.getColor(R.styleable.SVCouponsToolbar_gridIconColor, -13928567);

        mDefaultSingleIconImageResId = ta.getResourceId(R.styleable.SVCouponsToolbar_defaultSingleIconImage, -1);
        mSelectedSingleIconImageResId = ta.getResourceId(R.styleable.SVCouponsToolbar_selectedSingleIconImage, -1);
        mSingleIconColor = ta.getColor(R.styleable.SVCouponsToolbar_singleIconColor, -13928567);

        mBackgroundColor = ta.getColor(R.styleable.SVCouponsToolbar_backgroundColor, 16777215);
        mIndicatorColor = ta.getColor(R.styleable.SVCouponsToolbar_toolbarIndicatorColor, -16896);
        mCouponCountTextColor = ta.getColor(R.styleable.SVCouponsToolbar_couponCountTextColor, -16308433);
        String couponCountTypefaceLoaction = ta.getString(R.styleable.SVCouponsToolbar_couponCountFont);
        // Without a font attribute the count uses the normal sans-serif face. Otherwise the string
        // is used as a path inside the app's assets, and a path that does not resolve makes
        // createFromAsset fail during construction.
        mCouponCountTypeface = couponCountTypefaceLoaction == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), couponCountTypefaceLoaction);
        // getDimension returns pixels, so the stored size is a pixel value. The count label later
        // applies it in px units so it is not scaled a second time.
        mCouponCountTextSize = ta.getDimension(R.styleable.SVCouponsToolbar_couponCountSize, Utils.getSpValue(context, 14f));
        String countText = ta.getString(R.styleable.SVCouponsToolbar_couponCountText);
        mCountText = TextUtils.isEmpty(countText) ? "" : countText;
        ta.recycle();

        // This must run before the listeners below, because it creates the icons; mGridIcon and
        // mSingleIcon are null until it returns.
        inflateLayout();

        mGridIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap on the icon that is already selected is ignored, so the listener fires
                // only when the mode actually changes.
                if (!mGridIcon.isSelected()) {
                    onGridIconClicked();
                    if (mGridIconListener != null) {
                        mGridIconListener.onGridViewClick();
                    }
                }
            }
        });

        mSingleIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!mSingleIcon.isSelected()) {
                    onSingleIconClicked();
                    if (mListIconListener != null) {
                        mListIconListener.onListViewClick();
                    }
                }
            }
        });
    }

    /**
     * Protected so a subclass can change the toggle. The selection flags always switch, but the
     * images swap only when a selected grid image was configured. With it at -1, both icons keep
     * the images they already show.
     */
    protected void onGridIconClicked() {
        mGridIcon.setSelected(true);
        mSingleIcon.setSelected(false);

        if (mSelectedGridIconImageResId != -1) {
            mGridIcon.setImage(mSelectedGridIconImageResId);
            mSingleIcon.setImage(mDefaultSingleIconImageResId);
        }
    }

    /**
     * Mirror of onGridIconClicked, gated on the selected single image id instead.
     */
    protected void onSingleIconClicked() {
        mGridIcon.setSelected(false);
        mSingleIcon.setSelected(true);

        if (mSelectedSingleIconImageResId != -1) {
            mSingleIcon.setImage(mSelectedSingleIconImageResId);
            mGridIcon.setImage(mDefaultGridIconImageResId);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to exactly 48dp whatever the parent asks for, matching the 48dp icon
        // cells. The width spec is passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 48), MeasureSpec.EXACTLY));
    }

    private void inflateLayout() {
        // The text button and the indicator dot share this frame so the dot can overlay the
        // button's end edge. The frame sits 16dp from the left and is vertically centred.
        FrameLayout borderedLayout = new FrameLayout(getContext());
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParams.setMargins(Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 14.5f), 0, Utils.getDpValue(getContext(), 14.5f));
        borderedLayout.setLayoutParams(layoutParams);

        // Created through an overridable factory. Because this runs during construction, an
        // override executes before the subclass's own fields are initialised.
        mToolbarTextButton = getNewSVToolbarTextButton();
        mToolbarTextButton.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Reuses the setter to push the attribute text into the new button, so the button has to
        // exist first.
        setToolbarText(mToolbarText);

        mIndicator = new View(getContext());
        final FrameLayout.LayoutParams indicatorLayoutParams = new FrameLayout.LayoutParams(Utils.getDpValue(getContext(), 6), Utils.getDpValue(getContext(), 6));
        // Places a 6dp circle at the frame's end, 3dp in from the edge and vertically centred.
        indicatorLayoutParams.gravity = Gravity.END | Gravity.CENTER_VERTICAL;
        indicatorLayoutParams.setMargins(0, 0, Utils.getDpValue(getContext(), 3), 0);
        mIndicator.setLayoutParams(indicatorLayoutParams);
        // One drawable instance is kept for the dot, and createIndicatorImage recolours that same
        // instance.
        mIndicatorImage = new GradientDrawable();
        mIndicator.setBackground(createIndicatorImage());
        borderedLayout.addView(mToolbarTextButton);
        borderedLayout.addView(mIndicator);

        mCouponCountText = new TextView(getContext());

        LayoutParams couponCountParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        couponCountParams.addRule(CENTER_IN_PARENT, TRUE);
        couponCountParams.setMargins(0, Utils.getDpValue(getContext(), 14.5f), 0, Utils.getDpValue(getContext(), 14.5f));
        mCouponCountText.setLayoutParams(couponCountParams);
        mCouponCountText.setTextColor(mCouponCountTextColor);
        mCouponCountText.setTypeface(mCouponCountTypeface);
        mCouponCountText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mCouponCountTextSize);
        setCouponCountText(mCountText);

        // Each icon gets a 34dp by 48dp cell, and the single icon is pinned to the right edge with
        // an 8dp margin.
        LayoutParams layoutParams1 = new LayoutParams(Utils.getDpValue(getContext(), 34), Utils.getDpValue(getContext(), 48));
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParams1.setMargins(0, 0, Utils.getDpValue(getContext(),8),0);
        mSingleIcon = getNewSingleSVIcon();
        mSingleIcon.setLayoutParams(layoutParams1);
        // The grid icon's LEFT_OF rule below reads this id when the rule is built, so the id has
        // to be assigned before then.
        mSingleIcon.setId(R.id.couponsToolBar_singleIcon);
        mSingleIcon.setImageBackgroundColor(mSingleIconColor);
        if (mDefaultSingleIconImageResId != -1)
            mSingleIcon.setImage(mDefaultSingleIconImageResId);

        LayoutParams layoutParams2 = new LayoutParams(Utils.getDpValue(getContext(), 34), Utils.getDpValue(getContext(), 48));
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        layoutParams2.addRule(RelativeLayout.LEFT_OF, mSingleIcon.getId());
        mGridIcon = getNewGridSVIcon();
        mGridIcon.setLayoutParams(layoutParams2);
        mGridIcon.setImageBackgroundColor(mGridIconColor);
        if (mDefaultGridIconImageResId != -1)
            mGridIcon.setImage(mDefaultGridIconImageResId);

        // Goes through the override so that mBackgroundColor and the real background stay in step.
        setBackgroundColor(mBackgroundColor);

        addView(mSingleIcon);
        addView(mGridIcon);
        addView(borderedLayout);
        addView(mCouponCountText);

        // These ids are assigned after the views are added, since no layout rule here refers to
        // them.
        mGridIcon.setId(R.id.couponsToolBar_gridIcon);
        mToolbarTextButton.setId(R.id.couponsToolBar_textButton);
        mCouponCountText.setId(R.id.couponsToolBar_centerText);
        mIndicator.setId(R.id.couponsToolBar_indicator);
    }

    /**
     * Reapplies the oval shape and the current mIndicatorColor to the shared drawable and returns
     * that same instance.
     */
    private GradientDrawable createIndicatorImage() {
        mIndicatorImage.setShape(GradientDrawable.OVAL);
        mIndicatorImage.setColor(mIndicatorColor);
        return mIndicatorImage;
    }

    /**
     * Applies the new default image at once, even if the grid icon is currently selected and
     * showing its selected image.
     */
    public void setDefaultGridIconImageResId(int defaultGridIconImageResId) {
        mDefaultGridIconImageResId = defaultGridIconImageResId;
        mGridIcon.setImage(mDefaultGridIconImageResId);
    }

    /**
     * Only stored. It takes effect on the next grid tap, and -1 turns off the image swap for that
     * tap.
     */
    public void setSelectedGridIconImageResId(int selectedGridIconImageResId) {
        mSelectedGridIconImageResId = selectedGridIconImageResId;
    }

    public void setGridIconColor(int iconColour) {
        mGridIconColor = iconColour;
        mGridIcon.setImageBackgroundColor(mGridIconColor);
    }

    public void setDefaultSingleIconImageResId(int defaultSingleIconImageResId) {
        mDefaultSingleIconImageResId = defaultSingleIconImageResId;
        mSingleIcon.setImage(mDefaultSingleIconImageResId);
    }

    /**
     * Only stored, like the grid counterpart; it is used on the next single-icon tap.
     */
    public void setSelectedSingleIconImageResId(int selectedSingleIconImageResId) {
        mSelectedSingleIconImageResId = selectedSingleIconImageResId;
    }

    public void setSingleIconColor(int iconColour) {
        mSingleIconColor = iconColour;
        mSingleIcon.setImageBackgroundColor(mSingleIconColor);
    }

    public void setGridIconListener(OnGridViewClickListener listener) {
        mGridIconListener = listener;
    }

    /**
     * The colour goes straight to the button and is not stored, so no getter returns it.
     */
    public void setToolbarTextColor(int colour) {
        mToolbarTextButton.setTextColor(colour);
    }

    public void setListIconListener(OnListViewClickListener listener) {
        mListIconListener = listener;
    }

    public void setIndicatorColor(int colour) {
        mIndicatorColor = colour;
        // The same drawable is set again after being recoloured.
        mIndicator.setBackground(createIndicatorImage());
    }

    /**
     * Unlike the attribute path in initialise, empty or null text is stored and shown as given.
     */
    public void setToolbarText(String text) {
        mToolbarText = text;
        mToolbarTextButton.setText(mToolbarText);
    }

    public void setCouponCountText(String text) {
        mCountText = text;
        mCouponCountText.setText(mCountText);
    }

    public void setCouponCountTypeface(Typeface couponCountTypeface) {
        this.mCouponCountTypeface = couponCountTypeface;
        mCouponCountText.setTypeface(mCouponCountTypeface);
    }

    @Override
    public void setBackgroundColor(int colour) {
        mBackgroundColor = colour;
        super.setBackgroundColor(colour);
    }

    public  SVToolBarTextButton getToolbarTextButton() {
        return mToolbarTextButton;
    }

    public void setCouponCountTextColor(int couponCountTextColor) {
        this.mCouponCountTextColor = couponCountTextColor;
        mCouponCountText.setTextColor(mCouponCountTextColor);
    }

    public TextView getCouponCountText() {
        return mCouponCountText;
    }

    public SVIcon getGridIcon() {
        return mGridIcon;
    }

    public SVIcon getSingleIcon() {
        return mSingleIcon;
    }

    public View getIndicator() {
        return mIndicator;
    }

    public String getToolbarText() {
        return mToolbarText;
    }

    public String getCountText() {
        return mCountText;
    }

    public int getDefaultGridIconImageResId() {
        return mDefaultGridIconImageResId;
    }

    public int getSelectedGridIconImageResId() {
        return mSelectedGridIconImageResId;
    }

    public int getGridIconColor() {
        return mGridIconColor;
    }

    public int getDefaultSingleIconImageResId() {
        return mDefaultSingleIconImageResId;
    }

    public int getSelectedSingleIconImageResId() {
        return mSelectedSingleIconImageResId;
    }

    public int getSingleIconColor() {
        return mSingleIconColor;
    }

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getCouponCountTextColor() {
        return mCouponCountTextColor;
    }

    /**
     * A pixel value read from the attributes; no setter changes it.
     */
    public float getCouponCountTextSize() {
        return mCouponCountTextSize;
    }

    public Typeface getCouponCountTypeface() {
        return mCouponCountTypeface;
    }

    public SVToolBarTextButton getNewSVToolbarTextButton() {
        return new SVToolBarTextButton(getContext());
    }

    /**
     * The grid and single icons have separate factories, so a subclass can customise each one
     * independently.
     */
    public SVIcon getNewGridSVIcon() {
        return new SVIcon(getContext());
    }

    public SVIcon getNewSingleSVIcon() {
        return new SVIcon(getContext());
    }

    /**
     * Called after the toolbar has switched to the grid icon; not called when the grid icon was
     * already selected.
     */
    public interface OnGridViewClickListener {
        void onGridViewClick();
    }

    public interface OnListViewClickListener {
        void onListViewClick();
    }
}
