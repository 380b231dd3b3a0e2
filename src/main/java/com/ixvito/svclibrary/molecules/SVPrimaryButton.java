/*
 * Builds a tappable button as a RelativeLayout holding a 48dp icon to the left of a centred text
 * label, over a rounded-rectangle background. init reads styled attributes with fallbacks, creates
 * the child views through initLayout, then styles the label, applies the saving state and draws
 * the background. The mSavingType flag drives both appearance and touch handling: while saving,
 * the button is half transparent, shows the icon and swaps the label to the saving text and its
 * own layout params, and onTouchEvent leaves events to RelativeLayout. setEnabled reuses the same
 * flag, and each background setter rebuilds the drawable from the stored colour, border and radius
 * fields.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Dimension;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVPrimaryButton extends RelativeLayout {
    private int mBgColor;
    private int mBorderColor;
    private int mOnTapBorderColor;
    private int mOnTapBgColor;
    private int mOnDisabledBgColor;
    private int mBorderWidth;
    private Drawable mIconDrawable;
    private Typeface mTextTypeFace;
    private String mText;
    private int mIconResourceID;
    /**
     * Size in sp; init converts it to pixels with Utils.getSpValue before applying it.
     */
    private float DEFAULT_TEXT_SIZE = 16;
    private TextView mButtonLabel;
    private SVIcon mIcon;
    private String mSavingText;
    /**
     * Shared by setSavingType, onTouchEvent and setEnabled; while true, the custom press feedback
     * and click in onTouchEvent are skipped.
     */
    private boolean mSavingType = false;
    /**
     * mTextParams and mSavingTextParams are swapped onto the label by setSavingType; iconParams
     * keeps the icon anchored left of the label.
     */
    private RelativeLayout.LayoutParams iconParams;
    private RelativeLayout.LayoutParams mTextParams;
    private RelativeLayout.LayoutParams mSavingTextParams;
    private float mCornerRadius;

    public SVPrimaryButton(Context context) {
        super(context);
        init(context, null);

    }

    public SVPrimaryButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVPrimaryButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Order matters: attributes are read before recycle, initLayout creates mIcon and mButtonLabel
     * before anything touches them, and the text defaults are filled in before setSavingType
     * chooses which text to show.
     */
    private void init(Context context, @Nullable AttributeSet attrs) {

        int defaultBgColor = Color.parseColor("#942fcf");
        int defaultOnTapBgColor = Color.parseColor("#c997e7");
        int defaultOnDisabledBgColor = Color.parseColor("#c997e7");
        TypedArray attributeArray = context.obtainStyledAttributes(
                attrs,
                R.styleable.SVPrimaryButton,
                0, 0);
        mSavingType = attributeArray.getBoolean(R.styleable.SVPrimaryButton_savingType, false);
        mSavingText = attributeArray.getString(R.styleable.SVPrimaryButton_savingText);
        mBgColor = attributeArray.getColor(R.styleable.SVPrimaryButton_backgroundColor, defaultBgColor);
        // -1 marks "no icon attribute" and is checked before mIcon.setImage is called.
        mIconResourceID = attributeArray.getResourceId(R.styleable.SVPrimaryButton_imageSrc, -1);
        mOnTapBgColor = attributeArray.getColor(R.styleable.SVPrimaryButton_onTapBgColor, defaultOnTapBgColor);
        mOnDisabledBgColor = attributeArray.getColor(R.styleable.SVPrimaryButton_backgroundColorOnDisabled, defaultOnDisabledBgColor);
        mText = attributeArray.getString(R.styleable.SVPrimaryButton_text);
        String mTextFont = attributeArray.getString(R.styleable.SVPrimaryButton_font);
        // With no font attribute the label uses normal sans-serif; otherwise the attribute is
        // treated as a path inside the app's assets.
        if (mTextFont == null) {
            mTextTypeFace = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            mTextTypeFace = Typeface.createFromAsset(getContext().getAssets(), mTextFont);
        }

        // Read as a plain float and treated as dp by setBackground, so a value of 8 becomes 8dp
        // converted to pixels.
        mCornerRadius = attributeArray.getFloat(R.styleable.SVPrimaryButton_cornerradius, 0);
        mBorderColor = attributeArray.getColor(R.styleable.SVPrimaryButton_borderColor, Color.TRANSPARENT);
        // Integer dp value, converted to pixels in setBackground; 0 gives a zero-width stroke.
        mBorderWidth = attributeArray.getInteger(R.styleable.SVPrimaryButton_borderWidth, 0);
        mOnTapBorderColor = attributeArray.getResourceId(R.styleable.SVPrimaryButton_onTapBorderColor, 0);


        initLayout();
        attributeArray.recycle();
        if (mSavingText == null) {
            mSavingText = "SAVING...";
        }
        if (mText == null) {
            mText = "";
        }
        if (mIconResourceID != -1) {
            mIcon.setImage(mIconResourceID);
        }
        mButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Utils.getSpValue(getContext(), DEFAULT_TEXT_SIZE));
        mButtonLabel.setTextColor(Color.WHITE);
        mButtonLabel.setTypeface(mTextTypeFace);
        mButtonLabel.setGravity(Gravity.CENTER);
        mButtonLabel.setText(mText);
        // Runs after setText so that, when the saving attribute is true, it replaces the label
        // with mSavingText and switches to the saving layout params.
        setSavingType(mSavingType);
        mButtonLabel.setMinHeight(Utils.getDpValue(getContext(), 22));
        // Resolves to the private four-argument overload below, which wraps the values in a
        // GradientDrawable.
        setBackground(mBgColor, mBorderColor, mBorderWidth, mCornerRadius);

    }

    private void initLayout() {
        mIcon = new SVIcon(getContext());
        mButtonLabel = new TextView(getContext());
        // The label needs an id before the LEFT_OF rule below can refer to it.
        mButtonLabel.setId(R.id.primaryButton_text);
        mIcon.setId(R.id.primaryButton_icon);
        mTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // -1 is the value RelativeLayout uses for a true verb rule.
        mTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        mTextParams.setMargins(Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 17), Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 17));
        mSavingTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        mSavingTextParams.addRule(RelativeLayout.CENTER_IN_PARENT, -1);
        // Unlike mTextParams, the saving params drop the left margin and use 20.5dp on the right.
        mSavingTextParams.setMargins(0, Utils.getDpValue(getContext(), 17), Utils.getDpValue(getContext(), 20.5f), Utils.getDpValue(getContext(), 17));
        iconParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 48), Utils.getDpValue(getContext(), 48));
        iconParams.setMargins(0, Utils.getDpValue(getContext(), 4), 0, Utils.getDpValue(getContext(), 4));
        iconParams.addRule(RelativeLayout.LEFT_OF, mButtonLabel.getId());
        mButtonLabel.setLayoutParams(mTextParams);
        mIcon.setLayoutParams(iconParams);

        addView(mIcon);
        addView(mButtonLabel);

        // mSavingType already holds the attribute value here, because init reads it before calling
        // initLayout.
        if (!mSavingType) {
            mIcon.setVisibility(View.GONE);
        }
    }

    /**
     * Set the primary button saving state.
     *
     * @param savingType boolean value to set saving animation.
     */
    public void setSavingType(boolean savingType) {
        mSavingType = savingType;
        if (savingType) {
            // The saving state reuses the 0.5 alpha that onTouchEvent uses for pressed feedback.
            setAlpha(0.5f);
            mIcon.setVisibility(View.VISIBLE);
            // Swapping the whole params object triggers a relayout with the saving margins.
            mButtonLabel.setLayoutParams(mSavingTextParams);
            mButtonLabel.setText(mSavingText);
            // setSavingIcon(Drawable) resets mIconResourceID to -1, so only a resource id other
            // than -1 is applied again here.
            if (mIconResourceID != -1) {
                mIcon.setImage(mIconResourceID);
            }
        } else {
            setAlpha(1.0f);
            mButtonLabel.setLayoutParams(mTextParams);
            mButtonLabel.setText(mText);
            mIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When not saving, DOWN dims the button, UP restores full alpha and clicks, and CANCEL
        // restores alpha without clicking; returning true on DOWN keeps the following events
        // coming here. Other actions, and every event while saving, go to RelativeLayout.
        if (!mSavingType) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    setAlpha(0.5f);
                    return true;
                case MotionEvent.ACTION_UP:
                    setAlpha(1.0f);
                    performClick();
                    return true;
                case MotionEvent.ACTION_CANCEL:
                    setAlpha(1.0f);
                    return true;
            }
        }
        return super.onTouchEvent(event);
    }


    @Override
    public void setEnabled(boolean enabled) {
        // Disabling sets the saving flag so onTouchEvent stops its own handling, but the label
        // text and icon visibility are unchanged because setSavingType is not called; enabling
        // clears the flag and restores full alpha.
        if (enabled) {
            mSavingType = false;
            setAlpha(1.0f);
        } else {
            mSavingType = true;
            setAlpha(0.5f);
        }
        super.setEnabled(enabled);
    }

    /**
     * Get the primary button background color..
     *
     * @return mBgColor Integer value.
     */
    @ColorInt
    public int getPrimaryButtonBackgroundColor() {
        return mBgColor;
    }

    /**
     * Set the primary button background color.
     *
     * @param bgColor Integer value to set the background color.
     */
    public void setBgColor(@ColorInt int bgColor) {
        this.mBgColor = bgColor;
        // Rebuilds the whole background so the stored border and radius are kept alongside the new
        // colour.
        setBackground(mBgColor, mBorderColor, mBorderWidth, mCornerRadius);
    }

    /**
     * Set the primary button disabled background color.
     *
     * @param onDisabledBgColor Integer value to set the disabled background color.
     */
    public void setDisabledBgColor(@ColorInt int onDisabledBgColor) {
        this.mOnDisabledBgColor = onDisabledBgColor;
    }

    /**
     * Set the primary button On Tap color.
     *
     * @param onTapBgColor Integer value to set the onTap color
     */
    public void setTapBgColor(@ColorInt int onTapBgColor) {
        this.mOnTapBgColor = onTapBgColor;
    }


    /**
     * Set the primary button On Tap border color.
     *
     * @param onTapBorderColor Integer value to set the onTap border color
     */
    public void setTapBorderColor(@ColorInt int onTapBorderColor) {
        this.mOnTapBorderColor = onTapBorderColor;
    }


    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Set the label text size.
     *
     * @param textSize Integer value to set the text size.
     * @see TypedValue#COMPLEX_UNIT_SP
     */
    public void setButtonTextSize(@Dimension(unit = Dimension.SP) int textSize) {
        // Passes sp straight to the TextView, whereas init converts the default size to pixels
        // first.
        mButtonLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
    }

    /**
     * Set the label font type face.
     *
     * @param font Typeface value to set the label font face.
     */
    public void setLabelFont(Typeface font) {
        mTextTypeFace = font;
        mButtonLabel.setTypeface(mTextTypeFace);
    }

    /**
     * Set the Icon drawable value.
     *
     * @param iconResourceId Integer resource id to set the drawable id.
     */
    public void setSavingIcon(@DrawableRes int iconResourceId) {
        // Storing the id lets setSavingType reapply it each time the saving state is turned on.
        mIconResourceID = iconResourceId;
        mIcon.setImage(mIconResourceID);
    }

    /**
     * Set the Icon drawable value.
     *
     * @param iconDrawable Drawable value to set the drawable id.
     */
    public void setSavingIcon(Drawable iconDrawable) {
        mIconDrawable = iconDrawable;
        // Clearing the id stops setSavingType from replacing this drawable with an earlier
        // resource image.
        mIconResourceID = -1;
        mIcon.setDrawableTransparentBackground(mIconDrawable);
    }

    /**
     * Get the button Text View.
     *
     * @return mButtonLabel TextView.
     */
    public TextView getPrimaryButton() {
        return mButtonLabel;
    }

    /**
     * Get the button Icon.
     *
     * @return mIcon SVIcon view.
     */
    public SVIcon getIcon() {
        return mIcon;
    }

    /**
     * Creates a new GradientDrawable on each call; radius and stroke width arrive in dp and are
     * converted to pixels, so a radius of 4 becomes 4dp scaled to the screen density.
     */
    private void setBackground(@ColorInt int bgColor, @ColorInt int borderColor, int borderWidth, float cornerRadius) {
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setCornerRadius(Utils.getDpValue(getContext(), cornerRadius));
        gd.setColor(bgColor);
        gd.setStroke(Utils.getDpValue(getContext(), borderWidth), borderColor);
        setBackground(gd);
    }

    /**
     * Set the button text.
     *
     * @param text string value to set the button text.
     */
    public void setPrimaryButtonText(String text) {
        // Both texts are set, so the label reads the same whether or not the button is saving;
        // only the current label view is updated immediately.
        mText = text;
        mSavingText = text;
        mButtonLabel.setText(mText);
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    public void setCornerRadius(float cornerRadius) {
        mCornerRadius = cornerRadius;
        // The argument equals the stored mCornerRadius at this point, so border and colour stay
        // unchanged.
        setBackground(mBgColor, mBorderColor, mBorderWidth, cornerRadius);
    }
}
