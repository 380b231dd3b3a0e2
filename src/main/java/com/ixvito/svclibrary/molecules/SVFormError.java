/*
 * Builds a card-style error message: a coloured left strip holding a centred SVIcon, then
 * multi-line text, all on a white rounded rectangle with a coloured border. Each constructor calls
 * initialise, which reads the XML attributes into the fields and then calls inflateLayout once to
 * build the view tree from those fields. After that, each setter stores its value and pushes it
 * straight to the matching child view. The border and radius setters re-run createBackground,
 * which changes the one GradientDrawable already set on the inner layout, so the card updates
 * without a new background being attached.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVFormError extends CardView {

    /**
     * Created through getNewErrorIcon, so a subclass can supply its own icon type.
     */
    private SVIcon mErrorIcon;
    private int mErrorImageResId;
    /**
     * Set only by setErrorImageDrawable; it is kept apart from mErrorImageResId, and neither one
     * updates the other.
     */
    private Drawable mErrorImageDrawable;
    private float mErrorTextSize;
    private float mBorderWidth;
    private float mCornerRadius;
    private int mDefaultBorderColor;
    private int mDefaultLeftBackgroundColor;
    private int mDefaultTextColor;
    private String mErrorText;
    private Typeface mErrorTextTypeFace;
    /**
     * The one background drawable for the inner layout; createBackground changes it in place and
     * needs it to be non-null first.
     */
    private GradientDrawable mBackground;
    /**
     * The left strip behind the icon; setDefaultLeftBackgroundColor recolours it later.
     */
    private RelativeLayout mIconContainer;

    private TextView mErrorTextView;


    public SVFormError(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVFormError(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVFormError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    /**
     * Reads every attribute first, then builds the views, because inflateLayout takes all of its
     * sizes, colours, text and font from the fields set here.
     */
    private void initialise(Context context, AttributeSet attrs) {
        float defaultBorderWidth = Utils.getDpValue(getContext(), 1);
        float defaultCornerRadius = Utils.getDpValue(getContext(), 2 );

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVFormError);

        // The border, left-strip and text colours all fall back to the same colour when their
        // attributes are missing.
        mDefaultBorderColor = attributes.getColor(R.styleable.SVFormError_defaultBorderColor, 0xFFAFE11C);
        mBorderWidth = attributes.getDimension(R.styleable.SVFormError_borderWidth, defaultBorderWidth);
        mCornerRadius = attributes.getDimension(R.styleable.SVFormError_radius, defaultCornerRadius);
        mDefaultLeftBackgroundColor = attributes.getInt(R.styleable.SVFormError_defaultLeftBackgroundColor, 0xFFAFE11C);

        // getDimension returns pixels, so the value is divided by scaledDensity to get sp for the
        // sp-based setTextSize in inflateLayout; for example, 28px at a scaledDensity of 2 gives
        // 14. Without the attribute, 14 is used directly as sp.
        mErrorTextSize = attributes.hasValue(R.styleable.SVFormError_textSize)
                ? attributes.getDimension(R.styleable.SVFormError_textSize, 14) / getResources().getDisplayMetrics().scaledDensity
                : 14;
        mDefaultTextColor = attributes.getColor(R.styleable.SVFormError_defaultTextColor, 0xFFAFE11C);
        // -1 means no image was given; inflateLayout then leaves the icon without an image.
        mErrorImageResId = attributes.getResourceId(R.styleable.SVFormError_image, -1);

        String error = attributes.getString(R.styleable.SVFormError_text);
        // Both a null and an empty attribute fall back to the placeholder "Text".
        mErrorText = TextUtils.isEmpty(error) ? "Text" : error;

        //override text TypeFace for custom font
        String font = attributes.getString(R.styleable.SVFormError_textFont);

        // A non-null value is read as a path inside the app's assets. Without it, the plain
        // sans-serif face is used.
        if (font ==  null) {
            mErrorTextTypeFace = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);
        } else {
            mErrorTextTypeFace = Typeface.createFromAsset(getContext().getAssets(), font);
        }

        // Recycled only after the last attribute read, because the TypedArray cannot be read after
        // recycle.
        attributes.recycle();

        // No card shadow, so only the stroke drawn by the background outlines the card.
        this.setCardElevation(0);

        inflateLayout();
    }

    /**
     * Builds the tree as: card, then a horizontal LinearLayout, then first the icon strip and then
     * the text.
     */
    private void inflateLayout() {
        this.mErrorIcon = getNewErrorIcon();
        this.mErrorTextView = new TextView(getContext());

        LinearLayout llMain = new LinearLayout(getContext());
        llMain.setOrientation(LinearLayout.HORIZONTAL);

        mIconContainer = new RelativeLayout(getContext());
        // The strip is a fixed 48dp wide and as tall as the row.
        mIconContainer.setLayoutParams(new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 48), RelativeLayout.LayoutParams.MATCH_PARENT));
        mIconContainer.setBackgroundColor(mDefaultLeftBackgroundColor);

        // The icon is 48x48dp with 3dp of space above and below, centred in the strip.
        RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 48), Utils.getDpValue(getContext(), 48));
        rlp.setMargins(0, Utils.getDpValue(getContext(), 3), 0, Utils.getDpValue(getContext(), 3));
        rlp.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
        mErrorIcon.setLayoutParams(rlp);

        // Only sets an image when one was given, so the icon's own default stays otherwise.
        if (mErrorImageResId != -1) {
            mErrorIcon.setImage(mErrorImageResId);
        }
        mErrorIcon.setImageBackgroundColor(Color.WHITE);

        mIconContainer.addView(mErrorIcon);

        // Text is as wide as its content, with 8dp of margin on each side and 10dp above and
        // below, and is centred vertically beside the strip.
        LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        llp.setMargins(Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 10), Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 10));
        llp.gravity = Gravity.CENTER_VERTICAL;

        mErrorTextView.setLayoutParams(llp);
        mErrorTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,mErrorTextSize);
        mErrorTextView.setTextColor(mDefaultTextColor);
        mErrorTextView.setTypeface(mErrorTextTypeFace);
        mErrorTextView.setIncludeFontPadding(false);
        // Lets long error messages wrap onto more lines; the row then grows past its minimum
        // height.
        mErrorTextView.setSingleLine(false);
        mErrorTextView.setText(mErrorText);
        mErrorTextView.setGravity(Gravity.START);

        // createBackground changes mBackground rather than making a new one, so this drawable must
        // exist before that call.
        mBackground = new GradientDrawable();
        mBackground = createBackground();

        // The row is at least 54dp tall even with short text.
        llMain.setMinimumHeight(Utils.getDpValue(getContext(), 54));
        llMain.setBackground(mBackground);

        llMain.addView(mIconContainer);
        llMain.addView(mErrorTextView);

        // Matches the card's corner radius to the drawable's, so the card's corners follow the
        // drawn border.
        this.setRadius(mCornerRadius);

        this.addView(llMain);

        // Ids are given to the icon and the text so they can be found by id in the layout.
        mErrorIcon.setId(R.id.formError_errorIcon);
        mErrorTextView.setId(R.id.formError_errorText);

    }

    /**
     * Changes the shared drawable and returns it. The stroke width is cut to an int, so 1.5px
     * becomes a 1px border.
     */
    private GradientDrawable createBackground() {

        mBackground.setColor(Color.WHITE);
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setCornerRadius(mCornerRadius);
        mBackground.setStroke((int) mBorderWidth, mDefaultBorderColor);

        return mBackground;
    }


    /**
     * Disabled cards are drawn at half opacity, enabled cards at full opacity; the superclass then
     * records the state.
     */
    @Override
    public void setEnabled(boolean enabled) {
        if (enabled) {
            this.setAlpha(1f);
        } else {
            this.setAlpha(0.5f);
        }
        super.setEnabled(enabled);
    }

    /**
     * Because the inner layout already holds this same drawable, changing it in place is enough to
     * update the border colour.
     */
    public void setDefaultBorderColor(int defaultBorderColor) {
        this.mDefaultBorderColor = defaultBorderColor;
        createBackground();
    }

    public void setBorderWidth(float borderWidth) {
        this.mBorderWidth = borderWidth;
        createBackground();
    }

    public void setCornerRadius(float cornerRadius) {
        this.mCornerRadius = cornerRadius;
        createBackground();
        // Both the drawable and the card itself take the new radius, so the two stay in step.
        this.setRadius(mCornerRadius);
    }

    public void setDefaultLeftBackgroundColor(int defaultLeftBackgroundColor) {
        this.mDefaultLeftBackgroundColor = defaultLeftBackgroundColor;
        mIconContainer.setBackgroundColor(mDefaultLeftBackgroundColor);
    }

    public void setDefaultTextColor(int defaultTextColor) {
        this.mDefaultTextColor = defaultTextColor;
        mErrorTextView.setTextColor(mDefaultTextColor);
    }

    public void setErrorTextFont(Typeface errorTextTypeFace) {
        this.mErrorTextTypeFace = errorTextTypeFace;
        mErrorTextView.setTypeface(mErrorTextTypeFace);
    }

    /**
     * The one-argument setTextSize uses sp, the same unit initialise stores in this field.
     */
    public void setErrorTextSize(float errorTextSize) {
        this.mErrorTextSize = errorTextSize;
        mErrorTextView.setTextSize(mErrorTextSize);
    }

    public void setErrorText(String errorText) {
        this.mErrorText = errorText;
        mErrorTextView.setText(mErrorText);
    }

    /**
     * Passes the id straight to the icon's setImage.
     */
    public void setErrorImageResId(int errorImageResId) {
        this.mErrorImageResId = errorImageResId;
        mErrorIcon.setImage(mErrorImageResId);
    }

    /**
     * Sets the drawable on the icon's inner ImageView directly; mErrorImageResId keeps its old
     * value.
     */
    public void setErrorImageDrawable(Drawable errorImageDrawable) {
        this.mErrorImageDrawable = errorImageDrawable;
        mErrorIcon.getIconImage().setImageDrawable(mErrorImageDrawable);
    }

    public int getDefaultBorderColor() {
        return mDefaultBorderColor;
    }

    public float getBorderWidth() {
        return mBorderWidth;
    }

    public float getCornerRadius() {
        return mCornerRadius;
    }

    public int getDefaultLeftBackgroundColor() {
        return mDefaultLeftBackgroundColor;
    }

    public int getDefaultTextColor() {
        return mDefaultTextColor;
    }

    public Typeface getErrorTextFont() {
        return mErrorTextTypeFace;
    }

    public float getErrorTextSize() {
        return mErrorTextSize;
    }

    public String getErrorText() {
        return mErrorText;
    }

    public int getErrorImageResId() {
        return mErrorImageResId;
    }

    public Drawable getErrorImageDrawable() {
        return mErrorImageDrawable;
    }

    public SVIcon getErrorIcon() {
        return mErrorIcon;
    }

    public TextView getErrorTextView() {
        return mErrorTextView;
    }

    /**
     * Called by inflateLayout while the constructors run, so an override runs before the
     * subclass's own field initializers.
     */
    protected SVIcon getNewErrorIcon() {
        return new SVIcon(this.getContext());
    }

}
