package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCornerBanner;
import com.ixvito.svclibrary.atoms.SVImageView;
import com.ixvito.svclibrary.molecules.SVCalloutBar;
import com.ixvito.svclibrary.molecules.SVStepper;
import com.ixvito.svclibrary.molecules.SVTabbedView;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupon detail view: a product image with a corner banner and two callout bars, followed by
 * the product description, a stepper, the savings text, the validity date and a two tab view.
 *
 */
public class SVCouponDetail extends LinearLayout {
    /**
     * Holds the list passed to the fragment form of setTabViews by reference. The next call to
     * that method clears it before replacing it.
     */
    private List<Fragment> mTabFragmentList;
    /**
     * Holds the list passed to the view form of setTabViews by reference. The next call to that
     * method with a different list clears it before replacing it.
     */
    private ArrayList<View> mTabViewList;
    /**
     * Stays null until setOnTabClickedListener is called. The forwarding listener in inflateLayout
     * checks for null on each click.
     */
    private TabbedViewListener mTabClickListener;

    /*
    *
    * Reference to other classes
    *
    * */
    private SVCornerBanner mCornerBanner;
    private SVCalloutBar mCallOutBarStackable;
    private SVCalloutBar mCallOutBarDaysLeft;
    private SVImageView mProductImage;
    private TextView mProductDescriptionView;
    private TextView mSavingsView;
    private TextView mDateValidityView;
    private SVTabbedView mTabbedView;

    /*
    *
    * Field declaration
    * @param  mBannerText is for CornerBanner
    * @param  mCallOutBarStackableText is for stackable CalloutBar
    * @param  mCallOutBarDaysLeftText is for daysLeft CalloutBar
    * @param  mProductDescriptionText is for CouponDetailDescription
    * @param  mSavingsText is for coupon savings
    * @param  mDateValidityText is for coupon ValidityDate
    * @param  mLeftTabText is for CouponDetailtabbar 1st tab text
    * @param  mRightTabText is for CouponDetailtabbar 2nd tab text
    *
    * */
    private String mBannerText;
    private String mCallOutBarStackableText;
    private String mCallOutBarDaysLeftText;
    private String mProductDescriptionText;
    private String mSavingsText;
    private String mDateValidityText;
    private String mLeftTabText;
    private String mRightTabText;
    /*
    *
    * Field declaration
    * @param  mCallOutBarStackableTextColor is for stackable CalloutBar
    * @param  mProductDescriptionTextColor is for CouponDetailDescription
    * @param  mTabContentColor is for CouponDetailtabbar content text color
    * @param  mCallOutBarStackableBackgroundColor is for stackable CalloutBar
    * @param  mCallOutBarStackableIconColor is for stackable CalloutBar
    *
    * */

    private int mCallOutBarStackableTextColor;
    private int mProductDescriptionTextColor;
    private int mTabContentColor;
    private int mCallOutBarStackableBackgroundColor;
    private int mCallOutBarStackableIconColor;

    /*
    *
    * Field declaration
    * @param  mCallOutBarStackableLayoutType is for stackable CalloutBar, will be used in decision making while setting CalloutBar layout
    * @param  mCallOutBarDaysLeftLayoutType is for DaysLeft CalloutBar, will be used in decision making while setting CalloutBar layout
    * @param  mCornerBannerLayoutType is for cornerBanner, will be used in decision making while setting CornerBanner layout
    *
    * */
    private int mCallOutBarStackableLayoutType;
    private int mCallOutBarDaysLeftLayoutType;
    private int mCornerBannerLayoutType;

    /*
    *
    * Field declaration
    * @param  mCallOutBarStackableVisibility is for  stackable CalloutBar visibility
    * @param  mCallOutBarDaysLeftVisibility is for DaysLeft CalloutBar visibility
    *
    * */
    private boolean mCallOutBarStackableVisibility;
    private boolean mCallOutBarDaysLeftVisibility;

    /*
    *
    * Field declaration
    * @param  mCallOutBarStackableImageResId is the icon resource of the stackable CalloutBar
    * @param  mProductImageResId is the resource of the CouponDetail product image
    *
    * */
    private int mCallOutBarStackableImageResId;
    private int mProductImageResId;
    /*
    *
    * Field declaration
    * @param  mCallOutBarDaysLeftAlignment will be used to set the TextAlignment of daysLeft CalloutBar
    *
    * */
    private SVCalloutBar.TextAlignment mCallOutBarDaysLeftAlignment;
    /*
    *
    * Field declaration
    * @param  mProductDescriptionTextSize is for CouponDetailDescription
    * @param  mProductDescriptionLineHeight is for CouponDetailDescription
    * @param  mSavingsTextSize is for coupon savings
    * @param  mSavingsLineHeight is for coupon savings
    * @param  mDateValidityTextSize is for coupon validity date
    * @param  mTabContentTextSize is for CouponDetailtabbar content text size
    * @param  mTabContentTextHeight is for CouponDetailtabbar content text height
    *
    * */
    private float mProductDescriptionTextSize;
    private float mProductDescriptionLineHeight;
    private float mSavingsTextSize;
    private float mSavingsLineHeight;
    private float mDateValidityTextSize;
    private float mTabContentTextSize;
    private float mTabContentTextHeight;
    /*
    *
    * Field declaration
    * @param  mProductDescriptionTextFont will hold the font assest for mProductDescriptionText
    * @param  mSavingsTextFont will hold the font assest for mSavingsText
    * @param  mValidityTextFont will hold the font assest for mDateValidityText
    * @param  mTabContentTextFont will hold the font assest for mTabContentText
    *
    * */
    private Typeface mProductDescriptionTextFont;
    private Typeface mSavingsTextFont;
    private Typeface mValidityTextFont;
    private Typeface mTabContentTextFont;
    /*
    *
    * Field declaration
    * @param  mSavingsTextColor is for coupon savings
    * @param  mDateValidityTextColor is for coupon validity
    *
    * */
    private int mSavingsTextColor;
    private int mDateValidityTextColor;

    /**
     * The stepper starts hidden unless the couponDetailStepperVisibility attribute or
     * setStepperVisibility turns it on.
     */
    private boolean isStepperVisibility = false;

