package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;

/**
 * <p>
 * <code>SVFloatingTableRow</code>
 * It is a SVCard.
 * It can show or toggle icons or it can show text with two different text styles
 * </p>
 */
public class SVFloatingTableRow extends SVCard {

    public static final int FLOATING_TABLE_ROW_TEXT = 1;

    public static final int FLOATING_TABLE_ROW_ICON = 2;

    private String mText;

    private Typeface mTextFont;

    private float mTextSize;

    private float mLeftBorderWidth;

    private int mSelectedLeftBorderColor;

    private int mDeSelectedLeftBorderColor;

    private Drawable mSelectedLeftBorder;

    private Drawable mDeSelectedLeftBorder;

    private int mTextColor;

    private String mRightText;

    private int mRightTextColor;

    private Typeface mRightTextFont;

    private float mRightTextSize;
    private TextView mTextView;

    private TextView mRightTextView;

    private boolean mIsSelected = false;

    private int mIconImageResId;

    private Drawable mIconDrawable;

    private int mTopImageResId;

    private Drawable mTopDrawable;

    private int mBottomImageResId;

    private Drawable mBottomDrawable;

    private OnFloatingTableRowClickListener mOnTableRowClickListener;

    private LinearLayout mContainer;

    private SVIcon mIconImage;

    private int mIconImageColor;

    private int mTopImageColor;

    private int mBottomImageColor;

    private SVStackedIcon mStackedIcon;

    private int mFloatingTableRowType;

    private boolean isStackedIconVisible;

    private boolean isTappable = true;

    public SVFloatingTableRow(Context context) {
        super(context);
        initialise(context, null);
    }

