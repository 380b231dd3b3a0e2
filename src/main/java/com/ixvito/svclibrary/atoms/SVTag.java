/*
 * Toggleable tag chip built on AppCompatButton, with separate fill, border, text colour and
 * typeface for its unselected and selected states. initialise reads the SVTag styled attributes
 * with fallbacks, creates the one GradientDrawable that every repaint reuses, and styles the text,
 * padding and size. A click flips the selected flag through performClick, and setSelected applies
 * the matching colour set. Border and width setters repaint the current state through
 * setStateBackground. setDefaultFillColor, setSelectedFillColor, setSelectedTextColor and
 * setSelectedFont only store a value, which the next call to setSelected picks up.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVTag extends AppCompatButton {

    private int mFillColor;
    private int mSelectedFillColor;
    private int mBorderColor;
    private int mTextColor;
    private int mSElectedBorderColor;
    private int mSelectedTextColor;
    private Typeface mFont;
    private Typeface mSelectedFont;
    /**
     * Held already in pixels, since setBackground hands it to setStroke without conversion.
     */
    private float mBorderWidth;
    /**
     * Shadows the framework selected state; setSelected and performClick keep the two in step.
     */
    private boolean isSelected = false;
    /**
     * One drawable that every call to setBackground reuses and mutates, so it must exist before
     * the first repaint.
     */
    private GradientDrawable mTagBgDrawable;
    // This is the tag text
    private String mText;

    public SVTag(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVTag(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVTag(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    @Override
    public void setGravity(int gravity) {
        // Ignores the requested gravity and always centres the text, whether the call comes from
        // code or from layout attributes.
        super.setGravity(Gravity.CENTER);
    }

    private void initialise(Context context, AttributeSet attrs) {
        //Read the custom attributes
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVTag);
        mFillColor = attributes.getColor(R.styleable.SVTag_defaultFillColor, 0xffffff);
        mBorderColor = attributes.getColor(R.styleable.SVTag_defaultBorderColor, 0xff4ea3b7);
        mTextColor = attributes.getColor(R.styleable.SVTag_defaultTextColor, 0xff105666);
        mSelectedFillColor = attributes.getColor(R.styleable.SVTag_selectedFillColor, 0xffffbe00);
        mSElectedBorderColor = attributes.getColor(R.styleable.SVTag_selectedBorderColor, 0xffffbe00);
        mSelectedTextColor = attributes.getColor(R.styleable.SVTag_selectedTextColor, 0xffffffff);
        // A width of 1 passed through Utils.getDpValue, rounded and stored as the pixel stroke
        // width.
        mBorderWidth = Math.round(Utils.getDpValue(getContext(), 1));
        String defaultFont = attributes.getString(R.styleable.SVTag_defaultFont);
        String selectedFont = attributes.getString(R.styleable.SVTag_selectedFont);
        mFont = (defaultFont == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), defaultFont);
        // Without a selected font the selected state uses the default font.
        mSelectedFont = (selectedFont == null) ? mFont : Typeface.createFromAsset(getContext().getAssets(), selectedFont);
        setTypeface(mFont);
        mText = attributes.getString(R.styleable.SVTag_text);
        // Null or empty text becomes "", so getText does not return null right after inflation.
        if (TextUtils.isEmpty(mText)) {
            mText = "";
        }
        setText(mText);
        // Created before the first setBackground call below, which mutates this drawable.
        mTagBgDrawable = new GradientDrawable();
        attributes.recycle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Removes the default state-driven animator on Lollipop and later, so pressing the
            // chip does not animate.
            setStateListAnimator(null);
        }
        // Starts unselected, matching the initial false of isSelected.
        setBackground(mFillColor, mBorderColor, mBorderWidth);
        setDefaultTextColor(mTextColor);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        // Drops the extra font padding above and below the text, keeping the chip height close to
        // the text height.
        setIncludeFontPadding(false);
        // With no transformation method the text shows exactly as set, for example not
        // upper-cased.
        setTransformationMethod(null);
        int vPadding = Utils.getDpValue(context, 6);
        int hPadding = Utils.getDpValue(context, 16);
        setPadding(hPadding, vPadding, hPadding, vPadding);
    }

    private void setBackground(int fillColor, int borderColor, float borderWIdth) {
        mTagBgDrawable.setShape(GradientDrawable.RECTANGLE);
        // The corner radius is always 15 passed through Utils.getDpValue; only the colours and
        // stroke width vary between calls.
        mTagBgDrawable.setCornerRadius(Utils.getDpValue(getContext(), 15));
        mTagBgDrawable.setColor(fillColor);
        mTagBgDrawable.setStroke((int) borderWIdth, borderColor);
        setBackground(mTagBgDrawable);
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        // Clears the minimum sizes a button style imposes, so the chip can shrink to its text plus
        // padding. Caps the height at one line of font spacing plus 30 passed through
        // Utils.getDpValue. Runs whenever layout params are assigned, such as when a parent adds
        // the view.
        setMinimumWidth(0);
        setMinWidth(0);
        setMinHeight(0);
        setMinimumHeight(0);
        setMaxHeight(Math.round(getPaint().getFontSpacing()) + Utils.getDpValue(getContext(), 30f));
        super.setLayoutParams(params);
    }

    @Override
    public boolean performClick() {
        // Flips the selection before super notifies any click listener, so the listener already
        // sees the new state.
        isSelected = !isSelected;
        setSelected(isSelected);
        return super.performClick();
    }

    @Override
    public void setSelected(boolean selected) {
        // Stores the flag first because the branch below and later setStateBackground calls read
        // it.
        isSelected = selected;
        super.setSelected(selected);
        if (!isSelected) {
            setTextColor(mTextColor);
            setTypeface(mFont);
            setBackground(mFillColor, mBorderColor, mBorderWidth);
        } else {
            setTextColor(mSelectedTextColor);
            setTypeface(mSelectedFont);
            setBackground(mSelectedFillColor, mSElectedBorderColor, mBorderWidth);
        }
    }

    /**
     * Repaints the fill and border of the current state, selected or not.
     */
    private void setStateBackground() {
        if (isSelected) {
            setBackground(mSelectedFillColor, mSElectedBorderColor, mBorderWidth);
        } else {
            setBackground(mFillColor, mBorderColor, mBorderWidth);
        }
    }

    /**
     * API to change the border width
     *
     * @param mBorderWidth border width
     */
    public void setBorderWidth(float mBorderWidth) {
        // The value goes straight to setStroke, so it must already be in pixels.
        this.mBorderWidth = mBorderWidth;
        setStateBackground();
    }

    /**
     * API to change the text color
     *
     * @param mTextColor text color
     */
    public void setDefaultTextColor(int mTextColor) {
        this.mTextColor = mTextColor;
        // Applies the colour at once even while selected; a later setSelected(true) switches back
        // to the selected text colour.
        setTextColor(this.mTextColor);
    }

    /**
     * API to change the fill color of selected state.
     *
     * @param mSelectedFillColor fill color of selected state
     */
    public void setSelectedFillColor(int mSelectedFillColor) {
        // Stored only; it shows after the next setSelected call or after a setter that repaints
        // through setStateBackground.
        this.mSelectedFillColor = mSelectedFillColor;
    }

    /**
     * API to change the fill color of non selected state.
     *
     * @param mFillColor fill color of non selected state
     */
    public void setDefaultFillColor(int mFillColor) {
        // Stored only; a repaint through setSelected or setStateBackground makes it visible.
        this.mFillColor = mFillColor;
    }

    /**
     * API to change the border color
     *
     * @param mBorderColor border color
     */
    public void setBorderColor(int mBorderColor) {
        this.mBorderColor = mBorderColor;
        setStateBackground();
    }

    /**
     * API to change the border color of selected state.
     *
     * @param mSElectedBorderColor border color
     */
    public void setSelectedBorderColor(int mSElectedBorderColor) {
        this.mSElectedBorderColor = mSElectedBorderColor;
        setStateBackground();
    }

    /**
     * API to change the tag text.
     *
     * @param text Text string
     */
    public void setText(String text) {
        // Keeps mText in step so that the String getText override returns the latest value.
        this.mText = text;
        super.setText(this.mText);
    }

    /**
     * API to change the text color of selected state.
     *
     * @param mSelectedTextColor Text color
     */
    public void setSelectedTextColor(int mSelectedTextColor) {
        // Stored only; applied on the next setSelected(true).
        this.mSelectedTextColor = mSelectedTextColor;
    }

    /**
     * API to set typeface to default font
     */
    public void setFont(Typeface mFont) {
        this.mFont = mFont;
        // Applied at once whatever the state; a later setSelected reapplies the font for the state
        // it sets.
        setTypeface(mFont);
    }

    /**
     * API to set typeface to selected font
     */
    public void setSelectedFont(Typeface mSelectedFont) {
        // Stored only; applied on the next setSelected(true).
        this.mSelectedFont = mSelectedFont;
    }

    public int getFillColor() {
        return mFillColor;
    }

    public int getSelectedFillColor() {
        return mSelectedFillColor;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public int getSelectedBorderColor() {
        return mSElectedBorderColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getSelectedTextColor() {
        return mSelectedTextColor;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public Typeface getFont() {
        return mFont;
    }

    public Typeface getSelectedFont() {
        return mSelectedFont;
    }

    /**
     * @return Text in the button
     */
    @Override
    public String getText() {
        // Returns the stored String, which only the String setText overload updates; text passed
        // to the CharSequence overload is not reflected here.
        return mText;
    }
}
