/*
 * Builds a small fixed-size coupon card that can show a product image with savings and description
 * text in a vertical or a horizontal arrangement, or a centred "view all" message. init reads the
 * XML attributes, builds every child view once, and adds two full-size RelativeLayouts to the
 * card: one holding the "view all" text, the other holding both arrangements plus an overlaid
 * corner banner and callout bar. Nothing is rebuilt afterwards. setCouponLayoutType shows one of
 * the two arrangements and then calls setCouponMode, which shows either the content layout or the
 * "view all" layout and sets the card's alpha. onMeasure ignores the parent's constraints and
 * forces a width of 140dp and a height chosen from the layout type. The remaining setters store a
 * value and push it straight into the matching child view.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.atoms.SVCornerBanner;
import com.ixvito.svclibrary.atoms.SVImageView;

/**
 * @Description : A miniature sized coupon item with savings, product image and product Description.<br>
 *
 * <p>It provides following attributes to configure the coupons in the couponMode, savingsTextVertical, savingsTextSizeVertical,savingsTextColorVertical, descriptionTextVertical, descriptionTextColorVertical,descriptionTextSizeVertical, productImageResVertical, savingsTextHorizontal,
 *  savingsTextSizeHorizontal, savingsTextColorHorizontal, descriptionTextHorizontal, descriptionTextColorHorizontal, descriptionTextSizeHorizontal,
 *  productImageSrcHorizontal, viewAllTextSizeHorizontal, viewAllTextSizeVertical, viewAllTextColor, loadingOpacity, bannerText</p>
 *
 *  <h1>Getting Started</h1>
 *  <p>You need to configure this card by setting following properties programmatically or from XML </p>
 *  <ul>
 *     <li>Set layout type to decide your layout. Currently supported layouts</li>
 *     <li><ol>VERTICAL_SHORT</ol>
 *      <ol>VERTICAL_LONG</ol>
 *     <ol>HORIZONTAL_SHORT</ol>
 *     <ol>HORIZONTAL_LONG</ol></li>
 *      <li>Layout configuration</li>
 *      <li>Corner Banner Text<li>
 *  </ul>
 *  Attributes:
 *
 *  <ul>
 *      <li>couponMode Coupon mode option for this SVCouponMini. values {SVCouponMini.NORMAL, SVCouponMini.LOADING, SVCouponMini.VIEW_ALL}</li>
 *      <li>savingsTextVertical The savings text for this SVCouponMini in Vertical Mode </li>
 *      <li>savingsTextColorVertical Color to be applied on the text  in coupon mini </li>
 *      <li>savingsTextSizeVertical This property is used to set the text size of the SVCouponMini's savings text in Vertical Mode</li>
 *      <li>descriptionTextVertical The description text for this SVCouponMini in Vertical Mode </li>
 *      <li>descriptionTextColorVertical Color to be applied on the text in coupon mini</li>
 *      <li>descriptionTextSizeVertical The text size of the description text for this SVCouponMini in Vertical Mode </li>
 *      <li>productImageResVertical This property is used to set the drawable resource to the SVCouponMini's in Vertical Mode</li>
 *      <li>savingsTextHorizontal The savings text for this SVCouponMini in Horizontal Mode</li>
 *      <li>savingsTextSizeHorizontal The text size of the savings text for this SVCouponMini in Horizontal Mode </li>
 *      <li>savingsTextColorHorizontal Color to be applied on the text in coupon mini </li>
 *      <li>descriptionTextHorizontal The description text for this SVCouponMini in Horizontal Mode </li>
 *      <li>descriptionTextColorHorizontal Color to be applied on the text in coupon mini </li>
 *      <li>descriptionTextSizeHorizontal The text size of the description text for this SVCouponMini in Horizontal Mode </li>
 *      <li>productImageSrcHorizontal This property is used to set the drawable resource to the SVCouponMini's in Horizontal Mode </li>
 *      <li>viewAllTextSizeHorizontal The text size of the view all text in the center of the SVCouponMini in Horizontal Model</li>
 *      <li>viewAllTextSizeVertical The text size of the view all text in the center of the SVCouponMini in vertical Model </li>
 *      <li>viewAllTextColor Color to be applied on the text in coupon mini </li>
 *      <li>loadingOpacity The opacity of the SVCouponMini' view when it is in SVCouponMini.LOADING </li>
 *      <li>bannerText The text for the SVCouponMini's corner banner in SVCouponMini.NORMAL mode </li>
 *  </ul>
 */
public class SVCouponMini extends SVCard {
    /**
     * Coupon mode option provided to display a normal SVCouponMini, with all the values set to desired values
     */
    public static final int NORMAL = 0;
    /**
     * Coupon mode option provided to display a loading SVCouponMini, that makes the widget transparent
     */
    public static final int LOADING = 1;
    /**
     * Coupon mode option provided to display a 'view all' SVCouponMini
     */
    public static final int VIEW_ALL = 2;

    /**
     * Layout type variation's. The default layout is VERTICAL_LONG
     */
    public static final int VERTICAL_SHORT = 3;
    /**
     * The layout values 3 to 6 are distinct from the mode values 0 to 2. init uses VERTICAL_LONG
     * when the couponLayoutType attribute is absent.
     */
    public static final int VERTICAL_LONG = 4;
    public static final int HORIZONTAL_SHORT = 5;
    public static final int HORIZONTAL_LONG = 6;


