/*
 * Draws a fixed-width help card with a line of text above an optional image, both inside a
 * vertical container framed by a filled rectangle with a 1dp stroke. Every constructor calls
 * initialise, which reads the SVScanHelp styled attributes with fallbacks and then calls
 * inflateLayout, so the fields must be filled before the child views are built from them.
 * onMeasure pins the width and caps the height. Each public setter stores its value in the field
 * and pushes it straight into the live child view or the rebuilt border drawable.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.atoms.SVImageView;

public class SVScanHelp extends SVCard {

    /**
     * Container layout holding the text and the image
     */
    private LinearLayout mContainer;
    /**
     * Border color
     */
    private int mBorderColor;

    /**
     * Size of the text
     */
    private float mTextSize;
    /**
     * backgroundColor of the layout
     */
    private int mBackGroundColor;
    /**
     * Color of the text
     */
    private int mTextColor;
    /**
     * Image color value
     */
    private int imageColor;


    /**
     * mDrawable for img part
     */
    private Drawable mDrawable;

    /**
     * Resource of the image
     */
    private int mImageResId;

    /**
     * Text Value
     */
    private String mText;

    /**
     * Text Font Value
     */
    private Typeface mTextFont;


    private TextView mTextView;
    private SVImageView mImageView;
    /**
     * A single drawable serves every color change: createBorder mutates it in place rather than
     * allocating a new one.
     */
    private GradientDrawable mBorderDrawable;

    public SVScanHelp(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVScanHelp(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVScanHelp(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    /**
     * Reads the styled attributes and builds the layout
     */
    private void initialise(Context context, AttributeSet attrs) {

        // A null attrs from the one-argument constructor still works; every read below then falls
        // back to its default.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVScanHelp);
        mBorderColor = typedArray.getColor(R.styleable.SVScanHelp_borderColor, Color.parseColor("#9eccd7"));
        // Read as whole pixels and kept as a float; it is later applied with COMPLEX_UNIT_PX, so
        // it is not scaled a second time.
        mTextSize = typedArray.getDimensionPixelSize(R.styleable.SVScanHelp_textSize, Utils.getSpValue(getContext(), 14));
        mBackGroundColor = typedArray.getColor(R.styleable.SVScanHelp_backgroundColor, Color.parseColor("#66000000"));
        mTextColor = typedArray.getColor(R.styleable.SVScanHelp_textColor, Color.WHITE);
        // -1 marks "no image" and decides below whether a drawable is resolved at all.
        mImageResId = typedArray.getResourceId(R.styleable.SVScanHelp_image, -1);
        String text = typedArray.getString(R.styleable.SVScanHelp_text);
        // Both a missing attribute and an empty one fall back to the library's default help
        // string.
        mText = TextUtils.isEmpty(text) ? context.getResources().getString(R.string.svc_scan_help_text) : text;
        String textFont = typedArray.getString(R.styleable.SVScanHelp_textFont);
        // The attribute is treated as an asset path; without it a plain sans-serif face is used.
        mTextFont = textFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), textFont);
        mDrawable = mImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mImageResId) : null;

        // Recycled before inflateLayout, which only reads the fields copied out above.
        typedArray.recycle();
        inflateLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is always forced to exactly 200dp. Height is forced to exactly 126dp whenever the
        // offered size reaches that value, whatever the spec mode; smaller offers keep the
        // parent's spec. Example: if 126dp resolves to 378px, an offer of 500px yields 378px,
        // while an offer of 300px stays 300px.
        if (MeasureSpec.getSize(heightMeasureSpec) >= Utils.getDpValue(getContext(), 126)) {
            super.onMeasure(MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 200),
                    MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 126), MeasureSpec.EXACTLY));
        } else {
            super.onMeasure(MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 200),
                    MeasureSpec.EXACTLY), heightMeasureSpec);
        }
    }

    /**
     * Method to inflate layout
     */
    private void inflateLayout() {
        mContainer = new LinearLayout(getContext());

        mContainer.setOrientation(LinearLayout.VERTICAL);
        mTextView = new TextView(getContext());
        mImageView = new SVImageView(getContext());

        // Top padding is 12dp against 8dp on the other sides, which spaces the text away from the
        // frame's upper edge.
        mTextView.setPadding(Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 12),
                Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 8));
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mTextView.setTextColor(mTextColor);
        mTextView.setTypeface(mTextFont);
        mTextView.setGravity(Gravity.CENTER_HORIZONTAL);
        mTextView.setText(mText);


        // Without a drawable the image view is still added, only left empty, so later
        // setImageDrawable calls have a target.
        if (mDrawable != null)
            mImageView.setImageDrawable(mDrawable);


        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(0, 0, 0, Utils.getDpValue(getContext(), 12));
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;

        mImageView.setLayoutParams(layoutParams);
        mBorderDrawable = new GradientDrawable();
        // Must run after mBorderDrawable is assigned, because createBorder writes into that field.
        createBorder();

        mContainer.setBackground(mBorderDrawable);
        mContainer.addView(mTextView);
        mContainer.addView(mImageView);
        addView(mContainer);

    }

    /*
    Method to return  GradientDrawable
     */
    private GradientDrawable createBorder() {
        mBorderDrawable.setColor(mBackGroundColor);
        mBorderDrawable.setShape(GradientDrawable.RECTANGLE);
        mBorderDrawable.setStroke(Utils.getDpValue(getContext(), 1), mBorderColor);
        return mBorderDrawable;
    }


    /**
     * method to set the drawable in image
     */
    public void setImageDrawable(Drawable drawable) {
        mDrawable = drawable;
        // Also reached through setImage and setDrawable, which keeps mDrawable in step with what
        // is displayed.
        mImageView.setImageDrawable(mDrawable);
    }

    public String getText() {
        return mText;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getBackGroundColor() {
        return mBackGroundColor;
    }

    public int getBorderColor() {
        return mBorderColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getImageColor() {
        return imageColor;
    }

    public int getImage() {
        return mImageResId;
    }

    public Drawable getDrawable() {
        return mDrawable;
    }

    public Typeface getTextFont() {
        return mTextFont;
    }

    public void setText(String text) {
        this.mText = text;
        mTextView.setText(this.mText);
    }

    public void setTextSize(float textSize) {
        this.mTextSize = textSize;
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    public void setBackGroundColor(int backGroundColor) {
        this.mBackGroundColor = backGroundColor;
        // Rebuilds both fill and stroke from the fields, so changing one color keeps the other.
        createBorder();
        mContainer.setBackground(mBorderDrawable);
    }

    public void setBorderColor(int borderColor) {
        this.mBorderColor = borderColor;
        createBorder();
        mContainer.setBackground(mBorderDrawable);
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        mTextView.setTextColor(this.mTextColor);
    }

    public void setImageColor(int imageColor) {
        // Only stored here; the image view is not tinted by this call.
        this.imageColor = imageColor;
    }

    public void setImage(int image) {
        this.mImageResId = image;
        // Resolves the resource through AppCompatResources and then updates both mImageResId and
        // mDrawable.
        setImageDrawable(AppCompatResources.getDrawable(getContext(), this.mImageResId));
    }

    public void setDrawable(Drawable drawable) {
        this.mDrawable = drawable;
        setImageDrawable(this.mDrawable);
    }

    public void setTextFont(Typeface textFont) {
        this.mTextFont = textFont;
        mTextView.setTypeface(this.mTextFont);
    }
}
