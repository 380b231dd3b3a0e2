/*
 * Text row that shows a message in one of two modes, error or plain message, on a rounded,
 * coloured background. Each mode has its own text and background colour. The constructors run
 * init, which reads the SVTextRowMessageBar styled attributes with fallbacks, applies padding,
 * gravity, text, size and typeface, and ends by applying the chosen mode. mStyleType is shared
 * state: each colour setter always stores its value but applies it only when the current mode
 * matches. setTextRowMessageBarType reapplies the stored colour pair for the new mode.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.molecules.SVTextView;

/*
@ This class shows error or informational messages as a text row with a coloured, rounded background.
* */

public class SVTextRowMessageBar
        extends SVTextView {
    /**
     * Values handled by setTextRowMessageBarType; any other value applies no mode colours.
     */
    public static final int MODE_ERROR = 0;
    public static final int MODE_MESSAGE = 1;

    private String mTextLabel;
    private int mTextSize;
    private float mCornerRadius;
    private Typeface mTextTypeFace;
    private int mErrorTextColor;
    private int mMessageTextColor;
    private int mErrorTextBgColor;
    private int mMessageTextBgColor;
    private int mStyleType;

    public SVTextRowMessageBar(Context context) {
        super(context);
        init(context, null);
    }

    public SVTextRowMessageBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVTextRowMessageBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        int defaultErrorBgColor = Color.parseColor("#afe11c");
        int TXT_MESSAGE_TXT = Color.parseColor("#07272f");
        int TXT_MESSAGE_BG = Color.parseColor("#76b8c7");

		/*
		@ Read the custom attributes of this view.
		*/

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVTextRowMessageBar);

        // Defaults to message mode when the XML sets no type.
        mStyleType = attributes.getInt(R.styleable.SVTextRowMessageBar_textRowMessageType,
                MODE_MESSAGE);

        mTextLabel = attributes.getString(R.styleable.SVTextRowMessageBar_text);
        mTextLabel = (TextUtils.isEmpty(mTextLabel) ? "" : mTextLabel);
        // Text size read in pixels; the fallback is Utils.getSpValue for 12.
        mTextSize = attributes.getDimensionPixelSize(R.styleable.SVTextRowMessageBar_textSize,
                Utils.getSpValue(context, 12));
        mErrorTextColor = attributes.getColor(R.styleable.SVTextRowMessageBar_errorTextColor, -1);
        mErrorTextBgColor = attributes.getColor(R.styleable.SVTextRowMessageBar_errorTextBgColor, defaultErrorBgColor);
        mMessageTextColor = attributes.getColor(R.styleable.SVTextRowMessageBar_messageTextColor,
                TXT_MESSAGE_TXT);
        mMessageTextBgColor = attributes
                .getColor(R.styleable.SVTextRowMessageBar_messageTextBgColor, TXT_MESSAGE_BG);
        String labelFont = attributes.getString(R.styleable.SVTextRowMessageBar_font);
        mTextTypeFace = labelFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) :
                Typeface.createFromAsset(getContext().getAssets(), labelFont);
        // The radius defaults to 2 and is passed through Utils.getDpValue each time a background
        // is built.
        mCornerRadius = attributes.getFloat(R.styleable.SVTextRowMessageBar_radius, 2);
        attributes
                .recycle(); // @ This step will be called every time as we are done with our custom attribute customising our view.
        // Padding is 8 left and right, 3 top and 5 bottom, each passed through Utils.getDpValue.
        setPadding(Utils.getDpValue(context, 8), Utils.getDpValue(context, 3), Utils.getDpValue(context
                , 8), Utils.getDpValue(context, 5));
        setGravity(Gravity.LEFT);
        setLabel(mTextLabel);
        // Applied in pixels here, whereas setLabelSize applies its argument as sp.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        setLabelFont(mTextTypeFace);
        setMinHeight(Utils.getDpValue(context, 22));
        // Must come last, because it sets the mode's text colour and background from the fields
        // read above.
        setTextRowMessageBarType(mStyleType);
    }


    /*
   @ Setter methods to dynamically change the above parameters:
   */

    public void setErrorTextColor(int mErrorTextColor) {
        this.mErrorTextColor = mErrorTextColor;
        // The colour is kept even outside error mode, so a later switch to MODE_ERROR applies it.
        if (mStyleType == MODE_ERROR) {
            setTextColor(this.mErrorTextColor);
        }
    }


    public void setMessageTextColor(int mMessageTextColor) {
        this.mMessageTextColor = mMessageTextColor;
        if (mStyleType == MODE_MESSAGE) {
            setTextColor(this.mMessageTextColor);
        }
    }


    public void setLabel(String mTextLabel) {
        this.mTextLabel = mTextLabel;
        setText(this.mTextLabel);
        // Requests a new layout so the row can resize to fit the new text.
        requestLayout();
    }

    public void setLabelSize(int mTextSize) {
        this.mTextSize = mTextSize;
        // Treats the value as sp, so 12 becomes 12sp, unlike the pixel size applied in init.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mTextSize);
    }

    public void setLabelFont(Typeface mFont) {
        this.mTextTypeFace = mFont;
        setTypeface(this.mTextTypeFace);
    }

    public void setErrorTextBgColor(int mErrorTextBgColor) {
        this.mErrorTextBgColor = mErrorTextBgColor;
        if (mStyleType == MODE_ERROR) {
            setBackground(this.mErrorTextBgColor, this.mCornerRadius);
        }
    }

    public void setMessageTextBgColor(int mMessageTextBgColor) {
        this.mMessageTextBgColor = mMessageTextBgColor;
        if (mStyleType == MODE_MESSAGE) {
            setBackground(this.mMessageTextBgColor, this.mCornerRadius);
        }
    }

    private void setBackground(int fillColor, float radius) {
        // A new rounded rectangle with no border is built on each call.
        GradientDrawable bg = new GradientDrawable();
        bg.setShape(GradientDrawable.RECTANGLE);
        bg.setCornerRadius(Utils.getDpValue(getContext(), radius));
        bg.setColor(fillColor);
        setBackground(bg);
    }




    /**
     * Dims the row to half opacity when disabled and restores full opacity when enabled, then
     * passes the state to super.
     */
    public void setEnabled(boolean isEnabled) {
        if (isEnabled) {
            setAlpha(1.0f);
        } else {
            setAlpha(0.5f);
        }
        super.setEnabled(isEnabled);
    }

    public void setTextRowMessageBarType(int type) {
        // Stored before the switch because the setters it calls check mStyleType; with MODE_ERROR,
        // setErrorTextColor and setErrorTextBgColor pass their checks and apply the error colours.
        mStyleType = type;
        // A type that matches neither case leaves the current colours and background as they are.
        switch (mStyleType) {
            case MODE_ERROR:
                setErrorTextColor(mErrorTextColor);
                setErrorTextBgColor(mErrorTextBgColor);
                break;
            case MODE_MESSAGE:
                setMessageTextColor(mMessageTextColor);
                setMessageTextBgColor(mMessageTextBgColor);
                break;
        }
    }

    public TextView getTextRowMessageBar() {
        // Returns this same view, typed as TextView.
        return this;
    }
}