    /**
     * init replaces a null value read from XML with "", so these start non-null. The public
     * setters store whatever they are given, null included.
     */
    private String savingsTextVertical;
    private String descriptionTextVertical;
    private String descriptionTextHorizontal;
    private String savingsTextHorizontal;
    private String bannerText;
    private String callOutBarText;
    /**
     * No XML attribute sets these typefaces, so they stay null until their setters are called.
     * Each setter also applies the typeface to its TextView.
     */
    private Typeface savingsTextTypefaceVertical;
    private Typeface descriptionTextTypefaceVertical;
    private Typeface savingsTextTypefaceHorizontal;
    private Typeface descriptionTextTypefaceHorizontal;
    private Typeface viewAllTextTypeface;
    /**
     * These initial values serve only as fallbacks in init. The size numbers are sp amounts that
     * init turns into pixels through Utils.getSpValue, so after construction every size field
     * holds pixels.
     */
    private int savingsTextColorVertical = Color.parseColor("#ffbe00");
    private int savingsTextSizeVertical = 20;
    private int descriptionTextColorVertical = Color.parseColor("#105666");
    private int descriptionTextSizeVertical = 12;
    private int viewAllTextSizeVertical = 20;
    private int savingsTextColorHorizontal = Color.parseColor("#ffbe00");
    private int savingsTextSizeHorizontal = 14;
    private int descriptionTextColorHorizontal = Color.parseColor("#105666");
    private int descriptionTextSizeHorizontal = 10;
    private int viewAllTextSizeHorizontal = 16;
    /**
     * Holds -1 when no image attribute was given. init skips setImageResource for -1, but the
     * setters do not check for it.
     */
    private int productImageResVertical;
    private int productImageResHorizontal;
    private int viewAllTextColor = Color.parseColor("#ffbe00");
    /**
     * The layout type and the mode are independent. The layout type picks the vertical or
     * horizontal arrangement and the measured height, and the mode picks between content, "view
     * all" and the faded loading state.
     */
    private int couponLayoutType;
    /**
     * Alpha is applied only in LOADING mode. The XML default is 0.3f.
     */
    private float loadingOpacity;
    private int couponMode;
    private boolean showCornerBanner;
    private boolean showCallOutBar;
    /**
     * Each child view is created once in init and then reused. Both the vertical and the
     * horizontal views always exist, and the layout type only toggles their visibility.
     */
    private SVImageView productImageVertical;
    private TextView descriptionTextViewVertical;
    private SVImageView productImageHorizontal;
    private TextView savingsTextViewHorizontal;
    private TextView savingsTextViewVertical;
    private TextView descriptionTextViewHorizontal;
    private TextView viewAllTextView;
    private SVCornerBanner cornerBanner;
    private SVCalloutBar callOutBar;
    /**
     * completeLayout holds both content arrangements, the banner and the callout bar.
     * viewAllLayout holds only the centred "view all" text. setCouponMode keeps at most one of the
     * two visible.
     */
    private RelativeLayout completeLayout;
    private RelativeLayout viewAllLayout;
    private LinearLayout verticalModeLinearLayout;
    private LinearLayout horizontalModeLinearLayout;
    /**
     * Shared LayoutParams objects built once in init. setCouponLayoutType assigns one from each
     * short/long pair to the vertical product image or the horizontal savings text.
     */
    private LinearLayout.LayoutParams productImageShortParams;
    private LinearLayout.LayoutParams productImageLongParams;
    private LinearLayout.LayoutParams horizontalSavingsTextShortParams;
    private LinearLayout.LayoutParams horizontalSavingsTextLongParams;

    /**
     * Instance field initializers run after the super constructor returns, so getContext() is
     * already set here. The constructors call init only after these pixel sizes exist, and init
     * reads them to size the product images.
     */
    private int DIMENSION_SHORT = Utils.getDpValue(getContext(), 44);
    private int DIMENSION_LONG = Utils.getDpValue(getContext(), 84);


    /**
     * Each constructor hands its attributes to init. This one passes null, so every value comes
     * from the defaults in init.
     */
    public SVCouponMini(final Context context) {
        super(context);
        init(context, null);
    }

