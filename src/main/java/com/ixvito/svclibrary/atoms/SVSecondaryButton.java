/*
 * Android button that paints its own rounded, bordered rectangle background and switches its fill
 * between a normal and a pressed colour by handling touches itself. Every constructor runs init,
 * which reads the SVSecondaryButton styled attributes with built-in fallbacks, sets text, typeface
 * and size, and paints the first background. Every repaint goes through the private setBackground
 * and reads the shared colour, border and radius fields. The isEnable flag, kept in step by
 * setEnabled, decides whether onTouchEvent applies the custom press handling.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVSecondaryButton
        extends AppCompatButton {

    private String mText;
    private Typeface mTextTypeFace;
    private int mBgColor;
    private int mTapBgColor;
    private int mDisableTextColor;
    private int mEnableTextColor;
    private float mCornerRadius;
    private int mBorderColor;
    private int mBorderWidth;
    private int mOnTapBorderColor;
    /**
     * Base text size, passed through Utils.getSpValue in init; the result is then applied as raw
     * pixels.
     */
    private float DEFAULT_TEXT_SIZE = 14;
    /**
     * Mirrors the enabled state set through setEnabled; onTouchEvent checks this flag rather than
     * isEnabled().
     */
    private boolean isEnable = true;

    public SVSecondaryButton(Context context) {
        super(context);
        init(context, null);
    }

    public SVSecondaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVSecondaryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    /*
    * This method will initialise the field with the provided attributed set.
    * */

    private void init(Context context, @Nullable AttributeSet attrs) {
        int ACCENT_COLOR = Color.parseColor("#cc9800");
        int ACCENT_TAP_COLOR = Color.parseColor("#ffbe00");
        int mDisableTxt = Color.parseColor("#7fffffff");

        // Default style attribute and default style resource are both 0, so any attribute missing
        // from the XML falls back to the local defaults above.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVSecondaryButton, 0, 0);
        mBgColor = attributes.getColor(R.styleable.SVSecondaryButton_backgroundColor, ACCENT_COLOR);
        mTapBgColor = attributes.getColor(R.styleable.SVSecondaryButton_onTapBgColor, ACCENT_TAP_COLOR);
        mDisableTextColor = attributes.getColor(R.styleable.SVSecondaryButton_onDisableBgColor, mDisableTxt);
        mEnableTextColor = Color.WHITE;

        mText = attributes.getString(R.styleable.SVSecondaryButton_text);
        String mFontPath = attributes.getString(R.styleable.SVSecondaryButton_font);
        // A font path from the attributes is loaded from the app assets; without one the button
        // uses plain sans-serif.
        mTextTypeFace = (mFontPath == null) ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), mFontPath);

        // Radius and border width are read as plain numbers and go through Utils.getDpValue only
        // when a background is built.
        mCornerRadius = attributes.getFloat(R.styleable.SVSecondaryButton_cornerRadius, 0);
        mBorderColor = attributes.getColor(R.styleable.SVSecondaryButton_borderColor, 0);

        mBorderWidth = attributes.getInteger(R.styleable.SVSecondaryButton_borderWidth, 0);
        mOnTapBorderColor = attributes.getResourceId(R.styleable.SVSecondaryButton_onTapBorderColor, 0);
        // Recycled once every value has been copied into a field; the array must not be read after
        // this.
        attributes.recycle();

        setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.getSpValue(getContext(), DEFAULT_TEXT_SIZE));
        setTextColor(Color.WHITE);
        setTypeface(mTextTypeFace);
        setGravity(Gravity.CENTER);
        setText(mText);
        // Paints the initial normal-state background; later setters and touches rebuild it from
        // the same fields.
        setBackground(mBgColor, mBorderColor, mBorderWidth, mCornerRadius);

        // Default layout of full parent width and content height; a parent that adds this view
        // with its own layout params replaces these.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        setLayoutParams(layoutParams);
    }

    public int getSecondaryButtonBackgroundColor() {
        return mBgColor;
    }

    public void setSecondaryButtonBackgroundColor(int backgroundColor) {
        mBgColor = backgroundColor;
        // Repaints at once so the new colour shows without waiting for a touch.
        setBackground(mBgColor, mBorderColor, mBorderWidth, mCornerRadius);
    }

    public int getSecondaryButtonOnTapColor() {
        return mTapBgColor;
    }

    public void setSecondaryButtonOnTapColor(int onTapColor) {
        // The tap colour only shows while pressed, so this repaint redraws the normal fill from
        // the unchanged fields.
        mTapBgColor = onTapColor;
        setBackground(mBgColor, mBorderColor, mBorderWidth, mCornerRadius);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    public void setButtonTextSize(int mTextSize) {
        // Unlike init, which applies a pixel value, this treats the argument as sp, so 14 becomes
        // 14sp.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }

    public void setLabelFont(Typeface mFont) {
        this.mTextTypeFace = mFont;
        setTypeface(mTextTypeFace);
    }

    /**
     * Overrides the framework setter to swap the text colour and record the state in isEnable
     * before passing it on to super.
     */
    public void setEnabled(boolean isEnabled) {
        if (isEnabled) {
            setTextColor(mEnableTextColor);
            isEnable = true;
        } else {
            setTextColor(mDisableTextColor);
            isEnable = false;
        }
        super.setEnabled(isEnabled);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While disabled, every event goes straight to super, so no tap colour is painted.
        if (isEnable) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Returns true without calling super, so the button receives the rest of the
                    // gesture while it shows the tap colour.
                    setBackground(mTapBgColor, mBorderColor, mBorderWidth, mCornerRadius);
                    return true;
                case MotionEvent.ACTION_UP:
                    setBackground(mBgColor, mBorderColor, mBorderWidth, mCornerRadius);
                    // The click is fired here and true is returned, so super never sees this UP
                    // event and the click is not delivered twice.
                    performClick();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    // A cancelled gesture only restores the normal fill and then falls through to
                    // super; moves and other actions also reach super unchanged.
                    setBackground(mBgColor, mBorderColor, mBorderWidth, mCornerRadius);
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    public void setSecondaryButtonText(String labelText) {
        mText = labelText;
        setText(mText);
    }

    public String getSecondaryButtonText() {
        return mText;
    }

    /*
    * This method will change the background color of the button
    * @param fillColor : Background color
    * @param borderColor : Border color
    * @param borderWidth : Border width
    * @param cornerRadius : Border radius
    * */

    private void setBackground(int fillColor, int borderColor, int borderWidth, float cornerRadius) {
        // A fresh drawable is built on each call, so repaints share no drawable state; radius and
        // stroke width are passed through Utils.getDpValue.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(Utils.getDpValue(getContext(), cornerRadius));
        shape.setColor(fillColor);
        shape.setStroke(Utils.getDpValue(getContext(), borderWidth), borderColor);
        setBackground(shape);
    }
}
