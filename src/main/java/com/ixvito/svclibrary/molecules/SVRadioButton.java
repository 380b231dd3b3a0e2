package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;

import com.ixvito.svclibrary.R;

/**
 * Radio button without the default indicator circle. State is shown only through background image
 * or colour, reapplied on every setChecked.
 */
public class SVRadioButton extends AppCompatRadioButton {

    /**
     * -1 means no image is set; setChecked skips the image in that case.
     */
    private int UNSELECTED_RESOURCE_ID = -1;
    private int SELECTED_RESOURCE_ID = -1;
    private int SELECTED_BACKGROUND_COLOR = Color.parseColor("#ffbe00");
    private int UNSELECTED_BACKGROUND_COLOR = Color.parseColor("#76b8c7");
    /**
     * When true, toggle also unchecks a checked button. The stock radio button toggle only ever
     * checks.
     */
    private boolean DEFAULT_TOGGLE = true;

    public SVRadioButton(Context context) {
        super(context);
        init(context, null);
    }

    public SVRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVRadioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs)
    {
        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SVRadioButton);

        UNSELECTED_RESOURCE_ID = attributeArray.getResourceId(R.styleable.SVRadioButton_unSelectedImageSrc, UNSELECTED_RESOURCE_ID);

        SELECTED_RESOURCE_ID = attributeArray.getResourceId(R.styleable.SVRadioButton_selectedImageSrc, SELECTED_RESOURCE_ID);

        UNSELECTED_BACKGROUND_COLOR = attributeArray.getColor(R.styleable.SVRadioButton_unSelectedBackgroundColor, UNSELECTED_BACKGROUND_COLOR);

        SELECTED_BACKGROUND_COLOR = attributeArray.getColor(R.styleable.SVRadioButton_selectedBackgroundColor, SELECTED_BACKGROUND_COLOR);

        attributeArray.recycle();
        // Applies the background for the current checked state right away. Removing the button
        // drawable leaves the background as the only visual.
        setChecked(isChecked());
        setButtonDrawable(null);

    }

    /**
     * toggle the radio button state
     */
    @Override
    public void toggle() {
       if(DEFAULT_TOGGLE) {
           setChecked(!isChecked());
       }else{
         super.toggle();
       }
    }

    /**
     * Set toggle flag to true to let a checked button be unchecked by toggling.
     * @param checked boolean value to set.
     */
    public void setToggle(boolean checked)
    {
        DEFAULT_TOGGLE = checked;
    }

    /**
     * Get the toggle value.
     */
    public boolean getToggle()
    {
        return DEFAULT_TOGGLE;
    }
    /**
     * Reapplies the background for the current checked state.
     */
    private void setRadioButtonUI() {
        setChecked(this.isChecked());
    }

    /**
     * Set the selected image src.
     *
     * @param imageResourceId int value to set selected image.
     */
    public void setSelectedImage(@DrawableRes int imageResourceId) {
        SELECTED_RESOURCE_ID = imageResourceId;
        setRadioButtonUI();
    }
    /**
     * Set the unselected image src.
     *
     * @param imageResourceId int value to set unSelected image.
     */
    public void setUnSelectedImage(@DrawableRes int imageResourceId) {
        UNSELECTED_RESOURCE_ID = imageResourceId;
        setRadioButtonUI();
    }
    /**
     * Set the selectedColor.
     *
     * @param selectedColor int value to set selectedColor.
     */
    public void setSelectedColor(@ColorInt int selectedColor) {
        SELECTED_BACKGROUND_COLOR = selectedColor;
        setRadioButtonUI();
    }

    /**
     * Set the unselectedColor.
     *
     * @param unSelectedColor int value to set unSelectedColor.
     */
    public void setUnSelectedColor(@ColorInt int unSelectedColor) {
        UNSELECTED_BACKGROUND_COLOR = unSelectedColor;
        setRadioButtonUI();
    }

    /**
     * Get the selectedColor.
     *
     * @return int Selected Color.
     */
    public int getSelectedColor() {
        return SELECTED_BACKGROUND_COLOR;
    }

    /**
     * Get the un selected Color.
     */
    public int getUnSelectedColor()
    {
        return UNSELECTED_BACKGROUND_COLOR;
    }

    /**
     * Get the selected Image.
     */
    public int getSelectedImage()
    {
        return SELECTED_RESOURCE_ID;
    }
    /**
     * Get the un selected Image.
     */
    public int getUnSelectedImage()
    {
        return UNSELECTED_RESOURCE_ID;
    }

    @Override
    public void setChecked(boolean checked) {

        if (checked) {
            if (SELECTED_RESOURCE_ID != -1) {
                setBackgroundResource(SELECTED_RESOURCE_ID);
            } else {
                setBackgroundColor(SELECTED_BACKGROUND_COLOR);
            }
        } else {
            if (UNSELECTED_RESOURCE_ID != -1) {
                setBackgroundResource(UNSELECTED_RESOURCE_ID);
            } else {
                setBackgroundColor(UNSELECTED_BACKGROUND_COLOR);
            }
        }
        super.setChecked(checked);
    }

}