    public SVCouponMini(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVCouponMini(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    //noinspection ConstantConditions
    private void init(final Context context, @Nullable final AttributeSet attrs) {
        //Read the coupon attributes
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SVCouponMini);
        // Every attribute is read before the recycle call below. A missing string attribute yields
        // null, which is replaced by "" further down.
        savingsTextVertical = array.getString(R.styleable.SVCouponMini_savingsTextVertical);
        savingsTextColorVertical = array.getColor(R.styleable.SVCouponMini_savingsTextColorVertical, savingsTextColorVertical);
        // If the XML gives a dimension, its pixel size is used as is. Otherwise the field's sp
        // default (20 here) goes through Utils.getSpValue. Either way the result is a pixel count
        // and is later applied with COMPLEX_UNIT_PX.
        savingsTextSizeVertical = array.getDimensionPixelSize(R.styleable.SVCouponMini_savingsTextSizeVertical, Utils.getSpValue(context, savingsTextSizeVertical));
        descriptionTextVertical = array.getString(R.styleable.SVCouponMini_productDescTextVertical);
        descriptionTextColorVertical = array.getColor(R.styleable.SVCouponMini_productDescTextColorVertical, descriptionTextColorVertical);
        descriptionTextSizeVertical = array.getDimensionPixelSize(R.styleable.SVCouponMini_productDescTextSizeVertical, Utils.getSpValue(context, descriptionTextSizeVertical));
        viewAllTextSizeVertical = array.getDimensionPixelSize(R.styleable.SVCouponMini_viewAllTextSizeVertical, Utils.getSpValue(context, viewAllTextSizeVertical));
        // -1 marks "no image". It is checked before setImageResource is called further down.
        productImageResVertical = array.getResourceId(R.styleable.SVCouponMini_productImageSrcVertical, -1);

        savingsTextHorizontal = array.getString(R.styleable.SVCouponMini_savingsTextHorizontal);
        savingsTextColorHorizontal = array.getColor(R.styleable.SVCouponMini_savingsTextColorHorizontal, savingsTextColorHorizontal);
        savingsTextSizeHorizontal = array.getDimensionPixelSize(R.styleable.SVCouponMini_savingsTextSizeHorizontal, Utils.getSpValue(context, savingsTextSizeHorizontal));
        descriptionTextHorizontal = array.getString(R.styleable.SVCouponMini_productDescTextHorizontal);
        descriptionTextColorHorizontal = array.getColor(R.styleable.SVCouponMini_productDescTextColorHorizontal, descriptionTextColorHorizontal);
        descriptionTextSizeHorizontal = array.getDimensionPixelSize(R.styleable.SVCouponMini_productDescTextSizeHorizontal, Utils.getSpValue(context, descriptionTextSizeHorizontal));
        viewAllTextSizeHorizontal = array.getDimensionPixelSize(R.styleable.SVCouponMini_viewAllTextSizeHorizontal, Utils.getSpValue(context, viewAllTextSizeHorizontal));
        productImageResHorizontal = array.getResourceId(R.styleable.SVCouponMini_productImageSrcHorizontal, -1);

        viewAllTextColor = array.getColor(R.styleable.SVCouponMini_viewAllTextColor, viewAllTextColor);

        // The loading alpha defaults to 0.3f, so a LOADING card is drawn at 30% opacity unless the
        // XML says otherwise.
        loadingOpacity = array.getFloat(R.styleable.SVCouponMini_loadingOpacity, 0.3f);
        bannerText = array.getString(R.styleable.SVCouponMini_bannerText);
        callOutBarText = array.getString(R.styleable.SVCouponMini_calloutBarText);
        showCornerBanner = array.getBoolean(R.styleable.SVCouponMini_showBanner, false);
        showCallOutBar = array.getBoolean(R.styleable.SVCouponMini_showCallOutbar, false);

        // Neither integer is validated here. An unknown mode behaves like NORMAL, and an unknown
        // layout type leaves the arrangements' visibility unchanged and gets the 170dp height.
        couponMode = array.getInt(R.styleable.SVCouponMini_couponMode, NORMAL);
        couponLayoutType = array.getInt(R.styleable.SVCouponMini_couponLayoutType, VERTICAL_LONG);

        // The TypedArray must not be touched after this recycle, so every attribute read belongs
        // above it.
        array.recycle();

        // Replacing null with "" means the TextViews and the banner receive a non-null string
        // during construction.
        if (savingsTextVertical == null) {
            savingsTextVertical = "";
        }
        if (descriptionTextVertical == null) {
            descriptionTextVertical = "";
        }
        if (bannerText == null) {
            bannerText = "";
        }
        if (callOutBarText == null) {
            callOutBarText = "";
        }

        if (savingsTextHorizontal == null) {
            savingsTextHorizontal = "";
        }
        if (descriptionTextHorizontal == null) {
            descriptionTextHorizontal = "";
        }

        // The child views come from the public factory methods at the bottom of the class rather
        // than direct constructors.
        productImageVertical = getNewSVImageView();
        savingsTextViewVertical = new TextView(context);
        descriptionTextViewVertical = new TextView(context);
        productImageHorizontal = getNewSVImageView();
        savingsTextViewHorizontal = new TextView(context);
        descriptionTextViewHorizontal = new TextView(context);

        cornerBanner = getNewSVCornerBanner();
        callOutBar = getNewCallOutBar();
        viewAllTextView = new TextView(context);
        completeLayout = new RelativeLayout(context);
        // Both top-level layouts match the card's size, so they overlap exactly. Which one shows
        // is decided by visibility, not by position.
        completeLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        viewAllLayout = new RelativeLayout(context);
        viewAllLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 is the value of RelativeLayout.TRUE, so this turns on CENTER_IN_PARENT and centres
        // the text in viewAllLayout.
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        viewAllTextView.setLayoutParams(textParams);
        viewAllTextView.setTextColor(viewAllTextColor);
        viewAllTextView.setText(context.getString(R.string.svc_view_all_coupons));
        viewAllTextView.setGravity(Gravity.CENTER);
        // The vertical text size applies only to the two vertical types. Every other value,
        // unknown ones included, gets the horizontal size. setCouponLayoutType applies the same
        // choice again at the end of init.
        if (couponLayoutType == VERTICAL_LONG || couponLayoutType == VERTICAL_SHORT) {
            viewAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewAllTextSizeVertical);
        } else {
            viewAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewAllTextSizeHorizontal);
        }

