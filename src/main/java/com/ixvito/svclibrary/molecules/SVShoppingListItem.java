/*
 * Builds a shopping list row inside a card: a horizontal strip of image, left icon, a weighted
 * text column, stacked icon and right icon. The text column holds the item name above a row with a
 * quantity label and its value. All constructors call init, which reads the SVShoppingListItem
 * attributes, creates and sizes every child, adds them in that left-to-right order, and finally
 * applies setEditMode and setShowQuantity to decide which children are visible. Three flags share
 * the visibility state: isEditMode chooses the side icons or the stacked icon, showImage matters
 * only outside edit mode, and showQuantity toggles the quantity row. Because each setter reads the
 * other flags' current values, they can be called in any order after construction.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.atoms.SVImageView;

/**
 * <h1>SVShoppingListItem</h1> This custom view will have required views to show Item detail of shopping list
 * <p/>
 * Will provide the following:
 * <p>
 * <p>
 * View with inner elements left icon,right icon,Image,Item details,Quantity
 * </p>
 */
public class SVShoppingListItem extends SVCard {

    private SVImageView imageView;
    private SVIcon leftIcon;
    private SVIcon rightIcon;
    private SVStackedIcon stackedIcon;
    private TextView itemTextView;
    private TextView quantityTextView;
    private TextView quantityHeaderTextView;
    private LinearLayout textLayout;

    private Typeface itemTextTypeFace;
    private Typeface quantityHeaderTextTypeFace;
    private Typeface quantityTextTypeFace;

    private int itemTextColor = Color.parseColor("#07272f");
    /**
     * Holds a dp default only until init runs; from then on the value is in pixels, matching the
     * COMPLEX_UNIT_PX calls that apply it. The same holds for quantityTextSize.
     */
    private float itemTextSize = 16f;//in dp

    private int quantityTextColor = Color.parseColor("#ffbe00");
    private float quantityTextSize = 12f;//in dp

    /**
     * -1 means no image resource; init sets the image only when the value differs from it.
     */
    private int imageResId = -1;

    private String itemText = "";
    private String quantityText = "";

    /**
     * The three flags default to false unless the attributes set them.
     */
    private boolean isEditMode;
    private boolean showImage;
    private boolean showQuantity;

    private LinearLayout quantityLinearLayout;

    /**
     * Two prebuilt parameter sets for textLayout. The "with image" one has no left margin; the
     * "without" one has a 16dp left margin, so the text keeps an indent when nothing sits to its
     * left. Swapping the object re-lays out the column without rebuilding it.
     */
    private LinearLayout.LayoutParams textLayoutParamsWithImage;
    private LinearLayout.LayoutParams textLayoutParamsWithOutImage;


    public SVShoppingListItem(Context context) {
        super(context);
        init(context, null);
    }

