/*
 * Builds a shopping-list cart header card in code: a colored background, an optional top border
 * strip, a centered row with an icon and single-line text, and a row of two equal buttons shown
 * only when expanded. Every constructor calls init, which reads the SVShoppingListCartHeader
 * styleable attributes, creates and sizes the children, adds them, and finally applies the
 * expanded state. The isExpanded flag ties the layout together: setExpanded swaps the top row's
 * parameters and the buttons' visibility, and onMeasure derives the card's height from the same
 * flag. Each setter stores its value and pushes it to the matching child at once.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.atoms.SVSecondaryButton;
import com.ixvito.svclibrary.molecules.SVIcon;

public class SVShoppingListCartHeader extends SVCard {

    /**
     * These serve as defaults when attributes are absent; topBorderHeight and textSize start as dp
     * and sp amounts, and init replaces them with pixel values.
     */
    private int backgroundColor = Color.parseColor("#ffbe00");
    private boolean showTopBorder = true;
    private int topBorderColor = Color.parseColor("#cc9800");
    private float topBorderHeight = 4;
    private int textColor = Color.WHITE;
    private String text;
    private float textSize = 16;
    private boolean isExpanded;
    private Typeface textTypeface;

    /**
     * Field initializers run after the superclass constructor, so getContext already works here.
     * 48 dp in pixels is used for the icon's width and height and for the top row's height.
     */
    private int iconDimension = Utils.getDpValue(getContext(), 48);

    private View topBorder;
    private View backgroundView;
    private LinearLayout topLinearLayout;
    private SVIcon icon;
    private TextView textView;

    private LinearLayout buttonsLinearLayout;
    private SVSecondaryButton leftButton;
    private SVSecondaryButton rightButton;

    public SVShoppingListCartHeader(Context context) {
        super(context);
        init(context, null);
    }

    public SVShoppingListCartHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVShoppingListCartHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        // The two-argument form applies no default style, so values come only from attrs and the
        // theme.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVShoppingListCartHeader);

        backgroundColor = typedArray.getColor(R.styleable.SVShoppingListCartHeader_backgroundColor,
                backgroundColor);

        showTopBorder = typedArray.getBoolean(R.styleable.SVShoppingListCartHeader_showTopBorder,
                showTopBorder);

        topBorderColor = typedArray.getColor(R.styleable.SVShoppingListCartHeader_topBorderColor,
                topBorderColor);

        // The default is 4 dp converted to pixels, so either way topBorderHeight ends up in pixels
        // and is later cast to int.
        topBorderHeight = typedArray.getDimension(R.styleable.SVShoppingListCartHeader_topBorderHeight,
                Utils.getDpValue(context, topBorderHeight));

        textColor = typedArray.getColor(R.styleable.SVShoppingListCartHeader_textColor,
                textColor);

        text = typedArray.getString(R.styleable.SVShoppingListCartHeader_text);

        // Read as whole pixels, with 16 sp converted as the default; the result is applied later
        // with COMPLEX_UNIT_PX.
        textSize = typedArray.getDimensionPixelSize(R.styleable.SVShoppingListCartHeader_textSize,
                Utils.getSpValue(context, textSize));

        isExpanded = typedArray.getBoolean(R.styleable.SVShoppingListCartHeader_isExpanded,
                isExpanded);

        typedArray.recycle();

        // A missing text attribute becomes an empty string, so getText is non-null until setText
        // is given null.
        if (text == null) text = "";

        topBorder = new View(context);
        backgroundView = new View(context);
        icon = getNewSVIcon();
        textView = new TextView(context);
        leftButton = getNewSVSecondaryButton();
        rightButton = getNewSVSecondaryButton();

        FrameLayout.LayoutParams topBorderParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                (int)topBorderHeight);
        topBorder.setLayoutParams(topBorderParams);
        topBorder.setBackgroundColor(topBorderColor);
        // Must come after topBorder is created, since the setter changes its visibility.
        setShowTopBorder(showTopBorder);

        FrameLayout.LayoutParams backgroundParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        backgroundView.setLayoutParams(backgroundParams);
        backgroundView.setBackgroundColor(backgroundColor);

        // Collapsed layout: 6 + 48 + 6 = 60 dp, matching the collapsed height in onMeasure, with
        // the row centered horizontally.
        collapsedTopParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                iconDimension);
        collapsedTopParams.topMargin = Utils.getDpValue(context, 6);
        collapsedTopParams.bottomMargin = Utils.getDpValue(context, 6);
        collapsedTopParams.gravity = Gravity.CENTER_HORIZONTAL;

        // Expanded layout has no vertical margins, so the 48 dp row sits at the top edge, above
        // the buttons row that starts at 44 dp.
        expandedTopParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                iconDimension);
        expandedTopParams.gravity = Gravity.CENTER_HORIZONTAL;

        topLinearLayout = new LinearLayout(context);
        topLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        topLinearLayout.setLayoutParams(collapsedTopParams);

        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(
                iconDimension, iconDimension);
        iconParams.gravity = Gravity.CENTER_HORIZONTAL;
        icon.setLayoutParams(iconParams);

        // The text fills the row's height, and CENTER_VERTICAL lines it up with the icon; long
        // text is cut to one line with an ellipsis at the end.
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setLayoutParams(textParams);
        textView.setText(text);
        textView.setTextColor(textColor);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);

        // 44 dp top margin + 36 dp height + 8 dp bottom margin = 88 dp, which is the expanded
        // height in onMeasure; the row also has 8 dp side insets.
        FrameLayout.LayoutParams buttonsParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                Utils.getDpValue(context, 36));
        buttonsParams.topMargin = Utils.getDpValue(context, 44);
        buttonsParams.bottomMargin = Utils.getDpValue(context, 8);
        buttonsParams.leftMargin = Utils.getDpValue(context, 8);
        buttonsParams.rightMargin = Utils.getDpValue(context, 8);

        buttonsLinearLayout = new LinearLayout(context);
        buttonsLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
        buttonsLinearLayout.setLayoutParams(buttonsParams);

        // Zero width with weight 1 on both buttons splits the row's width equally, after the right
        // button's 8 dp left margin is taken out.
        LinearLayout.LayoutParams leftButtonParams = new LinearLayout.LayoutParams(
                0, Utils.getDpValue(context, 36));
        leftButtonParams.weight = 1;
        leftButton.setLayoutParams(leftButtonParams);
        leftButton.setText(R.string.svc_un_check_all);

        LinearLayout.LayoutParams rightButtonParams = new LinearLayout.LayoutParams(
                0, Utils.getDpValue(context, 36));
        rightButtonParams.weight = 1;
        rightButtonParams.leftMargin = Utils.getDpValue(context, 8);
        rightButton.setLayoutParams(rightButtonParams);
        rightButton.setText(R.string.svc_empty_cart);

        // The background is added first so every later child is drawn over it; the border then
        // covers its top edge.
        addView(backgroundView);
        addView(topBorder);
        topLinearLayout.addView(icon);
        topLinearLayout.addView(textView);
        addView(topLinearLayout);
        buttonsLinearLayout.addView(leftButton);
        buttonsLinearLayout.addView(rightButton);
        addView(buttonsLinearLayout);

        // Fixed ids let findViewById locate each child.
        topBorder.setId(R.id.shoppingListCartHeader_topBorder);
        backgroundView.setId(R.id.shoppingListCartHeader_backgroundView);
        icon.setId(R.id.shoppingListCartHeader_icon);
        textView.setId(R.id.shoppingListCartHeader_textView);
        leftButton.setId(R.id.shoppingListCartHeader_leftButton);
        rightButton.setId(R.id.shoppingListCartHeader_rightButton);

        // This comes last because it touches both rows, which must already exist; it also requests
        // a layout.
        setExpanded(isExpanded);
    }

    /**
     * Assigned in init; setExpanded puts one or the other onto topLinearLayout.
     */
    private FrameLayout.LayoutParams expandedTopParams;
    private FrameLayout.LayoutParams collapsedTopParams;


    /**
     * Forces the width to MATCH_PARENT on the passed object itself, so the caller's instance
     * changes too; the height is kept.
     */
    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        super.setLayoutParams(params);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height comes from the state alone: 88 when expanded, 60 when collapsed. It is
        // converted with getDpValue and passed as EXACTLY, whatever the parent offered.
        int height = isExpanded ? 88 : 60;
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), height), MeasureSpec.EXACTLY)
        );

    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Colors backgroundView instead of this view, and remembers the color for getBackgroundColor.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        backgroundView.setBackgroundColor(backgroundColor);
    }

    public boolean isShowTopBorder() {
        return showTopBorder;
    }

    /**
     * GONE hides the strip; the background beneath it shows through.
     */
    public void setShowTopBorder(boolean showTopBorder) {
        this.showTopBorder = showTopBorder;
        if (showTopBorder)
            topBorder.setVisibility(VISIBLE);
        else
            topBorder.setVisibility(GONE);
    }

    public int getTopBorderColor() {
        return topBorderColor;
    }

    public void setTopBorderColor(int topBorderColor) {
        this.topBorderColor = topBorderColor;
        topBorder.setBackgroundColor(topBorderColor);
    }

    public float getTopBorderHeight() {
        return topBorderHeight;
    }

    /**
     * Takes pixels, like the value init stores, and builds fresh params with MATCH_PARENT width
     * and the height truncated to int.
     */
    public void setTopBorderHeight(float topBorderHeight) {
        this.topBorderHeight = topBorderHeight;
        topBorder.setLayoutParams(new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                (int) topBorderHeight));
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        textView.setTextColor(textColor);
    }

    public String getText() {
        return text;
    }

    /**
     * The value is stored as given, so null can be kept here and passed to the TextView.
     */
    public void setText(String text) {
        this.text = text;
        textView.setText(text);
    }

    public float getTextSize() {
        return textSize;
    }

    /**
     * The value is read as pixels, not sp: 48f on a screen with density 3 stays 48 px rather than
     * 144.
     */
    public void setTextSize(float textSize) {
        this.textSize = textSize;
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
    }

    public boolean isExpanded() {
        return isExpanded;
    }

    /**
     * requestLayout is needed because onMeasure reads isExpanded; without it the card keeps its
     * old height until something else triggers a layout.
     */
    public void setExpanded(boolean expanded) {
        isExpanded = expanded;

        if (isExpanded) {
            topLinearLayout.setLayoutParams(expandedTopParams);
            buttonsLinearLayout.setVisibility(VISIBLE);
        } else {
            topLinearLayout.setLayoutParams(collapsedTopParams);
            buttonsLinearLayout.setVisibility(GONE);
        }

        requestLayout();
    }

    /**
     * null until setTextTypeface is called; init never sets it.
     */
    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
        textView.setTypeface(textTypeface);
    }

    public View getTopBorder() {
        return topBorder;
    }

    public View getBackgroundView() {
        return backgroundView;
    }

    public SVIcon getIcon() {
        return icon;
    }

    public TextView getTextView() {
        return textView;
    }

    public SVSecondaryButton getLeftButton() { return leftButton; }

    public SVSecondaryButton getRightButton() { return rightButton; }

    /**
     * Factories that init calls to create the icon and the two buttons.
     */
    @NonNull
    public SVIcon getNewSVIcon() { return  new SVIcon(getContext()); }

    @NonNull
    public SVSecondaryButton getNewSVSecondaryButton() { return new SVSecondaryButton(getContext()); }

}
