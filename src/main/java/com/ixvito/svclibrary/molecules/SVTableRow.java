/*
 * A tappable row that shows two lines of text between a left and a right SVIcon, with a thin
 * bottom line and a left border strip. Construction reads styled attributes into fields first,
 * then builds a RelativeLayout with the icons, the text column and both borders, and adds it as
 * this vertical LinearLayout's only child. Touching the row selects it, or toggles selection when
 * isToggle is set, and paints the tapped background until the touch ends or is cancelled.
 * Selection is shown by recoloring the left border and switching the top text between its default
 * and selected typefaces, and most setters update the stored field and the matching child view
 * together.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

/**<p>Component that will be used to display two line text.</p>
 */
public class SVTableRow extends LinearLayout {

    /**
     * Tracks the selected state changed by touch, setSelected(), setUnSelected() and
     * setSelected(boolean); a toggle row reads it to decide which way to flip.
     */
    private boolean isSelected;
    private boolean isToggle=false;
    private RelativeLayout containerLayout;
    private int defaultLineColor;
    private int defaultLeftBorderColor;
    private boolean isLeftBorderDefault;
    private boolean isLeftBorderSelected;
    private boolean isTappable;
    private int defaultBgColor;
    private int tappedBgColor;
    private int defaultTopTextColor;
    private int bottomTextColor;
    private int topTextSize;
    /**
     * Fallback sizes passed to Utils.getSpValue when the topTextSize or bottomTextSize attribute
     * is absent.
     */
    private int TOP_TEXT_SIZE = 18;
    private int BOTTOM_TEXT_SIZE = 13;
    private int bottomTextSize;

    private RelativeLayout.LayoutParams textViewTopLayoutParams;
    private RelativeLayout.LayoutParams leftViewLineLayoutParams;
    private RelativeLayout.LayoutParams bottomLineLayoutParams;
    private RelativeLayout.LayoutParams textViewBottomLayoutParams;

    private TextView textViewTop;
    private TextView textViewBottom;

    private View mBottomView;
    private View mLeftView;

    private String topText;
    private Typeface topTextSelectedFont;

    private Typeface defaultTopTextFont;
    private Typeface bottomTextFont;

    private String bottomText;
    private SVIcon svIconRight;
    private SVIcon svIconLeft;


