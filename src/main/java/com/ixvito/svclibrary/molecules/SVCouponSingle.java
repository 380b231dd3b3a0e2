/*
 * Builds a coupon card in code. The top area holds a square product image with a title and
 * description column beside it, a corner banner at the top left and a callout bar at the top
 * right, and a full-width bottom bar sits below. Each constructor runs initialise, which inflates
 * the subviews first, then reads XML attributes into the fields, then calls invalidateView to push
 * those fields onto the subviews. Most setters update their field and the matching subview
 * together, while the property getters only return the fields. setFutureCoupon and setAddedCoupon
 * switch the card between display states, and onMeasure ties the card's width to the screen.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.atoms.SVCornerBanner;
import com.ixvito.svclibrary.atoms.SVImageView;

/**
 * The view used with a single Coupon Product Item.
 */
public class SVCouponSingle extends SVCard implements SVCoupon {

    /**
     * Shown by setAddedCoupon unless setBottomBarAddedStateText has replaced it; XML offers no
     * attribute for it.
     */
    private static final String DEFAULT_BOTTOM_BAR_ADDED_STATE_TEXT = "Added";

    /**
     * Fallbacks used when the matching XML attribute is absent; the four size and spacing values
     * are passed through Utils.getSpValue before they are stored.
     */
    private final int DEFAULT_TITLE_TEXTCOLOR = 0xFFFFbE00;     // Orange
    private final int DEFAULT_DESC_TEXTCOLOR = 0xFF105666;
    private final int DEFAULT_BG_COLOR = 0xFFFFFFFF;
    private final int DEFAULT_BB_BG_COLOR = 0xFF105666;
    private final float DEFAULT_TITLE_TEXTSIZE = 28f;
    private final float DEFAULT_DESC_TEXTSIZE = 17f;
    private final float DEFAULT_TITLE_LINE_SPACING = 4f;
    private final float DEFAULT_DESC_LINE_SPACING = 3f;

    /*Properties of the coupon product item*/
    private int mTitleTextColor;
    private int mDescTextColor;
    private int mBottombarBgColor;
    private int mBottombarAddedTextColor;
    private int mBottombarAddedBgColor;

    private float mTitleTextSize;
    private float mDescTextSize;
    private float mTitleTextLinespacing;
    private float mDescTextLineSpacing;

    /**
     * Both hold -1 when no image was given, and invalidateView skips loading an image for that
     * value.
     */
    private int mIconImageResid;
    private int mProductImageId;

    private String mCornerBannerText;
    private String mTitleText;
    private String mDescriptionText;
    private String mCalloutbarText;
    private String mBottomBarText;
    private String mBottomBarAddedText;

    private Typeface mTitleTypeface;
    private Typeface mDescTypeface;

    /**
     * These hold only what the visibility setters last stored. They start at 0, which is
     * View.VISIBLE, and setFutureCoupon does not change them.
     */
    private int mCornerBannerVisibility;
    private int mCalloutbarVisibility;

    /**
     * All six are created in inflateView during construction, so invalidateView and every setter
     * can use them without null checks.
     */
    private TextView mCouponSingleTitle;
    private TextView mCouponSingleDescription;
    private SVBottomBar mCouponSingleBottomBar;
    private SVCornerBanner mCouponSingleCornerBanner;
    private SVImageView mCouponSingleProductImage;
    private SVCalloutBar mCouponSingleCalloutbar;

    public SVCouponSingle(Context context) {
        super(context);
        initialise(context, null, 0);
    }

