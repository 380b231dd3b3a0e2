/*
 * Shows a fixed-height tinted card with a one-line title, a one-line value and a loading line,
 * built in code as three TextViews inside a FrameLayout and placed by top margins. Every
 * constructor calls init, which reads the XML attributes into fields, creates and styles the
 * children, then applies the layout type, the loading mode and the rounded background in that
 * order. The fields mirror what the children show: each setter updates its field and then either
 * pushes the value to the matching TextView or rebuilds the background drawable. Loading mode
 * swaps the value line for the loading line, and onMeasure pins the height so the margin sums fit.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

/**
 *  renders an rewards and coupons info.
 *
 *  attributes:
 *  - titleTextColor
 *  - titleTextSize
 *  - contentText
 *  - contentTextColor
 *  - contentTextSize
 *  - backgroundColor
 *  - cornerRadius
 *  - loadingTextColor
 *  - loadingTextSize
 *  - layoutType
 *  - loadingMode
 *
 *  example
 *
 *  <com.ixvito.svclibrary.molecules.SVRewardsWidget
 *          android:id="@+id/rewardsWidget"
 *          android:layout_width="match_parent"
 *          android:layout_margin="20dp"
 *          android:layout_height="wrap_content"
 *          app:contentText="400"
 *          app:layoutType="fuelRewards"
 */
public class SVRewardsWidget extends FrameLayout {

    /**
     * Created once in init and never replaced, so every setter below writes to these same
     * instances.
     */
    private TextView titleTextView;
    private TextView contentTextView;
    private TextView loadingTextView;

    /**
     * One drawable reused as the background; setGradientDrawable re-applies shape, radii, color
     * and alpha to it rather than allocating a new one.
     */
    private GradientDrawable gradientDrawable;

    /**
     * These literals are only fallbacks for init: sizes and radius are passed through Utils before
     * use, so after init the size fields and cornerRadius hold the pixel values returned by the
     * TypedArray, not the numbers written here.
     */
    private float cornerRadius = 2;
    private int titleTextColor = Color.WHITE;
    private int titleTextSize = 11;
    /**
     * Never null after init, which substitutes an empty string; setContentText can later store
     * null.
     */
    private String contentText;
    private int contentTextColor = Color.WHITE;
    private int contentTextSize = 28;
    private int backgroundColor = Color.WHITE;
    private int loadingTextColor = Color.WHITE;
    private int loadingTextSize = 13;
    /**
     * Expected to be FUEL_REWARDS or COUPONS; any other value is stored but leaves the title text
     * unchanged.
     */
    private int layoutType;
    private boolean loadingMode;
    /**
     * Null until the matching setter runs; init never assigns them, so the children start with
     * their default typeface.
     */
    private Typeface titleTextTypeface;
    private Typeface contentTextTypeface;
    private Typeface loadingTextTypeface;

    /**
     * The values that setLayoutType recognises; the layoutType attribute defaults to COUPONS.
     */
    public static final int FUEL_REWARDS = 0;
    public static final int COUPONS = 1;

    public SVRewardsWidget(@NonNull final Context context) {
        super(context);
        init(context, null);
    }

