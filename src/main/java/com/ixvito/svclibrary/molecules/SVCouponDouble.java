package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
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
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.atoms.SVCornerBanner;
import com.ixvito.svclibrary.atoms.SVImageView;

/**
 * This is one of possible implementations of coupon molecule {@link SVCoupon}.
 * Inherits from {@link SVCard} this molecule is also switching between coupon in "Add" and "Added"
 * state in the same view. Its width is half of the display width, so two coupons fit side by side.
 */
public class SVCouponDouble extends SVCard implements SVCoupon {

    // Default values for overall view
    private String DEFAULT_SAVING_TEXT;
    /**
     * Each text field holds the value last applied to its sub-view. init turns a missing XML
     * attribute into an empty string, so the getters return "" rather than null unless a setter
     * later stores null.
     */
    private String DEFAULT_PRODUCT_DESC_TEXT;
    private String DEFAULT_BANNER_TEXT;
    private String DEFAULT_CALLOUTBAR_TEXT;

    // Elements of the view
    private TextView mSavingText;
    /**
     * init creates these sub-views once and never replaces them. The getters hand out these same
     * instances, so changes made directly on them bypass the cached DEFAULT_* values.
     */
    private TextView mProductDescText;
    private SVImageView mSVImageView;
    private SVBottomBar mSVBottomBar;
    private SVCornerBanner mSVCornerBanner;
    private SVCalloutBar mSVCalloutBar;

    // Calculated sizes of the view
    private float couponHeight, couponWidth;

    /* Default values for sub-elements of view.
     * After setting to them different values view will use those values until it'll be destroyed
     * or until some other values will be set
     * */
    private int DEFAULT_SAVINGS_TEXT_COLOR = Color.parseColor("#ffbe00");
    /**
     * The initial values here act as fallbacks: Java runs field initializers before the
     * constructor body, so init can pass them as defaults to the TypedArray reads. Sizes here are
     * sp numbers until init overwrites them with pixel values.
     */
    private float DEFAULT_SAVING_TEXT_SIZE = 20;
    private Typeface DEFAULT_SAVING_TEXT_TYPEFACE = Typeface.DEFAULT;
    private int DEFAULT_PRODUCT_DESC_TEXT_COLOR = Color.parseColor("#105666");
    private float DEFAULT_PRODUCT_DESC_TEXT_SIZE = 12;
    private Typeface DEFAULT_PRODUCT_DESC_TEXT_TYPEFACE = Typeface.DEFAULT;
    /**
     * -1 marks "no image"; init calls setImageResource only when an XML resource id has replaced
     * it.
     */
    private int DEFAULT_PRODUCT_IMAGE_RESOURCE_ID = -1;
    private String DEFAULT_ADD_COUPON_TEXT = "Add";
    private String DEFAULT_ADDED_COUPON_TEXT = "Added";
    private int DEFAULT_BOTTOM_BAR_ADDED_STATE_BACKGROUND_COLOR = Color.parseColor("#ffbe00");

    /**
     * Each constructor lets the superclass finish first, so getContext() and getResources() work
     * inside init and inside the factory methods it calls.
     */
    public SVCouponDouble(Context context) {
        super(context);
        init(context, null);
    }