        viewAllLayout.addView(viewAllTextView);
        // viewAllLayout is added to the card before completeLayout. Both are full size, and their
        // visibility is set later by setCouponMode.
        addView(viewAllLayout);

        //Vertical Mode inflation
        verticalModeLinearLayout = new LinearLayout(context);
        verticalModeLinearLayout.setOrientation(LinearLayout.VERTICAL);
        verticalModeLinearLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // Both image variants add up to the same width. Short is 44 + 2 × 47.5 = 139dp and long is
        // 84 + 2 × 27.5 = 139dp, so each takes the same horizontal space inside the 140dp width
        // forced in onMeasure.
        productImageShortParams = new LinearLayout.LayoutParams(DIMENSION_SHORT, DIMENSION_SHORT);
        productImageShortParams.topMargin = Utils.getDpValue(context, 6);
        productImageShortParams.leftMargin = Utils.getDpValue(context, 47.5f);
        productImageShortParams.rightMargin = Utils.getDpValue(context, 47.5f);

        productImageLongParams = new LinearLayout.LayoutParams(DIMENSION_LONG, DIMENSION_LONG);
        productImageLongParams.topMargin = Utils.getDpValue(context, 6);
        productImageLongParams.leftMargin = Utils.getDpValue(context, 27.5f);
        productImageLongParams.rightMargin = Utils.getDpValue(context, 27.5f);

