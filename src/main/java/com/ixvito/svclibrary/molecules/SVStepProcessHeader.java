/*
 * Builds a step-process header in code: a vertical column holding a coloured top bar, a step
 * label, a title and a description, with a close icon layered over the column. XML attributes are
 * read once into fields in initialise, and inflateLayout then creates every child view from those
 * fields. No layout resource is inflated; all child views are built programmatically. Afterwards
 * each setter updates its field and the matching child view together. Clicks on the close icon are
 * forwarded to an optional OnCloseIconClickListener.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVStepProcessHeader extends FrameLayout {

    /**
     * Resource id of the close icon image; -1 means none was given, and inflateLayout then skips
     * setImage.
     */
    private int mImageResId;
    private int mIconColor;
    private int mTopBarColor;
    private float mTopBarHeight;
    private int mStepTextColor;
    private String mStepText;
    private Typeface mStepFont;
    private float mStepTextSize;
    private int mTitleTextColor;
    private float mTitleTextSize;
    private String mTitleText;
    private float mTitleLineHeight;
    private Typeface mTitleTextFont;
    private int mDescriptionTextColor;
    private float mDescriptionTextSize;

    private String mDescriptionText;
    private float mDescriptionTextHeight;
    private Typeface mDescriptionTextFont;
    /**
     * Set only through setImageDrawable; it is never read from attributes, and getImageResId does
     * not reflect it.
     */
    private Drawable mImageDrawable;
    /**
     * Created in inflateLayout; every constructor runs it, so after construction these are never
     * null.
     */
    private TextView mTitleView, mDescriptionView, mStepView;
    private View mTopBarView;
    private SVIcon mCloseIcon;
    /**
     * Both flags default to true when the attribute is absent; the setters map true to VISIBLE and
     * false to GONE.
     */
    private boolean mShowHideCloseIcon;
    private boolean mShowHideTopBar;
    /**
     * May stay null; the click handler checks it on each click, so it can be set or cleared at any
     * time.
     */
    private SVStepProcessHeader.OnCloseIconClickListener mCloseIconListener;

    /**
     * Reads every styleable attribute into the fields, then builds the views. The order matters:
     * inflateLayout reads these fields, so all of them must be set before it runs. The close icon
     * only exists after it, so the click listener is attached afterwards. With attrs null (the
     * one-argument constructor) only theme values or the defaults given here apply.
     */
    private void initialise(Context context, AttributeSet attrs) {
        // Fallback pixel sizes for bar height and line spacing, computed through Utils.getDpValue
        // from 6, 6 and 5, used only when the matching attribute is missing.
        float DEFAULT_TOP_BAR_HEIGHT = Utils.getDpValue(this.getContext(), 6);
        float DEFAULT_TITLE_LINE_HEIGHT = Utils.getDpValue(this.getContext(), 6);
        float DEFAULT_DESC_LINE_HEIGHT = Utils.getDpValue(this.getContext(), 5);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVStepProcessHeader);
        this.mImageResId = typedArray.getResourceId(R.styleable.SVStepProcessHeader_image, -1);
        this.mIconColor = typedArray.getColor(R.styleable.SVStepProcessHeader_iconColor, 0xff105666);
        this.mTopBarColor = typedArray.getColor(R.styleable.SVStepProcessHeader_topBarcolor, 0xffffbe00);
        this.mTopBarHeight = typedArray.getDimension(R.styleable.SVStepProcessHeader_topBarHeight, DEFAULT_TOP_BAR_HEIGHT);

        this.mStepTextColor = typedArray.getColor(R.styleable.SVStepProcessHeader_stepTextColor, 0xffcc9800);
        String stepText = typedArray.getString(R.styleable.SVStepProcessHeader_stepText);
        // A missing or empty attribute becomes an empty string, so mStepText is never null after
        // initialise; setStepText can still store null later.
        this.mStepText = TextUtils.isEmpty(stepText) ? "" : stepText;
        String stepFont = typedArray.getString(R.styleable.SVStepProcessHeader_stepFont);
        // A missing font attribute falls back to normal sans-serif; otherwise the string is
        // treated as a path in the app's assets and loaded with Typeface.createFromAsset.
        this.mStepFont = (stepFont == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(this.getContext().getAssets(), stepFont);
        // The default is 13sp converted to pixels with the display metrics, so the size fields
        // hold pixels after initialise; at a scaled density of 2.0 this gives 26 px.
        this.mStepTextSize = typedArray.getDimension(R.styleable.SVStepProcessHeader_stepTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 13, this.getResources().getDisplayMetrics()));

        this.mTitleTextColor = typedArray.getColor(R.styleable.SVStepProcessHeader_titleTextColor, 0xffffbe00);
        this.mTitleTextSize = typedArray.getDimension(R.styleable.SVStepProcessHeader_titleTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 36, this.getResources().getDisplayMetrics()));
        String titleText = typedArray.getString(R.styleable.SVStepProcessHeader_titleText);
        this.mTitleText = TextUtils.isEmpty(titleText) ? "" : titleText;
        this.mTitleLineHeight = typedArray.getDimension(R.styleable.SVStepProcessHeader_titleLineHeight, DEFAULT_TITLE_LINE_HEIGHT);
        String titleTextFont = typedArray.getString(R.styleable.SVStepProcessHeader_titleTextFont);
        this.mTitleTextFont = (titleTextFont == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(this.getContext().getAssets(), titleTextFont);

        this.mDescriptionTextColor = typedArray.getColor(R.styleable.SVStepProcessHeader_descTextColor, 0xff07272f);
        this.mDescriptionTextSize = typedArray.getDimension(R.styleable.SVStepProcessHeader_descTextSize, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17, this.getResources().getDisplayMetrics()));
        String descText = typedArray.getString(R.styleable.SVStepProcessHeader_descText);
        this.mDescriptionText = TextUtils.isEmpty(descText) ? "" : descText;
        String descFont = typedArray.getString(R.styleable.SVStepProcessHeader_descTextFont);
        this.mDescriptionTextFont = (descFont == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(this.getContext().getAssets(), descFont);
        this.mDescriptionTextHeight = typedArray.getDimension(R.styleable.SVStepProcessHeader_descLineHeight, DEFAULT_DESC_LINE_HEIGHT);
        this.mShowHideCloseIcon = typedArray.getBoolean(R.styleable.SVStepProcessHeader_showHideCloseIcon, true);
        this.mShowHideTopBar = typedArray.getBoolean(R.styleable.SVStepProcessHeader_showHideTopBar, true);

        // Must follow all the attribute reads above, because it builds the child views from these
        // fields.
        this.inflateLayout();


        this.mCloseIcon.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (SVStepProcessHeader.this.mCloseIconListener != null) {
                    SVStepProcessHeader.this.mCloseIconListener.onCloseIconClicked();
                }

            }
        });
        // Recycled last; no typedArray reads may follow this point.
        typedArray.recycle();
    }

    public SVStepProcessHeader(Context context) {
        super(context);
        this.initialise(context, null);
    }

    public SVStepProcessHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initialise(context, attrs);
    }

    /**
     * The defStyle value reaches only the superclass; initialise reads attrs with no default
     * style.
     */
    public SVStepProcessHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initialise(context, attrs);
    }

    /**
     * Creates and configures the three text views, the top bar and the close icon from the current
     * field values, assembles them and applies the visibility flags. It is called once, from
     * initialise, and calling it again would add a second column and icon.
     */
    private void inflateLayout() {
        this.mCloseIcon = this.getNewSVIcon();
        this.mCloseIcon.setImageBackgroundColor(this.mIconColor);
        // -1 is the no-image value set by initialise when the attribute is absent.
        if (mImageResId != -1) {
            this.mCloseIcon.setImage(this.mImageResId);
        }

        this.mTitleView = new TextView(this.getContext());
        this.mTitleView.setTextColor(this.mTitleTextColor);
        // Sizes are applied in raw pixels because the fields already hold converted pixel values.
        this.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTitleTextSize);
        this.mTitleView.setText(this.mTitleText);
        this.mTitleView.setTypeface(this.mTitleTextFont);
        this.mTitleView.setGravity(17);
        this.mTitleView.setIncludeFontPadding(false);
        // setLineSpacing adds mTitleLineHeight pixels of extra space to each line with a
        // multiplier of 1; it does not set a total line height.
        this.mTitleView.setLineSpacing(this.mTitleLineHeight, 1f);
        this.mDescriptionView = new TextView(this.getContext());
        this.mDescriptionView.setTextColor(this.mDescriptionTextColor);
        this.mDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mDescriptionTextSize);
        this.mDescriptionView.setText(this.mDescriptionText);
        this.mDescriptionView.setIncludeFontPadding(false);
        this.mDescriptionView.setTypeface(this.mDescriptionTextFont);
        this.mDescriptionView.setGravity(17);
        this.mDescriptionView.setLineSpacing(this.mDescriptionTextHeight, 1f);
        this.mStepView = new TextView(this.getContext());
        this.mStepView.setTextColor(this.mStepTextColor);
        this.mStepView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mStepTextSize);
        this.mStepView.setText(this.mStepText);
        this.mStepView.setGravity(17);
        this.mStepView.setIncludeFontPadding(false);
        this.mStepView.setTypeface(this.mStepFont);
        this.mTopBarView = new View(this.getContext());
        // -1 is MATCH_PARENT. The bar height is set from mTopBarHeight here, and setTopBarHeight
        // changes it later.
        this.mTopBarView.setLayoutParams(new FrameLayout.LayoutParams(-1, Math.round(this.mTopBarHeight)));
        this.mTopBarView.setBackgroundColor(this.mTopBarColor);
        // Vertical column (orientation 1), full width with wrapped height. The close icon is added
        // beside it in this FrameLayout, so it overlays the column instead of taking its own row.
        LinearLayout columnContainer = new LinearLayout(this.getContext());
        columnContainer.setOrientation(1);
        columnContainer.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The close icon box is getDpValue(48) square, with getDpValue(4) margins on the top and
        // right only.
        FrameLayout.LayoutParams closeIconLayoutParams = new FrameLayout.LayoutParams(Utils.getDpValue(this.getContext(), 48), Utils.getDpValue(this.getContext(), 48));
        closeIconLayoutParams.setMargins(0, Utils.getDpValue(this.getContext(), 4), Utils.getDpValue(this.getContext(), 4), 0);
        closeIconLayoutParams.gravity = 8388661;
        this.mCloseIcon.setLayoutParams(closeIconLayoutParams);
        LinearLayout.LayoutParams stepTextLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        // Only the step label gets a getDpValue(24) top margin below the bar. The description gets
        // getDpValue(12) below the title, and the title gets none.
        stepTextLayoutParams.setMargins(Utils.getDpValue(this.getContext(), 16), Utils.getDpValue(this.getContext(), 24), Utils.getDpValue(this.getContext(), 16), 0);
        stepTextLayoutParams.gravity = 1;
        this.mStepView.setLayoutParams(stepTextLayoutParams);
        LinearLayout.LayoutParams titleViewLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        titleViewLayoutParams.setMargins(Utils.getDpValue(this.getContext(), 16), 0, Utils.getDpValue(this.getContext(), 16), 0);
        titleViewLayoutParams.gravity = 1;
        this.mTitleView.setLayoutParams(titleViewLayoutParams);
        LinearLayout.LayoutParams descViewLayoutParams = new LinearLayout.LayoutParams(-2, -2);
        descViewLayoutParams.setMargins(Utils.getDpValue(this.getContext(), 16), Utils.getDpValue(this.getContext(), 12), Utils.getDpValue(this.getContext(), 16), 0);
        descViewLayoutParams.gravity = 1;
        this.mDescriptionView.setLayoutParams(descViewLayoutParams);
        // The add order fixes the vertical order: bar, step label, title, description.
        columnContainer.addView(this.mTopBarView);
        columnContainer.addView(this.mStepView);
        columnContainer.addView(this.mTitleView);
        columnContainer.addView(this.mDescriptionView);

        // The column is added first and the icon second, so the icon draws on top of the column.
        this.addView(columnContainer);
        this.addView(this.mCloseIcon);

        // Visibility is applied here because these setters dereference the child views, which
        // exist only from this point.
        this.setShowHideCloseIcon(this.mShowHideCloseIcon);
        this.setShowHideTopBar(this.mShowHideTopBar);
    }

    /**
     * Stores the listener called from the close icon's click handler; passing null stops
     * notifications.
     */
    public void setErrorIconListener(SVStepProcessHeader.OnCloseIconClickListener listener) {
        this.mCloseIconListener = listener;
    }

    public void setTopBarColor(int topBarColor) {
        this.mTopBarColor = topBarColor;
        this.mTopBarView.setBackgroundColor(this.mTopBarColor);
    }

    /**
     * Edits the existing layout params in place and requests layout so the new height takes
     * effect; the float is rounded, so 6.5 px becomes 7.
     */
    public void setTopBarHeight(float topBarHeight) {
        this.mTopBarHeight = topBarHeight;
        this.mTopBarView.getLayoutParams().height = Math.round(topBarHeight);
        this.mTopBarView.requestLayout();
    }

    public void setStepTextColor(int color) {
        this.mStepTextColor = color;
        this.mStepView.setTextColor(this.mStepTextColor);
    }

    public void setStepFont(Typeface stepFont) {
        this.mStepFont = stepFont;
        this.mStepView.setTypeface(this.mStepFont);
    }

    public void setIconColor(int iconColor) {
        this.mIconColor = iconColor;
        this.mCloseIcon.setImageBackgroundColor(this.mIconColor);
    }

    /**
     * The float overload treats the value as pixels, matching what initialise stores.
     */
    public void setStepTextSize(float stepTextSize) {
        this.mStepTextSize = stepTextSize;
        this.mStepView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mStepTextSize);
    }

    /**
     * The int overload treats the value as sp and stores that sp number itself, so getStepTextSize
     * then returns it rather than pixels. A literal such as 14 picks this overload, while 14f
     * picks the pixel one.
     */
    public void setStepTextSize(int sp) {
        this.mStepTextSize = sp;
        this.mStepView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mStepTextSize);
    }

    public void setTitleTextColor(int textColor) {
        this.mTitleTextColor = textColor;
        this.mTitleView.setTextColor(this.mTitleTextColor);
    }

    public void setTitleTextFont(Typeface titleTextFont) {
        this.mTitleTextFont = titleTextFont;
        this.mTitleView.setTypeface(this.mTitleTextFont);
    }

    public void setTitleTextSize(float textSize) {
        this.mTitleTextSize = textSize;
        this.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTitleTextSize);
    }

    /**
     * Same rule as setStepTextSize(int): applied as sp, and the stored field holds the sp number.
     */
    public void setTitleTextSize(int sp) {
        this.mTitleTextSize = sp;
        this.mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mTitleTextSize);
    }

    /**
     * Adds this many pixels of extra space per line, with a multiplier of 1.
     */
    public void setTitleLineHeight(float lineHeight) {
        this.mTitleLineHeight = lineHeight;
        this.mTitleView.setLineSpacing(this.mTitleLineHeight, 1f);
    }

    public void setDescriptionTextColor(int textColor) {
        this.mDescriptionTextColor = textColor;
        this.mDescriptionView.setTextColor(this.mDescriptionTextColor);
    }

    public void setDescriptionTextFont(Typeface descTextFont) {
        this.mDescriptionTextFont = descTextFont;
        this.mDescriptionView.setTypeface(this.mDescriptionTextFont);
    }

    public void setDescriptionTextSize(float textSize) {
        this.mDescriptionTextSize = textSize;
        this.mDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mDescriptionTextSize);
    }

    /**
     * Applied as sp, and the field keeps the sp number, so the getter no longer returns pixels.
     */
    public void setDescriptionTextSize(int sp) {
        this.mDescriptionTextSize = sp;
        this.mDescriptionView.setTextSize(TypedValue.COMPLEX_UNIT_SP, this.mDescriptionTextSize);
    }

    public void setDescriptionTextHeight(float textHeight) {
        this.mDescriptionTextHeight = textHeight;
        this.mDescriptionView.setLineSpacing(this.mDescriptionTextHeight, 1f);
    }

    /**
     * Unlike initialise, this does not replace null with an empty string.
     */
    public void setStepText(String text) {
        this.mStepText = text;
        this.mStepView.setText(this.mStepText);
    }

    public void setTitleText(String text) {
        this.mTitleText = text;
        this.mTitleView.setText(this.mTitleText);
    }

    public void setDescriptionText(String text) {
        this.mDescriptionText = text;
        this.mDescriptionView.setText(this.mDescriptionText);
    }

    /**
     * There is no -1 check here, unlike inflateLayout; the id goes straight to SVIcon.setImage.
     */
    public void setImageResId(int getImageResId) {
        this.mImageResId = getImageResId;
        this.mCloseIcon.setImage(this.mImageResId);
    }

    /**
     * Sets the drawable on the icon's inner image view; mImageResId is left as it was, so
     * getImageResId may not match what is shown.
     */
    public void setImageDrawable(Drawable drawable) {
        this.mImageDrawable = drawable;
        this.mCloseIcon.getIconImage().setImageDrawable(this.mImageDrawable);
    }

    /**
     * false uses GONE, so the hidden icon also takes no space.
     */
    public void setShowHideCloseIcon(boolean showHideCloseIcon) {
        this.mShowHideCloseIcon = showHideCloseIcon;
        if (this.mShowHideCloseIcon) {
            this.mCloseIcon.setVisibility(VISIBLE);
        } else {
            this.mCloseIcon.setVisibility(GONE);
        }

    }

    /**
     * Hiding the bar with GONE removes its height from the column, so the step label moves up.
     */
    public void setShowHideTopBar(boolean showHideTopBar) {
        this.mShowHideTopBar = showHideTopBar;
        if (this.mShowHideTopBar) {
            this.mTopBarView.setVisibility(VISIBLE);
        } else {
            this.mTopBarView.setVisibility(GONE);
        }

    }

    public int getImageResId() {
        return this.mImageResId;
    }

    public int getTopBarColor() {
        return this.mTopBarColor;
    }

    public float getTopBarHeight() {
        return this.mTopBarHeight;
    }

    public int getStepTextColor() {
        return this.mStepTextColor;
    }

    public Typeface getStepFont() {
        return this.mStepFont;
    }

    public float getStepTextSize() {
        return this.mStepTextSize;
    }

    public int getTitleTextColor() {
        return this.mTitleTextColor;
    }

    public Typeface getTitleTextFont() {
        return this.mTitleTextFont;
    }

    public float getTitleTextSize() {
        return this.mTitleTextSize;
    }

    public float getTitleLineHeight() {
        return this.mTitleLineHeight;
    }

    public int getDescriptionTextColor() {
        return this.mDescriptionTextColor;
    }

    public Typeface getDescriptionTextFont() {
        return this.mDescriptionTextFont;
    }

    public float getDescriptionTextSize() {
        return this.mDescriptionTextSize;
    }

    public float getDescriptionTextHeight() {
        return this.mDescriptionTextHeight;
    }

    public String getStepText() {
        return this.mStepText;
    }

    public String getTitleText() {
        return this.mTitleText;
    }

    public String getDescriptionText() {
        return this.mDescriptionText;
    }

    public int getIconColor() {
        return this.mIconColor;
    }

    /**
     * Factory for the close icon, called from inflateLayout during construction. An override
     * therefore runs before the subclass's own field initialisers and must not rely on them.
     */
    protected SVIcon getNewSVIcon() {
        return new SVIcon(this.getContext());
    }

    /**
     * The child views are exposed directly; changes made through them bypass the fields, so this
     * class's getters will not reflect them.
     */
    public TextView getTitleView() {
        return this.mTitleView;
    }

    public TextView getDescriptionView() {
        return this.mDescriptionView;
    }

    public TextView getStepView() {
        return this.mStepView;
    }

    public View getTopBarView() {
        return this.mTopBarView;
    }

    public SVIcon getCloseIcon() {
        return this.mCloseIcon;
    }

    /**
     * Callback for close icon clicks, registered through setErrorIconListener.
     */
    public interface OnCloseIconClickListener {
        void onCloseIconClicked();
    }
}
