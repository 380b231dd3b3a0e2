/*
 * Builds a vertical, fixed-height panel of three centred single-line labels over a rounded, mostly
 * transparent background: a heading from a string resource, a store name and an hours line. Every
 * constructor routes to init, which sets defaults and overrides them from the SVStoreWidget XML
 * attributes. It then creates and adds the labels and paints the background through
 * setGradientDrawable. Setters update a field and push it into the matching label, while the
 * colour and corner setters rebuild the shared GradientDrawable. onMeasure pins the height
 * whatever the parent offers.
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
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

/**
 * A widget that displays a store name and its hours under a store heading.
 */
public class SVStoreWidget extends LinearLayout {

    /**
     * Sizes hold pixel values once init has run, because they come from getDimensionPixelSize and
     * are applied with COMPLEX_UNIT_PX.
     */
    private int titleTextColor;
    private int titleTextSize;
    private String storeText;
    private int storeTextColor;
    private int storeTextSize;
    private String hoursText;
    private int hoursTextColor;
    private int hoursTextSize;
    private int backgroundColor;
    private float cornerRadius;

    private TextView titleTextView;
    private TextView storeNameTextView;
    private TextView hoursTextView;

    /**
     * One drawable is reused for every background rebuild: setGradientDrawable changes it in place
     * and sets it as the background again.
     */
    private GradientDrawable gradientDrawable;

    /**
     * Never assigned in init, so each getter returns null, and the label keeps its default
     * typeface, until the matching setter is called.
     */
    private Typeface titleTextTypeface;
    private Typeface storeTextTypeface;
    private Typeface hoursTextTypeface;

    public SVStoreWidget(Context context) {
        super(context);
        init(context, null);
    }