    public SVShoppingListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVShoppingListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVShoppingListItem);
        itemTextColor = typedArray.getColor(R.styleable.SVShoppingListItem_itemTextColor, itemTextColor);
        // getDimension returns pixels for a set attribute, and the 16dp default goes through
        // Utils.getDpValue, so the value here is meant to be in pixels either way.
        itemTextSize = typedArray.getDimension(R.styleable.SVShoppingListItem_itemTextSize, Utils.getDpValue(context, itemTextSize));
        quantityTextColor = typedArray.getColor(R.styleable.SVShoppingListItem_quantityTextColor, quantityTextColor);
        quantityTextSize = typedArray.getDimension(R.styleable.SVShoppingListItem_quantityTextSize, Utils.getDpValue(context, quantityTextSize));
        imageResId = typedArray.getResourceId(R.styleable.SVShoppingListItem_imageRes, imageResId);
        // getString yields null when the attribute is absent; the checks after recycle replace
        // that null with an empty string.
        itemText = typedArray.getString(R.styleable.SVShoppingListItem_itemText);
        quantityText = typedArray.getString(R.styleable.SVShoppingListItem_quantityText);
        isEditMode = typedArray.getBoolean(R.styleable.SVShoppingListItem_isEditMode, isEditMode);
        showImage = typedArray.getBoolean(R.styleable.SVShoppingListItem_showImage, showImage);
        showQuantity = typedArray.getBoolean(R.styleable.SVShoppingListItem_showQuantity, showQuantity);


        typedArray.recycle();

        if (itemText == null)
            itemText = "";
        if (quantityText == null)
            quantityText = "";

        //View creation
        leftIcon = getNewSVIcon();
        rightIcon = getNewSVIcon();
        stackedIcon = getNewSVStackedIcon();
        imageView = getNewSVImageView();
        itemTextView = new TextView(context);
        quantityTextView = new TextView(context);
        quantityHeaderTextView = new TextView(context);

        //Parent view
        LinearLayout lLayout = new LinearLayout(context);
        lLayout.setOrientation(LinearLayout.HORIZONTAL);
        // FrameLayout parameters that fill the card, centred vertically.
        FrameLayout.LayoutParams lParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        lParams.gravity = Gravity.CENTER_VERTICAL;
        lLayout.setLayoutParams(lParams);

        //View customization
        //Image container view
        LinearLayout.LayoutParams imageViewParams = new LinearLayout.LayoutParams(Utils.getDpValue(context, 52), Utils.getDpValue(context, 52));
        imageViewParams.gravity = Gravity.CENTER_VERTICAL;
        imageViewParams.leftMargin = Utils.getDpValue(context, 4);
        imageViewParams.rightMargin = Utils.getDpValue(context, 8);
        imageView.setLayoutParams(imageViewParams);
        if (imageResId != -1)
            imageView.setImageResource(imageResId);


        LinearLayout.LayoutParams sVStackedIconViewParams = new LinearLayout.LayoutParams(Utils.getDpValue(context, 44), Utils.getDpValue(context, 44));
        sVStackedIconViewParams.gravity = Gravity.CENTER_VERTICAL;
        sVStackedIconViewParams.rightMargin = Utils.getDpValue(context, 6);
        stackedIcon.setLayoutParams(sVStackedIconViewParams);


        LinearLayout.LayoutParams lIconViewParams = new LinearLayout.LayoutParams(Utils.getDpValue(context, 44), Utils.getDpValue(context, 44));
        lIconViewParams.gravity = Gravity.CENTER_VERTICAL;
        lIconViewParams.leftMargin = Utils.getDpValue(context, 4);
        leftIcon.setLayoutParams(lIconViewParams);

        LinearLayout.LayoutParams rIconViewParams = new LinearLayout.LayoutParams(Utils.getDpValue(context, 44), Utils.getDpValue(context, 44));
        rIconViewParams.gravity = Gravity.CENTER_VERTICAL;
        rIconViewParams.rightMargin = Utils.getDpValue(context, 6);
        rightIcon.setLayoutParams(rIconViewParams);


        //All text holder view properties
        textLayout = new LinearLayout(context);
        textLayout.setOrientation(LinearLayout.VERTICAL);

        //Text info holder view properties
        textLayoutParamsWithImage = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        textLayoutParamsWithImage.gravity = Gravity.CENTER_VERTICAL;
        textLayoutParamsWithImage.topMargin = Utils.getDpValue(context, 4);
        textLayoutParamsWithImage.bottomMargin = Utils.getDpValue(context, 4);
        textLayoutParamsWithImage.weight = 1f;

        //Text info holder view properties
        textLayoutParamsWithOutImage = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        textLayoutParamsWithOutImage.gravity = Gravity.CENTER_VERTICAL;
        textLayoutParamsWithOutImage.leftMargin = Utils.getDpValue(context, 16);
        textLayoutParamsWithOutImage.weight = 1f;
        textLayoutParamsWithOutImage.topMargin = Utils.getDpValue(context, 4);
        textLayoutParamsWithOutImage.bottomMargin = Utils.getDpValue(context, 4);
        // Starting value only; setEditMode at the end of init chooses the final one.
        textLayout.setLayoutParams(textLayoutParamsWithOutImage);


        LinearLayout.LayoutParams itemTextParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        quantityLinearLayout = new LinearLayout(context);
        quantityLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams llQuantityParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        quantityLinearLayout.setLayoutParams(llQuantityParams);

        LinearLayout.LayoutParams qHeaderParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);

        quantityHeaderTextView.setLayoutParams(qHeaderParams);
        // The label text comes from a string resource. Its size and color follow the quantity
        // setters, while its typeface has a setter of its own.
        quantityHeaderTextView.setText(context.getString(R.string.svc_quantity_text));
        LinearLayout.LayoutParams qParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        quantityTextView.setLayoutParams(qParams);


        textLayout.addView(itemTextView, itemTextParams);
        quantityLinearLayout.addView(quantityHeaderTextView);
        quantityLinearLayout.addView(quantityTextView);

        textLayout.addView(quantityLinearLayout);

        itemTextView.setText(itemText);
        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, itemTextSize);
        itemTextView.setTextColor(itemTextColor);

        quantityHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, quantityTextSize);
        quantityHeaderTextView.setTextColor(quantityTextColor);


        quantityTextView.setText(quantityText);
        quantityTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, quantityTextSize);
        quantityTextView.setTextColor(quantityTextColor);


        // The order of these calls is the on-screen left-to-right order. Visibility changes later
        // never re-add children; they hide them with GONE, so hidden views take no space.
        lLayout.addView(imageView);
        lLayout.addView(leftIcon);
        lLayout.addView(textLayout);
        lLayout.addView(stackedIcon);
        lLayout.addView(rightIcon);
        addView(lLayout);

        // Fixed ids from the library's resources let callers find the children. Every instance
        // assigns the same ids, so several rows in one hierarchy share them.
        leftIcon.setId(R.id.shoppingListItem_leftIcon);
        rightIcon.setId(R.id.shoppingListItem_rightIcon);
        imageView.setId(R.id.shoppingListItem_imageView);
        itemTextView.setId(R.id.shoppingListItem_itemTextView);
        quantityHeaderTextView.setId(R.id.shoppingListItem_quantityHeaderTextView);
        quantityTextView.setId(R.id.shoppingListItem_quantityTextView);

        // Default minimum of 60dp; taller content still grows the row.
        setMinimumHeight(Utils.getDpValue(context, 60));//Default height

        // Applied last because both setters touch the views and layout params created above; the
        // flags they receive come from the attributes.
        setEditMode(isEditMode);
        setShowQuantity(showQuantity);
    }

    public Typeface getItemTextTypeFace() {
        return itemTextTypeFace;
    }

    public void setItemTextTypeFace(Typeface itemTextTypeFace) {
        this.itemTextTypeFace = itemTextTypeFace;
        itemTextView.setTypeface(itemTextTypeFace);
    }

    public Typeface getQuantityHeaderTextTypeFace() {
        return quantityHeaderTextTypeFace;
    }

    public void setQuantityHeaderTextTypeFace(Typeface quantityHeaderTextTypeFace) {
        this.quantityHeaderTextTypeFace = quantityHeaderTextTypeFace;
        quantityHeaderTextView.setTypeface(quantityHeaderTextTypeFace);
    }

    public Typeface getQuantityTextTypeFace() {
        return quantityTextTypeFace;
    }

    public void setQuantityTextTypeFace(Typeface quantityTextTypeFace) {
        this.quantityTextTypeFace = quantityTextTypeFace;
        quantityTextView.setTypeface(quantityTextTypeFace);
    }

    public int getItemTextColor() {
        return itemTextColor;
    }

    public void setItemTextColor(int itemTextColor) {
        this.itemTextColor = itemTextColor;
        itemTextView.setTextColor(itemTextColor);

    }

    public float getItemTextSize() {
        return itemTextSize;
    }

    public void setItemTextSize(float itemTextSize) {
        // The argument is in dp and is stored after conversion, so getItemTextSize returns pixels;
        // passing that value back into this setter would convert it a second time.
        this.itemTextSize = Utils.getDpValue(getContext(), itemTextSize);//in dp
        itemTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.itemTextSize);
    }

    public int getQuantityTextColor() {
        return quantityTextColor;
    }

    public void setQuantityTextColor(int quantityTextColor) {
        this.quantityTextColor = quantityTextColor;
        quantityTextView.setTextColor(quantityTextColor);
        quantityHeaderTextView.setTextColor(quantityTextColor);
    }

    public float getQuantityTextSize() {
        return quantityTextSize;
    }

    public void setQuantityTextSize(float quantityTextSize) {
        // Follows the same rule as setItemTextSize: dp in, converted value stored. The label and
        // the value share this size.
        this.quantityTextSize = Utils.getDpValue(getContext(), quantityTextSize);
        quantityTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.quantityTextSize);
        quantityHeaderTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.quantityTextSize);
    }

    public int getImageResId() {
        return imageResId;
    }

    public void setImageResId(int imageResId) {
        this.imageResId = imageResId;
        // Sets the resource directly, whether or not the image is currently visible.
        imageView.setImageResource(imageResId);
    }

    public String getItemText() {
        return itemText;
    }

    public void setItemText(String itemText) {
        // A null here is stored as given; only init turns missing text into an empty string.
        this.itemText = itemText;
        itemTextView.setText(itemText);
    }

    public String getQuantityText() {
        return quantityText;
    }

    public void setQuantityText(String quantityText) {
        this.quantityText = quantityText;
        quantityTextView.setText(quantityText);
    }

    public boolean isEditMode() {
        return isEditMode;
    }

    /**
     * @param isEditMode true shows the left and right icons, false shows the stacked icon and the image (if enabled)
     */
    public void setEditMode(boolean isEditMode) {
        this.isEditMode = isEditMode;
        if (isEditMode) {
            //1.Image on the left is hidden
            //2.Left and right icons are shown
            //3.Stacked icon is hidden
            imageView.setVisibility(GONE);
            // Uses the "with image" params even though the image is hidden, so the text gets no
            // extra 16dp indent beside the visible left icon.
            textLayout.setLayoutParams(textLayoutParamsWithImage);
            leftIcon.setVisibility(VISIBLE);
            rightIcon.setVisibility(VISIBLE);
            stackedIcon.setVisibility(GONE);

        } else {
            //1.Left and right icons are hidden
            //2.Stacked icon is shown
            //3.Image on the left is shown if showImage = true
            rightIcon.setVisibility(GONE);
            stackedIcon.setVisibility(VISIBLE);
            leftIcon.setVisibility(GONE);
            // Outside edit mode, showImage picks between the two text layouts, together with the
            // image's visibility.
            if (showImage) {

                showImage();


            } else {
                hideImage();


            }
        }

    }

    /**
     * Shows the image and drops the text column's left indent; hideImage reverses both changes.
     */
    private void showImage() {
        imageView.setVisibility(VISIBLE);
        textLayout.setLayoutParams(textLayoutParamsWithImage);
    }

    private void hideImage() {
        imageView.setVisibility(GONE);
        textLayout.setLayoutParams(textLayoutParamsWithOutImage);
    }

    public boolean isShowImage() {
        return showImage;
    }

    public void setShowImage(boolean showImage) {
        this.showImage = showImage;
        // In edit mode the flag is only stored, and the image stays hidden; setEditMode(false)
        // reads the flag later.
        if (!isEditMode) {
            if (this.showImage) {
                showImage();

            } else {
                hideImage();

            }
        } else {
            imageView.setVisibility(GONE);
            textLayout.setLayoutParams(textLayoutParamsWithImage);
        }

    }

    /**
     * @return boolean showQuantity
     */
    public boolean isShowQuantity() {
        return showQuantity;
    }

    /**
     * Shows or hides the quantity row
     */
    public void setShowQuantity(boolean showQuantity) {
        this.showQuantity = showQuantity;
        // Uses GONE rather than INVISIBLE, so the text column shrinks to the item name alone.
        if (showQuantity) {
            quantityLinearLayout.setVisibility(VISIBLE);
        } else {
            quantityLinearLayout.setVisibility(GONE);
        }
    }

    public SVIcon getLeftIcon() {
        return leftIcon;
    }

    public SVIcon getRightIcon() {
        return rightIcon;
    }

    public SVStackedIcon getStackedIcon() {
        return stackedIcon;
    }

    public SVImageView getImageView() {
        return imageView;
    }

    public TextView getItemTextView() {
        return itemTextView;
    }

    public TextView getQuantityTextView() {
        return quantityTextView;
    }

    public TextView getQuantityHeaderTextView() {
        return quantityHeaderTextView;
    }

    /**
     * Factory that init uses for both side icons; each call returns a new instance.
     */
    public SVIcon getNewSVIcon() {
        return new SVIcon(getContext());
    }

    public SVImageView getNewSVImageView() {
        return new SVImageView(getContext());
    }

    public SVStackedIcon getNewSVStackedIcon() {
        return new SVStackedIcon(getContext());
    }

}
