/*
 * Builds a full-size row with a colored background, a text field on the left, a cancel button on
 * the right, a thin bottom line and an optional left stripe, all placed inside one RelativeLayout.
 * The constructors read colors and stripe visibility from XML attributes, create the children in a
 * fixed order, and then attach the container. After construction, each public setter stores its
 * value and also applies it to the matching child view. The text field and cancel button are
 * created through public factory methods that a subclass can override.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVToolBarTextButton;

public class SVTableRowEditText extends LinearLayout {

    //Constants
    private int DEFAULT_TEXT_UNDERLINE_COLOR = Color.parseColor("#76b8c7");
    private int DEFAULT_LEFT_BORDER_COLOR = Color.parseColor("#ffbe00");
    private boolean DEFAULT_LEFT_BORDER_VISIBILITY = true;
    private int NORMAL_STATE_COLOR = Color.parseColor("#ffffff");

    //Instance variables
    private int defaultLineColor;
    /**
     * These fields hold the current settings and start from the XML attributes. The setters below
     * keep them in step with mBottomView, mLeftView and containerLayout.
     */
    private int defaultLeftBorderColor;
    private boolean leftBorderVisibility = true;
    private View mBottomView;
    private View mLeftView;
    private int defaultBgColor;
    private SVToolBarTextField textView;

    private SVToolBarTextButton cancelButton;
    private RelativeLayout containerLayout;
    private RelativeLayout.LayoutParams bottomLineLayoutParams, LeftViewLineLayoutParams;

    public SVTableRowEditText(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVTableRowEditText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVTableRowEditText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    /**
     * The attributes must be read before the container is built because the container takes
     * defaultBgColor. The container must exist before any child is added to it.
     */
    private void initialise(Context context, @Nullable AttributeSet attrs) {
        setParentLayoutProperties();
        setBaseProperties(context, attrs);

        addContainerLayout(context);
        // The cancel button has to be created and given its id before the text field, because the
        // text field's LEFT_OF rule reads cancelButton.getId(). Swapping these two calls would
        // dereference a null cancelButton.
        addCancelButton(context);
        addEditTextToParent(context);
        addBottomBorder();
        addLeftBorder();

        // The container is attached to this vertical LinearLayout only after all of its children
        // are in place.
        addView(containerLayout);

    }

    private void setBaseProperties(Context context, @Nullable AttributeSet attrs) {

        // For a view created in code, attrs is null, so every attribute not supplied falls back to
        // the constant passed as the default below.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVTableRowEditText);

        leftBorderVisibility = typedArray.getBoolean(R.styleable.SVTableRowEditText_SvTableRowEditTextLeftBorderVisibility, DEFAULT_LEFT_BORDER_VISIBILITY);
        defaultBgColor = typedArray.getColor(R.styleable.SVTableRowEditText_SSvTableRowEditTextBackgroundColor, NORMAL_STATE_COLOR);
        defaultLineColor = typedArray.getColor(R.styleable.SVTableRowEditText_SvTableRowEditBottomTextLineColor, DEFAULT_TEXT_UNDERLINE_COLOR);
        defaultLeftBorderColor = typedArray.getColor(R.styleable.SVTableRowEditText_SvTableRowEditTextLeftBorderColor, DEFAULT_LEFT_BORDER_COLOR);

        // The TypedArray must not be read after recycle, so all values are copied into fields
        // first.
        typedArray.recycle();
    }

    private void addContainerLayout(Context context) {

        containerLayout = new RelativeLayout(context);
        containerLayout.setBackgroundColor(defaultBgColor);
    }

    private void setParentLayoutProperties() {

        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        setLayoutParams(layoutParams);
        setOrientation(LinearLayout.VERTICAL);
    }

    private void addBottomBorder() {

        mBottomView = new View(getContext());
        // The line is 1 dp high, converted to pixels by Utils.getDpValue, and aligned to the
        // container's bottom edge.
        bottomLineLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Utils.getDpValue(getContext(), 1));
        bottomLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mBottomView.setLayoutParams(bottomLineLayoutParams);
        mBottomView.setBackgroundColor(defaultLineColor);
        mBottomView.setId(R.id.tableRowEditText_bottomBorder);
        // The borders are added after the text field and button, so they are drawn above those
        // views wherever they overlap.
        containerLayout.addView(mBottomView);
    }

    private void addEditTextToParent(Context context) {

        textView = getNewSVToolBarTextField(context);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        // The text field stretches from the left edge up to the cancel button, so long text stops
        // before the button instead of running under it.
        layoutParams.addRule(RelativeLayout.LEFT_OF, cancelButton.getId());
        // The text field has 16 dp left and right margins and 15 dp top and bottom margins; these
        // give the row most of its height.
        layoutParams.setMargins(Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 15), Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 15));
        textView.setLayoutParams(layoutParams);
        textView.setId(R.id.tableRowEditText_text);
        containerLayout.addView(textView);
    }

    private void addCancelButton(Context context) {

        cancelButton = getNewSVToolBarTextButton();
        // The button has a fixed size of 77 x 48 dp and is vertically centered against the right
        // edge.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Utils.getDpValue(context, 77), Utils.getDpValue(context, 48));
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        layoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        cancelButton.setLayoutParams(layoutParams);
        cancelButton.setId(R.id.tableRowEditText_cancelButton);
        cancelButton.setText(getContext().getString(R.string.svc_cancel_text));
        containerLayout.addView(cancelButton, layoutParams);
    }

    private void addLeftBorder() {

        mLeftView = new View(getContext());
        // The stripe is 8 dp wide along the container's left edge.
        LeftViewLineLayoutParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 8), RelativeLayout.LayoutParams.WRAP_CONTENT);
        LeftViewLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        mLeftView.setLayoutParams(LeftViewLineLayoutParams);
        mLeftView.setBackgroundColor(defaultLeftBorderColor);
        mLeftView.setId(R.id.tableRowEditText_leftBorder);
        containerLayout.addView(mLeftView);

        // GONE rather than INVISIBLE is used when hiding, so a hidden stripe takes no space in the
        // layout.
        if (leftBorderVisibility) {
            mLeftView.setVisibility(VISIBLE);
        } else {
            mLeftView.setVisibility(GONE);
        }
    }

    /**
     * This method is called once from the constructor. An override that returns a different button
     * changes the instance that addCancelButton lays out.
     */
    public SVToolBarTextButton getNewSVToolBarTextButton() {
        return new SVToolBarTextButton(getContext());
    }

    public int getDefaultLineColor() {
        return defaultLineColor;
    }

    /**
     * mBottomView always exists here because every constructor builds it, so the new color shows
     * at once.
     */
    public void setDefaultLineColor(int lineColor) {
        this.defaultLineColor = lineColor;
        mBottomView.setBackgroundColor(lineColor);
    }

    public boolean getLeftBorderVisibility() {
        return leftBorderVisibility;
    }

    /**
     * This repeats the visibility rule from addLeftBorder so that runtime changes match the XML
     * behaviour.
     */
    public void setLeftBorderVisibility(boolean visibility) {

        this.leftBorderVisibility = visibility;

        if (visibility) {
            mLeftView.setVisibility(VISIBLE);
        } else {
            mLeftView.setVisibility(GONE);
        }

    }

    public int getDefaultBgColor() {
        return defaultBgColor;
    }

    /**
     * The color is applied to the inner container, not to this LinearLayout, because the container
     * is what fills the row.
     */
    public void setDefaultBgColor(int bgColor) {
        this.defaultBgColor = bgColor;
        containerLayout.setBackgroundColor(bgColor);
    }

    public int getDefaultLeftBorderColor() {
        return defaultLeftBorderColor;
    }

    public void setDefaultLeftBorderColor(int leftBorderColor) {
        this.defaultLeftBorderColor = leftBorderColor;
        mLeftView.setBackgroundColor(leftBorderColor);
    }

    public SVToolBarTextField getTextView() {
        return textView;
    }

    /**
     * Leading and trailing whitespace is trimmed. For example, input of "  ab " returns "ab", and
     * whitespace-only input returns an empty string.
     */
    public String getText() {
        return textView.getText().toString().trim();
    }

    public SVToolBarTextField getNewSVToolBarTextField(Context context) {
        return new SVToolBarTextField(context);
    }

    public SVToolBarTextButton getCancelButton() {
        return cancelButton;
    }
}