        // The two savings-text variants differ only in top margin: 20dp for HORIZONTAL_SHORT and
        // 44dp for HORIZONTAL_LONG. That margin pushes the text down inside the shorter or taller
        // card.
        horizontalSavingsTextShortParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 23));
        horizontalSavingsTextShortParams.topMargin = Utils.getDpValue(context, 20);
        horizontalSavingsTextShortParams.rightMargin = Utils.getDpValue(context, 4);

        horizontalSavingsTextLongParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 23));
        horizontalSavingsTextLongParams.topMargin = Utils.getDpValue(context, 44);
        horizontalSavingsTextLongParams.rightMargin = Utils.getDpValue(context, 4);

        // This sets the vertical image size early for the vertical types. The setCouponLayoutType
        // call at the end of init assigns the same params again, and for horizontal types the
        // vertical image is hidden anyway.
        if (couponLayoutType == VERTICAL_SHORT) {
            productImageVertical.setLayoutParams(productImageShortParams);
        } else if (couponLayoutType == VERTICAL_LONG) {
            productImageVertical.setLayoutParams(productImageLongParams);
        }

        int marginUtil = Utils.getDpValue(context, 8);
        // Vertical column heights by layout type. VERTICAL_LONG stacks 6 + 84 (image), 4 + 32
        // (savings) and 4 + 34 (description), which is 164dp inside the 170dp height.
        // VERTICAL_SHORT uses the 44dp image for a total of 124dp inside 130dp.
        LinearLayout.LayoutParams textParamsSavingsVertical = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 32));
        textParamsSavingsVertical.topMargin = marginUtil / 2;
        textParamsSavingsVertical.leftMargin = marginUtil;
        textParamsSavingsVertical.rightMargin = marginUtil;

        savingsTextViewVertical.setLayoutParams(textParamsSavingsVertical);
        savingsTextViewVertical.setText(savingsTextVertical);
        savingsTextViewVertical.setTextSize(TypedValue.COMPLEX_UNIT_PX, savingsTextSizeVertical);
        savingsTextViewVertical.setTextColor(savingsTextColorVertical);
        // The savings line is kept to one line and cut with an ellipsis at the end, so a long
        // string cannot push the description down.
        savingsTextViewVertical.setSingleLine();
        savingsTextViewVertical.setEllipsize(TextUtils.TruncateAt.END);
        savingsTextViewVertical.setGravity(Gravity.CENTER);

        LinearLayout.LayoutParams textParamsDescVertical = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 34));
        textParamsDescVertical.topMargin = Utils.getDpValue(context, 4);
        textParamsDescVertical.leftMargin = marginUtil;
        textParamsDescVertical.rightMargin = marginUtil;

        descriptionTextViewVertical.setLayoutParams(textParamsDescVertical);
        descriptionTextViewVertical.setText(descriptionTextVertical);
        descriptionTextViewVertical.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSizeVertical);
        descriptionTextViewVertical.setTextColor(descriptionTextColorVertical);
        // The description may wrap to two lines inside its fixed 34dp height, and anything longer
        // is ellipsized at the end.
        descriptionTextViewVertical.setMaxLines(2);
        descriptionTextViewVertical.setEllipsize(TextUtils.TruncateAt.END);
        descriptionTextViewVertical.setGravity(Gravity.CENTER);

        // Without an image attribute the vertical image view is left with no resource.
        if (productImageResVertical != -1) {
            productImageVertical.setImageResource(productImageResVertical);
        }

        // The order of the addView calls sets the top-to-bottom order: image, then savings, then
        // description.
        verticalModeLinearLayout.addView(productImageVertical);
        verticalModeLinearLayout.addView(savingsTextViewVertical);
        verticalModeLinearLayout.addView(descriptionTextViewVertical);

        completeLayout.addView(verticalModeLinearLayout);


        //Horizontal Mode inflation
        horizontalModeLinearLayout = new LinearLayout(context);
        horizontalModeLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        horizontalModeLinearLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));


        // In the horizontal arrangement the image is always 44dp square and centred, whichever
        // horizontal type is chosen. Only the savings text margin changes between the two.
        LinearLayout.LayoutParams productImageParamsHorizontal = new LinearLayout.LayoutParams(DIMENSION_SHORT, DIMENSION_SHORT);
        productImageParamsHorizontal.gravity = Gravity.CENTER;
        productImageParamsHorizontal.leftMargin = Utils.getDpValue(context, 4);
        productImageParamsHorizontal.rightMargin = Utils.getDpValue(context, 4);

        productImageHorizontal.setLayoutParams(productImageParamsHorizontal);

        if (productImageResHorizontal != -1) {
            productImageHorizontal.setImageResource(productImageResHorizontal);
        }

        horizontalModeLinearLayout.addView(productImageHorizontal);
        // This vertical container stacks the savings and description texts to the right of the
        // horizontal image.
        LinearLayout textContainer = new LinearLayout(context);
        textContainer.setOrientation(LinearLayout.VERTICAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerParams.gravity = Gravity.CENTER;
        textContainer.setLayoutParams(containerParams);

        //Long params are the default
        savingsTextViewHorizontal.setLayoutParams(horizontalSavingsTextLongParams);

        savingsTextViewHorizontal.setGravity(Gravity.START);
        savingsTextViewHorizontal.setTextSize(TypedValue.COMPLEX_UNIT_PX, savingsTextSizeHorizontal);
        savingsTextViewHorizontal.setTextColor(savingsTextColorHorizontal);
        savingsTextViewHorizontal.setEllipsize(TextUtils.TruncateAt.END);
        savingsTextViewHorizontal.setSingleLine();
        savingsTextViewHorizontal.setText(savingsTextHorizontal);
        textContainer.addView(savingsTextViewHorizontal);

        // Horizontal text heights by layout type. HORIZONTAL_LONG uses 44 + 23 + 30 = 97dp inside
        // the 129dp card, and HORIZONTAL_SHORT uses 20 + 23 + 30 = 73dp inside the 80dp card.
        LinearLayout.LayoutParams textParamsDescHorizontal = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 30));
        textParamsDescHorizontal.rightMargin = Utils.getDpValue(context, 4);

        descriptionTextViewHorizontal.setLayoutParams(textParamsDescHorizontal);
        descriptionTextViewHorizontal.setGravity(Gravity.START);
        descriptionTextViewHorizontal.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSizeHorizontal);
        descriptionTextViewHorizontal.setTextColor(descriptionTextColorHorizontal);
        descriptionTextViewHorizontal.setEllipsize(TextUtils.TruncateAt.END);
        descriptionTextViewHorizontal.setMaxLines(2);
        descriptionTextViewHorizontal.setText(descriptionTextHorizontal);
        textContainer.addView(descriptionTextViewHorizontal);
        horizontalModeLinearLayout.addView(textContainer);

        // Both arrangements are added to completeLayout together. setCouponLayoutType later hides
        // whichever one does not match the layout type.
        completeLayout.addView(horizontalModeLinearLayout);


        // The banner and the callout bar are added after both arrangements, so they are drawn over
        // the product content. The integer passed to setLayoutType is handed to SVCornerBanner as
        // is.
        cornerBanner.setLayoutType(3);
        cornerBanner.setMultiLine(true);
        cornerBanner.setBannerText(bannerText);
        completeLayout.addView(cornerBanner);

        RelativeLayout.LayoutParams calloutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The callout bar wraps its content and is pinned to the right edge of completeLayout.
        calloutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        callOutBar.setLayoutParams(calloutParams);

        callOutBar.setRadiusValues(0, Utils.getDpValue(context, 2), Utils.getDpValue(context, 5), 0);
        callOutBar.setTopText(callOutBarText);
        callOutBar.setLayoutType(5);

        completeLayout.addView(callOutBar);

        // Every child must exist before the three setters below run, because they change the
        // visibility of those children directly.
        addView(completeLayout);

        // These calls apply the values read from XML to the finished views. setCouponLayoutType
        // ends by calling setCouponMode, so the mode is applied as well.
        setShowCornerBanner(showCornerBanner);
        setShowCallOutBar(showCallOutBar);
        setCouponLayoutType(couponLayoutType);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The incoming measure specs are ignored. The card is always measured at exactly 140dp
        // wide, with a height taken from the layout type, and any unknown type falls through to
        // 170dp.
        int heightDp = 170;
        switch (couponLayoutType) {
            case VERTICAL_SHORT:
                heightDp = 130;
                break;
            case HORIZONTAL_SHORT:
                heightDp = 80;
                break;
            case HORIZONTAL_LONG:
                heightDp = 129;
                break;
            case VERTICAL_LONG:
            default:
                heightDp = 170;
                break;
        }

        // Both specs are EXACTLY, so the parent's width and height limits have no effect on this
        // view's size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 140), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), heightDp), MeasureSpec.EXACTLY));
    }

    /**
     * Coupon mode for this SVCouponMini. One of NORMAL, LOADING,  or VIEW_ALL.
     *
     * @return the coupon mode.
     */
    public int getCouponMode() {
        return couponMode;
    }

    public void setCouponMode(final int couponMode) {
        // The raw value is stored even if it is not one of the three constants, so getCouponMode
        // returns it unchanged.
        this.couponMode = couponMode;

        switch (couponMode) {
            case NORMAL:
            // Any value other than LOADING and VIEW_ALL takes this branch: content visible, "view
            // all" hidden, full opacity.
            default:
                completeLayout.setVisibility(VISIBLE);
                viewAllLayout.setVisibility(GONE);
                this.setAlpha(1f);
                break;
            case LOADING:
                completeLayout.setVisibility(GONE);
                viewAllLayout.setVisibility(GONE);
                // In LOADING mode both layouts are GONE, so only what SVCard itself draws remains,
                // faded to loadingOpacity.
                this.setAlpha(loadingOpacity);
                break;
            case VIEW_ALL:
                completeLayout.setVisibility(GONE);
                viewAllLayout.setVisibility(VISIBLE);
                this.setAlpha(1f);
                break;
        }

    }

    /**
     * Layout type for this SVCouponMini. One of VERTICAL_SHORT, VERTICAL_LONG, HORIZONTAL_SHORT or HORIZONTAL_LONG.
     *
     * @return the layout type.
     */
    public int getCouponLayoutType() {
        return couponLayoutType;
    }

    public void setCouponLayoutType(final int couponLayoutType) {
        // The value is stored before the switch, so a value outside 3 to 6 is kept and then used
        // by onMeasure, which gives it the 170dp default height.
        this.couponLayoutType = couponLayoutType;
        // There is no default case. An unknown type leaves the visibility, the image params and
        // the "view all" text size exactly as they were.
        switch (couponLayoutType) {
            case VERTICAL_LONG:
                verticalModeLinearLayout.setVisibility(VISIBLE);
                horizontalModeLinearLayout.setVisibility(GONE);
                productImageVertical.setLayoutParams(productImageLongParams);
                viewAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewAllTextSizeVertical);
                break;
            case VERTICAL_SHORT:
                verticalModeLinearLayout.setVisibility(VISIBLE);
                horizontalModeLinearLayout.setVisibility(GONE);
                productImageVertical.setLayoutParams(productImageShortParams);
                viewAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewAllTextSizeVertical);
                break;
            case HORIZONTAL_SHORT:
                verticalModeLinearLayout.setVisibility(GONE);
                horizontalModeLinearLayout.setVisibility(VISIBLE);
                savingsTextViewHorizontal.setLayoutParams(horizontalSavingsTextShortParams);
                viewAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewAllTextSizeHorizontal);
                break;
            case HORIZONTAL_LONG:
                verticalModeLinearLayout.setVisibility(GONE);
                horizontalModeLinearLayout.setVisibility(VISIBLE);
                savingsTextViewHorizontal.setLayoutParams(horizontalSavingsTextLongParams);
                viewAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, viewAllTextSizeHorizontal);
                break;
        }
        // Re-applying the current mode puts completeLayout and viewAllLayout back in a state that
        // matches the mode after the layout switch.
        setCouponMode(couponMode);
    }

    public Typeface getSavingsTextTypefaceVertical() {
        return savingsTextTypefaceVertical;
    }

    /**
     * The typeface setters store the value and apply it immediately. The getters return only what
     * was stored here, not the TextView's current typeface.
     */
    public void setSavingsTextTypefaceVertical(final Typeface savingsTextTypefaceVertical) {
        this.savingsTextTypefaceVertical = savingsTextTypefaceVertical;
        savingsTextViewVertical.setTypeface(savingsTextTypefaceVertical);
    }

    public Typeface getDescriptionTextTypefaceVertical() {
        return descriptionTextTypefaceVertical;
    }

    public void setDescriptionTextTypefaceVertical(final Typeface descriptionTextTypefaceVertical) {
        this.descriptionTextTypefaceVertical = descriptionTextTypefaceVertical;
        descriptionTextViewVertical.setTypeface(descriptionTextTypefaceVertical);
    }

    public Typeface getSavingsTextTypefaceHorizontal() {
        return savingsTextTypefaceHorizontal;
    }

    public void setSavingsTextTypefaceHorizontal(final Typeface savingsTextTypefaceHorizontal) {
        this.savingsTextTypefaceHorizontal = savingsTextTypefaceHorizontal;
        savingsTextViewHorizontal.setTypeface(savingsTextTypefaceHorizontal);
    }

    public Typeface getDescriptionTextTypefaceHorizontal() {
        return descriptionTextTypefaceHorizontal;
    }

    public void setDescriptionTextTypefaceHorizontal(final Typeface descriptionTextTypefaceHorizontal) {
        this.descriptionTextTypefaceHorizontal = descriptionTextTypefaceHorizontal;
        descriptionTextViewHorizontal.setTypeface(descriptionTextTypefaceHorizontal);
    }

    public Typeface getViewAllTextTypeface() {
        return viewAllTextTypeface;
    }

    public void setViewAllTextTypeface(final Typeface viewAllTextTypeface) {
        this.viewAllTextTypeface = viewAllTextTypeface;
        viewAllTextView.setTypeface(viewAllTextTypeface);
    }

    public String getSavingsTextVertical() {
        return savingsTextVertical;
    }

    /**
     * Unlike init, the text setters do not replace null with "".
     */
    public void setSavingsTextVertical(final String savingsTextVertical) {
        this.savingsTextVertical = savingsTextVertical;
        savingsTextViewVertical.setText(savingsTextVertical);
    }

    public int getSavingsTextColorVertical() {
        return savingsTextColorVertical;
    }

    public void setSavingsTextColorVertical(final int savingsTextColorVertical) {
        this.savingsTextColorVertical = savingsTextColorVertical;
        savingsTextViewVertical.setTextColor(savingsTextColorVertical);
    }

    public int getSavingsTextSizeVertical() {
        return savingsTextSizeVertical;
    }

    /**
     * The size setters for savings and description take pixels and apply them with
     * COMPLEX_UNIT_PX. There is no sp conversion here.
     */
    public void setSavingsTextSizeVertical(final int savingsTextSizeVertical) {
        this.savingsTextSizeVertical = savingsTextSizeVertical;
        savingsTextViewVertical.setTextSize(TypedValue.COMPLEX_UNIT_PX, savingsTextSizeVertical);
    }

    public String getDescriptionTextVertical() {
        return descriptionTextVertical;
    }

    public void setDescriptionTextVertical(final String descriptionTextVertical) {
        this.descriptionTextVertical = descriptionTextVertical;
        descriptionTextViewVertical.setText(descriptionTextVertical);
    }

    public int getDescriptionTextColorVertical() {
        return descriptionTextColorVertical;
    }

    public void setDescriptionTextColorVertical(final int descriptionTextColorVertical) {
        this.descriptionTextColorVertical = descriptionTextColorVertical;
        descriptionTextViewVertical.setTextColor(descriptionTextColorVertical);
    }

    public int getDescriptionTextSizeVertical() {
        return descriptionTextSizeVertical;
    }

    public void setDescriptionTextSizeVertical(final int descriptionTextSizeVertical) {
        this.descriptionTextSizeVertical = descriptionTextSizeVertical;
        descriptionTextViewVertical.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSizeVertical);
    }

    public int getViewAllTextColor() {
        return viewAllTextColor;
    }

    public void setViewAllTextColor(final int viewAllTextColor) {
        this.viewAllTextColor = viewAllTextColor;
        viewAllTextView.setTextColor(viewAllTextColor);
    }

    public int getViewAllTextSizeVertical() {

        return viewAllTextSizeVertical;
    }

    public void setViewAllTextSizeVertical(final int viewAllTextSizeVertical) {
        // Unlike the other size setters, this one passes its argument through Utils.getSpValue
        // first. The getter therefore returns the converted pixel value, not the argument.
        this.viewAllTextSizeVertical = Utils.getSpValue(getContext(), viewAllTextSizeVertical);
        // The new size shows at once only in a vertical layout. Otherwise it is stored and applied
        // when setCouponLayoutType switches to a vertical type.
        if (couponLayoutType == VERTICAL_LONG || couponLayoutType == VERTICAL_SHORT) {
            viewAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.viewAllTextSizeVertical);
        }
    }

    public float getLoadingOpacity() {
        return loadingOpacity;
    }

    public void setLoadingOpacity(final float loadingOpacity) {
        // Re-running setCouponMode applies the new alpha at once if the card is in LOADING mode.
        // In any other mode it only stores the value.
        this.loadingOpacity = loadingOpacity;
        setCouponMode(couponMode);
    }

    public int getProductImageResVertical() {
        return productImageResVertical;
    }

    public void setProductImageResVertical(final int productImageResVertical) {
        this.productImageResVertical = productImageResVertical;
        // There is no -1 check here, unlike init, so the argument goes straight to
        // setImageResource.
        productImageVertical.setImageResource(productImageResVertical);
    }

    public String getBannerText() {
        return bannerText;
    }

    /**
     * The stored text and the banner are updated together, so getBannerText matches what the
     * banner was last given.
     */
    public void setBannerText(final String bannerText) {
        this.bannerText = bannerText;
        cornerBanner.setBannerText(bannerText);
    }

    public String getCallOutBarText() {
        return callOutBarText;
    }

    public void setCallOutBarText(final String callOutBarText) {
        this.callOutBarText = callOutBarText;
        callOutBar.setTopText(callOutBarText);
    }

    public boolean isShowCornerBanner() {
        return showCornerBanner;
    }

    public void setShowCornerBanner(final boolean showCornerBanner) {
        this.showCornerBanner = showCornerBanner;
        // Hidden means GONE, so the banner takes up no space in completeLayout.
        if (showCornerBanner) {
            cornerBanner.setVisibility(VISIBLE);
        } else {
            cornerBanner.setVisibility(GONE);
        }
    }

    public boolean isShowCallOutBar() {
        return showCallOutBar;
    }

    public void setShowCallOutBar(final boolean showCallOutBar) {
        this.showCallOutBar = showCallOutBar;
        if (showCallOutBar) {
            callOutBar.setVisibility(VISIBLE);
        } else {
            callOutBar.setVisibility(GONE);
        }
    }

    public String getSavingsTextHorizontal() {
        return savingsTextHorizontal;
    }

    public void setSavingsTextHorizontal(final String savingsTextHorizontal) {
        this.savingsTextHorizontal = savingsTextHorizontal;
        savingsTextViewHorizontal.setText(savingsTextHorizontal);
    }

    public int getSavingsTextColorHorizontal() {
        return savingsTextColorHorizontal;
    }

    public void setSavingsTextColorHorizontal(final int savingsTextColorHorizontal) {
        this.savingsTextColorHorizontal = savingsTextColorHorizontal;
        savingsTextViewHorizontal.setTextColor(savingsTextColorHorizontal);
    }

    public int getSavingsTextSizeHorizontal() {
        return savingsTextSizeHorizontal;
    }

    public void setSavingsTextSizeHorizontal(final int savingsTextSizeHorizontal) {
        this.savingsTextSizeHorizontal = savingsTextSizeHorizontal;
        savingsTextViewHorizontal.setTextSize(TypedValue.COMPLEX_UNIT_PX, savingsTextSizeHorizontal);
    }

    public String getDescriptionTextHorizontal() {
        return descriptionTextHorizontal;
    }

    public void setDescriptionTextHorizontal(final String descriptionTextHorizontal) {
        this.descriptionTextHorizontal = descriptionTextHorizontal;
        descriptionTextViewHorizontal.setText(descriptionTextHorizontal);
    }

    public int getDescriptionTextColorHorizontal() {
        return descriptionTextColorHorizontal;
    }

    public void setDescriptionTextColorHorizontal(final int descriptionTextColorHorizontal) {
        this.descriptionTextColorHorizontal = descriptionTextColorHorizontal;
        descriptionTextViewHorizontal.setTextColor(descriptionTextColorHorizontal);
    }

    public int getDescriptionTextSizeHorizontal() {
        return descriptionTextSizeHorizontal;
    }

    public void setDescriptionTextSizeHorizontal(final int descriptionTextSizeHorizontal) {
        this.descriptionTextSizeHorizontal = descriptionTextSizeHorizontal;
        descriptionTextViewHorizontal.setTextSize(TypedValue.COMPLEX_UNIT_PX, descriptionTextSizeHorizontal);
    }

    public int getProductImageResHorizontal() {
        return productImageResHorizontal;
    }

    public void setProductImageResHorizontal(final int productImageResHorizontal) {
        this.productImageResHorizontal = productImageResHorizontal;
        productImageHorizontal.setImageResource(productImageResHorizontal);
    }

    public int getViewAllTextSizeHorizontal() {
        return viewAllTextSizeHorizontal;
    }

    public void setViewAllTextSizeHorizontal(final int viewAllTextSizeHorizontal) {
        // Converted the same way as the vertical "view all" size. It is applied immediately only
        // while a horizontal layout type is active.
        this.viewAllTextSizeHorizontal = Utils.getSpValue(getContext(), viewAllTextSizeHorizontal);
        if (couponLayoutType == HORIZONTAL_LONG || couponLayoutType == HORIZONTAL_SHORT) {
            viewAllTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.viewAllTextSizeHorizontal);
        }
    }

    //getters
    public SVImageView getProductImageVertical() {
        // These getters return the live child views. Changing text, size or colour through them
        // bypasses the stored fields, so the matching getters of this class will no longer agree
        // with what is shown.
        return productImageVertical;
    }

    public TextView getSavingsTextViewVertical() {
        return savingsTextViewVertical;
    }

    public TextView getDescriptionTextViewVertical() {
        return descriptionTextViewVertical;
    }

    public SVImageView getProductImageHorizontal() {
        return productImageHorizontal;
    }

    public TextView getSavingsTextViewHorizontal() {
        return savingsTextViewHorizontal;
    }

    public TextView getDescriptionTextViewHorizontal() {
        return descriptionTextViewHorizontal;
    }

    public SVCornerBanner getCornerBanner() {
        return cornerBanner;
    }

    public SVCalloutBar getCallOutBar() {
        return callOutBar;
    }

    public TextView getViewAllTextView() {
        return viewAllTextView;
    }

    public SVCalloutBar getNewCallOutBar() {
        // init uses these public factories to create the callout bar, the corner banner and the
        // two product images. Each call builds a new view from getContext() and does not touch the
        // instances this card holds.
        return new SVCalloutBar(getContext());
    }

    public SVCornerBanner getNewSVCornerBanner() {
        return new SVCornerBanner(getContext());
    }

    public SVImageView getNewSVImageView() {
        return new SVImageView(getContext());
    }
}