    public SVStoreWidget(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVStoreWidget(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVStoreWidget(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {

        // Defaults used when an attribute is missing. Sizes are in sp and the radius is in dp
        // until Utils converts them below.
        titleTextColor = Color.WHITE;
        titleTextSize = 11;
        storeTextColor = Color.WHITE;
        storeTextSize = 13;
        hoursTextColor = Color.WHITE;
        hoursTextSize = 9;
        backgroundColor = Color.WHITE;
        cornerRadius = 2;

        // A null attrs from the one-argument constructor leaves every value at its default.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SVStoreWidget);
        titleTextColor = ta.getColor(R.styleable.SVStoreWidget_titleTextColor, titleTextColor);
        titleTextSize = ta.getDimensionPixelSize(R.styleable.SVStoreWidget_titleTextSize, Utils.getSpValue(context, titleTextSize));
        storeText = ta.getString(R.styleable.SVStoreWidget_storeText);
        storeTextColor = ta.getColor(R.styleable.SVStoreWidget_storeTextColor, storeTextColor);
        storeTextSize = ta.getDimensionPixelSize(R.styleable.SVStoreWidget_storeTextSize, Utils.getSpValue(context, storeTextSize));
        hoursText = ta.getString(R.styleable.SVStoreWidget_hoursText);
        hoursTextColor = ta.getColor(R.styleable.SVStoreWidget_hoursTextColor, hoursTextColor);
        hoursTextSize = ta.getDimensionPixelSize(R.styleable.SVStoreWidget_hoursTextSize, Utils.getSpValue(context, hoursTextSize));
        backgroundColor = ta.getColor(R.styleable.SVStoreWidget_backgroundColor, backgroundColor);
        cornerRadius = ta.getDimension(R.styleable.SVStoreWidget_cornerRadius, Utils.getDpValue(context, cornerRadius));
        ta.recycle();

        // getString returns null for an absent attribute, and storing "" keeps the getters from
        // returning null after init.
        if (storeText == null) {
            storeText = "";
        }

        if (hoursText == null) {
            hoursText = "";
        }

        titleTextView = new TextView(context);
        storeNameTextView = new TextView(context);
        hoursTextView = new TextView(context);
        gradientDrawable = new GradientDrawable();

        setOrientation(LinearLayout.VERTICAL);

        // Side margin shared by all three labels.
        int leftRightMargin = Utils.getDpValue(context, 8F);

        // The fixed heights of 15, 20 and 15 via Utils.getDpValue, plus the heading's top margin
        // of 4, add up to 54 of the 60 units that onMeasure allows, so the labels fit the forced
        // height.
        LinearLayout.LayoutParams titleLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 15F));
        titleLayoutParams.topMargin = Utils.getDpValue(context, 4F);
        titleLayoutParams.leftMargin = leftRightMargin;
        titleLayoutParams.rightMargin = leftRightMargin;
        titleTextView.setLayoutParams(titleLayoutParams);
        // The heading text always comes from this resource, and no attribute or setter changes it.
        titleTextView.setText(context.getString(R.string.svc_my_store_heading));
        titleTextView.setTextColor(titleTextColor);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setSingleLine();

        LinearLayout.LayoutParams storeNameLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 20F));
        storeNameLayoutParams.leftMargin = leftRightMargin;
        storeNameLayoutParams.rightMargin = leftRightMargin;
        storeNameTextView.setLayoutParams(storeNameLayoutParams);
        storeNameTextView.setText(storeText);
        storeNameTextView.setTextColor(storeTextColor);
        storeNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeTextSize);
        storeNameTextView.setGravity(Gravity.CENTER);
        storeNameTextView.setEllipsize(TextUtils.TruncateAt.END);
        storeNameTextView.setSingleLine();

        LinearLayout.LayoutParams hoursTextViewLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(context, 15F));
        hoursTextViewLayoutParams.leftMargin = leftRightMargin;
        hoursTextViewLayoutParams.rightMargin = leftRightMargin;
        hoursTextView.setLayoutParams(hoursTextViewLayoutParams);
        hoursTextView.setText(hoursText);
        hoursTextView.setTextColor(hoursTextColor);
        hoursTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hoursTextSize);
        hoursTextView.setGravity(Gravity.CENTER);
        hoursTextView.setEllipsize(TextUtils.TruncateAt.END);
        hoursTextView.setSingleLine();


        // The add order fixes the vertical order: heading, then store name, then hours.
        addView(titleTextView);
        addView(storeNameTextView);
        addView(hoursTextView);

        setGradientDrawable();
    }


    private void setGradientDrawable() {
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // GradientDrawable takes two radii (x and y) for each of the four corners, hence eight
        // equal values for evenly rounded corners.
        gradientDrawable.setCornerRadii(new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius});
        gradientDrawable.setColor(backgroundColor);
        // Alpha is on a 0–255 scale, so 25 draws the fill at about 10% opacity. It is set again on
        // every rebuild.
        gradientDrawable.setAlpha(25);
        setBackground(gradientDrawable);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // This value is used as the height. It becomes an EXACTLY spec of Utils.getDpValue(…, 60)
        // whatever height the parent offers, while the width spec passes through unchanged.
        int desiredWidth = Utils.getDpValue(getContext(), 60);
        int measuredHeight = MeasureSpec.makeMeasureSpec(desiredWidth, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, measuredHeight);
    }

    public int getTitleTextColor() {
        return titleTextColor;
    }

    public void setTitleTextColor(int titleTextColor) {
        this.titleTextColor = titleTextColor;
        titleTextView.setTextColor(titleTextColor);
    }

    public int getTitleTextSize() {
        return titleTextSize;
    }

    /**
     * Takes pixels, because the label is sized with COMPLEX_UNIT_PX.
     */
    public void setTitleTextSize(int titleTextSize) {
        this.titleTextSize = titleTextSize;
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
    }

    public String getStoreText() {
        return storeText;
    }

    /**
     * There is no null check here, so unlike init this can store null.
     */
    public void setStoreText(String storeText) {
        this.storeText = storeText;
        storeNameTextView.setText(storeText);
    }

    public int getStoreTextColor() {
        return storeTextColor;
    }

    public void setStoreTextColor(int storeTextColor) {
        this.storeTextColor = storeTextColor;
        storeNameTextView.setTextColor(storeTextColor);
    }

    public int getStoreTextSize() {
        return storeTextSize;
    }

    public void setStoreTextSize(int storeTextSize) {
        this.storeTextSize = storeTextSize;
        storeNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, storeTextSize);
    }

    public String getHoursText() {
        return hoursText;
    }

    public void setHoursText(String hoursText) {
        this.hoursText = hoursText;
        hoursTextView.setText(hoursText);
    }

    public int getHoursTextColor() {
        return hoursTextColor;
    }

    public void setHoursTextColor(int hoursTextColor) {
        this.hoursTextColor = hoursTextColor;
        hoursTextView.setTextColor(hoursTextColor);
    }

    public int getHoursTextSize() {
        return hoursTextSize;
    }

    public void setHoursTextSize(int hoursTextSize) {
        this.hoursTextSize = hoursTextSize;
        hoursTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, hoursTextSize);
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     * Overrides View's version without calling super. It keeps the colour and rebuilds the
     * rounded, translucent drawable, so a plain solid colour background is never set.
     */
    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        setGradientDrawable();
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * The radius is taken in pixels, as setCornerRadii uses it, unlike the dp default that init
     * converts.
     */
    public void setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        setGradientDrawable();
    }

    public Typeface getTitleTextTypeface() {
        return titleTextTypeface;
    }

    public void setTitleTextTypeface(Typeface titleTextTypeface) {
        this.titleTextTypeface = titleTextTypeface;
        titleTextView.setTypeface(titleTextTypeface);
    }

    public Typeface getStoreTextTypeface() {
        return storeTextTypeface;
    }

    public void setStoreTextTypeface(Typeface storeTextTypeface) {
        this.storeTextTypeface = storeTextTypeface;
        storeNameTextView.setTypeface(storeTextTypeface);
    }

    public Typeface getHoursTextTypeface() {
        return hoursTextTypeface;
    }

    public void setHoursTextTypeface(Typeface hoursTextTypeface) {
        this.hoursTextTypeface = hoursTextTypeface;
        hoursTextView.setTypeface(hoursTextTypeface);
    }

    /**
     * Give direct access to the labels. Changes made through them are not reflected in the fields
     * that the getters return.
     */
    public TextView getTitleTextView() {
        return titleTextView;
    }

    public TextView getStoreNameTextView() {
        return storeNameTextView;
    }

    public TextView getHoursTextView() {
        return hoursTextView;
    }
}