    private SVStepper svStepper;

    /*
    *
    * interface is used to respond to the tabbar click when the tabbar is rendered
    *
    * */
    public interface TabbedViewListener {
        /**
         * Receives the position and tag exactly as SVTabbedView reports them. This class adds no
         * translation of its own.
         */
        public void onTabSelected(int position, String tag);
    }

    /**
     * Called with no attribute set, so every value in initialise falls back to its coded default.
     */
    public SVCouponDetail(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVCouponDetail(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    /**
     * defStyle is passed only to the superclass. The attribute reading in initialise does not use
     * it.
     */
    public SVCouponDetail(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise(context, attrs);
    }


    /**
     * Must run after the superclass constructor, because it reads getContext() and adds child
     * views to this layout.
     */
    private void initialise(Context context, AttributeSet attrs) {
        // These sizes are computed before the attributes are read, so getDimension below can fall
        // back to them when an attribute is absent.
        mProductDescriptionTextSize = Utils.getSpValue(getContext(), 28);
        mProductDescriptionLineHeight = Utils.getSpValue(getContext(), 2);
        mSavingsTextSize = Utils.getSpValue(getContext(), 34);
        mSavingsLineHeight = Utils.getSpValue(getContext(), 2);
        mDateValidityTextSize = Utils.getSpValue(getContext(), 11);
        mTabContentTextSize = Utils.getSpValue(getContext(), 17);
        mTabContentTextHeight = Utils.getSpValue(getContext(), 5);
        TypedArray xarray = context.obtainStyledAttributes(attrs, R.styleable.SVCouponDetail);

        // With no productImage attribute this is 0, and inflateLayout then passes 0 to
        // setImageResource.
        mProductImageResId = xarray.getResourceId(R.styleable.SVCouponDetail_productImage, 0);

        // A missing or empty attribute becomes "", so the getters return "" rather than null until
        // a setter stores something else.
        mBannerText = TextUtils.isEmpty(xarray.getString(R.styleable.SVCouponDetail_bannerText)) ? "" : xarray.getString(R.styleable.SVCouponDetail_bannerText);
        mCornerBannerLayoutType = xarray.getInteger(R.styleable.SVCouponDetail_layout_type, 1);

        mCallOutBarStackableText = TextUtils.isEmpty(xarray.getString(R.styleable.SVCouponDetail_calloutBarStackableText)) ? "" : xarray.getString(R.styleable.SVCouponDetail_calloutBarStackableText);
        mCallOutBarStackableTextColor = xarray.getColor(R.styleable.SVCouponDetail_calloutBarStackableTextColor, 0xFF105666);

        mCallOutBarStackableBackgroundColor = xarray.getColor(R.styleable.SVCouponDetail_calloutBarStackableBackgroundColor, 0xFF9ECCD7);
        mCallOutBarStackableLayoutType = xarray.getInteger(R.styleable.SVCouponDetail_calloutBarStackableLayout, 2);
        // Defaults to -1 when no icon attribute is given, and that value is passed on to the
        // callout bar unchanged.
        mCallOutBarStackableImageResId = xarray.getResourceId(R.styleable.SVCouponDetail_calloutBarStackableImage, -1);
        mCallOutBarStackableIconColor = xarray.getColor(R.styleable.SVCouponDetail_calloutBarStackableImageColor, 0xFF4EA3B7);
        mCallOutBarStackableVisibility = xarray.getBoolean(R.styleable.SVCouponDetail_isCalloutBarStackableVisible, true);

        mCallOutBarDaysLeftText = TextUtils.isEmpty(xarray.getString(R.styleable.SVCouponDetail_calloutBarDaysLeftText)) ? "" : xarray.getString(R.styleable.SVCouponDetail_calloutBarDaysLeftText);
        mCallOutBarDaysLeftLayoutType = xarray.getInteger(R.styleable.SVCouponDetail_calloutBarDaysLeftLayout, 3);
        // The attribute is read as an ordinal of TextAlignment. The default is CENTER's position
        // in the enum.
        int alignmentIndex = xarray.getInt(R.styleable.SVCouponDetail_alignment, SVCalloutBar.TextAlignment.CENTER.ordinal());
        // An alignment value outside 0 to values().length - 1 throws
        // ArrayIndexOutOfBoundsException here, during construction.
        mCallOutBarDaysLeftAlignment = SVCalloutBar.TextAlignment.values()[alignmentIndex];
        mCallOutBarDaysLeftVisibility = xarray.getBoolean(R.styleable.SVCouponDetail_isCalloutbarDaysLeftVisible, true);

        mProductDescriptionText = TextUtils.isEmpty(xarray.getString(R.styleable.SVCouponDetail_productDescText)) ? "" : xarray.getString(R.styleable.SVCouponDetail_productDescText);
        mProductDescriptionTextColor = xarray.getColor(R.styleable.SVCouponDetail_productDescTextColor, 0xFF105666);
        String descTextFont = xarray.getString(R.styleable.SVCouponDetail_productDescTextFont);
        // A font attribute that names no file under assets makes Typeface.createFromAsset throw.
        // Only an absent attribute falls back to plain sans serif.
        mProductDescriptionTextFont = descTextFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), descTextFont);
        // Dimension attributes come back in pixels. The fields keep pixels, and inflateLayout
        // applies them with COMPLEX_UNIT_PX.
        mProductDescriptionTextSize = xarray.getDimension(R.styleable.SVCouponDetail_productDescTextSize, mProductDescriptionTextSize);
        mProductDescriptionLineHeight = xarray.getDimension(R.styleable.SVCouponDetail_productDescTextHeight, mProductDescriptionLineHeight);

        isStepperVisibility = xarray.getBoolean(R.styleable.SVCouponDetail_couponDetailStepperVisibility, false);

        mSavingsText = TextUtils.isEmpty(xarray.getString(R.styleable.SVCouponDetail_savingsText)) ? "" : xarray.getString(R.styleable.SVCouponDetail_savingsText);
        mSavingsTextColor = xarray.getColor(R.styleable.SVCouponDetail_savingsTextColor, 0xFFFFBE00);
        String savingsTextFont = xarray.getString(R.styleable.SVCouponDetail_savingsTextFont);
        mSavingsTextFont = savingsTextFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), savingsTextFont);
        mSavingsTextSize = xarray.getDimension(R.styleable.SVCouponDetail_savingsTextSize, mSavingsTextSize);
        mSavingsLineHeight = xarray.getDimension(R.styleable.SVCouponDetail_savingsTextHeight, mSavingsLineHeight);

        mDateValidityText = TextUtils.isEmpty(xarray.getString(R.styleable.SVCouponDetail_validityText)) ? "" : xarray.getString(R.styleable.SVCouponDetail_validityText);
        mDateValidityTextColor = xarray.getColor(R.styleable.SVCouponDetail_validityTextColor, 0xFF2B7789);
        String validityTextFont = xarray.getString(R.styleable.SVCouponDetail_validityTextFont);
        mValidityTextFont = validityTextFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), validityTextFont);
        mDateValidityTextSize = xarray.getDimension(R.styleable.SVCouponDetail_validityTextSize, mDateValidityTextSize);

        mTabContentColor = xarray.getColor(R.styleable.SVCouponDetail_tabContentTextColor, 0xFF105666);
        String tabContentTextFont = xarray.getString(R.styleable.SVCouponDetail_tabContentTextFont);
        mTabContentTextFont = tabContentTextFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), tabContentTextFont);
        mTabContentTextSize = xarray.getDimension(R.styleable.SVCouponDetail_tabContentTextSize, mTabContentTextSize);
        mTabContentTextHeight = xarray.getDimension(R.styleable.SVCouponDetail_tabContentTextHeight, mTabContentTextHeight);

        mLeftTabText = TextUtils.isEmpty(xarray.getString(R.styleable.SVCouponDetail_tabViewLeftText)) ? "" : xarray.getString(R.styleable.SVCouponDetail_tabViewLeftText);
        mRightTabText = TextUtils.isEmpty(xarray.getString(R.styleable.SVCouponDetail_tabViewRightText)) ? "" : xarray.getString(R.styleable.SVCouponDetail_tabViewRightText);

        // Every attribute read has to come before this recycle. The TypedArray must not be touched
        // after it.
        xarray.recycle();

        // setTabViews calls clear() on these lists, so they must exist before any tabs are set.
        mTabViewList = new ArrayList<View>();
        mTabFragmentList = new ArrayList<Fragment>();
        // Builds and attaches every child view from the fields filled above. Fields changed after
        // this point reach the views only through the setters.
        inflateLayout();
        // Must follow inflateLayout, because it touches the child views. It starts the view in the
        // enabled look, with the corner banner GONE and the callout bars VISIBLE.
        disableCoupon(false);
    }

    /*
    *
    * This method inflate all the internal views like callOutBar, stepper, CornerBanner
    *
    * */
    private void inflateLayout() {
        // These public factory methods run from the constructor. A subclass that overrides one
        // runs before its own field initialisers, so it sees those fields still unset.
        mCornerBanner = getNewSVCornerBanner();
        mProductImage = getNewSVImageView();
        mCallOutBarStackable = getNewStackableSVCalloutBar();
        mCallOutBarDaysLeft = getNewDaysLeftSVCalloutBar();
        mProductDescriptionView = new TextView(getContext());
        mSavingsView = new TextView(getContext());
        mDateValidityView = new TextView(getContext());
        mTabbedView = getNewSVTabbedView();

        //cornerBanner
        mCornerBanner.setLayoutType(mCornerBannerLayoutType);
        mCornerBanner.setBannerText(mBannerText);
        // The corner banner text may wrap. The two callout bars below are held to one line.
        mCornerBanner.setMultiLine(true);

        //stackable calloutBar
        mCallOutBarStackable.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mCallOutBarStackable.setIconImageResid(mCallOutBarStackableImageResId);
        mCallOutBarStackable.setIconBackgroundColor(mCallOutBarStackableIconColor);
        mCallOutBarStackable.setLayoutType(mCallOutBarStackableLayoutType);
        mCallOutBarStackable.setTopText(mCallOutBarStackableText);
        mCallOutBarStackable.setTopTextColor(mCallOutBarStackableTextColor);
        mCallOutBarStackable.setBackgroundColor(mCallOutBarStackableBackgroundColor);
        // Keeping the label on one line gives setCalloutBarParams a single-line natural width to
        // measure.
        mCallOutBarStackable.getTopLabel().setSingleLine(true);

        //daysleft calloutBar
        mCallOutBarDaysLeft.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mCallOutBarDaysLeft.setLayoutType(mCallOutBarDaysLeftLayoutType);
        mCallOutBarDaysLeft.setTopText(mCallOutBarDaysLeftText);
        mCallOutBarDaysLeft.setTextGravity(SVCalloutBar.TextAlignment.CENTER);
        mCallOutBarDaysLeft.setTopText(mCallOutBarDaysLeftText);
        mCallOutBarDaysLeft.setTextGravity(mCallOutBarDaysLeftAlignment);
        // Keeps the days-left label on one line, like the stackable bar, so the two measured
        // widths can be compared.
        mCallOutBarDaysLeft.getTopLabel().setSingleLine(true);

        //description text
        mProductDescriptionView.setText(mProductDescriptionText);
        mProductDescriptionView.setTextColor(mProductDescriptionTextColor);
        mProductDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mProductDescriptionTextSize);
        mProductDescriptionView.setTypeface(mProductDescriptionTextFont);
        // The first argument is extra pixels added to each line on top of the normal height. A
        // multiplier of 1.0 leaves the font's own spacing as is.
        mProductDescriptionView.setLineSpacing(mProductDescriptionLineHeight, 1.0f);
        mProductDescriptionView.setSingleLine(false);
        mProductDescriptionView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        // Dropping font padding leaves the vertical gaps to the layout margins set below.
        mProductDescriptionView.setIncludeFontPadding(false);

        //add stepper
        svStepper = getNewSVStepper();

        //dollar text
        mSavingsView.setText(mSavingsText);
        mSavingsView.setTextColor(mSavingsTextColor);
        mSavingsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSavingsTextSize);
        mSavingsView.setTypeface(mSavingsTextFont);
        mSavingsView.setLineSpacing(mSavingsLineHeight, 1.0f);
        mSavingsView.setSingleLine(false);
        mSavingsView.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        mSavingsView.setIncludeFontPadding(false);
        //date text
        mDateValidityView.setText(mDateValidityText);
        mDateValidityView.setTextColor(mDateValidityTextColor);
        mDateValidityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDateValidityTextSize);
        mDateValidityView.setTypeface(mValidityTextFont);
        mDateValidityView.setSingleLine(false);
        // The validity text may wrap, but it is held to two lines.
        mDateValidityView.setMaxLines(2);
        mDateValidityView.setIncludeFontPadding(false);

        setOrientation(VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));//imageview container

        LinearLayout container = new LinearLayout(getContext());
        container.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));//imageview container
        container.setOrientation(LinearLayout.VERTICAL);
        //product image
        RelativeLayout.LayoutParams imageLayoutParams = new RelativeLayout.LayoutParams(
                Utils.getDpValue(getContext(), 260),
                Utils.getDpValue(getContext(), 260));
        // A 260 by 260 dp image with 16 dp above it, centred across the image container.
        imageLayoutParams.setMargins(0, Utils.getDpValue(getContext(), 16), 0, 0);
        imageLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mProductImage.setLayoutParams(imageLayoutParams);

        // Only -1 skips this call, so the default of 0 from the attribute still reaches
        // setImageResource.
        if (mProductImageResId != -1) {
            mProductImage.setImageResource(mProductImageResId);
        }

        // The image needs an id so the callout container can position itself against it with
        // ALIGN_BOTTOM.
        int img_container_id = View.generateViewId();
        mProductImage.setId(img_container_id);
        //image container
        RelativeLayout imageContainer = new RelativeLayout(getContext());
        // Children are added in the order image, callout container, corner banner, so the banner
        // is drawn over the other two.
        imageContainer.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));//imageview container
        //callout container
        LinearLayout calloutContainer = new LinearLayout(getContext());
        calloutContainer.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams calloutContaineLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // Lifts the callout bars 8 dp above the image's bottom edge.
        calloutContaineLayoutParams.setMargins(0, 0, 0, Utils.getDpValue(getContext(), 8));
        calloutContaineLayoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, img_container_id);
        // ALIGN_PARENT_RIGHT takes no anchor. RelativeLayout treats any non-zero value as true,
        // and a generated id is never 0.
        calloutContaineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, img_container_id);
        calloutContainer.setLayoutParams(calloutContaineLayoutParams);
        //Stackable CalloutBar
        LinearLayout.LayoutParams calloutBarParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);
        // Puts 4 dp between the stackable bar and the days-left bar beneath it.
        calloutBarParams.setMargins(0, 0, 0, Utils.getDpValue(getContext(), 4));
        // This replaces the params set in the stackable calloutBar block above.
        // setCalloutBarParams then edits the width of this object.
        mCallOutBarStackable.setLayoutParams(calloutBarParams);

        // Must come after both bars have layout params, because it writes getLayoutParams().width
        // on each. It runs before they are attached, so it measures detached views.
        setCalloutBarParams();

        //attach Stackable CalloutBar to CalloutBarContainer
        calloutContainer.addView(mCallOutBarStackable);

        //attach DaysLeft CalloutBar to CalloutBarContainer
        calloutContainer.addView(mCallOutBarDaysLeft);

        //attach productImage to imageContainer
        imageContainer.addView(mProductImage);
        //attach calloutContainer to imageContainer
        imageContainer.addView(calloutContainer);
        //attach cornerbanner to imageContainer
        imageContainer.addView(mCornerBanner);

        LinearLayout.LayoutParams descLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // The description is horizontally centred, with 16 dp at the left, top and right and
        // nothing below.
        descLayoutParams.setMargins(Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 16), 0);
        descLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mProductDescriptionView.setLayoutParams(descLayoutParams);

        LinearLayout.LayoutParams stepperLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        // The left, top and right margins are converted from dp. The bottom margin is 8 raw
        // pixels.
        stepperLayoutParams.setMargins(Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 16), 8);
        stepperLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        svStepper.setLayoutParams(stepperLayoutParams);
        // GONE rather than INVISIBLE, so a hidden stepper takes no space between the description
        // and the savings text.
        if (isStepperVisibility) {
            svStepper.setVisibility(VISIBLE);
        } else {
            svStepper.setVisibility(GONE);
        }
        LinearLayout.LayoutParams DollarViewLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        DollarViewLayoutParams.setMargins(Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 16), 0);
        DollarViewLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The savings view is given descLayoutParams, the same object as the description, so both
        // share its margins and gravity.
        mSavingsView.setLayoutParams(descLayoutParams);

        LinearLayout.LayoutParams validityDateLayoutParams = new LinearLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT);

        validityDateLayoutParams.setMargins(Utils.getDpValue(getContext(), 16),
                Utils.getDpValue(getContext(), 12),
                Utils.getDpValue(getContext(), 16),
                Utils.getDpValue(getContext(), 16));
        validityDateLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        // The validity date has 12 dp above it and 16 dp on the other sides. The tabbed view is
        // added right after it.
        mDateValidityView.setLayoutParams(validityDateLayoutParams);

        //attach imageContainer to container
        container.addView(imageContainer);
        //attach productDesc to container
        container.addView(mProductDescriptionView);
        //attach stepper to container
        container.addView(svStepper);
        //attach Dollars to container
        container.addView(mSavingsView);
        //attach validity to container
        container.addView(mDateValidityView);
        //attach tabbar to container
        container.addView(mTabbedView);

        // The inner listener is set once and reads mTabClickListener on each click. A listener set
        // later still receives events.
        mTabbedView.setTabbedViewListener(new SVTabbedView.TabbedViewListener() {
            @Override
            public void onTabSelected(int position, String tag) {
                if (mTabClickListener != null) {
                    mTabClickListener.onTabSelected(position, tag);
                }
            }
        });

        //attach container to parent view
        addView(container);
    }

    /*
    *
    * This method align all the callout bar to same width
    *
    * */
    private void setCalloutBarParams() {
        // UNSPECIFIED lets each bar report its natural width, free of any parent limit.
        mCallOutBarStackable.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        mCallOutBarDaysLeft.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
        int stackableWidth = mCallOutBarStackable.getMeasuredWidth();
        int daysLeftWidth = mCallOutBarDaysLeft.getMeasuredWidth();
        // Both bars take the larger natural width, so their edges line up. For example, widths of
        // 120 and 90 px give both bars 120 px. A tie takes this branch and gives the same result.
        if (stackableWidth >= daysLeftWidth) {
            mCallOutBarDaysLeft.getLayoutParams().width = stackableWidth;
            mCallOutBarStackable.getLayoutParams().width = stackableWidth;
        } else {
            mCallOutBarDaysLeft.getLayoutParams().width = daysLeftWidth;
            mCallOutBarStackable.getLayoutParams().width = daysLeftWidth;
        }
    }

    /*
    *
    * This method set the click listener for CouponDetailTabbar
    *
    * */
    public void setOnTabClickedListener(TabbedViewListener tabClickListener) {
        this.mTabClickListener = tabClickListener;
    }

    /*
    *
    * This method visually disables (when isDisable param is true) and enables(when isDisable param is false) the coponDetail container
    *
    * */
    public void disableCoupon(boolean isDisable){
        // Disabling leaves both callout bars and the stepper as they are, and dims the other parts
        // to half alpha.
        if (isDisable) {
            mCornerBanner.setVisibility(VISIBLE);
            mProductImage.setAlpha(0.5F);
            mProductDescriptionView.setAlpha(0.5F);
            mSavingsView.setAlpha(0.5F);
            mDateValidityView.setAlpha(0.5F);
            mTabbedView.setAlpha(0.5F);
        } else {
            mCornerBanner.setVisibility(GONE);
            // Enabling shows each callout bar as its visibility attribute says.
            mCallOutBarStackable.setVisibility(mCallOutBarStackableVisibility ? VISIBLE : GONE);
            mCallOutBarDaysLeft.setVisibility(mCallOutBarDaysLeftVisibility ? VISIBLE : GONE);
            mProductImage.setAlpha(1.0F);
            mProductDescriptionView.setAlpha(1.0F);
            mSavingsView.setAlpha(1.0F);
            mDateValidityView.setAlpha(1.0F);
            mTabbedView.setAlpha(1.0F);
        }
    }

    /*
    *
    * This method takes in an array of tabContent(@View type) and pass it to subView(CouponDetailTabBar) to render different tabContent based on which tabButton is clicked
    *
    * */
    public void setTabViews(ArrayList<View> tabViews) {
        // This empties the list passed in by the previous call before it is dropped, unless the
        // same list is passed again. The caller's earlier list ends up empty.
        if (this.mTabViewList != tabViews) {
            this.mTabViewList.clear();
        }
        this.mTabViewList = tabViews;
        // The tab titles are read now. setLeftTabText and setRightTabText must be called before
        // this to take effect.
        mTabbedView.addTabs(new String[]{mLeftTabText, mRightTabText}, this.mTabViewList);
    }

    /*
    *
    * This method takes in an array of tabContent(@Fragment type) and pass it to subView(CouponDetailTabBar) to render different tabContent based on which tabButton is clicked
    *
    * */
    public void setTabViews(FragmentManager fragmentManager, List<Fragment> tabFragments) {
        // This empties the fragment list passed in by the previous call before it is dropped,
        // unless the same list is passed again.
        if (this.mTabFragmentList != tabFragments) {
            this.mTabFragmentList.clear();
        }
        this.mTabFragmentList = tabFragments;
        // The tab titles are read at call time, as in the view form of setTabViews.
        mTabbedView.addTabs(fragmentManager, new String[]{mLeftTabText, mRightTabText}, this.mTabFragmentList);
    }

    /*
    *
    * This method takes in string value and pass it to cornerBanner to render the text on it
    *
    * */
    public void setBannerText(String bannerText) {
        this.mBannerText = bannerText;
        mCornerBanner.setBannerText(this.mBannerText);
    }

    /*
    *
    * This method takes in string value and pass it to stackable calloutBar to render the text on it
    *
    * */
    public void setCallOutBarStackableText(String callOutBarStackableText) {
        this.mCallOutBarStackableText = callOutBarStackableText;
        mCallOutBarStackable.setTopText(this.mCallOutBarStackableText);
        // New text changes the bar's natural width, so both bars are measured and equalised again.
        setCalloutBarParams();
    }

    /*
    *
    * This method takes in string value and pass it to daysLeft calloutBar to render the text on it
    *
    * */
    public void setCallOutBarDaysLeftText(String callOutBarDaysLeftText) {
        this.mCallOutBarDaysLeftText = callOutBarDaysLeftText;
        mCallOutBarDaysLeft.setTopText(this.mCallOutBarDaysLeftText);
        // New text changes the natural width, so both bars are measured and equalised again.
        setCalloutBarParams();
    }

    /*
    *
    * This method takes in string value and pass it to ProductDescription TextView render it
    *
    * */
    public void setProductDescriptionText(String productDescriptionText) {
        this.mProductDescriptionText = productDescriptionText;
        mProductDescriptionView.setText(this.mProductDescriptionText);
    }

    /*
    *
    * This method takes in string value and pass it to savings TextView render it
    *
    * */
    public void setSavingsText(String savingsText) {
        this.mSavingsText = savingsText;
        mSavingsView.setText(this.mSavingsText);
    }

    /*
    *
    * This method takes in string value and pass it to validity textView render it
    *
    * */
    public void setDateValidityText(String dateText) {
        this.mDateValidityText = dateText;
        mDateValidityView.setText(this.mDateValidityText);
    }

    /*
    *
    * This method stores the text used as first tabbar button text when the tabs are set
    *
    * */
    public void setLeftTabText(String leftTabText) {
        // Only stored here. It reaches the tab button through the next setTabViews call.
        this.mLeftTabText = leftTabText;
    }


    /*
    *
    * This method stores the text used as second tabbar button text when the tabs are set
    *
    * */
    public void setRightTabText(String rightTabText) {
        // Only stored here. It reaches the tab button through the next setTabViews call.
        this.mRightTabText = rightTabText;
    }


    /*
    *
    * This method will be used to set the color of the text in stackable CalloutBar
    *by default this color is set to 0xFF105666
    *
    * */
    public void setCallOutBarStackableTextColor(int color) {
        this.mCallOutBarStackableTextColor = color;
        mCallOutBarStackable.setTopTextColor(this.mCallOutBarStackableTextColor);
    }

    /*
    *
    * This method will be used to set the color of the mCalloutBarStacable background
    *by default this color is set to 0xFF9ECCD7
    *
    * */
    public void setCallOutBarStackableBackgroundColor(int color) {
        this.mCallOutBarStackableBackgroundColor = color;
        mCallOutBarStackable.setBackgroundColor(this.mCallOutBarStackableBackgroundColor);
    }


    /*
    *
    * This method will be used to set the color of the tabbar content
    *by default this color is set to 0xFF105666
    *
    * */
    public void setTabContentColor(int color) {
        // Only stored here. getTabContentColor reads it back.
        this.mTabContentColor = color;
    }

    /*
    *
    * This method will be used to set the icon color of the mCalloutBarStacable background
    *by default this color is set to 0xFF4EA3B7
    *
    * */
    public void setCallOutBarStackableIconColor(int color) {
        this.mCallOutBarStackableIconColor = color;
        mCallOutBarStackable.setIconBackgroundColor(this.mCallOutBarStackableIconColor);
    }

    /*
    *
    * This method will be used to set the layout type for stackable CalloutBar
    *
    * */
    public void setCallOutBarStackableLayoutType(int layoutType) {
        // The bar widths are not measured again after a layout type change.
        this.mCallOutBarStackableLayoutType = layoutType;
        mCallOutBarStackable.setLayoutType(this.mCallOutBarStackableLayoutType);
    }

    /*
    *
    * This method will be used to set the layout type for daysLeft CalloutBar
    *
    * */
    public void setCallOutBarDaysLeftLayoutType(int layoutType) {
        this.mCallOutBarDaysLeftLayoutType = layoutType;
        mCallOutBarDaysLeft.setLayoutType(this.mCallOutBarDaysLeftLayoutType);
    }


    /*
    *
    * This method will be used to set the layout type for cornerBanner
    *
    * */
    public void setCornerBannerLayoutType(int layoutType) {
        this.mCornerBannerLayoutType = layoutType;
        // Changes the corner banner's layout type after construction. During inflation the layout
        // type comes from the layout_type attribute.
        mCornerBanner.setLayoutType(this.mCornerBannerLayoutType);
    }

    /*
    *
    * This method will be used to set the image for the iconContainer of stackable calloutBar
    * */
    public void setCalloutBarStackableImageResId(int calloutBarStackableImageResId) {
        this.mCallOutBarStackableImageResId = calloutBarStackableImageResId;
        mCallOutBarStackable.setIconImageResid(this.mCallOutBarStackableImageResId);
    }

    /*
    *
    * This method will be used to set the image for the product image
    * By default the image is unset
    * */
    public void setProductImageResId(int productImageResId) {
        this.mProductImageResId = productImageResId;
        // Unlike inflateLayout, this passes every value to setImageResource, -1 included.
        mProductImage.setImageResource(this.mProductImageResId);
    }

    /*
    *
    * This method will be used to set the text alignment of daysLeft calloutbar
    * By default the alignment is set to CENTER
    * */
    public void setCallOutBarDaysLeftAlignment(SVCalloutBar.TextAlignment textAlignment) {
        this.mCallOutBarDaysLeftAlignment = textAlignment;
        mCallOutBarDaysLeft.setTextGravity(this.mCallOutBarDaysLeftAlignment);
    }

    /*
    *
    * This method will be used to set the text size of coupon description in px
    * */
    public void setProductDescriptionTextSize(float textSize) {
        // A float argument, such as 20f, selects this pixel overload.
        this.mProductDescriptionTextSize = textSize;
        mProductDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mProductDescriptionTextSize);
    }

    /**
     * An int argument, such as 20, selects this sp overload. The field keeps the raw sp number, so
     * the getter returns 20 rather than pixels afterwards.
     */
    public void setProductDescriptionTextSize(int sp) {
        this.mProductDescriptionTextSize = sp;
        mProductDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mProductDescriptionTextSize);
    }


    /*
    *
    * This method will be used to set the line spacing of coupon description
    * */
    public void setProductDescriptionLineHeight(float textHeight) {
        this.mProductDescriptionLineHeight = textHeight;
        mProductDescriptionView.setLineSpacing(this.mProductDescriptionLineHeight, 1.0f);
    }

    /*
    *
    * This method will be used to set the text size of coupon savings in px
    * */
    public void setSavingsTextSize(float textSize) {
        this.mSavingsTextSize = textSize;
        mSavingsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mSavingsTextSize);
    }

    /**
     * An int argument selects this sp overload. The field then keeps the sp number, not pixels.
     */
    public void setSavingsTextSize(int sp) {
        this.mSavingsTextSize = sp;
        mSavingsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mSavingsTextSize);
    }


    /*
    *
    * This method will be used to set the line spacing of coupon savings
    * */
    public void setSavingsLineHeight(float textHeight) {
        this.mSavingsLineHeight = textHeight;
        mSavingsView.setLineSpacing(this.mSavingsLineHeight, 1.0f);
    }

    /*
    *
    * This method will be used to set the text size of coupon validity in px
    * */
    public void setDateValidityTextSize(float textSize) {
        this.mDateValidityTextSize = textSize;
        mDateValidityView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mDateValidityTextSize);
    }

    /**
     * An int argument selects this sp overload. The field then keeps the sp number, not pixels.
     */
    public void setDateValidityTextSize(int sp) {
        this.mDateValidityTextSize = sp;
        mDateValidityView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mDateValidityTextSize);
    }

    /*
    *
    * This method will be used to set the text size of coupon tabbar
    * */
    public void setTabContentTextSize(float textSize) {
        // Only stored here. getTabContentTextSize reads it back.
        this.mTabContentTextSize = textSize;
    }

    /*
    *
    * This method will be used to set the text height of coupon tabbar
    * */
    public void setTabContentTextHeight(float textHeight) {
        // Only stored here. getTabContentTextHeight reads it back.
        this.mTabContentTextHeight = textHeight;
    }

    /*
    *
    * This method will be used to set the Typeface mProductDescriptionTextFont
    * */
    public void setProductDescriptionTextFont(Typeface typeface) {
        this.mProductDescriptionTextFont = typeface;
        mProductDescriptionView.setTypeface(this.mProductDescriptionTextFont);
    }
    /*
    *
    * This method will be used to set the Typeface mSavingsTextFont
    * */
    public void setSavingsTextFont(Typeface typeface) {
        this.mSavingsTextFont = typeface;
        mSavingsView.setTypeface(this.mSavingsTextFont);
    }
    /*
    *
    * This method will be used to set the Typeface mValidityTextFont
    * */
    public void setValidityTextFont(Typeface typeface) {
        this.mValidityTextFont = typeface;
        mDateValidityView.setTypeface(this.mValidityTextFont);
    }
    /*
    *
    * This method will be used to set the Typeface mTabContentTextFont
    * */
    public void setTabContentTextFont(Typeface typeface) {
        // Only stored here. getTabContentTextFont reads it back.
        this.mTabContentTextFont = typeface;
    }
    /*
    *
    * This method will be used to set the mProductDescriptionTextColor
    * */
    public void setProductDescriptionColor(int color) {
        this.mProductDescriptionTextColor = color;
        mProductDescriptionView.setTextColor(this.mProductDescriptionTextColor);
    }
    /*
    *
    * This method will be used to set the mSavingsTextColor
    * */
    public void setSavingsTextColor(int color) {
        this.mSavingsTextColor = color;
        mSavingsView.setTextColor(this.mSavingsTextColor);
    }
    /*
    *
    * This method will be used to set the mDateValidityTextColor
    * */
    public void setDateValidityTextColor(int color) {
        this.mDateValidityTextColor = color;
        mDateValidityView.setTextColor(this.mDateValidityTextColor);
    }

    /*
    *
    * This method will be used to get the text set for cornerBanner
    * if cornerBanner text is not set it will return an empty string
    *
    * */
    public String getBannerText() {
        // Returns "" when the attribute was absent or empty. After setBannerText it returns
        // whatever was passed, null included.
        return this.mBannerText;
    }
    /*
    *
    * This method will be used to get the text set for stackable calloutBar
    * if stackable calloutBar text is not set it will return an empty string
    *
    * */
    public String getCalloutbarStackableText() {
        return this.mCallOutBarStackableText;
    }
    /*
    *
    * This method will be used to get the text set for daysLeft calloutBar
    * if daysLeft calloutBar text is not set it will return an empty string
    *
    * */
    public String getCalloutbarDaysLeftText() {
        return this.mCallOutBarDaysLeftText;
    }
    /*
    *
    * This method will be used to get the description text set
    * if description text is not set it will return an empty string
    *
    * */
    public String getProductDescriptionText() {
        return this.mProductDescriptionText;
    }
    /*
    *
    * This method will be used to get the savings text set
    * if savings text is not set it will return an empty string
    *
    * */
    public String getSavingsText() {
        return this.mSavingsText;
    }
    /*
    *
    * This method will be used to get the dateValidity text set
    * if dateValidity text is not set it will return an empty string
    *
    * */
    public String getDateValidityText() {
        return this.mDateValidityText;
    }

    /*
    *
    * This method will be used to get the tabbar 1st button text set
    * if tab button text is not set it will return an empty string
    *
    * */
    public String getLeftTabText() {
        return this.mLeftTabText;
    }

    /*
    *
    * This method will be used to get the tabbar 2nd button text set
    * if tab button text is not set it will return an empty string
    *
    * */
    public String getRightTabText() {
        return this.mRightTabText;
    }

    /*
    *
    * This method will be used to get the stackable calloutBar text color
    * if color is not set it will return default color
    *
    * */
    public int getCalloutbarStackableTextColor() {
        return this.mCallOutBarStackableTextColor;
    }

    /*
    *
    * This method will be used to get the coupon description tect color
    * if color is not set it will return default color
    *
    * */
    public int getProductDescriptionTextColor() {
        return this.mProductDescriptionTextColor;
    }
    /*
    *
    * This method will be used to get the savings text color
    * if savings text color is not set it will return default color
    *
    * */
    public int getSavingsTextColor() {
        return this.mSavingsTextColor;
    }
    /*
    *
    * This method will be used to get the dateValidity text color
    * if dateValidity text color is not set it will return default color
    *
    * */
    public int getDateValidityTextColor() {
        return this.mDateValidityTextColor;
    }

    /*
    *
    * This method will be used to get the tab content text color
    * if tab content text color is not set it will return default color
    *
    * */
    public int getTabContentColor() {
        return this.mTabContentColor;
    }

    /*
    *
    * This method will be used to get the stackable calloutBar background color
    * if background color is not set it will return default color
    *
    * */
    public int getCalloutBarStackableBackgroundColor() {
        return this.mCallOutBarStackableBackgroundColor;
    }

    /*
    *
    * This method will be used to get the calloutbar icon background color
    * if icon background color is not set it will return default color
    *
    * */
    public int getCalloutBarStackableIconColor() {
        return this.mCallOutBarStackableIconColor;
    }

    /*
    *
    * This method will be used to get the calloutbar layou type
    * if lauyout type is not set it will return 2
    *
    * */
    public int getCalloutBarStackableLayoutType() {
        // Returns 2 when the calloutBarStackableLayout attribute was absent, unless a setter
        // changed it.
        return this.mCallOutBarStackableLayoutType;
    }


    /*
    *
    * This method will be used to get the daysLeft calloutbar layout type
    * if lauyout type is not set it will return 3
    *
    * */
    public int getCalloutBarDaysLeftLayoutType() {
        return this.mCallOutBarDaysLeftLayoutType;
    }


    /*
    *
    * This method will be used to get the cornerbanner layout type
    * if lauyout type is not set it will return 1
    *
    * */
    public int getCornerBannerLayoutType() {
        // Returns the attribute value, or 1 by default, or the last setter value. It is not read
        // back from the banner itself.
        return this.mCornerBannerLayoutType;
    }


    /*
    *
    * This method will be used to get the stackable calloutbar visibility value
    * if visibility value is not set it will return true
    *
    * */
    public boolean isCalloutBarStackableVisibility() {
        // Reflects the attribute, which disableCoupon(false) applies to the bar.
        return this.mCallOutBarStackableVisibility;
    }

    /*
    *
    * This method will be used to get the daysleft calloutbar visibility
    * if visibility is not set it will return true
    *
    * */
    public boolean isCalloutbarDaysLeftVisibility() {
        return this.mCallOutBarDaysLeftVisibility;
    }


    /*
    *
    * This method will be used to get the description text size
    *
    * */
    public float getProductDescriptionTextSize() {
        // Pixels after the XML or float setters. The raw sp number after the int setter.
        return this.mProductDescriptionTextSize;
    }
    /*
    *
    * This method will be used to get the description text height
    *
    * */
    public float getProductDescriptionLineHeight() {
        return this.mProductDescriptionLineHeight;
    }

    /*
    *
    * This method will be used to get the savings text size
    *
    * */
    public float getSavingsTextSize() {
        return this.mSavingsTextSize;
    }

    /*
    *
    * This method will be used to get the savings line height
    *
    * */
    public float getSavingsLineHeight() {
        return this.mSavingsLineHeight;
    }

    /*
    *
    * This method will be used to get the dateValidity text size
    *
    * */
    public float getDateValidityTextSize() {
        return this.mDateValidityTextSize;
    }

    /*
    *
    * This method will be used to get the visually visible cornerBanner in the couponDetail container
    *
    * */
    public SVCornerBanner getCornerBanner() {
        return mCornerBanner;
    }

    /*
    *
    * This method will be used to get the visually visible productImage in the couponDetail container
    *
    * */
    public SVImageView getProductImage() {
        return mProductImage;
    }

    /*
    *
    * This method will be used to get the visually visible stackable calloutBar in the couponDetail container
    *
    * */
    public SVCalloutBar getCalloutBarStackable() {
        return mCallOutBarStackable;
    }

    /*
    *
    * This method will be used to get the visually visible daysLeft calloutbar in the couponDetail container
    *
    * */
    public SVCalloutBar getCalloutbarDaysLeft() {
        return mCallOutBarDaysLeft;
    }

    /*
    *
    * This method will be used to get the visually visible productDescription textView in the couponDetail container
    *
    * */
    public TextView getProductDescriptionView() {
        return mProductDescriptionView;
    }

    /*
    *
    * This method will be used to get the visually visible savings textView in the couponDetail container
    *
    * */
    public TextView getSavingsView() {
        return mSavingsView;
    }

    /*
    *
    * This method will be used to get the visually visible dateValidity textView in the couponDetail container
    *
    * */
    public TextView getDateValidityView() {
        return mDateValidityView;
    }

    /*
    *
    * This method will be used to get the visually visible couponDetail tabbar in the couponDetail container
    *
    * */
    public SVTabbedView getTabbedView() {
        return mTabbedView;
    }

    /*
    *
    * This method will be used to get the tabCotent text size in tabbar
    *
    * */
    public float getTabContentTextSize() {
        return mTabContentTextSize;
    }


    /*
    *
    * This method will be used to get the tabCotent text height in tabbar
    *
    * */
    public float getTabContentTextHeight() {
        return mTabContentTextHeight;
    }

    /*
    *
    * This method will be used to get the description text font in couponDetail
    *
    * */
    public Typeface getProductDescriptionTextFont() {
        return mProductDescriptionTextFont;
    }

    /*
    *
    * This method will be used to get the savings text font in couponDetail
    *
    * */
    public Typeface getSavingsTextFont() {
        return mSavingsTextFont;
    }
    /*
    *
    * This method will be used to get the dateValidity text font in couponDetail
    *
    * */
    public Typeface getValidityTextFont() {
        return mValidityTextFont;
    }
    /*
    *
    * This method will be used to get the couponDetail tabbar content text font
    *
    * */
    public Typeface getTabContentTextFont() {
        return mTabContentTextFont;
    }

    /*
             *This method responsible for creating a new SVCornerBanner
             *
             *return SVCornerBanner
             */

    public SVCornerBanner getNewSVCornerBanner() {
        return new SVCornerBanner(getContext());
    }

    /*
     *This method responsible for creating a new stackable SVCalloutBar
     *
     *return SVCalloutBar
     */

    public SVCalloutBar getNewStackableSVCalloutBar() {
        return new SVCalloutBar(getContext());
    }

    /*
         *This method responsible for creating a new daysLeft SVCalloutBar
         *
         *return SVCalloutBar
         */

    public SVCalloutBar getNewDaysLeftSVCalloutBar() {
        return new SVCalloutBar(getContext());
    }

    /*
    *This method responsible for creating a new SVTabbedView
    *
    *return SVTabbedView
    */

    public SVTabbedView getNewSVTabbedView() {
        return new SVTabbedView(getContext());
    }


    /*
    *This method responsible for creating a new SVImageView
    *
    *return SVImageView
    */

    public SVImageView getNewSVImageView() {
        return new SVImageView(getContext());
    }

    /*
    *This method responsible for creating a new SVStepper
    *
    *return SVStepper
    */


    public SVStepper getNewSVStepper() {
        return new SVStepper(getContext());
    }

    /**
     * GONE removes the stepper's space from the column. VISIBLE puts it back between the
     * description and the savings text.
     */
    public void setStepperVisibility(boolean isStepperVisible) {
        this.isStepperVisibility = isStepperVisible;
        if (isStepperVisibility) {
            svStepper.setVisibility(VISIBLE);
        } else {
            svStepper.setVisibility(GONE);
        }
    }

    public SVStepper getSVStepper() {
        return svStepper;
    }

}
