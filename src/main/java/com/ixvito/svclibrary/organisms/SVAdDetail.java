/*
 * Builds a vertically scrolling product card: an image, a product name, a description, a stepper,
 * a price, a sale story, a date validity line and a disclaimer, styled from XML attributes or from
 * built-in fallbacks. Each constructor calls initialise, which reads the attributes once into
 * per-row fields for text, colour, pixel size and typeface. inflateLayout then creates the child
 * views, applies those fields and stacks the views inside a ScrollView. After construction the
 * setters keep each field and its view in step, and the getters return either the stored values or
 * the live child views.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVImageView;
import com.ixvito.svclibrary.molecules.SVStepper;

/**
 * As a LinearLayout it holds only one child, a ScrollView. All the visible rows sit one level
 * deeper, in an inner vertical LinearLayout built by inflateLayout.
 */
public class SVAdDetail
        extends LinearLayout {

    /**
     * initialise turns a missing or empty attribute into "", so none of these is null unless a
     * setter later passes null.
     */
    private String        mProductNameText,
                          mProductDescriptionText,
                          mProductPriceText,
                          mSaleStoryText,
                          mDateValidityText,
                          mDisclaimerText;
    /**
     * ARGB colour values. Each XML fallback in initialise has alpha 0xFF, so it is fully opaque.
     * mProductImageResId is a drawable resource id, and 0 means none was given.
     */
    private int           mProductNameTextColor,
                          mProductDescriptionTextColor,
                          mProductPriceTextColor,
                          mSaleStoryTextColor,
                          mDateValidityTextColor,
                          mDisclaimerTextColor,
                          mProductImageResId;
    /**
     * Each size is in whatever unit the last write used: pixels from XML or from a float setter,
     * sp from an int setter. The number alone does not show its unit.
     */
    private float         mProductNameTextSize,
                          mProductDescriptionTextSize,
                          mProductPriceTextSize,
                          mSaleStoryTextSize,
                          mDateValidityTextSize,
                          mDisclaimerTextSize;
    /**
     * Each typeface is sans-serif normal unless the matching font attribute names a file in
     * assets.
     */
    private Typeface      mProductNameTextFont,
                          mProductDescriptionTextFont,
                          mProductPriceTextFont,
                          mSaleStoryTextFont,
                          mDateValidityTextFont,
                          mDisclaimerTextFont;

    // Layouts, Views
    private TextView      mProductNameView,
                          mProductDescriptionView,
                          mProductPriceView,
                          mSaleStoryView,
                          mDateValidityView,
                          mDisclaimerView;
    /**
     * Created by getNewSVImageView during construction and kept so its image can be replaced or
     * dimmed later.
     */
    private SVImageView   mProductImage;
    /**
     * Kept after creation so setStepperVisibility and getSVStepper reach the same instance that
     * was added to the card.
     */
    private SVStepper svStepper;
    /**
     * Read from stepperVisibility with a default of false. Both inflateLayout and
     * setStepperVisibility apply it to the stepper.
     */
    private boolean isStepperVisibility;

    /**
     * attrs is null here, so obtainStyledAttributes finds no values and every attribute in
     * initialise takes its fallback.
     */
    public SVAdDetail(Context context) {
        super(context);

        initialise(context, null);
    }

    public SVAdDetail(Context context, AttributeSet attrs) {
        super(context, attrs);

        initialise(context, attrs);
    }

    /**
     * defStyleAttr goes only to the superclass. initialise calls obtainStyledAttributes without
     * it, so a default style it refers to is not used for the SVAdDetail attributes.
     */
    public SVAdDetail(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initialise(context, attrs);
    }

    /**
     * Runs from every constructor after super. It must fill all fields before calling
     * inflateLayout, because inflateLayout copies those fields onto the views it creates.
     */
    private void initialise(Context context, AttributeSet attrs) {
        // Fallback sizes from Utils.getSpValue. They are used only when the matching size
        // attribute is absent, and they are then handed to setTextSize as pixel counts.
        final int sProductNameTextDefaultSize        = Utils.getSpValue(getContext(), 28f);
        final int sProductDescriptionTextDefaultSize = Utils.getSpValue(getContext(), 14f);
        final int sProductPriceTextDefaultSize       = Utils.getSpValue(getContext(), 34f);
        final int sSaleStoryTextDefaultSize          = Utils.getSpValue(getContext(), 14f);
        final int sDateValidityTextDefaultSize       = Utils.getSpValue(getContext(), 11f);
        final int sDisclaimerTextDefaultSize         = Utils.getSpValue(getContext(), 11f);

        // Every read below must happen before sabArgs.recycle() is called further down.
        TypedArray sabArgs = context.obtainStyledAttributes(
                attrs, R.styleable.SVAdDetail);
        Typeface   font;

        // Stays 0 when the attribute is absent. A non-zero value is applied to the image view in
        // inflateLayout.
        mProductImageResId = sabArgs.getResourceId
                (R.styleable.SVAdDetail_productImage, 0);

        // getString is called twice, once for the empty test and once for the value. A missing
        // attribute (null) and an empty one both become "".
        mProductNameText = (TextUtils.isEmpty(sabArgs.getString
                (R.styleable.SVAdDetail_productNameText)) ? "" :
                sabArgs.getString(R.styleable.SVAdDetail_productNameText));
        // 0xFF105666 is an opaque ARGB literal used only when productNameTextColor is absent. Each
        // other row has its own literal of the same form.
        mProductNameTextColor = sabArgs.getColor
                (R.styleable.SVAdDetail_productNameTextColor, 0xFF105666);

        // Only a null string falls back to the system sans-serif. Any non-null value is taken as
        // an asset path and loaded with createFromAsset. The same pattern repeats for each row's
        // font below.
        font = sabArgs.getString
                (R.styleable.SVAdDetail_productNameFont) == null ? Typeface.create
                (Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset
                        (getContext().getAssets(), sabArgs
                                .getString
                                        (R.styleable.SVAdDetail_productNameFont));
        mProductNameTextFont = font;
        // getDimensionPixelSize turns a dp or sp value into a whole pixel count. For example,
        // "20px" gives 20, and an absent attribute gives sProductNameTextDefaultSize. The int is
        // widened into the float field.
        mProductNameTextSize = sabArgs.getDimensionPixelSize
                (R.styleable.SVAdDetail_productNameTextSize,
                        sProductNameTextDefaultSize);

        mProductDescriptionText = (TextUtils.isEmpty
                (sabArgs.getString
                        (R.styleable.SVAdDetail_productDescText)) ? "" :
                sabArgs.getString(R.styleable.SVAdDetail_productDescText));
        mProductDescriptionTextColor = sabArgs.getColor
                (R.styleable.SVAdDetail_productDescTextColor, 0xFF2B7789);

        font = sabArgs.getString
                (R.styleable.SVAdDetail_productDescTextFont) == null ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset
                        (getContext().getAssets(), sabArgs
                                .getString
                                        (R.styleable
                                                .SVAdDetail_productDescTextFont));
        mProductDescriptionTextFont = font;
        mProductDescriptionTextSize = sabArgs.getDimensionPixelSize
                (R.styleable.SVAdDetail_productDescTextSize,
                        sProductDescriptionTextDefaultSize);
        // When the attribute is absent the value is false, so the stepper ends up GONE after
        // inflateLayout runs.
        isStepperVisibility = sabArgs.getBoolean(R.styleable.SVAdDetail_stepperVisibility,false);
        // The price, sale story, date validity and disclaimer rows below use the same text,
        // colour, font and size steps as the name row, each with its own attributes and fallbacks.
        mProductPriceText = (TextUtils.isEmpty
                (sabArgs.getString
                        (R.styleable.SVAdDetail_priceText)) ? "" :
                sabArgs.getString(R.styleable.SVAdDetail_priceText));
        mProductPriceTextColor = sabArgs.getColor
                (R.styleable.SVAdDetail_priceTextColor, 0xFFFFBE00);

        font = sabArgs.getString
                (R.styleable.SVAdDetail_priceTextFont) == null ? Typeface
                .create
                        (Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset
                        (getContext().getAssets(), sabArgs
                                .getString
                                        (R.styleable.SVAdDetail_priceTextFont));
        mProductPriceTextFont = font;
        mProductPriceTextSize = sabArgs.getDimensionPixelSize
                (R.styleable.SVAdDetail_priceTextSize,
                        sProductPriceTextDefaultSize);

        mSaleStoryText = (TextUtils.isEmpty
                (sabArgs.getString
                        (R.styleable.SVAdDetail_saleStoryText)) ? "" :
                sabArgs.getString(R.styleable.SVAdDetail_saleStoryText));
        mSaleStoryTextColor = sabArgs.getColor
                (R.styleable.SVAdDetail_saleStoryTextColor, 0xFF0C3E4A);

        font = sabArgs.getString
                (R.styleable.SVAdDetail_saleStoryTextFont) == null ? Typeface
                .create
                        (Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset
                        (getContext().getAssets(), sabArgs
                                .getString
                                        (R.styleable.SVAdDetail_saleStoryTextFont));
        mSaleStoryTextFont = font;
        mSaleStoryTextSize = sabArgs.getDimensionPixelSize
                (R.styleable.SVAdDetail_saleStoryTextSize,
                        sSaleStoryTextDefaultSize);

        mDateValidityText = (TextUtils.isEmpty
                (sabArgs.getString
                        (R.styleable.SVAdDetail_dateValidityText)) ? "" :
                sabArgs.getString(R.styleable.SVAdDetail_dateValidityText));
        mDateValidityTextColor = sabArgs.getColor
                (R.styleable.SVAdDetail_dateValidityTextColor, 0xFF2B7789);

        font = sabArgs.getString
                (R
                        .styleable.SVAdDetail_dateValidityTextFont) == null ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset
                        (getContext().getAssets(), sabArgs
                                .getString
                                        (R.styleable
                                                .SVAdDetail_dateValidityTextFont));
        mDateValidityTextFont = font;
        mDateValidityTextSize = sabArgs.getDimensionPixelSize
                (R.styleable.SVAdDetail_dateValidityTextSize,
                        sDateValidityTextDefaultSize);

        mDisclaimerText = (TextUtils.isEmpty
                (sabArgs.getString
                        (R.styleable.SVAdDetail_disclaimerText)) ? "" :
                sabArgs.getString(R.styleable.SVAdDetail_disclaimerText));
        mDisclaimerTextColor = sabArgs.getColor
                (R.styleable.SVAdDetail_disclaimerTextColor, 0xFF2B7789);

        font = sabArgs.getString
                (R.styleable.SVAdDetail_disclaimerTextFont) == null ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset
                        (getContext().getAssets(), sabArgs
                                .getString
                                        (R.styleable
                                                .SVAdDetail_disclaimerTextFont));
        mDisclaimerTextFont = font;
        mDisclaimerTextSize = sabArgs.getDimensionPixelSize
                (R.styleable.SVAdDetail_disclaimerTextSize,
                        sDisclaimerTextDefaultSize);

        // Hands the TypedArray back to the system. sabArgs must not be read after this call.
        sabArgs.recycle();

        // Called last, because it reads every field set above.
        inflateLayout();
    }

    /**
     * Creates the children, styles them from the fields, sets their margins, and nests them in
     * ScrollView → LinearLayout in a fixed order.
     */
    private void inflateLayout() {
        // Obtained through an overridable public factory. A subclass override runs during this
        // superclass constructor, before the subclass's own field initialisers have run.
        mProductImage = getNewSVImageView();
        if (mProductImageResId != 0) {
            mProductImage.setImageResource(mProductImageResId);
        }
        mProductNameView = new TextView(getContext());
        mProductDescriptionView = new TextView(getContext());
        mProductPriceView = new TextView(getContext());
        mSaleStoryView = new TextView(getContext());
        mDateValidityView = new TextView(getContext());
        mDisclaimerView = new TextView(getContext());


        // Each text row gets its text, colour, size, typeface, wrapping and padding here. The size
        // uses COMPLEX_UNIT_PX because at this point every stored size is a pixel count.
        // setIncludeFontPadding(false) removes the extra padding above and below the glyphs.
        mProductNameView.setText(mProductNameText);
        mProductNameView.setTextColor(mProductNameTextColor);
        mProductNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mProductNameTextSize);
        mProductNameView.setTypeface(mProductNameTextFont);
        mProductNameView.setSingleLine(false);
        // CENTER aligns the wrapped lines inside the view's own bounds. The date validity and
        // disclaimer rows below skip this call, so they keep the TextView default alignment.
        mProductNameView.setGravity(Gravity.CENTER);
        mProductNameView.setIncludeFontPadding(false);

        mProductDescriptionView.setText(mProductDescriptionText);
        mProductDescriptionView.setTextColor(mProductDescriptionTextColor);
        mProductDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mProductDescriptionTextSize);
        mProductDescriptionView.setTypeface(mProductDescriptionTextFont);
        mProductDescriptionView.setSingleLine(false);
        mProductDescriptionView.setGravity(Gravity.CENTER);
        mProductDescriptionView.setIncludeFontPadding(false);

        // Built through the factory method, like the image. It still needs the layout params and
        // visibility set below.
        svStepper =getNewSVStepper();


        mProductPriceView.setText(mProductPriceText);
        mProductPriceView.setTextColor(mProductPriceTextColor);
        mProductPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mProductPriceTextSize);
        mProductPriceView.setTypeface(mProductPriceTextFont);
        mProductPriceView.setSingleLine(false);
        mProductPriceView.setGravity(Gravity.CENTER);
        mProductPriceView.setIncludeFontPadding(false);

        mSaleStoryView.setText(mSaleStoryText);
        mSaleStoryView.setTextColor(mSaleStoryTextColor);
        mSaleStoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mSaleStoryTextSize);
        mSaleStoryView.setTypeface(mSaleStoryTextFont);
        mSaleStoryView.setSingleLine(false);
        mSaleStoryView.setGravity(Gravity.CENTER);
        mSaleStoryView.setIncludeFontPadding(false);

        mDateValidityView.setText(mDateValidityText);
        mDateValidityView.setTextColor(mDateValidityTextColor);
        mDateValidityView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mDateValidityTextSize);
        mDateValidityView.setTypeface(mDateValidityTextFont);
        mDateValidityView.setSingleLine(false);
        mDateValidityView.setIncludeFontPadding(false);

        mDisclaimerView.setText(mDisclaimerText);
        mDisclaimerView.setTextColor(mDisclaimerTextColor);
        mDisclaimerView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mDisclaimerTextSize);
        mDisclaimerView.setTypeface(mDisclaimerTextFont);
        mDisclaimerView.setSingleLine(false);
        mDisclaimerView.setIncludeFontPadding(false);

        // Orientation of this outer layout, whose single child is the ScrollView added at the end.
        setOrientation(VERTICAL);

        // The image gets a fixed square of Utils.getDpValue(260) on each side, a top margin of
        // getDpValue(16), and horizontal centring within the column.
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(
                Utils.getDpValue(getContext(), 260f), Utils.getDpValue
                (getContext(),
                        260f));
        layoutParams.setMargins(0, Utils.getDpValue(getContext(), 16f), 0, 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mProductImage.setLayoutParams(layoutParams);

        // Every row below wraps its content, is centred horizontally and has side margins of
        // getDpValue(16). Only the top margin changes: 16 for name, 8 for description, 16 for
        // stepper, 12 for price, 20 for sale story, 16 for date validity and 4 for disclaimer.
        layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.getDpValue(getContext(), 16f), Utils
                .getDpValue
                        (getContext(), 16f), Utils.getDpValue(getContext(),
                16f), 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mProductNameView.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.getDpValue(getContext(), 16f), Utils
                .getDpValue
                        (getContext(), 8f), Utils.getDpValue(getContext(),
                16f), 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mProductDescriptionView.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        // The bottom margin of 8 here is passed as a plain pixel count, unlike the other margins,
        // which go through Utils.getDpValue.
        layoutParams.setMargins(Utils.getDpValue(getContext(), 16f), Utils
                .getDpValue
                        (getContext(), 16f), Utils.getDpValue(getContext(),
                16f), 8);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        svStepper.setLayoutParams(layoutParams);
        // This is the same branch as setStepperVisibility. GONE takes no space, so when the
        // stepper is hidden the price row follows the description with only its own 12 top margin.
        if(isStepperVisibility) {
            svStepper.setVisibility(VISIBLE);
        } else {
            svStepper.setVisibility(View.GONE);
        }

        layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.getDpValue(getContext(), 16f), Utils
                .getDpValue
                        (getContext(), 12f), Utils.getDpValue(getContext(),
                16f), 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mProductPriceView.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.getDpValue(getContext(), 16f), Utils
                .getDpValue
                        (getContext(), 20f), Utils.getDpValue(getContext(),
                16f), 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mSaleStoryView.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.getDpValue(getContext(), 16f), Utils
                .getDpValue
                        (getContext(), 16f), Utils.getDpValue(getContext(),
                16f), 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mDateValidityView.setLayoutParams(layoutParams);

        layoutParams = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.WRAP_CONTENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(Utils.getDpValue(getContext(), 16f), Utils
                        .getDpValue
                                (getContext(), 4f), Utils.getDpValue(getContext(),
                        16f), 0);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mDisclaimerView.setLayoutParams(layoutParams);


        // A ScrollView accepts a single direct child, so all rows go into linearLayout and only
        // linearLayout is added to the ScrollView.
        ScrollView view = new ScrollView(getContext());
        LinearLayout linearLayout = new LinearLayout(getContext());
        // Adds getDpValue(16) of space below the disclaimer inside the scrolled content.
        linearLayout.setPadding(0,0,0, Utils.getDpValue(getContext(),16f));
        linearLayout.setOrientation(VERTICAL);
        // The order of addView calls sets the on-screen order from top to bottom. Moving a line
        // here moves that row on screen.
        linearLayout.addView(mProductImage);
        linearLayout.addView(mProductNameView);
        linearLayout.addView(mProductDescriptionView);
        linearLayout.addView(svStepper);
        linearLayout.addView(mProductPriceView);
        linearLayout.addView(mSaleStoryView);
        linearLayout.addView(mDateValidityView);
        linearLayout.addView(mDisclaimerView);
        view.addView(linearLayout);
        addView(view);
    }

    /**
     * Sets four parts (image, description, name, date validity) to 0.5 alpha, or back to 1. Price,
     * sale story, disclaimer and stepper keep their alpha in both cases. Only alpha changes, so
     * touch handling is untouched, and repeating a call with the same flag has no further effect.
     */
    public void disableCoupon(boolean disable) {
        if (disable) {
            mProductImage.setAlpha(.5f);
            mProductDescriptionView.setAlpha(.5f);
            mProductNameView.setAlpha(.5f);
            mDateValidityView.setAlpha(.5f);
        } else {
            mProductImage.setAlpha(1f);
            mProductDescriptionView.setAlpha(1f);
            mProductNameView.setAlpha(1f);
            mDateValidityView.setAlpha(1f);
        }
    }


    /**
     * Returns the live child instance, so changes made through it show on screen at once.
     */
    public SVImageView getProductImage() {
        return mProductImage;
    }

    /**
     * Returns the live view. Changes made straight on it are not written back to the field: after
     * getProductNameView().setText("x"), getProductNameText() still returns the earlier text.
     */
    public TextView getProductNameView() {
        return mProductNameView;
    }

    public TextView getProductDescriptionView() {
        return mProductDescriptionView;
    }

    public TextView getProductPriceView() {
        return mProductPriceView;
    }

    public TextView getSaleStoryView() {
        return mSaleStoryView;
    }

    public TextView getDateValidityView() {
        return mDateValidityView;
    }

    public TextView getDisclaimerView() {
        return mDisclaimerView;
    }

    /**
     * Returns 0 when neither XML nor setProductImageResId supplied an image.
     */
    public int getProductImageResId() {
        return mProductImageResId;
    }

    /**
     * Text getters return "" rather than null for a missing XML attribute, until a setter stores
     * something else.
     */
    public String getProductDescriptionText() {
        return mProductDescriptionText;
    }

    public String getProductNameText() {
        return mProductNameText;
    }

    public String getProductPriceText() {
        return mProductPriceText;
    }

    public String getSaleStoryText() {
        return mSaleStoryText;
    }

    public String getDateValidityText() {
        return mDateValidityText;
    }

    public String getDisclaimerText() {
        return mDisclaimerText;
    }

    /**
     * Returns the ARGB value last stored, which may no longer match the view if its colour was
     * changed straight through getProductNameView().
     */
    public int getProductNameTextColor() {
        return mProductNameTextColor;
    }

    public int getProductDescriptionTextColor() {
        return mProductDescriptionTextColor;
    }

    public int getProductPriceTextColor() {
        return mProductPriceTextColor;
    }

    public int getSaleStoryTextColor() {
        return mSaleStoryTextColor;
    }

    public int getDateValidityTextColor() {
        return mDateValidityTextColor;
    }

    public int getDisclaimerTextColor() {
        return mDisclaimerTextColor;
    }

    /**
     * Size getters return the raw number last stored, with no unit. After
     * setProductNameTextSize(20) it means 20 sp, after setProductNameTextSize(20f) it means 20 px,
     * and both read back as 20.0.
     */
    public float getProductNameTextSize() {
        return mProductNameTextSize;
    }

    public float getProductDescriptionTextSize() {
        return mProductDescriptionTextSize;
    }

    public float getProductPriceTextSize() {
        return mProductPriceTextSize;
    }

    public float getSaleStoryTextSize() {
        return mSaleStoryTextSize;
    }

    public float getDateValidityTextSize() {
        return mDateValidityTextSize;
    }

    public float getDisclaimerTextSize() {
        return mDisclaimerTextSize;
    }

    /**
     * Typeface getters return the object built in initialise or the one last passed to the
     * matching setter.
     */
    public Typeface getProductNameTextFont() {
        return mProductNameTextFont;
    }

    public Typeface getProductDescriptionTextFont() {
        return mProductDescriptionTextFont;
    }

    public Typeface getProductPriceTextFont() {
        return mProductPriceTextFont;
    }

    public Typeface getSaleStoryTextFont() {
        return mSaleStoryTextFont;
    }

    public Typeface getDateValidityTextFont() {
        return mDateValidityTextFont;
    }

    public Typeface getDisclaimerTextFont() {
        return mDisclaimerTextFont;
    }

    /**
     * Replaces the image shown, including one set from the XML productImage value.
     */
    public void setProductImageResId(int productImageResId) {
        // Unlike inflateLayout, there is no zero check here, so an id of 0 is passed on to
        // setImageResource too.
        mProductImageResId = productImageResId;
        mProductImage.setImageResource(mProductImageResId);
    }

    /**
     * Each setter writes its field and pushes the same value to its view, keeping the getter and
     * the screen in step. The views already exist, because every constructor runs inflateLayout
     * before returning.
     */
    public void setProductDescriptionText(String productDescriptionText) {
        mProductDescriptionText = productDescriptionText;
        mProductDescriptionView.setText(mProductDescriptionText);
    }

    public void setProductNameText(String productNameText) {
        mProductNameText = productNameText;
        mProductNameView.setText(mProductNameText);
    }

    public void setProductPriceText(String productPriceText) {
        mProductPriceText = productPriceText;
        mProductPriceView.setText(mProductPriceText);
    }

    public void setSaleStoryText(String saleStoryText) {
        mSaleStoryText = saleStoryText;
        mSaleStoryView.setText(mSaleStoryText);
    }

    public void setDateValidityText(String dateValidityText) {
        mDateValidityText = dateValidityText;
        mDateValidityView.setText(mDateValidityText);
    }

    public void setDisclaimerText(String disclaimerText) {
        mDisclaimerText = disclaimerText;
        mDisclaimerView.setText(mDisclaimerText);
    }

    /**
     * The argument is an ARGB colour value, not a colour resource id. TextView.setTextColor(int)
     * reads it as the colour itself.
     */
    public void setProductNameTextColor(int productNameTextColor) {
        mProductNameTextColor = productNameTextColor;
        mProductNameView.setTextColor(mProductNameTextColor);
    }

    public void setProductDescriptionTextColor(int productDescriptionTextColor) {
        mProductDescriptionTextColor = productDescriptionTextColor;
        mProductDescriptionView.setTextColor(mProductDescriptionTextColor);
    }

    public void setProductPriceTextColor(int productPriceTextColor) {
        mProductPriceTextColor = productPriceTextColor;
        mProductPriceView.setTextColor(mProductPriceTextColor);
    }

    public void setSaleStoryTextColor(int saleStoryTextColor) {
        mSaleStoryTextColor = saleStoryTextColor;
        mSaleStoryView.setTextColor(mSaleStoryTextColor);
    }

    public void setDateValidityTextColor(int dateValidityTextColor) {
        mDateValidityTextColor = dateValidityTextColor;
        mDateValidityView.setTextColor(mDateValidityTextColor);
    }

    public void setDisclaimerTextColor(int disclaimerTextColor) {
        mDisclaimerTextColor = disclaimerTextColor;
        mDisclaimerView.setTextColor(mDisclaimerTextColor);
    }

    /**
     * The float overload treats the value as pixels, matching how sizes from XML are stored.
     */
    public void setProductNameTextSize(float productNameTextSize) {
        mProductNameTextSize = productNameTextSize;
        mProductNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mProductNameTextSize);
    }

    /**
     * The int overload treats the value as sp. Java picks this overload for an int argument such
     * as 18 and the float one for 18f, so the argument's type decides the unit.
     */
    public void setProductNameTextSize(int productNameTextSize) {
        mProductNameTextSize = productNameTextSize;
        mProductNameView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                mProductNameTextSize);
    }

    /**
     * The description, price, sale story, date validity and disclaimer size setters follow the
     * same split: float means px, int means sp.
     */
    public void setProductDescriptionTextSize(
            float productDescriptionTextSize) {
        mProductDescriptionTextSize = productDescriptionTextSize;
        mProductDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mProductDescriptionTextSize);
    }

    public void setProductDescriptionTextSize(int productDescriptionTextSize) {
        mProductDescriptionTextSize = productDescriptionTextSize;
        mProductDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                mProductDescriptionTextSize);
    }

    public void setProductPriceTextSize(float productPriceTextSize) {
        mProductPriceTextSize = productPriceTextSize;
        mProductPriceView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mProductPriceTextSize);
    }

    public void setProductPriceTextSize(int productPriceTextSize) {
        mProductPriceTextSize = productPriceTextSize;
        mProductPriceView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                mProductPriceTextSize);
    }

    public void setSaleStoryTextSize(float saleStoryTextSize) {
        mSaleStoryTextSize = saleStoryTextSize;
        mSaleStoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mSaleStoryTextSize);
    }

    public void setSaleStoryTextSize(int saleStoryTextSize) {
        mSaleStoryTextSize = saleStoryTextSize;
        mSaleStoryView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                mSaleStoryTextSize);
    }

    public void setDateValidityTextSize(float dateValidityTextSize) {
        mDateValidityTextSize = dateValidityTextSize;
        mDateValidityView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mDateValidityTextSize);
    }

    public void setDateValidityTextSize(int dateValidityTextSize) {
        mDateValidityTextSize = dateValidityTextSize;
        mDateValidityView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                mDateValidityTextSize);
    }

    public void setDisclaimerTextSize(float disclaimerTextSize) {
        mDisclaimerTextSize = disclaimerTextSize;
        mDisclaimerView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mDisclaimerTextSize);
    }

    public void setDisclaimerTextSize(int disclaimerTextSize) {
        mDisclaimerTextSize = disclaimerTextSize;
        mDisclaimerView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                mDisclaimerTextSize);
    }

    /**
     * Replaces the asset or sans-serif typeface chosen in initialise. The size, colour and text
     * stay as they were.
     */
    public void setProductNameTextFont(Typeface productNameTextFont) {
        mProductNameTextFont = productNameTextFont;
        mProductNameView.setTypeface(mProductNameTextFont);
    }

    public void setProductDescriptionTextFont(
            Typeface productDescriptionTextFont) {
        mProductDescriptionTextFont = productDescriptionTextFont;
        mProductDescriptionView.setTypeface(mProductDescriptionTextFont);
    }

    public void setProductPriceTextFont(Typeface productPriceTextFont) {
        mProductPriceTextFont = productPriceTextFont;
        mProductPriceView.setTypeface(mProductPriceTextFont);
    }

    public void setSaleStoryTextFont(Typeface saleStoryTextFont) {
        mSaleStoryTextFont = saleStoryTextFont;
        mSaleStoryView.setTypeface(mSaleStoryTextFont);
    }

    public void setDateValidityTextFont(Typeface dateValidityTextFont) {
        mDateValidityTextFont = dateValidityTextFont;
        mDateValidityView.setTypeface(mDateValidityTextFont);
    }

    public void setDisclaimerTextFont(Typeface disclaimerTextFont) {
        mDisclaimerTextFont = disclaimerTextFont;
        mDisclaimerView.setTypeface(mDisclaimerTextFont);
    }

    /**
     * Called by inflateLayout during construction. Each call returns a new, detached instance, so
     * calling it from outside does not change the card's image.
     */
    public SVImageView getNewSVImageView() {
        return new SVImageView(getContext());
    }

    /**
     * Returns the stepper inside the card, unlike getNewSVStepper, which builds a separate one.
     */
    public SVStepper getSVStepper(){
        return svStepper;
    }

    /**
     * Called once by inflateLayout. Overriding it lets a subclass supply the stepper, with the
     * same constructor-time caveat as getNewSVImageView.
     */
    public SVStepper getNewSVStepper(){
        return new SVStepper(getContext());
    }

    /**
     * Stores the flag and applies it at once. GONE removes the stepper from layout so the rows
     * below move up, and VISIBLE restores its space and its margins.
     */
    public void setStepperVisibility(boolean stepperVisibility) {
        isStepperVisibility = stepperVisibility;
        if(isStepperVisibility) {
            svStepper.setVisibility(VISIBLE);
        }else{
            svStepper.setVisibility(View.GONE);
        }
    }
}