    public SVRewardsWidget(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVRewardsWidget(@NonNull final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVRewardsWidget(@NonNull final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Order matters here: the title view must exist before setLayoutType writes its text, the
     * content and loading views must exist before setLoadingMode toggles them, and cornerRadius
     * and backgroundColor must be read before setGradientDrawable uses them. A null attrs from the
     * one-argument constructor is passed straight to obtainStyledAttributes.
     */
    private void init(@NonNull final Context context, @Nullable final AttributeSet attrs) {

        final TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.SVRewardsWidget);

        titleTextColor = arr.getColor(R.styleable.SVRewardsWidget_titleTextColor, titleTextColor);
        // getDimensionPixelSize returns pixels, so the fallback goes through Utils.getSpValue, and
        // the children below apply every size with COMPLEX_UNIT_PX, not sp.
        titleTextSize = arr.getDimensionPixelSize(R.styleable.SVRewardsWidget_titleTextSize, Utils.getSpValue(context, titleTextSize));

        contentText = arr.getString(R.styleable.SVRewardsWidget_contentText);
        contentTextColor = arr.getColor(R.styleable.SVRewardsWidget_contentTextColor, contentTextColor);
        contentTextSize = arr.getDimensionPixelSize(R.styleable.SVRewardsWidget_contentTextSize, Utils.getSpValue(context, contentTextSize));

        backgroundColor = arr.getColor(R.styleable.SVRewardsWidget_backgroundColor, backgroundColor);

        loadingTextColor = arr.getColor(R.styleable.SVRewardsWidget_loadingTextColor, loadingTextColor);
        loadingTextSize = arr.getDimensionPixelSize(R.styleable.SVRewardsWidget_loadingTextSize, Utils.getSpValue(context, loadingTextSize));

        // An absent layoutType attribute gives COUPONS (1), so the coupon header shows by default.
        layoutType = arr.getInt(R.styleable.SVRewardsWidget_layoutType, COUPONS);

        loadingMode = arr.getBoolean(R.styleable.SVRewardsWidget_loadingMode, false);

        // getDimension keeps the fractional pixel value, unlike the text sizes, because corner
        // radii are floats.
        cornerRadius = arr.getDimension(R.styleable.SVRewardsWidget_cornerRadius, Utils.getDpValue(context, cornerRadius));

        // The TypedArray is recycled only after every attribute has been copied into fields, and
        // it must not be read after this.
        arr.recycle();

        // getString returns null when contentText is missing from the XML; the empty string means
        // setText and getContentText never start out with null.
        if (contentText == null) {
            contentText = "";
        }

        titleTextView = new TextView(context);
        contentTextView = new TextView(context);
        loadingTextView = new TextView(context);

        gradientDrawable = new GradientDrawable();

        // Title band: 4dp top margin + 15dp height + 41dp bottom margin = 60dp, the height forced
        // by onMeasure. FrameLayout children without gravity sit at the top, so the top margin
        // alone places each line.
        final LayoutParams titleLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                Utils.getDpValue(context, 15));
        titleLayoutParams.topMargin = Utils.getDpValue(context, 4);
        titleLayoutParams.leftMargin = Utils.getDpValue(context, 8);
        titleLayoutParams.rightMargin = Utils.getDpValue(context, 8);
        titleLayoutParams.bottomMargin = Utils.getDpValue(context, 41);

        titleTextView.setLayoutParams(titleLayoutParams);
        titleTextView.setTextColor(titleTextColor);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
        titleTextView.setGravity(Gravity.CENTER);
        titleTextView.setEllipsize(TextUtils.TruncateAt.END);
        titleTextView.setSingleLine();

        // Placed after the title view is set up because setLayoutType writes the header text into
        // it.
        setLayoutType(layoutType);

        // Value band: 14 + 44 + 2 = 60dp. Its box starts inside the title's 4–19dp range, and its
        // text is centered in the 44dp height.
        final LayoutParams contentLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                Utils.getDpValue(context, 44));
        contentLayoutParams.topMargin = Utils.getDpValue(context, 14);
        contentLayoutParams.bottomMargin = Utils.getDpValue(context, 2);
        contentLayoutParams.leftMargin = Utils.getDpValue(context, 8);
        contentLayoutParams.rightMargin = Utils.getDpValue(context, 8);

        contentTextView.setLayoutParams(contentLayoutParams);
        contentTextView.setText(contentText);
        contentTextView.setTextColor(contentTextColor);
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentTextView.setGravity(Gravity.CENTER);
        contentTextView.setEllipsize(TextUtils.TruncateAt.END);
        contentTextView.setSingleLine();

        // Loading band: 27 + 21 + 12 = 60dp, roughly where the value text is centered; only one of
        // the two is visible at a time.
        final LayoutParams loadingTextLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT,
                Utils.getDpValue(context, 21));

        loadingTextLayoutParams.topMargin = Utils.getDpValue(context, 27);
        loadingTextLayoutParams.bottomMargin = Utils.getDpValue(context, 12);
        loadingTextLayoutParams.leftMargin = Utils.getDpValue(context, 8);
        loadingTextLayoutParams.rightMargin = Utils.getDpValue(context, 8);