    public SVCouponDouble(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVCouponDouble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * This method is creating and also fulfills view with sub-elements (product image, savings text, description text, add button,
     * corner banner, callout bar) and sub-elements with default parameters for view if attrs parameter is {@code null}
     * See {@link com.ixvito.svclibrary.R.styleable#SVCouponDouble SVCouponDouble Attributes}
     *
     * @param context  The Context the view is running in, through which it can
     *                 access the current theme, resources, etc.
     * @param attrs    The attributes of the XML tag that is inflating the view.
     *                 {@link AttributeSet}
     */
    private void init(Context context, @Nullable AttributeSet attrs) {

        // Every attribute must be read before recycle() below. With null attrs, as from the
        // one-argument constructor, each read returns the default passed with it unless the theme
        // supplies that attribute.
        TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.SVCouponDouble);

        //Getting the attributes for the view and reading them
        DEFAULT_SAVING_TEXT = a.getString(R.styleable.SVCouponDouble_savingsText);
        DEFAULT_SAVINGS_TEXT_COLOR = a.getColor(R.styleable.SVCouponDouble_savingsTextColor,
                DEFAULT_SAVINGS_TEXT_COLOR);
        // getDimensionPixelSize yields whole pixels. That is why the savings size is later applied
        // with COMPLEX_UNIT_PX and not sp.
        DEFAULT_SAVING_TEXT_SIZE = a.getDimensionPixelSize(R.styleable.SVCouponDouble_savingsTextSize,
                Utils.getSpValue(context, DEFAULT_SAVING_TEXT_SIZE));
        DEFAULT_PRODUCT_DESC_TEXT = a.getString(R.styleable.SVCouponDouble_productDescText);
        DEFAULT_PRODUCT_DESC_TEXT_COLOR = a.getColor(R.styleable.SVCouponDouble_productDescTextColor,
                DEFAULT_PRODUCT_DESC_TEXT_COLOR);
        DEFAULT_PRODUCT_DESC_TEXT_SIZE = a.getDimensionPixelSize(R.styleable.SVCouponDouble_productDescTextSize,
                Utils.getSpValue(context, DEFAULT_PRODUCT_DESC_TEXT_SIZE));
        DEFAULT_BANNER_TEXT = a.getString(R.styleable.SVCouponDouble_bannerText);
        DEFAULT_CALLOUTBAR_TEXT = a.getString(R.styleable.SVCouponDouble_calloutBarText);
        DEFAULT_PRODUCT_IMAGE_RESOURCE_ID = a.getResourceId(R.styleable.SVCouponDouble_productImageSrc,
                DEFAULT_PRODUCT_IMAGE_RESOURCE_ID);
        DEFAULT_BOTTOM_BAR_ADDED_STATE_BACKGROUND_COLOR = a.getColor(R.styleable.SVCouponDouble_bottomBarAddedStateBackgroundColor,
                DEFAULT_BOTTOM_BAR_ADDED_STATE_BACKGROUND_COLOR);

        // Hands the array back to the framework; no attribute may be read from it after this call.
        a.recycle();

        // TypedArray.getString returns null for an absent attribute. These four guards make
        // setText and setBannerText receive "" instead of null.
        if (DEFAULT_SAVING_TEXT == null) {
            DEFAULT_SAVING_TEXT = "";
        }

        if (DEFAULT_PRODUCT_DESC_TEXT == null) {
            DEFAULT_PRODUCT_DESC_TEXT = "";
        }

        if (DEFAULT_BANNER_TEXT == null) {
            DEFAULT_BANNER_TEXT = "";
        }

        if (DEFAULT_CALLOUTBAR_TEXT == null) {
            DEFAULT_CALLOUTBAR_TEXT = "";
        }

        //Calculate sizes with respect to sizes of elements and display size
        float deviceWidth = getResources().getDisplayMetrics().widthPixels;
        // 16dp truncated to whole pixels; it drives the side and top margins, the smaller gaps
        // below, and the bottom bar's height.
        int sidePadding = (int) Utils.getDpValueFloat(16, context);
        // Two coupons plus 24dp of gaps span the display. For example, on a 1080 px display with 3
        // px per dp: (1080 - 72) / 2 = 504 px.
        couponWidth = (deviceWidth - Utils.getDpValueFloat(12 * 2, context)) / 2f;
        // Continuing the example: 504 - 96 = 408 px. The image is square, so its height equals
        // this width.
        int productwidth = (int) (couponWidth - Utils.getDpValueFloat(16 * 2, context));
        int productheight = productwidth;
        // 94dp is the savings row (28) plus the description row (34) plus the bar (32). The other
        // 32dp is the margins: 16 above the image, then 4, 4 and 8 under the image, savings text
        // and description. Changing any row height or margin below means changing this sum too.
        // Example: 408 + 378 = 786 px.
        couponHeight = productheight + Utils.getDpValueFloat(94 + 16 * 2, context);

        //Setup Layouts
        RelativeLayout mainRelative = new RelativeLayout(context);
        LinearLayout mainLinear = new LinearLayout(context);
        RelativeLayout.LayoutParams llp = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mainLinear.setLayoutParams(llp);
        mainLinear.setOrientation(LinearLayout.VERTICAL);

        // Add product image
        mSVImageView = getNewSVImageView();
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                productwidth,
                productheight);
        lp.leftMargin = sidePadding;
        lp.topMargin = sidePadding;
        lp.rightMargin = sidePadding;
        // Integer division: a 48 px padding leaves a 12 px gap under the image.
        lp.bottomMargin = sidePadding / 4;
        mSVImageView.setLayoutParams(lp);
        if (DEFAULT_PRODUCT_IMAGE_RESOURCE_ID != -1) {
            mSVImageView.setImageResource(DEFAULT_PRODUCT_IMAGE_RESOURCE_ID);
        }
        mainLinear.addView(mSVImageView);

        // Add SavingsText
        mSavingText = new TextView(context);
        LinearLayout.LayoutParams slp = new LinearLayout.LayoutParams(
                productwidth,
                Utils.getDpValue(context, 28));
        slp.leftMargin = sidePadding;
        slp.topMargin = 0;
        slp.rightMargin = sidePadding;
        slp.bottomMargin = sidePadding / 4;
        mSavingText.setLayoutParams(slp);
        mSavingText.setGravity(Gravity.CENTER);
        mSavingText.setText(DEFAULT_SAVING_TEXT);
        mSavingText.setTextColor(DEFAULT_SAVINGS_TEXT_COLOR);
        mSavingText.setTypeface(DEFAULT_SAVING_TEXT_TYPEFACE);
        // Together with setSingleLine, an over-long savings text is cut with a trailing ellipsis
        // inside its 28dp row.
        mSavingText.setEllipsize(TextUtils.TruncateAt.END);
        mSavingText.setSingleLine();
        mSavingText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_SAVING_TEXT_SIZE);
        mainLinear.addView(mSavingText);