    public SVCouponSingle(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs, 0);
    }

    public SVCouponSingle(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs, defStyleAttr);
    }

    private void initialise(Context context, AttributeSet attrs, int defStyleAttr) {

        // The subviews must exist before invalidateView, at the end of this method, writes the
        // attribute values into them.
        inflateView();

        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SVCouponSingle);
        // getDimension returns pixels, and invalidateView applies every size and spacing field as
        // a pixel value.
        mTitleTextColor = array.getColor(R.styleable.SVCouponSingle_textColor, DEFAULT_TITLE_TEXTCOLOR);
        mDescTextColor = array.getColor(R.styleable.SVCouponSingle_descriptionTextColor, DEFAULT_DESC_TEXTCOLOR);
        mBottombarBgColor = array.getColor(R.styleable.SVCouponSingle_bottomBarBackgroundColor, DEFAULT_DESC_TEXTCOLOR);
        mTitleTextSize = array.getDimension(R.styleable.SVCouponSingle_textSize, Utils.getSpValue(getContext(), DEFAULT_TITLE_TEXTSIZE));
        mDescTextSize = array.getDimension(R.styleable.SVCouponSingle_descriptionTextSize, Utils.getSpValue(getContext(), DEFAULT_DESC_TEXTSIZE));
        mTitleTextLinespacing = array.getDimension(R.styleable.SVCouponSingle_lineSpacing, Utils.getSpValue(getContext(), DEFAULT_TITLE_LINE_SPACING));
        mDescTextLineSpacing = array.getDimension(R.styleable.SVCouponSingle_descriptionLineSpacing, Utils.getSpValue(getContext(), DEFAULT_DESC_LINE_SPACING));

        // The icon is read as a resource id and the product image as a plain integer; both fall
        // back to -1, the value invalidateView tests before setting any image.
        mIconImageResid = array.getResourceId(R.styleable.SVCouponSingle_image, -1);
        mProductImageId = array.getInteger(R.styleable.SVCouponSingle_productImageSource, -1);

        // An absent attribute gives null, and null or empty both become "", so the text fields
        // never hold null after construction.
        String tmp = array.getString(R.styleable.SVCouponSingle_bannerText);
        mCornerBannerText = TextUtils.isEmpty(tmp) ? "" : tmp;
        tmp = array.getString(R.styleable.SVCouponSingle_titleText);
        mTitleText = TextUtils.isEmpty(tmp) ? "" : tmp;
        tmp = array.getString(R.styleable.SVCouponSingle_descriptionText);
        mDescriptionText = TextUtils.isEmpty(tmp) ? "" : tmp;
        tmp = array.getString(R.styleable.SVCouponSingle_calloutBarText);
        mCalloutbarText = TextUtils.isEmpty(tmp) ? "" : tmp;
        tmp = array.getString(R.styleable.SVCouponSingle_bottomBarText);
        mBottomBarText = TextUtils.isEmpty(tmp) ? "" : tmp;

        final String title = array.getString(R.styleable.SVCouponSingle_titleTextfont);
        final String descTitle = array.getString(R.styleable.SVCouponSingle_descriptionTextFont);

        // The added-state background starts as DEFAULT_TITLE_TEXTCOLOR, and only
        // setBottomBarAddedStateColor can change it.
        mBottombarAddedBgColor = DEFAULT_TITLE_TEXTCOLOR;

        mBottomBarAddedText = DEFAULT_BOTTOM_BAR_ADDED_STATE_TEXT;

        // Without a font attribute, the text uses normal sans-serif. Otherwise the attribute is
        // taken as an asset path for Typeface.createFromAsset, which throws if that asset cannot
        // be loaded.
        mTitleTypeface = title == null ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), title);
        mDescTypeface = descTitle == null ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), descTitle);

        // This runs only after every attribute has been read, because a recycled TypedArray must
        // not be used again.
        array.recycle();

        invalidateView();
    }

    private void inflateView() {
        /*To inflate the view*/
        LinearLayout mainLayout = new LinearLayout(getContext());
        // This stacks the top RelativeLayout above the bottom bar.
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout topRLayout = new RelativeLayout(getContext());
        topRLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

        RelativeLayout.LayoutParams lpimg = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // setMargins takes left, top, right, bottom, giving 8dp, 8dp, 16dp and 16dp. The image
        // size is not set here, because onMeasure overwrites its width and height on every pass.
        lpimg.setMargins(Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 16));

        mCouponSingleProductImage = getNewSVImageView();
        // The id must be set before lp1 below, because RIGHT_OF finds its anchor by this id.
        mCouponSingleProductImage.setId(R.id.couponSingle_image);
        mCouponSingleProductImage.setLayoutParams(lpimg);
        mCouponSingleProductImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mCouponSingleProductImage.setAdjustViewBounds(true);

        LinearLayout descLayout = new LinearLayout(getContext());
        descLayout.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // RelativeLayout.TRUE and MATCH_PARENT are both -1, so passing MATCH_PARENT as the subject
        // switches the rule on.
        lp1.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp1.addRule(RelativeLayout.RIGHT_OF, mCouponSingleProductImage.getId());
        lp1.setMargins(Utils.getDpValue(getContext(), 16), 0, 0, 0);
        descLayout.setLayoutParams(lp1);

        LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mCouponSingleTitle = new TextView(getContext());
        mCouponSingleTitle.setLayoutParams(lp2);

        lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mCouponSingleDescription = new TextView(getContext());
        mCouponSingleDescription.setLayoutParams(lp2);

        descLayout.addView(mCouponSingleTitle);
        descLayout.addView(mCouponSingleDescription);

        mCouponSingleCalloutbar = getNewSVCalloutBar();
        RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.LayoutParams.MATCH_PARENT);
        lp3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mCouponSingleCalloutbar.setLayoutParams(lp3);
        mCouponSingleCalloutbar.setLayoutType(4);

        mCouponSingleCornerBanner = getNewSVCornerBanner();
        RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mCouponSingleCornerBanner.setLayoutParams(lp4);
        mCouponSingleCornerBanner.setLayoutType(2);

        // RelativeLayout draws children in the order they are added, so the banner and callout
        // bar, added last, appear above the image and text where they overlap.
        topRLayout.addView(mCouponSingleProductImage);
        topRLayout.addView(descLayout);
        topRLayout.addView(mCouponSingleCornerBanner);
        topRLayout.addView(mCouponSingleCalloutbar);

        mCouponSingleBottomBar = getNewSVBottomBar();
        // The icon is visible in the default state; setAddedCoupon hides it.
        mCouponSingleBottomBar.getIcon().setVisibility(View.VISIBLE);
        mCouponSingleBottomBar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        mainLayout.addView(topRLayout);
        mainLayout.addView(mCouponSingleBottomBar);

        addView(mainLayout);

        // These ids are assigned after the views are added. None of these views is an anchor for a
        // relative rule here, so assigning them late does not change the layout.
        mCouponSingleTitle.setId(R.id.couponSingle_savingsText);
        mCouponSingleDescription.setId(R.id.couponSingle_descriptionText);
        mCouponSingleBottomBar.setId(R.id.couponSingle_bottomBar);
        mCouponSingleCornerBanner.setId(R.id.couponSingle_cornerBanner);
        mCouponSingleCalloutbar.setId(R.id.couponSingle_callOutBar);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        /*Fix the width to the screen width and size the product image to a square of a third of it*/
        DisplayMetrics displayMetrics = getContext().getResources().getDisplayMetrics();
        // For example, on a 1080px-wide screen where 16dp is 48px, maxWidth is 1032 and the image
        // becomes 344 by 344 pixels.
        int maxWidth = displayMetrics.widthPixels - Utils.getDpValue(getContext(), 16);
        int height = maxWidth / 3;

        // The child's params are changed before super.onMeasure, so the image is measured at the
        // new size in the same pass.
        mCouponSingleProductImage.getLayoutParams().height = height;
        mCouponSingleProductImage.getLayoutParams().width = height;

        // Only the width is forced to EXACTLY; the height spec passes through unchanged, so the
        // height comes from the content and the parent.
        super.onMeasure(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    /**
     * Copies every stored field onto its subview. It runs once at the end of initialise, and after
     * that the setters update the views directly.
     */
    private void invalidateView() {
        mCouponSingleTitle.setTextColor(mTitleTextColor);
        mCouponSingleTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTitleTextSize);
        // The stored spacing is added in pixels with a multiplier of 1, so each line grows by
        // exactly that amount.
        mCouponSingleTitle.setLineSpacing(mTitleTextLinespacing, 1);
        mCouponSingleTitle.setTypeface(mTitleTypeface);
        mCouponSingleTitle.setText(mTitleText);

        mCouponSingleDescription.setTextColor(mDescTextColor);
        mCouponSingleDescription.setTextSize(TypedValue.COMPLEX_UNIT_PX, mDescTextSize);
        mCouponSingleDescription.setLineSpacing(mDescTextLineSpacing, 1);
        mCouponSingleDescription.setTypeface(mDescTypeface);
        mCouponSingleDescription.setText(mDescriptionText);
        // The description is limited to two lines, and any overflow ends with an ellipsis.
        mCouponSingleDescription.setMaxLines(2);
        mCouponSingleDescription.setEllipsize(TextUtils.TruncateAt.END);

        mCouponSingleCornerBanner.setBannerText(mCornerBannerText);

        mCouponSingleCalloutbar.setTopText(mCalloutbarText);

        mCouponSingleCalloutbar.setRadiusValues(0, Utils.getDpValue(getContext(), 2), Utils.getDpValue(getContext(), 5), 0);

        // The card background is always set to DEFAULT_BG_COLOR here, and no attribute changes it.
        setBackgroundColor(DEFAULT_BG_COLOR);

        /*Set image if there is one*/
        if (mProductImageId !=-1) {
            // AppCompatResources resolves the id as a drawable and can also inflate vector
            // drawables on older API levels.
            Drawable img = AppCompatResources.getDrawable(getContext(), mProductImageId);
            mCouponSingleProductImage.setImageDrawable(img);
        }

        mCouponSingleBottomBar.setText(mBottomBarText);
        mCouponSingleBottomBar.setBackgroundColor(mBottombarBgColor);
        // The bottom bar's icon is replaced only when an image attribute was given; otherwise the
        // bar keeps the icon it created itself.
        if (mIconImageResid != -1) {
            mCouponSingleBottomBar.getIcon().setImage(mIconImageResid);
        }
        
    }

    // From SVCoupon interface
    //Set the coupon as a future coupon
    @Override
    public void setFutureCoupon(boolean isFuture){
        // A future coupon shows the corner banner instead of the callout bar and dims the product
        // content.
        if(isFuture){
            mCouponSingleCornerBanner.setVisibility(VISIBLE);
            mCouponSingleCalloutbar.setVisibility(GONE);
            // Half opacity covers the image, title and description; the bottom bar keeps full
            // opacity.
            mCouponSingleProductImage.setAlpha(0.5f);
            mCouponSingleTitle.setAlpha(0.5f);
            mCouponSingleDescription.setAlpha(0.5f);
        }else{
            // Passing false restores the normal layout, but mCornerBannerVisibility and
            // mCalloutbarVisibility stay as they were.
            mCouponSingleCornerBanner.setVisibility(GONE);
            mCouponSingleCalloutbar.setVisibility(VISIBLE);
            mCouponSingleProductImage.setAlpha(1.0f);
            mCouponSingleTitle.setAlpha(1.0f);
            mCouponSingleDescription.setAlpha(1.0f);
        }
    }

    @Override
    public void setDefaultCoupon(){
    }

    //Set the added state.
    @Override
    public void setAddedCoupon(){
        // The added colour and text are read at call time, and the added-state setters only store
        // values, so those setters must run before this call to have any effect.
        mCouponSingleBottomBar.setIconVisibility(View.GONE);
        mCouponSingleBottomBar.setBackgroundColor(mBottombarAddedBgColor);
        mCouponSingleBottomBar.setTextAlignment(SVBottomBar.TextGravity.CENTER);
        mCouponSingleBottomBar.setText(mBottomBarAddedText);
    }

    @Override
    public void setAddingStateText(){
        //Not implemented.  There is no "Adding..." text in this layout

    }

    //Induvidual property setters
    @Override
    public void setSavingsText(String text){
        // Unlike the XML path, null is stored as given, so getSavingsText can then return null.
        mTitleText = text;
        mCouponSingleTitle.setText(text);
    }

    @Override
    public void setProductDescText(String text){
        mDescriptionText = text;
        mCouponSingleDescription.setText(text);
    }

    @Override
    public void setCalloutBarText(String text){
        mCalloutbarText = text;
        mCouponSingleCalloutbar.getTopLabel().setText(text);
    }

    @Override
    public void setBottomBarDefaultStateText(String text) {
        mBottomBarText = text;
        mCouponSingleBottomBar.getBottomLabel().setText(text);
    }

    @Override
    public void setSavingsTextColor(int color){
        mTitleTextColor = color;
        mCouponSingleTitle.setTextColor(mTitleTextColor);
    }

    @Override
    public void setProductDescTextColor(int color){
        mDescTextColor = color;
        mCouponSingleDescription.setTextColor(mDescTextColor);
    }

    @Override
    public void setSavingsTextSize(int size){
        // Here the size is applied as sp, whereas sizes from XML are held and applied as pixels;
        // getSavingsTextSize returns whichever number was stored last, without converting it.
        mTitleTextSize = size;
        mCouponSingleTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleTextSize);
    }

    @Override
    public void setProductDescTextSize(int size){
        mDescTextSize = size;
        // As with setSavingsTextSize, the value is applied as sp.
        mCouponSingleDescription.setTextSize(TypedValue.COMPLEX_UNIT_SP, mDescTextSize);
    }

    @Override
    public void setSavingsTextFontFamily(Typeface typeface){
        mTitleTypeface = typeface;
        mCouponSingleTitle.setTypeface(mTitleTypeface);
    }

    @Override
    public void setProductDescTextFontFamily(Typeface typeface){
        mDescTypeface = typeface;
        mCouponSingleDescription.setTypeface(mDescTypeface);
    }

    @Override
    public void setProductImage(int drawableResId){
        // The id is stored so that getProductImageResource reports it; unlike invalidateView, this
        // call uses setImageResource.
        mProductImageId = drawableResId;
        mCouponSingleProductImage.setImageResource(drawableResId);
    }

    @Override
    public void setBannerText(String text){
        mCornerBannerText = text;
        mCouponSingleCornerBanner.setBannerText(mCornerBannerText);
    }

    @Override
    public void setCornerBannerVisibility(int visibility){
        // The value is stored so that getCornerBannerVisibility can return it later;
        // setFutureCoupon changes the banner without touching this field.
        mCornerBannerVisibility = visibility;
        mCouponSingleCornerBanner.setVisibility(mCornerBannerVisibility);
    }

    @Override
    public void setCalloutBarVisibility(int visibility){
        mCalloutbarVisibility = visibility;
        mCouponSingleCalloutbar.setVisibility(mCalloutbarVisibility);
    }

    @Override
    public void setBottomBarAddedStateColor(int col) {
        // This only stores the colour; the bar changes when setAddedCoupon next runs.
        mBottombarAddedBgColor = col;
    }

    @Override
    public void setBottomBarAddedStateText(String text){
        // This only stores the text; it appears when setAddedCoupon next runs.
        mBottomBarAddedText = text;

    }

    //Get individual properties
    public int getBottombarBgColor(){
        // Returns the default-state colour from XML, even after setAddedCoupon has repainted the
        // bar.
        return mBottombarBgColor;
    }

    @Override
    public float getSavingsTextSize(){ return  mTitleTextSize; }
    @Override
    public int getSavingsTextColor(){return  mTitleTextColor;}
    @Override
    public String getSavingsText(){ return  mTitleText;}
    @Override
    public Typeface getSavingsTextFontFamily(){ return  mTitleTypeface;}

    @Override
    public float getProductDescTextSize(){ return  mDescTextSize; }
    @Override
    public String getProductDescText(){return  mDescriptionText;}
    @Override
    public int getProductDescTextColor(){ return  mDescTextColor;}
    @Override
    public Typeface getProductDescTextFontFamily() {return mDescTypeface;}

    @Override
    public String getBannerText(){return mCornerBannerText;}
    @Override
    public int getCornerBannerVisibility(){return mCornerBannerVisibility;}
    @Override
    public int getCalloutBarVisibility(){return mCalloutbarVisibility;}

    public int getIconImageResid(){return mIconImageResid;}
    @Override
    public int getProductImageResource(){return mProductImageId;}

    @Override
    public String getCalloutBarText(){return mCalloutbarText;}
    public String getBottomBarText(){return mBottomBarText;}
    public Typeface getDescTypeface(){return mDescTypeface;}

    //Getters of subviews
    @Override
    public SVImageView getNewSVImageView(){
        // inflateView calls these factories while the constructor is still running. A subclass can
        // override them to supply its own views, but its own fields are not yet initialised at
        // that point.
        return new SVImageView(getContext());
    }
    @Override
    public SVBottomBar getNewSVBottomBar(){
        return new SVBottomBar(getContext());
    }
    @Override
    public SVCornerBanner getNewSVCornerBanner(){
        return new SVCornerBanner(getContext());
    }
    @Override
    public SVCalloutBar getNewSVCalloutBar(){
        return new SVCalloutBar(getContext());
    }
    @Override
    public SVCalloutBar getCalloutBar(){
        // Returns the live subview, so changes made through it bypass the fields that the property
        // getters report.
        return mCouponSingleCalloutbar;
    }
    @Override
    public SVBottomBar getBottomBar(){
        return mCouponSingleBottomBar;
    }
    @Override
    public TextView getSavingsTextView(){
        return  mCouponSingleTitle;
    }
    @Override
    public TextView getProductDescTextView(){
        return  mCouponSingleDescription;
    }
    @Override
    public SVImageView getProductImageView(){
        return mCouponSingleProductImage;
    }
    @Override
    public SVCornerBanner getCornerBanner(){
        return mCouponSingleCornerBanner;
    }
    @Override
    public View getCouponView(){
        // The card itself serves as the coupon view.
        return this;
    }
}