        // Unlike the content text, the loading text comes from a string resource and has no
        // attribute.
        loadingTextView.setText(context.getString(R.string.svc_loading_text));
        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, loadingTextSize);
        loadingTextView.setTextColor(loadingTextColor);
        loadingTextView.setLayoutParams(loadingTextLayoutParams);
        loadingTextView.setGravity(Gravity.CENTER);
        loadingTextView.setEllipsize(TextUtils.TruncateAt.END);
        loadingTextView.setSingleLine();

        // Fixed content descriptions label each child regardless of the text it currently shows.
        titleTextView.setContentDescription("titleText");
        contentTextView.setContentDescription("contentText");
        loadingTextView.setContentDescription("loadingText");

        // Children draw in the order they are added, so where the boxes overlap the loading view
        // is above the content view and both are above the title.
        addView(titleTextView);
        addView(contentTextView);
        addView(loadingTextView);

        // Sets the initial visibility now that both views exist; with loadingMode false the
        // loading view is GONE.
        setLoadingMode(loadingMode);

        // Built last because it needs the cornerRadius and backgroundColor read above.
        setGradientDrawable();
    }

    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // The height is always exactly 60dp, whatever layout_height or the parent requests; the
        // width spec passes through unchanged. Each of the three margin sums in init equals this
        // 60dp.
        final int hSpec = MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 60), MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, hSpec);
    }

    private void setGradientDrawable() {
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // All eight values (an x and y radius per corner) take the same cornerRadius, so every
        // corner is rounded equally.
        gradientDrawable.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, // top l
                cornerRadius, cornerRadius, // top r
                cornerRadius, cornerRadius, // bottom r
                cornerRadius, cornerRadius  // bottom l
        });

        gradientDrawable.setColor(backgroundColor);
        // Alpha runs from 0 to 255, so 25 is about 9.8% opacity, which makes backgroundColor only
        // a faint tint over whatever is behind the view.
        gradientDrawable.setAlpha(25); // 10%

        setBackground(gradientDrawable);
    }

    /**
     * get amount for corner Radius
     * @return float
     */
    public float getCornerRadius() {
        return cornerRadius;
    }

    /**
     * set amount for corner radius in pixels
     * @param cornerRadius
     */
    public void setCornerRadius(final float cornerRadius) {
        // Takes pixels, unlike the dp fallback in init, and rebuilds the background immediately.
        this.cornerRadius = cornerRadius;
        setGradientDrawable();
    }

    /**
     *
     * @return int
     */
    public int getTitleTextColor() {
        return titleTextColor;
    }

    /**
     *
     * @param titleTextColor int
     */
    public void setTitleTextColor(final int titleTextColor) {
        this.titleTextColor = titleTextColor;
        titleTextView.setTextColor(titleTextColor);
    }

    /**
     *
     * @return int
     */
    public int getTitleTextSize() {
        return titleTextSize;
    }

    /**
     *
     * @param titleTextSize  sp value
     */
    public void setTitleTextSize(final int titleTextSize) {
        this.titleTextSize = titleTextSize;
        // The argument is applied as sp and stored unchanged, so getTitleTextSize returns the unit
        // that was last set: pixels from init, sp from here. setContentTextSize and
        // setLoadingTextSize behave the same way.
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
    }

    /**
     *
     * @return String
     */
    public String getContentText() {
        return contentText;
    }

    /**
     *
     * @param contentText String
     */
    public void setContentText(final String contentText) {
        this.contentText = contentText;
        // Unlike init, there is no null substitution here, so getContentText returns null after
        // setContentText(null), while the TextView shows empty text.
        contentTextView.setText(contentText);
    }

    /**
     *
     * @return int
     */
    public int getContentTextColor() {
        return contentTextColor;
    }

    /**
     *
     * @param contentTextColor int
     */
    public void setContentTextColor(final int contentTextColor) {
        this.contentTextColor = contentTextColor;
        contentTextView.setTextColor(contentTextColor);
    }

    /**
     *
     * @return int
     */
    public int getContentTextSize() {
        return contentTextSize;
    }

    /**
     *
     * @param contentTextSize int - sp value
     */
    public void setContentTextSize(final int contentTextSize) {
        this.contentTextSize = contentTextSize;
        contentTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
    }

    /**
     *
     * @return int
     */
    public int getBackgroundColor() {
        return backgroundColor;
    }

    /**
     *
     * @param backgroundColor int
     */
    @Override
    public void setBackgroundColor(final int backgroundColor) {
        // Overrides View.setBackgroundColor so a new color keeps the rounded, low-alpha drawable
        // instead of going through View's own background-color handling.
        this.backgroundColor = backgroundColor;
        setGradientDrawable();
    }

    public int getLoadingTextColor() {
        return loadingTextColor;
    }

    public void setLoadingTextColor(final int loadingTextColor) {
        this.loadingTextColor = loadingTextColor;
        loadingTextView.setTextColor(loadingTextColor);
    }

    public int getLoadingTextSize() {
        return loadingTextSize;
    }

    public void setLoadingTextSize(final int loadingTextSize) {
        this.loadingTextSize = loadingTextSize;
        loadingTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, loadingTextSize);
    }

    /**
     *
     * @return int    type  FUEL_REWARDS or COUPONS
     */
    public int getLayoutType() {
        return layoutType;
    }

    /**
     *
     * @param layoutType  int   type must be FUEL_REWARDS or COUPONS
     */
    public void setLayoutType(final int layoutType) {
        this.layoutType = layoutType;

        // Only 0 and 1 change the title; any other value leaves the previous title in place, which
        // is empty if it happens during init.
        if (layoutType == FUEL_REWARDS) {
            titleTextView.setText(getFuelRewardsHeader());
        } else if (layoutType == COUPONS) {
            titleTextView.setText(getCouponsHeader());
        }
    }

    /**
     * get fuel rewards header
     * @return String
     */
    public String getFuelRewardsHeader() {
        return getContext().getString(R.string.svc_fuel_rewards_heading);
    }

    /**
     * get coupons header
     * @return String
     */
    public String getCouponsHeader() {
        return getContext().getString(R.string.svc_coupon_heading);
    }

    /**
     *
     * @return boolean
     */
    public boolean isLoadingMode() {
        return loadingMode;
    }

    /**
     *
     * @param loadingMode boolean
     */
    public void setLoadingMode(final boolean loadingMode) {
        this.loadingMode = loadingMode;
        // Exactly one of the content and loading views is VISIBLE at a time. In a FrameLayout each
        // child is placed by its own margins, so making one GONE does not move the other.
        if (loadingMode) {
            contentTextView.setVisibility(GONE);
            loadingTextView.setVisibility(VISIBLE);
        } else {
            contentTextView.setVisibility(VISIBLE);
            loadingTextView.setVisibility(GONE);
        }
    }

    /**
     * get title text typeface
     * @return Typeface
     */
    public Typeface getTitleTextTypeface() {
        return titleTextTypeface;
    }

    /**
     * @param typeface set title text typeface
     */
    public void setTitleTextTypeface(final Typeface typeface) {
        // The field only records the last value passed here; a typeface set directly on
        // getTitleTextView() is not reflected by getTitleTextTypeface.
        this.titleTextTypeface = typeface;
        titleTextView.setTypeface(typeface);
    }

    /**
     * get content text typeface
     * @return Typeface
     */
    public Typeface getContentTextTypeface() {
        return contentTextTypeface;
    }

    /**
     * @param typeface set content text typeface
     */
    public void setContentTextTypeface(final Typeface typeface) {
        this.contentTextTypeface = typeface;
        contentTextView.setTypeface(typeface);
    }

    /**
     * @return Typeface get loading text typeface
     */
    public Typeface getLoadingTextTypeface() {
        return loadingTextTypeface;
    }

    /**
     * @param typeface Typeface
     */
    public void setLoadingTextTypeface(final Typeface typeface) {
        this.loadingTextTypeface = typeface;
        loadingTextView.setTypeface(typeface);
    }

    /**
     *
     * @return TextView
     */
    public TextView getTitleTextView() {
        // Returns the live child, so styling applied through it bypasses the fields and their
        // getters.
        return titleTextView;
    }

    /**
     *
     * @return TextView
     */
    public TextView getContentTextView() {
        return contentTextView;
    }

    /**
     *
     * @return TextView
     */
    public TextView getLoadingTextView() {
        return loadingTextView;
    }
}
