/*
 * Flat text button with a plain background colour whose opacity drops to half while pressed or
 * disabled. The three constructors run init, which reads the SVTextButton styled attributes with
 * fallbacks and stores them in fields. init then applies padding, background, text, colour, size,
 * typeface and minimum height, mostly through the public setters. The on-tap and border colour
 * setters only store their values. onTouchEvent and setEnabled both drive the view's alpha, so a
 * touch that ends on a disabled button leaves it at half opacity.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

/*
@ Description    : This is a fully customisable button in this block level we can add background,border,text and their corresponding colors.
* */
public class SVTextButton
        extends AppCompatButton {

    private String mButtonText;
    private int mTextButtonColor;
    /**
     * Text size in pixels as read in init; setTextButtonSize later stores a size that it applies
     * as sp.
     */
    private int mTextButtonTextSize;
    private int mTextButtonBackground;
    private int mTextButtonOnTapBackground;
    private int mTextButtonBackgroundDisabled;
    private Typeface mTextTypeFace;
    private float mCornerRadius;
    private int mBorderColor;
    private int mBorderWidth;
    private int mOnTapBorderColor;


	/*
    
    @ This below constructor will be called only if you dynamically creating the button.
    */

    public SVTextButton(Context context) {
        super(context);
        init(context, null);
    }

    /*
    *
    @ This below constructor will be invoked when the button is inflated from XML,
    receiving the attributes set in the layout.

    */

    public SVTextButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }



    /*
    @ Constructor with a default style attribute.
    * */

    public SVTextButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /*
    * This method will initialise the field with the provided attributed set.
    * */
    private void init(Context context, @Nullable AttributeSet attrs) {
        int ACCENT_COLOR = Color.parseColor("#942fcf");
        /*@ Read the custom attributes*/
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVTextButton, 0, 0);
        mButtonText = attributes.getString(R.styleable.SVTextButton_text);
        // Null or empty text becomes "".
        mButtonText = TextUtils.isEmpty(mButtonText) ? "" : mButtonText;
        mTextButtonColor = attributes.getColor(R.styleable.SVTextButton_textColor, ACCENT_COLOR);
        // With no textSize attribute, the fallback is Utils.getSpValue for 16, used as a pixel
        // size.
        mTextButtonTextSize = attributes.getDimensionPixelSize(R.styleable.SVTextButton_textSize,
                Utils.getSpValue(context, 16));
        mTextButtonBackground = attributes.getColor(R.styleable.SVTextButton_backgroundColor, 0);
        mTextButtonOnTapBackground = attributes.getResourceId(R.styleable.SVTextButton_onTapBackgroundColor, 0);
        mOnTapBorderColor = attributes.getResourceId(R.styleable.SVTextButton_onTapBorderColor, 0);
        mTextButtonBackgroundDisabled = attributes
                .getResourceId(R.styleable.SVTextButton_backgroundColorOnDisabled, 0);
        String mFontPath = attributes.getString(R.styleable.SVTextButton_font);
        mTextTypeFace = (mFontPath == null) ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), mFontPath);
        // Corner radius, border colour and border width are only kept in fields; the private
        // setBackground is what builds a rounded, bordered background from such values.
        mCornerRadius = attributes.getFloat(R.styleable.SVTextButton_radius, 0);
        mBorderColor = attributes.getColor(R.styleable.SVTextButton_borderColor, 0);
        mBorderWidth = attributes.getInteger(R.styleable.SVTextButton_borderWidth, 0);
        attributes.recycle();
        // Padding is 8 left and right and 13 top and bottom, each passed through Utils.getDpValue.
        setPadding(Utils.getDpValue(context, 8), Utils.getDpValue(context, 13), Utils.getDpValue
                ((context), 8), Utils.getDpValue(context, 13));
        setGravity(Gravity.CENTER);
        // Paints a plain colour background; with no backgroundColor attribute the colour is 0.
        setTextButtonBackgroundColor(mTextButtonBackground);
        setTextButtonText(mButtonText);
        setTextButtonColor(mTextButtonColor);
        // Applies the stored pixel size as sp, and the next line reapplies it as pixels, so the
        // pixel size wins: a size of 42 becomes 42sp and then 42px. Swapping the two lines would
        // leave the sp size in place.
        setTextButtonSize(mTextButtonTextSize);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextButtonTextSize);
        setTextFont(mTextTypeFace);
        // Text keeps its case instead of the button default of all caps.
        setAllCaps(false);
        // Minimum height is 48 passed through Utils.getDpValue.
        setMinHeight(Utils.getDpValue(context, 48));

    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /*
    * This method will change background color for the button
    * @param backgroundColor : Requires background color.
    * */

    public void setTextButtonBackgroundColor(int backgroundColor) {
        mTextButtonBackground = backgroundColor;
        // Replaces any background drawable with a plain colour, so no corners or border are drawn.
        setBackgroundColor(mTextButtonBackground);
    }

    public void setDisabledBackgroundColor(int backgroundColor) {
        mTextButtonBackgroundDisabled = backgroundColor;
        // Stores the disabled colour and paints it at once as a plain background.
        setBackgroundColor(mTextButtonBackgroundDisabled);
    }

    public void setTextButtonOnTapBackgroundColor(int onTapColor) {
        // Stored only; the background is not changed here.
        mTextButtonOnTapBackground = onTapColor;
    }

    public void setTextButtonBorderColor(int borderColor) {
        // Stored only; the current background is not rebuilt.
        mBorderColor = borderColor;
    }

    public void setTextButtonOnTapBorderColor(int onTapBorderColor) {
        mOnTapBorderColor = onTapBorderColor;

    }

    public void setTextButtonText(String text) {
        mButtonText = text;
        setText(mButtonText);
    }

    public void setTextButtonColor(int textColor) {
        mTextButtonColor = textColor;
        setTextColor(mTextButtonColor);
    }

    public void setTextButtonSize(int textButtonTextSize) {
        mTextButtonTextSize = textButtonTextSize;
        // Treats the value as sp, so 16 becomes 16sp, whereas init applies its stored size in
        // pixels.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextButtonTextSize);

    }

    public void setTextFont(Typeface mFont) {
        mTextTypeFace = mFont;
        setTypeface(mTextTypeFace);
    }

	/*
    @ Method for creating drawable elements :
    * @param fillColor
    * @param borderColor
    * @param borderWidth
    * @param cornerRadius
    * */

    private void setBackground(int fillColor, int borderColor, int borderWidth, float cornerRadius) {
        // Builds a new rounded rectangle with the given fill and stroke on each call, passing the
        // radius and width through Utils.getDpValue.
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(Utils.getDpValue(getContext(), cornerRadius));
        shape.setColor(fillColor);
        shape.setStroke(Utils.getDpValue(getContext(), borderWidth), borderColor);
        setBackground(shape);
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Dims the button to half opacity as press feedback.
                setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Restores full opacity only while enabled, so a disabled button keeps the half
                // opacity that setEnabled gave it.
                setAlpha(isEnabled() ? 1.0f : 0.5f);
                break;
        }
        // Every event still reaches super, so the framework handles clicks and the pressed state.
        return super.onTouchEvent(event);
    }


    @Override
    public void setEnabled(boolean isEnabled) {
        // Alpha doubles as the disabled indicator: 1 when enabled and 0.5 when disabled, the same
        // values onTouchEvent uses.
        if (isEnabled) {
            setAlpha(1.0f);

        } else {
            setAlpha(0.5f);
        }
        super.setEnabled(isEnabled);
    }

    public TextView getTextButton() {
        // Returns this same view, typed as TextView.
        return this;
    }
}
