/*
 * Builds a sign-in button as an SVCard holding a horizontal LinearLayout, with a 48dp icon on the
 * left and a centred label beside it. Every constructor funnels into init. init reads the
 * SVSocialSignInButton attributes, falls back to built-in colours, size, font and radius, and
 * applies them through the public setters before adding the views. The mEnabled flag, set through
 * setEnabled, decides whether onTouchEvent dims the card on press and fires performClick on
 * release, and a disabled button is drawn at half alpha. onMeasure pins the height at 48dp
 * whatever the parent asks for.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;

public class SVSocialSignInButton extends SVCard{
    private Typeface mTextTypeFace;
    private int mSSIBackground;
    private int mSSIBackgroundDisabled;
    private int mSSIOnTapBackground;
    private String mSSInButtonText;
    private int mSSInButtonTextColor;
    private int mSSInButtonTextTextSize;
    private int mSSIIconResc;
    /**
     * Sentinel passed as the default to getResourceId, so init can tell that no imageSrc was given
     * and leave the icon image unset.
     */
    private int DEFAULT_RESOURCE_ID = -1;
    private SVIcon mSSIIcon;
    private TextView mSocialSignInTV;
    private float mCornerRadius;
    private int  mBorderColor;
    private int mBorderWidth;
    private int mDisabledBorderColor;
    /**
     * Gates the custom press handling in onTouchEvent; setEnabled keeps it in step with the view's
     * own enabled state.
     */
    private boolean mEnabled = false;

    public SVSocialSignInButton(Context context) {
        super(context);
        init(context, null);
    }

    public SVSocialSignInButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVSocialSignInButton(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        // Fallback colours, used only when the matching attribute is absent; the disabled and
        // on-tap defaults are the same value.
        int setDefaultColor = Color.parseColor("#cf2f2f");
        int setDisabledColor = Color.parseColor("#dd6c6c");
        int setOnTapColor = Color.parseColor("#dd6c6c");


        LinearLayout mLayout = new LinearLayout(getContext());
        mLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        mLayout.setOrientation(LinearLayout.HORIZONTAL);

        mSSIIcon = getNewSVIcon();
        mSocialSignInTV = new TextView(context);

        TypedArray mSSInTypedArray = context.obtainStyledAttributes(attrs, R.styleable.SVSocialSignInButton, 0, 0);
        mSSInButtonText = mSSInTypedArray.getString(R.styleable.SVSocialSignInButton_text);

        // A missing or empty text attribute falls back to the literal label "Text", so the label
        // never starts empty.
        if (TextUtils.isEmpty(mSSInButtonText)) {
            mSSInButtonText = "Text";
        }

        mSSInButtonTextColor = mSSInTypedArray.getColor(R.styleable.SVSocialSignInButton_titleTextColor, Color.WHITE);
        // Read as a pixel dimension; when the attribute is unset, the default is whatever
        // Utils.getSpValue returns for 16.
        mSSInButtonTextTextSize = mSSInTypedArray.getDimensionPixelSize(R.styleable.SVSocialSignInButton_titleTextSize, Utils.getSpValue(context, 16));
        mSSIOnTapBackground = mSSInTypedArray.getColor(R.styleable.SVSocialSignInButton_OnTapBackground, setOnTapColor);
        mSSIBackground = mSSInTypedArray.getColor(R.styleable.SVSocialSignInButton_backgroundColor, setDefaultColor);
        mSSIBackgroundDisabled = mSSInTypedArray.getColor(R.styleable.SVSocialSignInButton_backgroundColorOnDisabled, setDisabledColor);
        mSSIIconResc = mSSInTypedArray.getResourceId(R.styleable.SVSocialSignInButton_imageSrc, DEFAULT_RESOURCE_ID);
        String buttonFont = mSSInTypedArray.getString(R.styleable.SVSocialSignInButton_font);
        // With no font attribute the label is bold sans-serif; otherwise the string is taken as a
        // path inside the app's assets for Typeface.createFromAsset.
        mTextTypeFace = buttonFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD) : Typeface.createFromAsset(getContext().getAssets(), buttonFont);
        // Read as a plain float (default 2) and passed through Utils.getDpValue before it reaches
        // setCornerRadius.
        mCornerRadius = mSSInTypedArray.getFloat(R.styleable.SVSocialSignInButton_radius, 2);
        mBorderColor = mSSInTypedArray.getColor(R.styleable.SVSocialSignInButton_borderColor, 0);
        mDisabledBorderColor = mSSInTypedArray.getColor(R.styleable.SVSocialSignInButton_disableBorderColor, 0);
        mBorderWidth = mSSInTypedArray.getInteger(R.styleable.SVSocialSignInButton_borderWidth, 0);
        mEnabled = mSSInTypedArray.getBoolean(R.styleable.SVSocialSignInButton_enabled, true);

        // Applied before the setters below, so the starting alpha already matches the enabled
        // attribute: 1 when enabled, 0.5 when not.
        setEnabled(mEnabled);

        mSSInTypedArray.recycle();
        LinearLayout.LayoutParams iconParams = new LinearLayout.LayoutParams(Utils.getDpValue(context, 48),  Utils.getDpValue(context, 48));
        iconParams.gravity = Gravity.START;

        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,  Utils.getDpValue(context, 22));
        textParams.setMargins(Utils.getDpValue(context, 8),Utils.getDpValue(context, 13),Utils.getDpValue(context, 8),Utils.getDpValue(context, 13));
        textParams.gravity = Gravity.CENTER_VERTICAL;


        setCornerRadius(Utils.getDpValue(getContext(), mCornerRadius));
        // Must run after the border colour and width are read above, because it builds the
        // background drawable from those fields; with the defaults both are 0.
        setSocialSignInBackgroundColor(mSSIBackground);
        setSocialSignInText(mSSInButtonText);
        setSocialSignInTextColor(mSSInButtonTextColor);
        // setSocialSignInTextSize treats its argument as sp, but this value came from
        // getDimensionPixelSize in pixels.
        setSocialSignInTextSize(mSSInButtonTextTextSize);
        // Re-applies the same number in pixel units, overriding the sp size just set; without it,
        // 48 read as pixels would render at 144px on a display with a scaled density of 3.
        mSocialSignInTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, mSSInButtonTextTextSize);
        mSocialSignInTV.setGravity(Gravity.CENTER);
        setTextFont(mTextTypeFace);

        // Only a resource actually found in the attributes is passed to the icon; otherwise the
        // icon keeps whatever image SVIcon starts with.
        if (mSSIIconResc!=DEFAULT_RESOURCE_ID){
            mSSIIcon.setImage(mSSIIconResc);
        }

        mSSIIcon.setLayoutParams(iconParams);
        mSocialSignInTV.setLayoutParams(textParams);


        // The icon is not marked clickable; the button's own click comes from onTouchEvent on this
        // card.
        mSSIIcon.setClickable(false);

        mLayout.addView(mSSIIcon);
        mLayout.addView(mSocialSignInTV);
        addView(mLayout);
        // Fixed ids from the library's resources let callers find the label and icon with
        // findViewById; every instance of this button gives its children the same two ids.
        mSocialSignInTV.setId(R.id.socialSignInButton_text);
        mSSIIcon.setId(R.id.socialSignInButton_icon);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // While enabled, DOWN dims the button to 0.5 alpha, and UP restores it and fires
        // performClick. Returning true on DOWN keeps the rest of the gesture coming to this view.
        // CANCEL restores the alpha without clicking. Any other action, and every event while
        // disabled, goes to the superclass.
        if(mEnabled){
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    setAlpha(0.5f);
                    return true;
                }
                case MotionEvent.ACTION_UP: {
                    setAlpha(1f);
                    performClick();
                    return true;
                }
                case MotionEvent.ACTION_CANCEL: {
                    setAlpha(1f);
                    return true;
                }
            }
        }

        return super.onTouchEvent(event);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // Stored before the alpha change and the superclass call, so onTouchEvent sees the new
        // state at once; while disabled, touches go straight to the superclass.
        this.mEnabled = enabled;

        if(mEnabled){
            this.setAlpha(1f);
        }else{
            this.setAlpha(0.5f);
        }

        super.setEnabled(enabled);
    }

    /**
     * Only delegates to the superclass; onTouchEvent calls it on ACTION_UP.
     */
    @Override
    public boolean performClick() {
        return super.performClick();
    }

    /**
     * Factory called by init during construction, so an override runs before any subclass fields
     * are initialised.
     */
    public SVIcon getNewSVIcon() {
        return new SVIcon(getContext());
    }

    public SVIcon getSocialSignInButtonIcon() {
        return this.mSSIIcon;
    }

    public TextView getSocialSignInTextView() {
        return this.mSocialSignInTV;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced by an exact height of whatever Utils.getDpValue
        // returns for 48; only the width spec passes through unchanged.
        int height = Utils.getDpValue(getContext(), 48);
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Stores the colour and rebuilds the whole background drawable, reusing the current border
     * colour and width.
     */
    public void setSocialSignInBackgroundColor(@ColorInt int background) {
        this.mSSIBackground = background;
        setBackground(mSSIBackground, mBorderColor, mBorderWidth);
    }

    public void setSocialSignInDisabledBackgroundColor(@ColorInt int disableBackground) {
        this.mSSIBackgroundDisabled = disableBackground;
    }

    public void setSocialSignInOnTapBackgroundColor(@ColorInt int onTapBackground) {
        this.mSSIOnTapBackground = onTapBackground;
    }

    public void setSocialSignInDisabledBorderBackgroundColor(@ColorInt int disableBorderColor) {
        this.mDisabledBorderColor = disableBorderColor;
    }

    public void setSocialSignInText(String mSSInButtonText) {
        this.mSSInButtonText = mSSInButtonText;
        mSocialSignInTV.setText(this.mSSInButtonText);
    }

    public void setSocialSignInTextColor(@ColorInt int mSSInButtonTextColor) {
        this.mSSInButtonTextColor = mSSInButtonTextColor;
        mSocialSignInTV.setTextColor(this.mSSInButtonTextColor);
    }

    /**
     * Unlike the pixel size used in init, this setter interprets the value as sp.
     */
    public void setSocialSignInTextSize(int mSSInButtonTextTextSize) {
        this.mSSInButtonTextTextSize = mSSInButtonTextTextSize;
        mSocialSignInTV.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mSSInButtonTextTextSize);
    }

    public void setTextFont(Typeface typeface) {
        this.mTextTypeFace = typeface;
        mSocialSignInTV.setTypeface(this.mTextTypeFace);
    }

    /**
     * Unlike init, this makes no check for the -1 sentinel; the id goes straight to
     * SVIcon.setImage.
     */
    public void setSocialSignInIconResc(int imageResc) {
        this.mSSIIconResc = imageResc;
        mSSIIcon.setImage(mSSIIconResc);
    }

    /**
     * Builds a fresh rectangular GradientDrawable on each call; the stroke width goes through
     * Utils.getDpValue, while the fill and border colours are used as given.
     */
    private void setBackground(int color, int borderColor, int borderWidth) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setStroke(Utils.getDpValue(getContext(), borderWidth), borderColor);
        setBackground(drawable);
    }
}