        // Add ProductDescText
        mProductDescText = new TextView(context);
        LinearLayout.LayoutParams plp = new LinearLayout.LayoutParams(
                productwidth,
                Utils.getDpValue(context, 34));
        plp.leftMargin = sidePadding;
        plp.topMargin = 0;
        plp.rightMargin = sidePadding;
        plp.bottomMargin = sidePadding / 2;
        mProductDescText.setLayoutParams(plp);
        mProductDescText.setGravity(Gravity.CENTER);
        mProductDescText.setText(DEFAULT_PRODUCT_DESC_TEXT);
        mProductDescText.setTextColor(DEFAULT_PRODUCT_DESC_TEXT_COLOR);
        mProductDescText.setTypeface(DEFAULT_PRODUCT_DESC_TEXT_TYPEFACE);
        mProductDescText.setEllipsize(TextUtils.TruncateAt.END);
        // The description wraps to at most two lines; anything beyond is cut with an ellipsis at
        // the end.
        mProductDescText.setMaxLines(2);
        mProductDescText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_PRODUCT_DESC_TEXT_SIZE);
        mainLinear.addView(mProductDescText);

        // Add Bottom Bar
        // Bottom bar is part of linear layout
        mSVBottomBar = getNewSVBottomBar();
        LinearLayout.LayoutParams blp = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                sidePadding * 2);
        blp.gravity = Gravity.BOTTOM;
        blp.bottomMargin = 0;
        // Set this view as "ADD" view
        mSVBottomBar.setText(DEFAULT_ADD_COUPON_TEXT);
        mSVBottomBar.setRadii(0, 0, 0, 0);
        mSVBottomBar.setIconVisibility(View.VISIBLE);
        mSVBottomBar.setLayoutParams(blp);
        mainLinear.addView(mSVBottomBar);
        // add linear layout (contains view) as a first child (it need to be positioned under rest for correct work)
        mainRelative.addView(mainLinear);

        // Add Corner Banner
        // Corner Banner is positioned outside linear layout, releative to parent view
        mSVCornerBanner = getNewSVCornerBanner();
        mSVCornerBanner.setMultiLine(true);
        mSVCornerBanner.setLayoutType(2);
        mSVCornerBanner.setBannerText(DEFAULT_BANNER_TEXT);
        mainRelative.addView(mSVCornerBanner);

        // Add Callout Bar
        // It's absolute ordered to right top corner on parent view
        mSVCalloutBar = getNewSVCalloutBar();
        mSVCalloutBar.setLayoutType(4);
        RelativeLayout.LayoutParams callOutLayoutParams = new RelativeLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // -1 is RelativeLayout.TRUE. With no vertical rule the bar stays at the top, so it lands
        // in the top-right corner.
        callOutLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
        mSVCalloutBar.setLayoutParams(callOutLayoutParams);
        mSVCalloutBar.setTopText(DEFAULT_CALLOUTBAR_TEXT);
        mSVCalloutBar.setRadiusValues(0, Utils.getDpValue(context, 2f), Utils.getDpValue(context, 5f), 0);
        mainRelative.addView(mSVCalloutBar);
        // Add relative layout (contains view) to parent SVCard (view fills it completely)
        addView(mainRelative);

        // Set id's
        mSVImageView.setId(R.id.couponDouble_image);
        mSavingText.setId(R.id.couponDouble_savingsText);
        mProductDescText.setId(R.id.couponDouble_descriptionText);
        mSVBottomBar.setId(R.id.couponDouble_bottomBar);
        mSVCornerBanner.setId(R.id.couponDouble_cornerBanner);
        mSVCalloutBar.setId(R.id.couponDouble_callOutBar);

        // Runs last because it touches the banner, callout bar, image and both texts. It leaves
        // the coupon in its normal state: banner hidden, callout shown, full opacity.
        setFutureCoupon(false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(
                View.MeasureSpec.makeMeasureSpec((int)couponWidth, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec((int)couponHeight, View.MeasureSpec.EXACTLY)
        );
    }

    @Override
    public SVImageView getProductImageView() {
        return mSVImageView;
    }

    @Override
    public TextView getSavingsTextView() {
        return mSavingText;
    }

    @Override
    public TextView getProductDescTextView() {
        return mProductDescText;
    }

    @Override
    public SVBottomBar getBottomBar() {
        return mSVBottomBar;
    }

    @Override
    public SVCornerBanner getCornerBanner() {
        return mSVCornerBanner;
    }

    @Override
    public SVCalloutBar getCalloutBar() {
        return mSVCalloutBar;
    }

    @Override
    public void setSavingsText(String savingsText) {
        DEFAULT_SAVING_TEXT = savingsText;
        mSavingText.setText(savingsText);
    }

    /**
     * Returns the cached string, not the TextView's current text; text set directly through
     * getSavingsTextView() is not reflected here.
     */
    @Override
    public String getSavingsText() {
        return DEFAULT_SAVING_TEXT;
    }

    @Override
    public void setSavingsTextColor(@ColorInt int savingsTextColor) {
        DEFAULT_SAVINGS_TEXT_COLOR = savingsTextColor;
        mSavingText.setTextColor(savingsTextColor);
    }

    @Override
    public int getSavingsTextColor() {
        return DEFAULT_SAVINGS_TEXT_COLOR;
    }

    @Override
    public void setSavingsTextSize(int savingsTextSize) {
        DEFAULT_SAVING_TEXT_SIZE = savingsTextSize;
        mSavingText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_SAVING_TEXT_SIZE);
    }

    @Override
    public float getSavingsTextSize() {
        return DEFAULT_SAVING_TEXT_SIZE;
    }

    @Override
    public void setSavingsTextFontFamily(Typeface savingsTextFontFamily) {
        DEFAULT_SAVING_TEXT_TYPEFACE = savingsTextFontFamily;
        mSavingText.setTypeface(DEFAULT_SAVING_TEXT_TYPEFACE);
    }

    @Override
    public Typeface getSavingsTextFontFamily() {
        return DEFAULT_SAVING_TEXT_TYPEFACE;
    }


    @Override
    public void setProductDescText(String productDesc) {
        DEFAULT_PRODUCT_DESC_TEXT = productDesc;
        mProductDescText.setText(productDesc);
    }

    @Override
    public String getProductDescText() {
        return DEFAULT_PRODUCT_DESC_TEXT;
    }

    @Override
    public void setProductDescTextColor(@ColorInt int productDescTextColor) {
        DEFAULT_PRODUCT_DESC_TEXT_COLOR = productDescTextColor;
        mProductDescText.setTextColor(productDescTextColor);
    }

    @Override
    public int getProductDescTextColor() {
        return DEFAULT_PRODUCT_DESC_TEXT_COLOR;
    }

    @Override
    public void setProductDescTextSize(int productDescTextSize) {
        DEFAULT_PRODUCT_DESC_TEXT_SIZE = productDescTextSize;
        mProductDescText.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_PRODUCT_DESC_TEXT_SIZE);
    }

    @Override
    public float getProductDescTextSize() {
        return DEFAULT_PRODUCT_DESC_TEXT_SIZE;
    }

    @Override
    public void setProductDescTextFontFamily(Typeface productDescFontFamily) {
        DEFAULT_PRODUCT_DESC_TEXT_TYPEFACE = productDescFontFamily;
        mProductDescText.setTypeface(DEFAULT_PRODUCT_DESC_TEXT_TYPEFACE);
    }

    @Override
    public Typeface getProductDescTextFontFamily() {
        return DEFAULT_PRODUCT_DESC_TEXT_TYPEFACE;
    }

    @Override
    public void setBannerText(String bannerText) {
        DEFAULT_BANNER_TEXT = bannerText;
        mSVCornerBanner.setBannerText(bannerText);
    }

    @Override
    public String getBannerText() {
        return DEFAULT_BANNER_TEXT;
    }

    @Override
    public void setCalloutBarText(String calloutBarText) {
        DEFAULT_CALLOUTBAR_TEXT = calloutBarText;
        mSVCalloutBar.setTopText(calloutBarText);
    }

    @Override
    public String getCalloutBarText() {
        return DEFAULT_CALLOUTBAR_TEXT;
    }

    /**
     * Stores the id so getProductImageResource can return it, and applies it to the image at once.
     */
    @Override
    public void setProductImage(int drawableId) {
        DEFAULT_PRODUCT_IMAGE_RESOURCE_ID = drawableId;
        mSVImageView.setImageResource(drawableId);
    }

    @Override
    public int getProductImageResource() {
        return DEFAULT_PRODUCT_IMAGE_RESOURCE_ID;
    }

    @Override
    public void setCornerBannerVisibility(int cornerBannerVisibility) {
        mSVCornerBanner.setVisibility(cornerBannerVisibility);
    }

    @Override
    public int getCornerBannerVisibility() {
        return mSVCornerBanner.getVisibility();
    }

    @Override
    public void setCalloutBarVisibility(int calloutBarVisibility) {
        mSVCalloutBar.setVisibility(calloutBarVisibility);
    }

    @Override
    public int getCalloutBarVisibility() {
        return mSVCalloutBar.getVisibility();
    }

    @Override
    public void setFutureCoupon(boolean isFuture) {
        if (isFuture) {
            mSVCornerBanner.setVisibility(View.VISIBLE);
            mSVCalloutBar.setVisibility(View.GONE);
            mSVImageView.setAlpha(0.5f);
            mSavingText.setAlpha(0.5f);
            mProductDescText.setAlpha(0.5f);
        } else {
            mSVCornerBanner.setVisibility(View.GONE);
            mSVCalloutBar.setVisibility(View.VISIBLE);
            mSVImageView.setAlpha(1f);
            mSavingText.setAlpha(1f);
            mProductDescText.setAlpha(1f);
        }

    }

    @Override
    public void setBottomBarAddedStateColor(int color) {
        DEFAULT_BOTTOM_BAR_ADDED_STATE_BACKGROUND_COLOR = color;
    }

    @Override
    public void setAddingStateText() {
        // No Implementation
    }

    @Override
    public void setAddedCoupon() {
        // Set this view as "Added" view
        mSVBottomBar.setText(DEFAULT_ADDED_COUPON_TEXT);
        mSVBottomBar.setBackgroundColor(DEFAULT_BOTTOM_BAR_ADDED_STATE_BACKGROUND_COLOR);
        mSVBottomBar.setIconVisibility(View.GONE);
        mSVBottomBar.setTextAlignment(SVBottomBar.TextGravity.CENTER);
    }

    @Override
    public void setDefaultCoupon() {
        // No Implementation
    }

    @Override
    public View getCouponView() {
        return this;
    }

    @Override
    public SVImageView getNewSVImageView() {
        return new SVImageView(getContext());
    }

    @Override
    public SVBottomBar getNewSVBottomBar() {
        return new SVBottomBar(getContext());
    }

    @Override
    public SVCornerBanner getNewSVCornerBanner() {
        return new SVCornerBanner(getContext());
    }

    @Override
    public SVCalloutBar getNewSVCalloutBar() {
        return new SVCalloutBar(getContext());
    }


    @Override
    public void setBottomBarDefaultStateText(String text) {
        DEFAULT_ADD_COUPON_TEXT = text;
    }

    @Override
    public void setBottomBarAddedStateText(String text) {
        DEFAULT_ADDED_COUPON_TEXT = text;
    }
}
