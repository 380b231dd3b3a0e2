/*
 * Builds a vertically stacked product card in code: a fixed-size image, a centred multi-line
 * product name and a stepper that a flag shows or hides. initialise first reads the XML attributes
 * into fields. It then sets this layout's own orientation, creates an inner vertical container,
 * fills it with the three child views in order and finally adds that container to this view. The
 * public setters write the field and apply it to the existing child at once, and the factory
 * methods let subclasses supply the image and stepper instances.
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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVImageView;
import com.ixvito.svclibrary.molecules.SVStepper;

public class SVManualItem extends LinearLayout {
    private SVImageView mProductImage;
    private int mProductImageResId;
    private TextView mProductNameTextView;
    private String mProductNameText;
    private float mProductNameTextSize;
    /**
     * Holds extra spacing in pixels added between lines, not a total line height.
     */
    private float mProductNametLineHeight;
    private int mProductNameTextColor;
    private Typeface mProductNameTextFont;

    private SVStepper svStepper;
    /**
     * true shows the stepper; false hides it with GONE so it takes no space.
     */
    private boolean isStepperVisibility;
    private LinearLayout containerLinearLayout;


    public SVManualItem(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVManualItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initialise(context, attributeSet);
    }

    public SVManualItem(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initialise(context, attributeSet);
    }

    private void initialise(Context context, AttributeSet attributeSet) {
        // These are the fallbacks for absent size and spacing attributes; both results are later
        // used as pixel values.
        int defaultSize = Utils.getSpValue(getContext(), 28.0f);
        float defaultLineHeight = Utils.getSpValue(getContext(), 2.0f);

        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SVManualItem);
        mProductImageResId = typedArray.getResourceId(R.styleable.SVManualItem_manualItemProductImage, 0);
        // Absent and empty text both become an empty string. The attribute is read twice, once for
        // the check and once for the value.
        mProductNameText = (TextUtils.isEmpty(typedArray.getString(R.styleable.SVManualItem_manualItemProductNameText))) ? "" : typedArray.getString(R.styleable.SVManualItem_manualItemProductNameText);
        mProductNameTextColor = typedArray.getColor(R.styleable.SVManualItem_manualItemProductNameTextColor, -15706522);
        String fontName = typedArray.getString(R.styleable.SVManualItem_manualItemProductNameTextFont);
        // With no font attribute the name is null and a normal sans-serif face is used; otherwise
        // the string is treated as a path inside the app's assets.
        mProductNameTextFont = (fontName == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), fontName);
        // getDimensionPixelSize rounds the size to whole pixels, while the line spacing below uses
        // getDimension and keeps fractions.
        mProductNameTextSize = typedArray.getDimensionPixelSize(R.styleable.SVManualItem_manualItemProductNameTextSize, defaultSize);
        mProductNametLineHeight = typedArray.getDimension(R.styleable.SVManualItem_manualItemProductNameTextHeight, defaultLineHeight);
        // The stepper stays hidden unless the attribute turns it on.
        isStepperVisibility = typedArray.getBoolean(R.styleable.SVManualItem_manualItemStepperVisibility, false);
        typedArray.recycle();

        // The order matters: the container must exist before the add methods, which put their
        // views into it. It is added to this view only after all three children are in place,
        // giving image, name and stepper from top to bottom.
        setBaseLayoutProperties();
        createContainerLayout();
        addProductImage();
        addProductName(context);
        addStepper();
        addView(containerLinearLayout);
    }

    private void createContainerLayout() {
        containerLinearLayout = new LinearLayout(getContext());
        containerLinearLayout.setOrientation(LinearLayout.VERTICAL);
        LayoutParams containerLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        containerLinearLayout.setLayoutParams(containerLayoutParams);
    }

    private void setBaseLayoutProperties() {
        setOrientation(LinearLayout.VERTICAL);
        setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void addProductImage() {
        mProductImage = getNewSVImageView();

        // The image is a fixed 260dp square, centred horizontally, with a 16dp gap above it.
        LinearLayout.LayoutParams productImageLayoutParams = new LinearLayout.LayoutParams(Utils.getDpValue(getContext(), 260.0f), Utils.getDpValue(getContext(), 260.0f));
        productImageLayoutParams.setMargins(0, Utils.getDpValue(getContext(), 16.0f), 0, 0);
        productImageLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mProductImage.setLayoutParams(productImageLayoutParams);

        if (mProductImageResId != -1) {
            mProductImage.setImageResource(mProductImageResId);
        }

        mProductImage.setId(R.id.manualItem_productImage);
        containerLinearLayout.addView(mProductImage);
    }

    private void addProductName(Context context) {
        mProductNameTextView = new TextView(context);
        LayoutParams productNameLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // The name has 16dp margins on the left, top and right and none below; the stepper
        // underneath adds its own 16dp top margin.
        productNameLayoutParams.setMargins(Utils.getDpValue(getContext(), 16.0f), Utils.getDpValue(getContext(), 16.0f), Utils.getDpValue(getContext(), 16.0f), 0);
        productNameLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        mProductNameTextView.setLayoutParams(productNameLayoutParams);

        mProductNameTextView.setText(mProductNameText);
        mProductNameTextView.setTextColor(mProductNameTextColor);
        mProductNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mProductNameTextSize);
        mProductNameTextView.setTypeface(mProductNameTextFont);
        // The first argument adds spacing to each line, and the multiplier of 1.0 leaves the
        // font's own line height unchanged. With the 2sp default, lines sit that much further
        // apart.
        mProductNameTextView.setLineSpacing(mProductNametLineHeight, 1.0f);
        // Wrapping is allowed, each line is centred, and font padding is dropped so the top margin
        // is measured from the text itself rather than from extra font space.
        mProductNameTextView.setSingleLine(false);
        mProductNameTextView.setGravity(Gravity.CENTER);
        mProductNameTextView.setIncludeFontPadding(false);
        mProductNameTextView.setId(R.id.manualItem_productNameTextView);
        containerLinearLayout.addView(mProductNameTextView);
    }

    private void addStepper() {
        svStepper = getNewSVStepper();
        LayoutParams stepperLayoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stepperLayoutParams.setMargins(Utils.getDpValue(getContext(), 16.0f), Utils.getDpValue(getContext(), 16.0f), Utils.getDpValue(getContext(), 16.0f), 8);
        stepperLayoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        svStepper.setLayoutParams(stepperLayoutParams);
        svStepper.setId(R.id.manualItem_stepper);
        // Visibility is set before the stepper is added, so a hidden stepper never takes layout
        // space.
        if (isStepperVisibility) {
            svStepper.setVisibility(View.VISIBLE);
        } else {
            svStepper.setVisibility(View.GONE);
        }
        containerLinearLayout.addView(svStepper);
    }

    public void setProductName(String productNameText) {
        mProductNameText = productNameText;
        mProductNameTextView.setText(mProductNameText);
    }

    public void setProductImage(int resId) {
        mProductImageResId = resId;
        mProductImage.setImageResource(mProductImageResId);
    }

    public void setProductNameTextSize(float textSize) {
        mProductNameTextSize = textSize;
        mProductNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mProductNameTextSize);
    }

    /**
     * lineHeight is the extra spacing in pixels passed to setLineSpacing; getProductNameLineHeight
     * returns this stored value.
     */
    public void setProductNameLineHeight(float lineHeight) {
        mProductNametLineHeight = lineHeight;
        mProductNameTextView.setLineSpacing(mProductNametLineHeight, 1.0f);
    }

    public float getProductNameTextSize() {
        return mProductNameTextSize;
    }

    public float getProductNameLineHeight() {
        return mProductNametLineHeight;
    }

    /**
     * getProductImage and getSVImageView return the same image view instance.
     */
    public SVImageView getProductImage() {
        return mProductImage;
    }


    /**
     * Returns the TextView, not the text; edits made through it are not copied back into the
     * stored fields.
     */
    public TextView getProductName() {
        return mProductNameTextView;
    }

    public Typeface getProductNameTextFont() {
        return mProductNameTextFont;
    }


    /**
     * initialise calls this once during construction, so an override runs before the subclass's
     * own fields are set.
     */
    public SVImageView getNewSVImageView() {
        return new SVImageView(getContext());
    }

    public SVImageView getSVImageView() {
        return mProductImage;
    }


    public SVStepper getNewSVStepper() {
        return new SVStepper(getContext());
    }

    public SVStepper getStepper() {
        return svStepper;
    }

    /**
     * Keeps the flag and the stepper's visibility in step. GONE removes the stepper from layout,
     * so the card shrinks by its height.
     */
    public void setStepperVisibility(boolean isStepperVisibility) {
        this.isStepperVisibility = isStepperVisibility;
        if (this.isStepperVisibility) {
            svStepper.setVisibility(View.VISIBLE);
        } else {
            svStepper.setVisibility(View.GONE);
        }
    }

    public int getProductNameTextColor() {
        return mProductNameTextColor;
    }

    public void setProductNameTextColor(int productNameTextColor) {
        mProductNameTextColor = productNameTextColor;
        mProductNameTextView.setTextColor(mProductNameTextColor);
    }

    public void setProductNameTextFont(Typeface productNameTextFont) {
        mProductNameTextFont = productNameTextFont;
        mProductNameTextView.setTypeface(mProductNameTextFont);
    }




}