    public SVTableRow(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVTableRow(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVTableRow(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    /**
     * The order matters: attributes must be read before any child is built from them;
     * containerLayout must exist before anything is added to it; and the icons must have ids
     * before addTexts places the text column RIGHT_OF and LEFT_OF them.
     */
    private void initialise(Context context, AttributeSet attrs) {

        setParentLayoutProperties();

        setBaseProperties(context, attrs);

        addContainerLayout(context);

        addLefIcon(context);

        addRightIcon(context);

        addTexts(context);

        addBottomBorder();

        addLeftBorder();

        addView(containerLayout);
    }

    /**
     * The text column is a vertical LinearLayout stretched between the two icons and centred
     * vertically, holding the top text above the bottom text, each kept to a single line.
     */
    private void addTexts(Context context) {
        LinearLayout linearLayout =new LinearLayout(context);
        linearLayout.setOrientation(VERTICAL);

        RelativeLayout.LayoutParams linearLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(linearLayoutParams);
        linearLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        linearLayoutParams.addRule(RelativeLayout.RIGHT_OF,svIconLeft.getId());
        linearLayoutParams.addRule(RelativeLayout.LEFT_OF,svIconRight.getId());

        textViewTop = new TextView(context);
        textViewTopLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textViewTop.setLayoutParams(textViewTopLayoutParams);
        // The sizes are in pixels because they come from getDimensionPixelSize or
        // Utils.getSpValue, so setting them as sp would scale them a second time.
        textViewTop.setTextSize(TypedValue.COMPLEX_UNIT_PX,topTextSize);
        textViewTop.setTextColor(defaultTopTextColor);
        textViewTop.setTypeface(defaultTopTextFont);
        textViewTop.setId(R.id.tableRow_topTextView);
        textViewTop.setText(topText);
        textViewTop.setSingleLine();
        linearLayout.addView(textViewTop);

        textViewBottom = new TextView(context);
        textViewBottomLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        textViewBottom.setLayoutParams(textViewBottomLayoutParams);
        textViewBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX,bottomTextSize);
        textViewBottom.setTextColor(bottomTextColor);
        textViewBottom.setTypeface(bottomTextFont);
        textViewBottom.setId(R.id.tableRow_bottomTextView);
        textViewBottom.setSingleLine();
        textViewBottom.setText(bottomText);
        linearLayout.addView(textViewBottom);

        containerLayout.addView(linearLayout);

    }

    /**
     * Pinned to the right edge at the size Utils.getDpValue returns for 48, and given a fixed id
     * so the text column can be placed LEFT_OF it.
     */
    private void addRightIcon(Context context) {
        svIconRight = getNewRightSVIcon(context);
        RelativeLayout.LayoutParams rightImageLayoutParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 48), Utils.getDpValue(getContext(), 48));
        rightImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,RelativeLayout.TRUE);
        rightImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        svIconRight.setBackgroundColor(Color.parseColor("#AFE11C"));
        svIconRight.setId(R.id.tableRow_rightIcon);
        containerLayout.addView(svIconRight, rightImageLayoutParams);
    }

    /**
     * Mirrors addRightIcon on the left edge; the fixed id is what the text column's RIGHT_OF rule
     * refers to.
     */
    private void addLefIcon(Context context) {
        svIconLeft = getNewLeftSVIcon(context);

        RelativeLayout.LayoutParams leftImageLayoutParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 48), Utils.getDpValue(getContext(), 48));
        leftImageLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT,RelativeLayout.TRUE);
        leftImageLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        svIconLeft.setBackgroundColor(Color.parseColor("#AFE11C"));
        svIconLeft.setId(R.id.tableRow_leftIcon);
        containerLayout.addView(svIconLeft, leftImageLayoutParams);
    }

    /**
     * Each value falls back to a default when the attribute is missing; the fonts are loaded here,
     * so every view built afterwards can use them directly.
     */
    private void setBaseProperties(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVTableRow);

        defaultBgColor = a.getColor(R.styleable.SVTableRow_defaultBackgroundColor, Color.WHITE);
        tappedBgColor = a.getColor(R.styleable.SVTableRow_tappedBackgroundColor, Color.parseColor("#C5E1E7"));
        defaultLineColor = a.getColor(R.styleable.SVTableRow_bottomLineColor, Color.parseColor("#76B8C7"));
        defaultLeftBorderColor = a.getColor(R.styleable.SVTableRow_leftBorderColor, Color.parseColor("#00FFFFFF"));

        defaultTopTextColor = a.getColor(R.styleable.SVTableRow_middleTextTopTextColor, Color.parseColor("#07272F"));
        topTextSize = a.getDimensionPixelSize(R.styleable.SVTableRow_topTextSize,Utils.getSpValue(context,TOP_TEXT_SIZE));
        topText = a.getString(R.styleable.SVTableRow_topTextValue);

        bottomText = a.getString(R.styleable.SVTableRow_bottomTextValue);

        String defaultTopTextFontPath = a.getString(R.styleable.SVTableRow_topTextDefaultFont);
        // A null path gives a normal sans-serif face; a non-null path is loaded from the app's
        // assets, and Typeface.createFromAsset throws if that asset cannot be found.
        defaultTopTextFont = defaultTopTextFontPath == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), defaultTopTextFontPath);

        String selectedTopTextFontPath = a.getString(R.styleable.SVTableRow_topTextSelectedFont);
        // Unlike the other fonts, this one may stay null; setSelected then loads a fallback asset
        // the first time the row is selected.
        topTextSelectedFont = selectedTopTextFontPath == null ? null : Typeface.createFromAsset(getContext().getAssets(), selectedTopTextFontPath);

        String bottomTextFontPath=a.getString(R.styleable.SVTableRow_bottomTextFont);
        bottomTextFont = bottomTextFontPath == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), bottomTextFontPath);

        bottomTextSize = a.getDimensionPixelSize(R.styleable.SVTableRow_bottomTextSize,Utils.getSpValue(context,BOTTOM_TEXT_SIZE));
        bottomTextColor = a.getColor(R.styleable.SVTableRow_middleTextBottomTextColor, -13928567);

        isLeftBorderDefault = a.getBoolean(R.styleable.SVTableRow_isLeftBorderDefault, true);
        isLeftBorderSelected = a.getBoolean(R.styleable.SVTableRow_isLeftBorderSelected, false);

        isTappable = a.getBoolean(R.styleable.SVTableRow_isTappable, true);

        isToggle=a.getBoolean(R.styleable.SVTableRow_isToggle, false);

        // Returns the TypedArray to the system pool, so no attribute may be read after this line.
        a.recycle();
    }

    private void addContainerLayout(Context context) {
        containerLayout = new RelativeLayout(context);
        containerLayout.setId(R.id.tableRow_containerLayout);
    }

    private void setParentLayoutProperties() {
        this.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
        this.setOrientation(VERTICAL);
    }

    /**
     * A line one getDpValue unit high, aligned to the container's bottom; it is added after the
     * icons and texts, so it is drawn over them where they overlap.
     */
    private void addBottomBorder(){
        mBottomView = new View(getContext());
        bottomLineLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, Utils.getDpValue(getContext(), 1));
        bottomLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        mBottomView.setLayoutParams(bottomLineLayoutParams);
        mBottomView.setBackgroundColor(defaultLineColor);
        mBottomView.setId(R.id.tableRow_bottomBorder);
        containerLayout.addView(mBottomView);
    }

    /**
     * A strip eight getDpValue units wide on the container's left edge, drawn over the left icon
     * because it is added later; selection changes only its color.
     */
    private void addLeftBorder(){
        mLeftView = new View(getContext());
        leftViewLineLayoutParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(),8), LayoutParams.WRAP_CONTENT);
        leftViewLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
        mLeftView.setLayoutParams(leftViewLineLayoutParams);
        mLeftView.setBackgroundColor(defaultLeftBorderColor);
        mLeftView.setId(R.id.tableRow_leftBorder);
        containerLayout.addView(mLeftView);
    }

    /**
     * Only ACTION_DOWN, ACTION_UP and ACTION_CANCEL are consumed, and only while isTappable is
     * true; other actions, and every action on a non-tappable row, go to the superclass. Returning
     * true on ACTION_DOWN is what makes the matching ACTION_UP or ACTION_CANCEL arrive here to
     * restore defaultBgColor. With isToggle true, a press on a selected row unselects it and a
     * press on an unselected row selects it; with isToggle false, every press selects, so touch
     * never unselects.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isTappable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (isToggle) {
                        if (isSelected) {
                            setUnSelected();
                        } else {
                            setSelected();
                        }
                    } else {
                        setSelected();
                    }
                    setBackground(tappedBgColor);
                    return true;

                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    setBackground(defaultBgColor);
                    return true;
                default:
                    break;
                }
        }
        return super.onTouchEvent(event);
    }

    /**
     * Overloads View.setBackground with a color and wraps it in a fresh rectangular
     * GradientDrawable on each call.
     */
    private void setBackground(int color) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setColor(color);
        this.setBackground(gradientDrawable);
    }

    public boolean isLeftBorderSelected() {
        return isLeftBorderSelected;
    }

    /**
     * Stores the flag and paints the border with the same highlight that setSelected uses when it
     * is true, or with defaultLeftBorderColor when it is false.
     */
    public void setLeftBorderSelected(boolean leftBorderSelected) {
        isLeftBorderSelected = leftBorderSelected;
        if(leftBorderSelected){
            mLeftView.setBackgroundColor(Color.parseColor("#FFBE00"));
        }else{
            mLeftView.setBackgroundColor(defaultLeftBorderColor);
        }
    }

    /** This method will be used to set the properties of the list item in selected position.*/
    public void setSelected() {
        mLeftView.setBackgroundColor(Color.parseColor("#FFBE00"));
        // Loads this asset only when no selected font has been set by the attribute or by
        // setTopTextSelectedFont.
        if (topTextSelectedFont == null) {
            topTextSelectedFont = Typeface.createFromAsset(getContext().getAssets(), "fonts/OpenSans-Bold.ttf");
        }

        // The selected typeface replaces the default on the top text only; the bottom text keeps
        // bottomTextFont.
        textViewTop.setTypeface(topTextSelectedFont);
        isSelected = true;
    }

    /** This method will be used to set the properties of the list item in non-selected position.*/
    public void setUnSelected() {
        // Restores the two things setSelected changed, so the row looks as it did before selection
        // unless a setter changed those defaults in the meantime.
        mLeftView.setBackgroundColor(defaultLeftBorderColor);
        textViewTop.setTypeface(defaultTopTextFont);
        isSelected = false;
    }

    public void setTappable(boolean tappable) {
        if (tappable) {
            isTappable = true;
        } else {
            isTappable = false;
        }
    }

    public SVIcon getNewLeftSVIcon(Context context) {
        return new SVIcon(context);
    }

    public SVIcon getNewRightSVIcon(Context context) {
        return new SVIcon(context);
    }

    public int getDefaultBgColor() {
        return defaultBgColor;
    }

    /**
     * Overrides View.setBackgroundColor so the color is also stored as the default that ACTION_UP
     * and ACTION_CANCEL restore after a tap.
     */
    @Override
    public void setBackgroundColor(int defaultBgColor) {
        this.defaultBgColor = defaultBgColor;
        setBackground(this.defaultBgColor);
    }

    public int getBottomLineColor() {
        return defaultLineColor;
    }

    public void setBottomLineColor(int defaultLineColor) {
        this.defaultLineColor = defaultLineColor;
        mBottomView.setBackgroundColor(this.defaultLineColor);
    }

    public int getLeftBorderColor() {
        return defaultLeftBorderColor;
    }

    public void setLeftBorderColor(int leftBorderColor) {
        this.defaultLeftBorderColor = leftBorderColor;
        mLeftView.setBackgroundColor(this.defaultLeftBorderColor);
    }

    public int getTappedBackgroundColor() {
        return tappedBgColor;
    }

    /**
     * The stored value is what ACTION_DOWN paints; this setter also paints it at once.
     */
    public void setTappedBackgroundColor(int tappedBgColor) {
        this.tappedBgColor = tappedBgColor;
        setBackground(this.tappedBgColor);
    }

    public int getTopTextColor() {
        return defaultTopTextColor;
    }

    public void setTopTextColor(int topTextColor) {
        this.defaultTopTextColor = topTextColor;
        textViewTop.setTextColor(defaultTopTextColor);
    }

    public int getTopTextSize() {
        return topTextSize;
    }

    public void setTopTextSize(int topTextSize) {
        this.topTextSize = topTextSize;
        textViewTop.setTextSize(TypedValue.COMPLEX_UNIT_PX, topTextSize);
    }

    public Typeface getTopTextFont() {
        return defaultTopTextFont;
    }

    /**
     * Becomes the typeface that setUnSelected restores, and it is applied immediately whether or
     * not the row is selected.
     */
    public void setTopTextFont(Typeface topTextFont) {
        this.defaultTopTextFont = topTextFont;
        textViewTop.setTypeface(this.defaultTopTextFont);
    }

    public Typeface getBottomTextFont() {
        return bottomTextFont;
    }

    public void setBottomTextFont(Typeface bottomTextFont) {
        this.bottomTextFont = bottomTextFont;
        textViewBottom.setTypeface(this.bottomTextFont);
    }

    public int getBottomTextSize() {
        return bottomTextSize;
    }

    public void setBottomTextSize(int bottomTextSize) {
        this.bottomTextSize = bottomTextSize;
        textViewBottom.setTextSize(TypedValue.COMPLEX_UNIT_PX, bottomTextSize);
    }

    public int getBottomTextColor() {
        return bottomTextColor;
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.bottomTextColor = bottomTextColor;
        textViewBottom.setTextColor(this.bottomTextColor);
    }

    public boolean isLeftBorderDefault() {
        return isLeftBorderDefault;
    }

    public void setLeftBorderDefault(boolean leftBorderDefault) {
        isLeftBorderDefault = leftBorderDefault;
    }

    public boolean isTappable() {
        return isTappable;
    }

    public Typeface getTopTextSelectedFont() {
        return topTextSelectedFont;
    }

    /**
     * Becomes the typeface that setSelected uses, and it is applied immediately whether or not the
     * row is selected.
     */
    public void setTopTextSelectedFont(Typeface topTextSelectedFont) {
        this.topTextSelectedFont = topTextSelectedFont;
        textViewTop.setTypeface(topTextSelectedFont);
    }

    @Override
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Overrides View.setSelected(boolean) to store the flag only, without changing the border or
     * the typeface; the next toggle tap reads the stored flag.
     */
    @Override
    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    /**
     * Sets whether ACTION_DOWN flips the selection rather than always selecting.
     */
    public void isToggle(boolean isToggle){
        this.isToggle=isToggle;
    }

    public SVIcon getSvIconRight() {
        return svIconRight;
    }

    public void setSvIconRight(SVIcon svIconRight) {
        this.svIconRight = svIconRight;
    }

    public SVIcon getSvIconLeft() {
        return svIconLeft;
    }

    public void setSvIconLeft(SVIcon svIconLeft) {
        this.svIconLeft = svIconLeft;
    }


    public View getLeftView() {
        return mLeftView;
    }

    /**
     * Border color changes from the selection methods and setters go to whatever view is stored
     * here.
     */
    public void setLeftView(View mLeftView) {
        this.mLeftView = mLeftView;
    }

    /**
     * Changes the displayed text only; the topText field read from attributes is not updated.
     */
    public void setTopText(String s){
        textViewTop.setText(s);
    }

    public void getTopText(String s){
        textViewTop.setText(s);
    }

    public void setBottomText(String s){
        textViewBottom.setText(s);
    }

    public void getBottomText(String s){
        textViewBottom.setText(s);
    }


}
