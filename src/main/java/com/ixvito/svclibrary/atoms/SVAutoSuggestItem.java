/*
 * Builds one tappable row for a suggestion list: a vertical LinearLayout wrapping a RelativeLayout
 * that holds a padded, centered TextView and a thin colored strip pinned to its bottom. Every
 * constructor calls initialise, which first reads styled attributes into the fields and then
 * builds the children from those fields, so the attribute reads must come first. Touches repaint
 * the row between a tapped color and a normal background color. Public setters write the field
 * and, where a child view shows that value, push it to the view at once; the two background color
 * setters only take effect on the next touch.
 */
package com.ixvito.svclibrary.atoms;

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
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVAutoSuggestItem extends LinearLayout {

    private RelativeLayout containerLayout;
    private TextView textView;
    private View mBottomView;

    //defaults

    private int defaultBgColor;
    private int defaultTappedColor;
    private int defaultLineColor;
    private int defaultTextColor;
    private int defaultLineHeight;
    private float defaultTextSize;
    private Typeface defaultTextFont;

    private int DEFAULT_TEXT_UNDERLINE_COLOR = Color.parseColor("#76b8c7");
    private int DEFAULT_TEXT_COLOR = Color.parseColor("#07272f");
    private int DEFAULT_TEXT_SIZE = 18;
    private int PRESSED_STATE_COLOR = Color.parseColor("#c5e1e7");
    private int NORMAL_STATE_COLOR = Color.parseColor("#ffffff");
    private int BOTTOM_LINE_HEIGHT = 1;

    private RelativeLayout.LayoutParams bottomLineLayoutParams;

    public SVAutoSuggestItem(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVAutoSuggestItem(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVAutoSuggestItem(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    /**
     * Order matters here. Attributes are read before the TextView and the bottom strip are built,
     * because both read the size, color and line height fields. The container must exist before
     * either child is added into it, and it is attached to this layout last.
     */
    private void initialise(Context context, @Nullable AttributeSet attrs) {
        setParentLayoutProperties(context);
        setBaseProperties(context, attrs);
        addContainerLayout(context);
        addTextViewToParent(context);
        addBottomBorder();
        addView(containerLayout);   // should be at the end in form of addView
    }

    private void setBaseProperties(Context context, @Nullable AttributeSet attrs) {
        // When the one-argument constructor passes a null attrs, a TypedArray is still returned,
        // so every read below falls back to its default.
        TypedArray atts = context.obtainStyledAttributes(attrs, R.styleable.SVAutoSuggestItem);
        String fontFamily = atts.getString(R.styleable.SVAutoSuggestItem_SvAutoSuggestItemFont);

        // A missing font attribute gives the normal sans-serif face; otherwise the string is used
        // as a path inside the app's assets.
        if (fontFamily == null) {
            defaultTextFont = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            defaultTextFont = Typeface.createFromAsset(getContext().getAssets(), fontFamily);
        }

        defaultTextColor = atts.getColor(R.styleable.SVAutoSuggestItem_SvAutoSuggestItemTextColor, DEFAULT_TEXT_COLOR);
        // getDimensionPixelSize yields whole pixels, and the value stays in pixels because the
        // text view is sized with COMPLEX_UNIT_PX.
        defaultTextSize = atts.getDimensionPixelSize(R.styleable.SVAutoSuggestItem_SvAutoSuggestItemTextSize, Utils.getSpValue(context, DEFAULT_TEXT_SIZE));
        float density = context.getResources().getDisplayMetrics().density;
        // Stores the line height in dp units by dividing the pixel dimension by density and
        // rounding. With density 2, the default gives 1 * 2 / 2 = 1, and a 3px attribute gives
        // 1.5, rounded to 2. addBottomBorder later passes this number to Utils.getDpValue.
        defaultLineHeight = Math.round(atts.getDimension(R.styleable.SVAutoSuggestItem_SvAutoSuggestItemLineHeight, BOTTOM_LINE_HEIGHT * density) / density);
        defaultLineColor = atts.getColor(R.styleable.SVAutoSuggestItem_SvAutoSuggestItemLineColor, DEFAULT_TEXT_UNDERLINE_COLOR);
        defaultBgColor = atts.getColor(R.styleable.SVAutoSuggestItem_SvAutoSuggestItemBgColor, NORMAL_STATE_COLOR);
        defaultTappedColor = atts.getColor(R.styleable.SVAutoSuggestItem_SvAutoSuggestItemBgColor, PRESSED_STATE_COLOR);
        atts.recycle();
    }

    private void addContainerLayout(Context context) {
        containerLayout = new RelativeLayout(context);
    }

    private void setParentLayoutProperties(Context context) {
        // Fills the parent in both directions; a parent that adds this row with its own params
        // replaces these.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setOrientation(LinearLayout.VERTICAL);
    }

    private void addTextViewToParent(Context context) {
        textView = new TextView(context);
        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // -1 equals RelativeLayout.TRUE, so the rule is switched on.
        textLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        textView.setLayoutParams(textLayoutParams);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        textView.setTextColor(defaultTextColor);
        textView.setPadding(Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 18), Utils.getDpValue(getContext(), 16), Utils.getDpValue(getContext(), 18));
        // A fixed id lets callers find the text view inside the row.
        textView.setId(R.id.autoSuggestItem_text);
        containerLayout.addView(textView);    // should be at the end inside container
    }

    private void addBottomBorder() {
        mBottomView = new View(getContext());
        // The height comes from the stored dp line height, so a line height of 1 is passed to
        // Utils.getDpValue as 1.
        bottomLineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDpValue(getContext(), defaultLineHeight));
        bottomLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        mBottomView.setLayoutParams(bottomLineLayoutParams);
        mBottomView.setBackgroundColor(defaultLineColor);
        containerLayout.addView(mBottomView);   // should be at the end inside container containerLayout
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setBackground(defaultTappedColor);
                super.onTouchEvent(event);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackground(defaultBgColor);
                super.onTouchEvent(event);
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Builds a fresh solid rectangle drawable on each call and hands it to View.setBackground;
     * this private int overload only chooses the color.
     */
    private void setBackground(int color) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(color);
        setBackground(gd);
    }

    public void setFont(Typeface font) {
        this.defaultTextFont = font;
        this.textView.setTypeface(defaultTextFont);
    }

    public int getDEFAULT_TEXT_COLOR() {
        return defaultTextColor;
    }

    public void setDEFAULT_TEXT_COLOR(int DEFAULT_TEXT_COLOR) {
        this.defaultTextColor = DEFAULT_TEXT_COLOR;
        this.textView.setTextColor(this.defaultTextColor);
    }


    /**
     * Returns the size in pixels, boxed as a Float.
     */
    public Float getDEFAULT_TEXT_SIZE() {
        return defaultTextSize;
    }

    /**
     * Takes pixels, matching how the size was read and applied during initialise.
     */
    public void setDEFAULT_TEXT_SIZE(int defaultTextSize) {
        this.defaultTextSize = defaultTextSize;
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.defaultTextSize);
    }

    public Typeface getDefaultTextFont() {
        return defaultTextFont;
    }

    public void setDefaultTextFont(Typeface defaultTextFont) {
        setFont(defaultTextFont);
    }

    public TextView getTextView() {
        return textView;
    }

    public int getBottomLineColor() {
        return defaultLineColor;
    }

    public void setBottomLineColor(int bottomLineColor) {
        this.defaultLineColor = bottomLineColor;
        this.mBottomView.setBackgroundColor(this.defaultLineColor);
    }

    public int getDefaultTappedColor() {
        return defaultTappedColor;
    }

    /**
     * Only stored; onTouchEvent reads it at the next ACTION_DOWN.
     */
    public void setDefaultTappedColor(int defaultTappedColor) {
        this.defaultTappedColor = defaultTappedColor;
    }

    public int getDefaultBgColor() {
        return defaultBgColor;
    }

    /**
     * Only stored; onTouchEvent applies it at the next ACTION_UP or ACTION_CANCEL.
     */
    public void setDefaultBgColor(int defaultBgColor) {
        this.defaultBgColor = defaultBgColor;
    }

    public int getBottomLineHeight() {
        return defaultLineHeight;
    }

    /**
     * Takes the same dp units as defaultLineHeight. The new params carry none of the old rules, so
     * ALIGN_PARENT_BOTTOM is added again before they replace the strip's params.
     */
    public void setBottomLineHeight(int bottomLineHeight) {
        this.defaultLineHeight = bottomLineHeight;
        bottomLineLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDpValue(getContext(), defaultLineHeight));
        bottomLineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
        this.mBottomView.setLayoutParams(bottomLineLayoutParams);
    }

    /**
     * Returns the shown text with leading and trailing whitespace removed, so the result can
     * differ from what setText received.
     */
    public String getText(){
        return textView.getText().toString().trim();
    }

    public void setText(String text){
        textView.setText(text);
    }
}
