/*
 * A text view styled as a toolbar button. At construction it reads text size, colour and padding
 * from standard Android attributes and a background colour from its own styleable, then applies
 * them. While a finger is down it dims itself. Its height is fixed on every measure, and its width
 * follows the parent's spec.
 */
package com.ixvito.svclibrary.atoms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVToolBarTextButton extends AppCompatTextView {

    /**
     * init reads this array by index (0 text size, 1 colour, 2 padding, 3 to 6 left, top, right,
     * bottom), so reordering it changes which attribute each getter reads. obtainStyledAttributes
     * also needs it kept in ascending attribute order.
     */
    private int[] textProperties ={
            android.R.attr.textSize,
            android.R.attr.textColor,
            android.R.attr.padding,
            android.R.attr.paddingLeft,
            android.R.attr.paddingTop,
            android.R.attr.paddingRight,
            android.R.attr.paddingBottom
    };

    /**
     * These fields start as fallbacks, and init overwrites each one with the resolved value from
     * XML or its fallback.
     */
    private float DEFAULT_TEXT_SIZE = 14f;
    /**
     * Negative means no uniform padding. init applies uniform padding only when the resolved value
     * is zero or more, otherwise the per-side values.
     */
    private int DEFAULT_PADDING = -1;
    private int DEFAULT_PADDING_LEFT = 12;
    private int DEFAULT_PADDING_RIGHT = 12;
    private int DEFAULT_PADDING_TOP = 0;
    private int DEFAULT_PADDING_BOTTOM = 0;
    private int DEFAULT_BACKGROUND_COLOR = 0;
    private int DEFAULT_TEXT_COLOR = Color.parseColor("#0c3e4a");

    public SVToolBarTextButton(final Context context) {
        super(context);
        init(context, null);
    }
    public SVToolBarTextButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public SVToolBarTextButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs){
        TypedArray defaultAttrArray = context.obtainStyledAttributes(attrs,textProperties);
        DEFAULT_TEXT_SIZE = defaultAttrArray.getDimensionPixelSize(0, Utils.getSpValue(context,DEFAULT_TEXT_SIZE));
        DEFAULT_PADDING_LEFT = (int) defaultAttrArray.getDimension(3, Utils.getDpValueFloat(DEFAULT_PADDING_LEFT,context));
        DEFAULT_PADDING_RIGHT = (int) defaultAttrArray.getDimension(5, Utils.getDpValueFloat(DEFAULT_PADDING_RIGHT,context));
        // Top and bottom fall back to a raw 0 with no conversion, unlike left and right.
        DEFAULT_PADDING_TOP = (int) defaultAttrArray.getDimension(4, 0);
        DEFAULT_PADDING_BOTTOM = (int) defaultAttrArray.getDimension(6, 0);
        DEFAULT_PADDING = (int) defaultAttrArray.getDimension(2, Utils.getDpValueFloat(DEFAULT_PADDING,context));
        DEFAULT_TEXT_COLOR = defaultAttrArray.getColor(1, DEFAULT_TEXT_COLOR);
        defaultAttrArray.recycle();

        // A second TypedArray for the library's own styleable. The background colour falls back to
        // 0, a transparent colour int.
        final TypedArray SVToolBarTextButtonAttr = context.obtainStyledAttributes(attrs, R.styleable.SVToolBarTextButton);
        //get attributes
        DEFAULT_BACKGROUND_COLOR = SVToolBarTextButtonAttr.getColor(R.styleable.SVToolBarTextButton_backgroundColor, DEFAULT_BACKGROUND_COLOR);
        SVToolBarTextButtonAttr.recycle();
        //Attributes will be used by super but here we set them explicitly
        setBackgroundColor(DEFAULT_BACKGROUND_COLOR);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_TEXT_SIZE);
        setTextColor(DEFAULT_TEXT_COLOR);
        setAllCaps(false);
        // Uniform padding takes precedence: when android:padding resolves to zero or more, the
        // four per-side values are ignored.
        if (DEFAULT_PADDING>=0){
            setPadding(DEFAULT_PADDING,DEFAULT_PADDING,DEFAULT_PADDING,DEFAULT_PADDING);
        }else {
            setPadding(DEFAULT_PADDING_LEFT, DEFAULT_PADDING_TOP, DEFAULT_PADDING_RIGHT, DEFAULT_PADDING_BOTTOM);
        }
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is always replaced by an EXACTLY spec of Utils.getDpValue(19),
        // while the width spec passes through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 19), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only DOWN, UP and CANCEL change alpha. The event always reaches super, so click handling still
        // runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Half alpha while pressed; UP or CANCEL restores it to full.
                this.setAlpha(0.5f);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                this.setAlpha(1.0f);
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

}