    public SVFloatingTableRow(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    public SVFloatingTableRow(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        initialise(context, attrs);
    }

    private void initialise(Context context, AttributeSet attrs) {

        int defaultStrokeWidth = Utils.getDpValue(getContext(), 8);
        int defaultTextSize = Utils.getDpValue(getContext(), 20);

        TypedArray floatingTableRowAttributes = context.obtainStyledAttributes(
                attrs, R.styleable.SVFloatingTableRow);

        // -1 marks "no image given". getIconImageResId returns -1 for a row built from XML without
        // an image.
        mIconImageResId = floatingTableRowAttributes.getResourceId(
                R.styleable.SVFloatingTableRow_image, -1);
        mIconDrawable = mIconImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mIconImageResId) : null;
        mTopImageResId = floatingTableRowAttributes.getResourceId(
                R.styleable.SVFloatingTableRow_topImage, -1);
        mTopDrawable = mTopImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mTopImageResId) : null;
        mBottomImageResId = floatingTableRowAttributes.getResourceId(
                R.styleable.SVFloatingTableRow_bottomImage, -1);
        mBottomDrawable = mBottomImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mBottomImageResId) : null;

        mIconImageColor = floatingTableRowAttributes.getColor(
                R.styleable.SVFloatingTableRow_iconBackgroundColor, 0xFF4EA3B7);
        mTopImageColor = floatingTableRowAttributes.getColor(
                R.styleable.SVFloatingTableRow_topImageColor, 0xFF4EA3B7);
        mBottomImageColor = floatingTableRowAttributes.getColor(
                R.styleable.SVFloatingTableRow_bottomImageColor, 0xFFFFBE00);

        // getDimensionPixelSize returns whole pixels, so these float fields start as integers. The
        // defaults come from Utils.getDpValue, for example 8 for the border and 20 for text.
        mLeftBorderWidth = floatingTableRowAttributes.getDimensionPixelSize(
                R.styleable.SVFloatingTableRow_leftBorderWidth,
                defaultStrokeWidth);

        mTextSize = floatingTableRowAttributes.getDimensionPixelSize(
                R.styleable.SVFloatingTableRow_textSize,
                defaultTextSize);

        mRightTextSize = floatingTableRowAttributes.getDimensionPixelSize(
                R.styleable.SVFloatingTableRow_rightTextSize,
                defaultTextSize);

        mSelectedLeftBorderColor = floatingTableRowAttributes.getColor(
                R.styleable.SVFloatingTableRow_selectedLeftBorderColor,
                0xFFFFBE00);

        mDeSelectedLeftBorderColor = floatingTableRowAttributes.getColor(
                R.styleable.SVFloatingTableRow_deSelectedLeftBorderColor,
                0xFF4EA3B7);

        mTextColor = floatingTableRowAttributes.getColor(
                R.styleable.SVFloatingTableRow_textColor, 0xFF07272F);

        mRightTextColor = floatingTableRowAttributes.getColor(
                R.styleable.SVFloatingTableRow_rightTextColor, 0xFF07272F);


        // getString returns null when the attribute is missing, and isEmpty covers both null and
        // "", so mText and mRightText are never null after construction. setText can still store
        // null later.
        mText = TextUtils
                .isEmpty(floatingTableRowAttributes
                        .getString(R.styleable.SVFloatingTableRow_text)) ? ""
                : floatingTableRowAttributes
                .getString(R.styleable.SVFloatingTableRow_text);

        mRightText = TextUtils.isEmpty(floatingTableRowAttributes.getString(R.styleable.SVFloatingTableRow_rightText)) ? ""
                : floatingTableRowAttributes
                .getString(R.styleable.SVFloatingTableRow_rightText);

        String fontName = floatingTableRowAttributes
                .getString(R.styleable.SVFloatingTableRow_textFont);
        // A font name given in XML is used as an asset path. Without one, both texts fall back to
        // normal sans-serif.
        this.mTextFont = fontName == null ?
                Typeface
                        .create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(),
                fontName);

        String rightFontName = floatingTableRowAttributes
                .getString(R.styleable.SVFloatingTableRow_rightTextFont);
        this.mRightTextFont = rightFontName == null ?
                Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), rightFontName);

        // Both border backgrounds are built once here with a white fill and only a left border.
        // Math.round turns the float width into whole pixels, for example 7.6 becomes 8.
        mDeSelectedLeftBorder = Utils.getBackgroundWithBorder(Color.WHITE,
                mDeSelectedLeftBorderColor,
                Math.round(this.mLeftBorderWidth), 0, 0, 0);

        mSelectedLeftBorder = Utils.getBackgroundWithBorder(Color.WHITE,
                mSelectedLeftBorderColor,
                Math.round(this.mLeftBorderWidth), 0, 0, 0);

        mFloatingTableRowType = floatingTableRowAttributes.getInt(
                R.styleable.SVFloatingTableRow_floatingTableRowType, FLOATING_TABLE_ROW_TEXT);

        // Every attribute read must come before this call. inflateView afterwards uses only the
        // copied fields.
        floatingTableRowAttributes.recycle();

        inflateView();
    }

    /**
     * When a new layout is inflated, then initialise the member variables
     */
    private void inflateView() {

        mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.HORIZONTAL);
        mTextView = new TextView(getContext());
        mRightTextView = new TextView(getContext());
        // These factory methods can be overridden and are called during construction. An override
        // runs before the subclass's own field initialisers, so it must not depend on subclass
        // fields.
        mIconImage = getNewSVIcon();
        mStackedIcon = getNewSVStackedImage();

        mTextView.setText(mText);
        mTextView.setTypeface(mTextFont);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mTextSize);
        mTextView.setTextColor(mTextColor);
        mTextView.setIncludeFontPadding(false);

        mRightTextView.setText(mRightText);
        mRightTextView.setTypeface(mRightTextFont);
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
        mRightTextView.setTextColor(mRightTextColor);
        mRightTextView.setSingleLine(true);
        mRightTextView.setEllipsize(TextUtils.TruncateAt.END);
        mRightTextView.setIncludeFontPadding(false);
        mRightTextView.setGravity(Gravity.RIGHT);

        // With no image attribute the icon keeps its default drawable, but it still gets the
        // background colour below.
        if (mIconDrawable != null) {
            mIconImage.setDrawableTransparentBackground(mIconDrawable);
        }

        mIconImage.setImageBackgroundColor(mIconImageColor);
        // Icons are made tappable so that their click listeners fire. Those listeners route to
        // onTableRowClicked, so tapping an icon toggles the row like tapping the row itself.
        mIconImage.setIsTappable(true);

        if (mTopDrawable != null && mBottomDrawable != null) {
            mStackedIcon.setTopImageDrawable(mTopDrawable);
            mStackedIcon.setBottomImageDrawable(mBottomDrawable);
        }

        mStackedIcon.setIsTappable(true);

        mStackedIcon.setTopImageColor(mTopImageColor);
        mStackedIcon.setBottomImageColor(mBottomImageColor);

        // A 48dp square with 8dp above and below and 16dp to the right, separating the icon from
        // the right-hand text.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 48f),
                Utils.getDpValue(getContext(), 48f));

        params.setMargins(0, Utils.getDpValue(getContext(), 8f), Utils.getDpValue(getContext(), 16f), Utils.getDpValue(getContext(), 8f));
        // The same params object is given to both icons, so a later change to one icon's params
        // also changes the other's.
        mIconImage.setLayoutParams(params);
        mStackedIcon.setLayoutParams(params);
        RelativeLayout relativeLayout = new RelativeLayout(getContext());
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        buttonParams.gravity = Gravity.CENTER_VERTICAL;

        relativeLayout.setLayoutParams(buttonParams);
        // A generated id keeps the group distinct from sibling views without needing an id
        // resource.
        relativeLayout.setId(View.generateViewId());
        relativeLayout.addView(mIconImage);
        relativeLayout.addView(mStackedIcon);

        // Width 0 with weight 1 makes the text take the space the icon group leaves.
        // setFloatingTableRowType then changes these weights and margins for each type.
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
        linearLayoutParams.gravity = Gravity.CENTER_VERTICAL;
        linearLayoutParams.weight = 1f;
        linearLayoutParams.setMargins(Utils.getDpValue(getContext(), 20f), Utils.getDpValue(getContext(), 19f), 0, Utils.getDpValue(getContext(), 18f));
        mTextView.setLayoutParams(linearLayoutParams);

        // Weight 0.3 only matters in text mode. In icon mode this view is GONE.
        LinearLayout.LayoutParams rightTextViewLayoutParams = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);

        rightTextViewLayoutParams.setMargins(Utils.getDpValue(getContext(), 8f), Utils.getDpValue(getContext(), 19f), Utils.getDpValue(getContext(), 16f), Utils.getDpValue(getContext(), 18f));
        rightTextViewLayoutParams.weight = 0.3f;
        mRightTextView.setLayoutParams(rightTextViewLayoutParams);
        // A new row starts deselected, matching mIsSelected being false.
        mContainer.setBackground(mDeSelectedLeftBorder);
        // Child order is left text, then the icon group, then the right text. The weights above
        // depend on this order.
        mContainer.addView(mTextView);
        mContainer.addView(relativeLayout);
        mContainer.addView(mRightTextView);

        mContainer.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                onTableRowClicked();
            }
        });

        // The stacked icon's top and bottom parts each forward to the same handler as the row, so
        // a tap on either part counts as one row click.
        mStackedIcon.getTopStackedIcon().setIconClickListener(new SVIcon.OnIconClickedListener() {
            @Override
            public void onIconClicked() {
                onTableRowClicked();
            }
        });

        mStackedIcon.getBottomStackedIcon().setIconClickListener(new SVIcon.OnIconClickedListener() {
            @Override
            public void onIconClicked() {
                onTableRowClicked();

            }
        });

        mIconImage.setIconClickListener(new SVIcon.OnIconClickedListener() {
            @Override
            public void onIconClicked() {
                onTableRowClicked();
            }
        });

        setRadius(0);
        addView(mContainer);

        // Must run last: it reads mTextView's layout params, which are only set above, and it
        // needs both icons created. Called with the type read from XML, or FLOATING_TABLE_ROW_TEXT
        // when the attribute is absent.
        setFloatingTableRowType(mFloatingTableRowType);

    }

    /**
     * Sets the <code>isSelected</code> property to <code>true</code> or
     * <code>false</code> and applies the background accordingly
     */
    @Override
    public void setSelected(boolean isSelected) {
        // This does not call the super method, so the View's own selected state and drawable
        // states are left as they were. isSelected() below reads this field instead.
        mIsSelected = isSelected;
        if (mIsSelected) {
            mContainer.setBackground(mSelectedLeftBorder);
        } else {
            mContainer.setBackground(mDeSelectedLeftBorder);
        }
    }

    /**
     * Operation when the <code>SVFloatingTableRow</code> or one of its icons is clicked.
     */
    private void onTableRowClicked() {
        // Selection flips only when tappable, but the listener below is called either way, so a
        // non-tappable row still reports clicks without changing its background.
        if (isTappable) {
            mIsSelected = !mIsSelected;
            setSelected(mIsSelected);
        }
        if (mOnTableRowClickListener != null) {
            // Called after the toggle, so isSelected() inside the callback already returns the new
            // state. The second argument is the row type current at click time.
            mOnTableRowClickListener.onClick(SVFloatingTableRow.this, mFloatingTableRowType);
        }

    }

    /**
     * Sets the <code>OnFloatingTableRowClickListener</code> which will be
     * called when it has been clicked
     */
    public void setOnTableRowClickListener(
            OnFloatingTableRowClickListener listener) {
        mOnTableRowClickListener = listener;
    }

    /**
     * Interface definition for a callback to be invoked when a <code>TableRow</code> is
     * clicked
     */
    public interface OnFloatingTableRowClickListener {


        void onClick(View view, int tableRowType);

    }

    public void setFloatingTableRowType(int floatingTableRowType) {
        mFloatingTableRowType = floatingTableRowType;
        // A value matching neither constant is still stored but changes no visibility or layout.
        switch (mFloatingTableRowType) {
            case FLOATING_TABLE_ROW_TEXT:
                mIconImage.setVisibility(GONE);
                mStackedIcon.setVisibility(GONE);
                mTextView.setVisibility(VISIBLE);
                mTextView.setSingleLine();
                mTextView.setEllipsize(TextUtils.TruncateAt.END);
                mRightTextView.setVisibility(VISIBLE);
                if (mTextView.getLayoutParams() != null) {
                    LinearLayout.LayoutParams textViewLayoutParam = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
                    textViewLayoutParam.setMargins(Utils.getDpValue(getContext(), 20f), Utils.getDpValue(getContext(), 19f), Utils.getDpValue(getContext(), 8f), Utils.getDpValue(getContext(), 18f));
                    // Pairs with the right text's weight of 0.3, so the row's free width splits
                    // 70/30 between left and right text.
                    textViewLayoutParam.weight = 0.7f;
                    mTextView.setLayoutParams(textViewLayoutParam);
                }
                break;
            case FLOATING_TABLE_ROW_ICON:
                // Uses the last value passed to showStackedIcon (false by default), so exactly one
                // of the two icons becomes visible.
                showStackedIcon(isStackedIconVisible);
                mTextView.setVisibility(VISIBLE);
                // Turns off single-line mode set by text mode. The END ellipsize set there is not
                // cleared here.
                mTextView.setSingleLine(false);
                mRightTextView.setVisibility(GONE);

                if (mTextView.getLayoutParams() != null) {
                    LinearLayout.LayoutParams textViewLayoutParam = (LinearLayout.LayoutParams) mTextView.getLayoutParams();
                    textViewLayoutParam.setMargins(Utils.getDpValue(getContext(), 20f), Utils.getDpValue(getContext(), 19f), 0, Utils.getDpValue(getContext(), 18f));
                    // In icon mode the right text is GONE, so the left text takes all remaining
                    // width beside the icon group.
                    textViewLayoutParam.weight = 1.0f;
                    mTextView.setLayoutParams(textViewLayoutParam);
                }
                break;
        }
    }

    /**
     * set the isTappable flag value true or false
     * if it is true then it will enable isTappable
     * otherwise it will disable isTappable
     */
    public void setIsTappable(boolean isTappable) {
        this.isTappable = isTappable;
    }

    /**
     * Sets the resource id of image to show on the icon in the <code>SVFloatingTableRow</code>
     */
    public void setIconImageResId(int iconImageResId) {
        mIconImageResId = iconImageResId;
        // The id must point to an existing drawable resource. AppCompatResources throws
        // Resources.NotFoundException otherwise, for example for -1.
        setIconDrawable(AppCompatResources.getDrawable(getContext(), mIconImageResId));
    }


    /**
     * Sets the drawable of image to show on the icon in the <code>SVFloatingTableRow</code>
     */
    public void setIconDrawable(Drawable iconDrawable) {
        mIconDrawable = iconDrawable;
        mIconImage.setDrawableTransparentBackground(mIconDrawable);
    }

    /**
     * Sets the resource ids of the images on the stacked icon in the <code>SVFloatingTableRow</code>
     */
    public void setStackedImageResIds(int topImageResId, int bottomImageResId) {
        mTopImageResId = topImageResId;
        mBottomImageResId = bottomImageResId;
        // Both ids must be valid drawable resources, for the same reason as in setIconImageResId.
        setStackedImageDrawables(AppCompatResources.getDrawable(getContext(), mTopImageResId), AppCompatResources.getDrawable(getContext(), mBottomImageResId));
    }

    /**
     * Sets the drawables of the images on the stacked icon in the <code>SVFloatingTableRow</code>
     */
    public void setStackedImageDrawables(Drawable topDrawable, Drawable bottomDrawable) {

        mTopDrawable = topDrawable;
        mBottomDrawable = bottomDrawable;

        // Unlike inflation, which sets the drawables only when both are non-null, this passes each
        // one on as given.
        mStackedIcon.setTopImageDrawable(mTopDrawable);
        mStackedIcon.setBottomImageDrawable(mBottomDrawable);

    }

    /**
     * shows stackedicon if boolean flag is true,
     * otherwise it will show icon
     */
    public void showStackedIcon(boolean shouldShow) {
        // Remembered so that a later switch to icon mode shows the same icon. Calling this in text
        // mode makes an icon visible beside the text.
        isStackedIconVisible = shouldShow;
        if (isStackedIconVisible) {
            mStackedIcon.setVisibility(VISIBLE);
            mIconImage.setVisibility(GONE);
        } else {
            mIconImage.setVisibility(VISIBLE);
            mStackedIcon.setVisibility(GONE);
        }
    }

    /**
     * Sets the initial background color on the icon of the <code>SVFloatingTableRow</code>
     */
    public void setIconImageColor(int iconImageColor) {
        mIconImageColor = iconImageColor;
        mIconImage.setImageBackgroundColor(mIconImageColor);
    }

    /**
     * Sets the initial background color on the top icon in the stacked icon of the <code>SVFloatingTableRow</code>
     */
    public void setTopImageColor(int topImageColor) {
        mTopImageColor = topImageColor;
        mStackedIcon.setTopImageColor(mTopImageColor);
    }

    /**
     * Sets the initial background color on the bottom icon in the stacked icon of the <code>SVFloatingTableRow</code>
     */
    public void setBottomImageColor(int bottomImageColor) {
        mBottomImageColor = bottomImageColor;
        mStackedIcon.setBottomImageColor(mBottomImageColor);
    }

    /**
     * Sets the border color of left when <code>SVFloatingTableRow</code> is selected
     */
    public void setSelectedLeftBorderColor(int selectedLeftBorderColor) {
        mSelectedLeftBorderColor = selectedLeftBorderColor;

        mSelectedLeftBorder = Utils.getBackgroundWithBorder(Color.WHITE,
                mSelectedLeftBorderColor,
                Math.round(this.mLeftBorderWidth), 0, 0, 0);
        if (mIsSelected) {
            mContainer.setBackground(mSelectedLeftBorder);
        }
    }

    /**
     * Sets the border color of left when <code>SVFloatingTableRow</code> is deselected
     */
    public void setDeSelectedLeftBorderColor(int deSelectedLeftBorderColor) {
        mDeSelectedLeftBorderColor = deSelectedLeftBorderColor;
        mDeSelectedLeftBorder = Utils.getBackgroundWithBorder(Color.WHITE,
                mDeSelectedLeftBorderColor,
                Math.round(this.mLeftBorderWidth), 0, 0, 0);
        mContainer.setBackground(mIsSelected ? mSelectedLeftBorder : mDeSelectedLeftBorder);
    }

    /**
     * Sets the color of the text shown in the <code>SVFloatingTableRow</code>
     */
    public void setTextColor(int textColor) {
        mTextColor = textColor;
        mTextView.setTextColor(mTextColor);
    }

    /**
     * Sets the size of the text shown in the <code>SVFloatingTableRow</code> in pixels
     */
    public void setTextSize(float textSize) {
        mTextSize = textSize;
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                mTextSize);
    }

    /**
     * Sets the size of the text shown in the <code>SVFloatingTableRow</code> in sp
     */
    public void setTextSize(int textSize) {
        // The int overload uses sp and the float overload uses px, so a literal 16 and 16f give
        // different sizes. mTextSize keeps the raw number either way, and getTextSize does not say
        // which unit it is in.
        mTextSize = textSize;
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP,
                mTextSize);
    }

    /**
     * Sets the thickness of the left border shown in <code>SVFloatingTableRow</code> in pixels
     */
    public void setLeftBorderWidth(float leftBorderWidth) {
        mLeftBorderWidth = leftBorderWidth;
        mDeSelectedLeftBorder = Utils.getBackgroundWithBorder(Color.WHITE,
                mDeSelectedLeftBorderColor,
                Math.round(this.mLeftBorderWidth), 0, 0, 0);
        mSelectedLeftBorder = Utils.getBackgroundWithBorder(Color.WHITE,
                mSelectedLeftBorderColor,
                Math.round(this.mLeftBorderWidth), 0, 0, 0);
        mContainer.setBackground(mIsSelected ? mSelectedLeftBorder : mDeSelectedLeftBorder);
    }

    /**
     * Sets the font used on the text in the <code>SVFloatingTableRow</code>
     */
    public void setTextFont(Typeface textFont) {
        mTextFont = textFont;
        mTextView.setTypeface(mTextFont);
    }

    /**
     * Sets the right side of the text color
     */
    public void setRightTextColor(int rightTextColor) {
        mRightTextColor = rightTextColor;
        mRightTextView.setTextColor(rightTextColor);
    }

    /**
     * Sets the right side of the text font size in pixels
     */
    public void setRightTextSize(float rightTextSize) {
        mRightTextSize = rightTextSize;
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mRightTextSize);
    }

    /**
     * Sets the right side of the text font size in sp
     */
    public void setRightTextSize(int rightTextSize) {
        // Same int-means-sp, float-means-px split as setTextSize. getRightTextSize returns the raw
        // number.
        mRightTextSize = rightTextSize;
        mRightTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mRightTextSize);
    }

    /**
     * Sets the right side of the text font family
     */
    public void setRightTextFont(Typeface rightTextFont) {
        mRightTextFont = rightTextFont;
        mRightTextView.setTypeface(mRightTextFont);
    }

    /**
     * Sets the right side of the text
     */
    public void setRightText(String rightText) {
        mRightText = rightText;
        mRightTextView.setText(mRightText);
    }

    /**
     * Sets the left side of text
     */
    public void setText(String text) {
        mText = text;
        mTextView.setText(mText);
    }

    /**
     * Returns the selection state of <code>SVFloatingTableRow</code>
     *
     * @return boolean to determine the selection state of <code>SVFloatingTableRow</code>
     */
    @Override
    public boolean isSelected() {
        return mIsSelected;
    }

    /**
     * returns <code>SVIcon</code>
     */
    public SVIcon getIconImage() {
        return mIconImage;
    }

    /**
     * returns <code>SVStackedIcon</code>
     */
    public SVStackedIcon getStackedImage() {
        return mStackedIcon;
    }

    /**
     * returns the left side of the text
     */
    public TextView getTextView() {
        return mTextView;
    }

    /**
     * returns the right side of the text
     */
    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * returns the resource id of image shown on the icon of <code>SVFloatingTableRow</code>
     */
    public int getIconImageResId() {
        return mIconImageResId;
    }

    /**
     * returns the resource id of image shown on the top icon of the stacked icon of <code>SVFloatingTableRow</code>
     */
    public int getTopImageResId() {
        return mTopImageResId;
    }

    /**
     * returns the resource id of image shown on the bottom icon of the stacked icon of <code>SVFloatingTableRow</code>
     */
    public int getBottomImageResId() {
        return mBottomImageResId;
    }

    /**
     * returns the initial icon color of <code>SVFloatingTableRow</code>
     */
    public int getIconImageColor() {
        return mIconImageColor;
    }

    /**
     * returns the initial color of top icon in the stacked icon of <code>SVFloatingTableRow</code>
     */
    public int getTopImageColor() {
        return mTopImageColor;
    }

    /**
     * returns the initial color of bottom icon in the stacked icon of <code>SVFloatingTableRow</code>
     */
    public int getBottomImageColor() {
        return mBottomImageColor;
    }

    /**
     * returns the border color of left when <code>SVFloatingTableRow</code> is selected
     */
    public int getSelectedLeftBorderColor() {
        return mSelectedLeftBorderColor;
    }


    /**
     * returns the border color of left when <code>SVFloatingTableRow</code> is deSelected
     */
    public int getDeSelectedLeftBorderColor() {
        return mDeSelectedLeftBorderColor;
    }

    /**
     * returns the color of the text of <code>SVFloatingTableRow</code>
     */
    public int getTextColor() {
        return mTextColor;
    }

    /**
     * returns the size of the font in the text of <code>SVFloatingTableRow</code>
     */
    public float getTextSize() {
        return mTextSize;
    }

    /**
     * returns the thickness of the border of the left side of <code>SVFloatingTableRow</code>
     */
    public float getLeftBorderWidth() {
        return mLeftBorderWidth;
    }

    /**
     * returns the font for the text of <code>SVFloatingTableRow</code>
     */
    public Typeface getTextFont() {
        return mTextFont;
    }


    /**
     * returns the right side of the text color
     */
    public int getRightTextColor() {
        return mRightTextColor;
    }

    /**
     * returns the right side of the text size
     */
    public float getRightTextSize() {
        return mRightTextSize;
    }

    /**
     * returns the right side of the text font family
     */
    public Typeface getRightTextFont() {
        return mRightTextFont;
    }

    /**
     * returns the right side of the text
     */
    public String getRightText() {
        return mRightText;
    }

    /**
     * returns the left side of the text
     */
    public String getLeftText() {
        return mText;
    }

    /**
     * returns the svicon, which can be
     * overridden
     *
     * @return <code>SVIcon</code>
     */
    public SVIcon getNewSVIcon() {
        return new SVIcon(getContext());
    }

    /**
     * returns the svstackedicon, which can be
     * overridden
     * @return SVStackedIcon
     */
    public SVStackedIcon getNewSVStackedImage() {
        return new SVStackedIcon(getContext());
    }
}
