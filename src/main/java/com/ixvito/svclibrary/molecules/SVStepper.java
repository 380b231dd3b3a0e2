/*
 * Implements a numeric stepper: a horizontal row of a decrement icon, a bordered count label and
 * an increment icon, held at a fixed height. init reads XML attributes over the field defaults,
 * builds and adds the three children, then attaches the border drawable and both click handlers.
 * The current count lives only in the label's text. Each click parses it, adds or subtracts
 * stepIncrement and writes back a value clamped to minimumValue or maximumValue. setMinimumValue
 * and setMaximumValue re-clamp the shown value against their own bound.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVStepper extends LinearLayout {

    /**
     * These field initialisers run before init and serve as the fallbacks passed to the attribute
     * lookups there.
     */
    private int initialValue = 1;
    private int minimumValue = 1;
    private int maximumValue = Integer.MAX_VALUE;
    private int stepIncrement = 1;
    private int iconBackgroundColor = Color.parseColor("#942fcf");
    private int textBorderColor = Color.parseColor("#942fcf");
    /**
     * Used as the input to Utils.getDpValue when the attribute is absent; init replaces it with
     * the result.
     */
    private float textBorderWidth = 1;
    private int textColor = Color.parseColor("#07272f");
    /**
     * Starts as 20 and is passed through Utils.getSpValue in init. After init, and after
     * setTextSize, it holds the converted value, which is applied as pixels.
     */
    private int textSize = 20;
    /**
     * Null until setTextTypeface is called; init never sets a typeface.
     */
    private Typeface textTypeface;

    private SVIcon decrementIcon;
    private SVIcon incrementIcon;
    private TextView countTextView;

    private GradientDrawable gradientDrawable;

    /**
     * Instantiate SVStepper
     */
    public SVStepper(Context context) {
        super(context);
        this.init(context, null);
    }

    /**
     * Instantiate SVStepper
     */
    public SVStepper(Context context,@Nullable AttributeSet attrs) {
        super(context, attrs);
        this.init(context, attrs);
    }

    /**
     * Instantiate SVStepper
     */
    public SVStepper(Context context,@Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVStepper(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.init(context, attrs);
    }

    /**
     * Attributes are read and the array recycled before any view is built, because the views are
     * configured from the fields. The click listeners are attached last, after the label has its
     * initial text.
     */
    private void init(Context context, @Nullable AttributeSet attrs){
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SVStepper);

        initialValue = array.getInt(R.styleable.SVStepper_initialValue, initialValue);
        minimumValue = array.getInt(R.styleable.SVStepper_minimumValue, minimumValue);
        maximumValue = array.getInt(R.styleable.SVStepper_maximumValue, maximumValue);
        stepIncrement = array.getInt(R.styleable.SVStepper_stepIncrement, stepIncrement);
        iconBackgroundColor = array.getColor(R.styleable.SVStepper_iconBackgroundColor, iconBackgroundColor);
        textBorderColor = array.getColor(R.styleable.SVStepper_textBorderColor, textBorderColor);
        textColor = array.getColor(R.styleable.SVStepper_textColor, textColor);
        textBorderWidth = array.getDimension(R.styleable.SVStepper_textBorderWidth, Utils.getDpValue(context, textBorderWidth));
        // getDimensionPixelSize returns a whole pixel count, so textSize stays an int.
        textSize = array.getDimensionPixelSize(R.styleable.SVStepper_textSize, Utils.getSpValue(context, textSize));

        array.recycle();

        decrementIcon = getNewSVIcon();
        incrementIcon = getNewSVIcon();
        countTextView = new TextView(context);
        gradientDrawable = new GradientDrawable();

        int iconSize = Utils.getDpValue(context, 48);

        LinearLayout.LayoutParams decrementIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        decrementIcon.setLayoutParams(decrementIconParams);
        decrementIcon.setImageBackgroundColor(iconBackgroundColor);

        LinearLayout.LayoutParams incrementIconParams = new LinearLayout.LayoutParams(iconSize, iconSize);
        incrementIcon.setLayoutParams(incrementIconParams);
        incrementIcon.setImageBackgroundColor(iconBackgroundColor);

        // Zero width with weight 1 lets the label take all the width left after the two icons; its
        // height equals the icon size.
        LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(0, Utils.getDpValue(context, 48));
        textViewParams.weight = 1;
        countTextView.setLayoutParams(textViewParams);
        // The initial text is not clamped, so an initialValue outside the bounds shows as given
        // until a click or a bound setter changes it.
        countTextView.setText(String.valueOf(initialValue));
        countTextView.setGravity(Gravity.CENTER);
        countTextView.setTextColor(textColor);
        countTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

        this.addView(decrementIcon);
        this.addView(countTextView);
        this.addView(incrementIcon);

        decrementIcon.setId(R.id.stepper_decrementIcon);
        incrementIcon.setId(R.id.stepper_incrementIcon);
        countTextView.setId(R.id.stepper_countTextView);

        // 144 is three times the 48 used for each icon and the label height.
        this.setMinimumWidth(Utils.getDpValue(context, 144));

        this.setGradientDrawable();
        this.setDecrementIconClickListener();
        this.setIncrementIconClickListener();
    }

    private void setIncrementIconClickListener() {
        incrementIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is parsed back to an int, so it must stay a decimal integer or
                // parseInt throws. With count 5, step 2 and max 6, the sum 7 is not below 6, so 6
                // is shown; a sum equal to max also shows max.
                int intValue = Integer.parseInt(countTextView.getText().toString()) + stepIncrement;
                if(intValue < maximumValue) {
                    countTextView.setText(String.valueOf(intValue));
                }else {
                    countTextView.setText(String.valueOf(maximumValue));
                }
            }
        });
    }

    private void setDecrementIconClickListener() {
        decrementIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With count 2, step 2 and min 1, the result 0 is below 1, so 1 is shown; a result
                // equal to min is shown as is.
                int intValue = Integer.parseInt(countTextView.getText().toString()) - stepIncrement;
                if(intValue < minimumValue) {
                    countTextView.setText(String.valueOf(minimumValue));
                }else {
                    countTextView.setText(String.valueOf(intValue));
                }
            }
        });
    }

    private void setGradientDrawable() {
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // The cast truncates the width, so 2.75 px draws a 2 px stroke. Later calls reuse the same
        // drawable with the new stroke values.
        gradientDrawable.setStroke((int)textBorderWidth, textBorderColor);
        countTextView.setBackground(gradientDrawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is ignored and the row is measured at exactly getDpValue(48)
        // high; width still follows the parent spec, within the minimum width.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Utils.getDpValue(this.getContext(), 48), MeasureSpec.EXACTLY));
    }

    public int getInitialValue() {
        return initialValue;
    }

    /**
     * Overwrites the displayed count as well as the stored start value, without clamping.
     */
    public void setInitialValue(int initialValue) {
        this.initialValue = initialValue;
        countTextView.setText(String.valueOf(this.initialValue));
    }

    public int getMinimumValue() {
        return minimumValue;
    }

    /**
     * Only raises the shown count when it is below the new minimum; with 3 shown and a new minimum
     * of 5, the label becomes 5.
     */
    public void setMinimumValue(int minimumValue) {
        this.minimumValue = minimumValue;
        int countTextViewNumber = Integer.parseInt(countTextView.getText().toString());
        if(countTextViewNumber < minimumValue) {
            countTextView.setText(String.valueOf(minimumValue));
        }
    }

    public int getMaximumValue() {
        return maximumValue;
    }

    /**
     * Only lowers the shown count when it exceeds the new maximum; with 9 shown and a new maximum
     * of 7, the label becomes 7.
     */
    public void setMaximumValue(int maximumValue) {
        this.maximumValue = maximumValue;
        int countTextViewNumber = Integer.parseInt(countTextView.getText().toString());
        if(countTextViewNumber > maximumValue) {
            countTextView.setText(String.valueOf(maximumValue));
        }
    }

    public int getStepIncrement() {
        return stepIncrement;
    }

    /**
     * Takes effect on the next click; the shown value is not changed.
     */
    public void setStepIncrement(int stepIncrement) {
        this.stepIncrement = stepIncrement;
    }

    public int getIconBackgroundColor() {
        return iconBackgroundColor;
    }

    public void setIconBackgroundColor(int iconBackgroundColor) {
        this.iconBackgroundColor = iconBackgroundColor;
        incrementIcon.setImageBackgroundColor(iconBackgroundColor);
        decrementIcon.setImageBackgroundColor(iconBackgroundColor);
    }

    public int getTextBorderColor() {
        return textBorderColor;
    }

    /**
     * Reapplies the stroke on the existing drawable so the new colour shows.
     */
    public void setTextBorderColor(int textBorderColor) {
        this.textBorderColor = textBorderColor;
        this.setGradientDrawable();
    }

    public float getTextBorderWidth() {
        return textBorderWidth;
    }

    public void setTextBorderWidth(float textBorderWidth) {
        this.textBorderWidth = textBorderWidth;
        this.setGradientDrawable();
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        countTextView.setTextColor(this.textColor);
    }

    public int getTextSize() {
        return textSize;
    }

    /**
     * The argument is converted with Utils.getSpValue and stored converted, so getTextSize returns
     * the converted number, not the argument.
     */
    public void setTextSize(int textSize) {
        this.textSize = Utils.getSpValue(this.getContext(), textSize);
        countTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.textSize);
    }

    public Typeface getTextTypeface() {
        return textTypeface;
    }

    public void setTextTypeface(Typeface textTypeface) {
        this.textTypeface = textTypeface;
        countTextView.setTypeface(this.textTypeface);
    }

    public SVIcon getDecrementIcon() {
        return decrementIcon;
    }

    public SVIcon getIncrementIcon() {
        return incrementIcon;
    }

    public TextView getCountTextView() {
        return countTextView;
    }

    /**
     * Factory for both icons, called from init during construction, so an override runs before the
     * subclass's own field initialisers.
     */
    public SVIcon getNewSVIcon() {
        return new SVIcon(this.getContext());
    }

}
