/*
 * Builds a fixed-height toolbar in code: a card holding one horizontal row with an ad column, a
 * thin separator and a store column, each column showing a small heading above a single-line name
 * and an arrow icon. The constructors call initialise, which reads styled XML attributes into
 * fields with defaults, then inflateView, which builds the view tree from those fields and applies
 * the view option. Clicking a column flips that column's selected flag and rotates its arrow. In
 * the two-column mode the click also slides the other column and the separator out or back in, and
 * it ends by notifying the registered listener. Public setters store a value in its field and push
 * it to the child views, and the getters return the stored fields.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.SlideAnimationUtil;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVImageView;

/**
 * An SVWeeklyAdToolBar atom. set tools bar colors and visible views by using this atom.
 *
 */

public class SVWeeklyAdToolBar extends FrameLayout {

    /**
     * Heading labels. The first heading reads "SELECTED AD" when an ad name is present and
     * "SELECTED STORE" otherwise; the second heading always reads "SELECTED STORE".
     */
    private final String STRING_SELECTED_AD = "SELECTED AD";
    private final String STRING_SELECTED_STORE = "SELECTED STORE";

    /**
     * First column: its heading, its arrow icon and the ad name text (or the store name when no ad
     * name is set).
     */
    private TextView mAdStoreFirstHeadingView;
    private SVImageView mAdStoreFirstImageView;
    private TextView mAdStoreFirstView;

    /**
     * Second column's heading, arrow and store name, plus the separator bar and the card that
     * wraps the whole row.
     */
    private TextView mAdStoreSecondHeadingView;
    private SVImageView mAdStoreSecondImageView;
    private TextView mAdStoreSecondView;
    private TextView mSeparatorView;
    private CardView mMainContainer;

    /**
     * Vertical column containers. Their visibility and clickability are switched by
     * setToolBarViewOptions and by the click handlers.
     */
    private LinearLayout firstViewContainer;
    private LinearLayout secondViewContainer;

    /**
     * Styling state seeded from XML attributes in initialise and overwritten by the setters.
     * mArrowColor is returned by getArrowColor but is applied to the arrows only through
     * setArrowColor.
     */
    private int mBackgroundColor;
    private int mArrowColor;
    private int mArrowImageResId;
    private int mSeparatorColor;
    private int mHeadingTextColor;
    private int mAdStoreTextColor;
    private float mElevation;
    private float mHeadingTextSize;
    private float mAdStoreTextSize;
    private Typeface mHeadingTextFont;
    private Typeface mAdStoreTextFont;
    private Drawable mArrowImageDrawable;

    /**
     * Holds FIRST_VIEW_ONLY, SECOND_VIEW_ONLY or BOTH_VIEWS. Any other value matches no case in
     * setToolBarViewOptions, so visibility stays as it was.
     */
    private int mViewOptions;

    private String mStoreNameText;
    private String mAdNameText;

    private OnWeeklyAdToolBarClickListener mWeeklyAdToolBarClickListener;

    /**
     * Per-column toggle flags. Each click inverts one flag, and the new value chooses the arrow
     * rotation direction and, in BOTH_VIEWS, whether the other column slides out or back in.
     */
    private boolean mFirstViewSelected = false;
    private boolean mSecondViewSelected = false;
    private LinearLayout mSubContainer;
    /**
     * Kept so the click listeners can pass a context to SlideAnimationUtil.
     */
    private Context mContext;

    public SVWeeklyAdToolBar(Context context) {
        super(context);
        mContext = context;
        initialise(mContext, null);
    }

    public SVWeeklyAdToolBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initialise(mContext, attrs);
    }

    public SVWeeklyAdToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initialise(mContext, attrs);
    }

    /**
     * Reads every styled attribute with a fallback, recycles the TypedArray, and only then builds
     * the views. inflateView reads these fields, so it must run after they are all set.
     */
    private void initialise(Context context, AttributeSet attributeSet) {
        // Defaults are converted to pixels here: 4dp elevation, 9sp heading and 17sp name.
        // getDimensionPixelSize returns pixels, and inflateView applies the sizes with
        // COMPLEX_UNIT_PX, so both the attribute path and the default path end in pixels.
        int toolBarElevation = Utils.getDpValue(getContext(), 4);
        int defaultHeadingTextSize = Utils.getSpValue(getContext(), 9);
        int defaultAdStoreTextSize = Utils.getSpValue(getContext(), 17);

        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.SVWeeklyAdToolBar);

        // When the attribute is absent, the background falls back to a fixed hex color and the
        // arrow and separator fall back to white.
        mBackgroundColor = typedArray.getColor(R.styleable.SVWeeklyAdToolBar_backgroundColor, Color.parseColor("#FFBE00"));
        mElevation = typedArray.getDimensionPixelSize(R.styleable.SVWeeklyAdToolBar_elevation, toolBarElevation);
        mArrowColor = typedArray.getColor(R.styleable.SVWeeklyAdToolBar_arrowColor, Color.WHITE);
        mSeparatorColor = typedArray.getColor(R.styleable.SVWeeklyAdToolBar_separatorColor, Color.WHITE);

        mHeadingTextColor = typedArray.getColor(R.styleable.SVWeeklyAdToolBar_headingTextColor, Color.WHITE);
        String svHeadingTextFont = typedArray.getString(R.styleable.SVWeeklyAdToolBar_headingTextFont);
        // The font attribute is read as a path inside the app's assets. A missing attribute gives
        // a normal sans-serif typeface instead of loading an asset.
        mHeadingTextFont = svHeadingTextFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), svHeadingTextFont);
        mHeadingTextSize = typedArray.getDimensionPixelSize(R.styleable.SVWeeklyAdToolBar_headingTextSize, defaultHeadingTextSize);

        mAdStoreTextColor = typedArray.getColor(R.styleable.SVWeeklyAdToolBar_adStoreTextColor, Color.WHITE);
        String svAdStoreTextFont = typedArray.getString(R.styleable.SVWeeklyAdToolBar_adStoreTextFont);
        mAdStoreTextFont = svAdStoreTextFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), svAdStoreTextFont);
        mAdStoreTextSize = typedArray.getDimensionPixelSize(R.styleable.SVWeeklyAdToolBar_adStoreTextSize, defaultAdStoreTextSize);

        // -1 marks that no arrow resource was given. In that case no drawable is loaded, and
        // inflateView leaves both arrow image views without an image.
        mArrowImageResId = typedArray.getResourceId(R.styleable.SVWeeklyAdToolBar_arrowImageResId, -1);
        String tempStoreNameText = typedArray.getString(R.styleable.SVWeeklyAdToolBar_storeNameText);
        // A missing or empty attribute becomes "Store Name". Because the same is done for the ad
        // name, mAdNameText is never empty after initialise, so the first column starts with the
        // "SELECTED AD" heading and the ad name.
        mStoreNameText = TextUtils.isEmpty(tempStoreNameText) ? "Store Name" : tempStoreNameText;

        mArrowImageDrawable = mArrowImageResId != -1 ? AppCompatResources.getDrawable(getContext(), mArrowImageResId) : null;
        String tempAdNameText = typedArray.getString(R.styleable.SVWeeklyAdToolBar_adNameText);
        mAdNameText = TextUtils.isEmpty(tempAdNameText) ? "Ad Name" : tempAdNameText;
        // The view option defaults to showing both columns.
        mViewOptions = typedArray.getInteger(R.styleable.SVWeeklyAdToolBar_viewOptions, BOTH_VIEWS);
        typedArray.recycle();
        inflateView();
    }

    /**
     * Builds the tree CardView > horizontal mSubContainer > [firstViewContainer, separator,
     * secondViewContainer]. Each container stacks a heading over a RelativeLayout in which the
     * name text sits to the left of the arrow.
     */
    private void inflateView() {
        mSubContainer = new LinearLayout(getContext());

        mSubContainer.setOrientation(LinearLayout.HORIZONTAL);

        firstViewContainer = new LinearLayout(getContext());
        this.firstViewContainer.setOrientation(LinearLayout.VERTICAL);
        secondViewContainer = new LinearLayout(getContext());
        this.secondViewContainer.setOrientation(LinearLayout.VERTICAL);

        mAdStoreFirstHeadingView = new TextView(getContext());
        mAdStoreFirstHeadingView.setTextColor(mHeadingTextColor);

        mAdStoreFirstHeadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeadingTextSize);
        mAdStoreFirstHeadingView.setTypeface(mHeadingTextFont);
        mAdStoreFirstHeadingView.setIncludeFontPadding(false);
        // Picks the heading by whether an ad name exists. It is evaluated only here, so later
        // calls to setAdNameText do not change this heading.
        mAdStoreFirstHeadingView.setText(TextUtils.isEmpty(mAdNameText) ? STRING_SELECTED_STORE : STRING_SELECTED_AD);

        int id = generateViewId();
        mAdStoreFirstHeadingView.setId(id);

        mAdStoreFirstView = new TextView(getContext());
        mAdStoreFirstView.setTextColor(mAdStoreTextColor);
        mAdStoreFirstView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAdStoreTextSize);
        mAdStoreFirstView.setTypeface(mAdStoreTextFont);
        // Shows the ad name, or the store name when the ad name is empty.
        mAdStoreFirstView.setText(TextUtils.isEmpty(mAdNameText) ? mStoreNameText : mAdNameText);
        mAdStoreFirstView.setSingleLine(true);
        mAdStoreFirstView.setIncludeFontPadding(false);
        // Long names stay on one line and are cut with an ellipsis at the end.
        mAdStoreFirstView.setEllipsize(TextUtils.TruncateAt.END);
        id = generateViewId();
        mAdStoreFirstView.setId(id);

        // These FrameLayout params are replaced by RelativeLayout params before the view is added
        // to its parent.
        FrameLayout.LayoutParams sfvParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT);
        mAdStoreFirstView.setLayoutParams(sfvParams);

        // The arrow's id is generated right after creation because the name text's LEFT_OF rule
        // further down refers to it.
        mAdStoreFirstImageView = new SVImageView(getContext());
        if (mArrowImageDrawable != null) {
            mAdStoreFirstImageView.setImageDrawable(mArrowImageDrawable);
        }
        mAdStoreFirstImageView.setId(View.generateViewId());

        mAdStoreSecondHeadingView = new TextView(getContext());
        mAdStoreSecondHeadingView.setTextColor(mHeadingTextColor);
        mAdStoreSecondHeadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeadingTextSize);
        mAdStoreSecondHeadingView.setTypeface(mHeadingTextFont);
        mAdStoreSecondHeadingView.setText(STRING_SELECTED_STORE);
        id = generateViewId();
        mAdStoreSecondHeadingView.setId(id);

        mAdStoreSecondView = new TextView(getContext());
        mAdStoreSecondView.setTextColor(mAdStoreTextColor);
        mAdStoreSecondView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAdStoreTextSize);
        mAdStoreSecondView.setTypeface(mAdStoreTextFont);
        mAdStoreSecondView.setText(mStoreNameText);
        mAdStoreSecondView.setSingleLine(true);
        mAdStoreSecondView.setEllipsize(TextUtils.TruncateAt.END);
        id = generateViewId();
        mAdStoreSecondView.setId(id);

        mAdStoreSecondImageView = new SVImageView(getContext());
        if (mArrowImageDrawable != null) {
            mAdStoreSecondImageView.setImageDrawable(mArrowImageDrawable);
        }
        mAdStoreSecondImageView.setId(View.generateViewId());

        // A plain TextView with no text used as a half-transparent colored bar. The 0.5 alpha
        // stays in place when setSeparatorColor changes the color.
        mSeparatorView = new TextView(getContext());
        mSeparatorView.setAlpha(0.5f);
        mSeparatorView.setBackgroundColor(mSeparatorColor);

        // Headings are centered horizontally with a 7dp top margin.
        LinearLayout.LayoutParams ssfHParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ssfHParams.setMargins(0, Utils.getDpValue(getContext(), 7), 0, 0);
        ssfHParams.gravity = Gravity.CENTER_HORIZONTAL;

        mAdStoreFirstHeadingView.setLayoutParams(ssfHParams);
        RelativeLayout firstViewLayout = new RelativeLayout(getContext());
        firstViewLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        LinearLayout.LayoutParams ssfParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        // 8dp of horizontal padding keeps the name text and arrow off the column edges.
        firstViewLayout.setPadding(Utils.getDpValue(getContext(), 8), 0, Utils.getDpValue(getContext(), 8), Utils.getDpValue(getContext(), 0));
        firstViewLayout.setLayoutParams(ssfParams);

        // Keeps the name text to the left of the arrow, so an ellipsized name stops before the
        // icon.
        RelativeLayout.LayoutParams ssfParamsRel = new RelativeLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ssfParamsRel.addRule(RelativeLayout.LEFT_OF, mAdStoreFirstImageView.getId());

        mAdStoreFirstView.setLayoutParams(ssfParamsRel);

        // The arrow is 7dp wide and 5dp high, pinned to the right edge, centered vertically, with
        // 5dp of space before it.
        RelativeLayout.LayoutParams sfiParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 7), Utils.getDpValue(getContext(), 5));
        sfiParams.setMargins(Utils.getDpValue(getContext(), 5), 0, 0, 0);
        sfiParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        sfiParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mAdStoreFirstImageView.setLayoutParams(sfiParams);
        firstViewLayout.addView(mAdStoreFirstView);
        firstViewLayout.addView(mAdStoreFirstImageView);

        // Zero width with weight 1 makes the two columns share the row equally. When one column is
        // GONE, the visible one takes the full width.
        LinearLayout.LayoutParams firstColumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        firstColumn.weight = 1;
        firstViewContainer.setLayoutParams(firstColumn);
        firstViewContainer.addView(mAdStoreFirstHeadingView);
        firstViewContainer.addView(firstViewLayout);

        firstViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Flip the selection first, because the rotation direction and the slide branch
                // below both read the new value.
                mFirstViewSelected = !mFirstViewSelected;
                rotateImage(mFirstViewSelected, mAdStoreFirstImageView);

                // Only in the two-column mode does a click hide or restore the other column. In a
                // single-column mode the click just rotates the arrow and notifies the listener.
                if (mViewOptions == BOTH_VIEWS) {
                    if (mFirstViewSelected) {
                        SlideAnimationUtil.slideInFromLeft(mContext, firstViewContainer);
                        SlideAnimationUtil.slideOutToRight(mContext, secondViewContainer);

                        // The second column is made GONE and non-clickable so the first column, by
                        // weight, expands across the row.
                        secondViewContainer.setVisibility(View.GONE);
                        secondViewContainer.setClickable(false);

                        SlideAnimationUtil.slideOutToRight(mContext, mSeparatorView);
                        mSeparatorView.setVisibility(View.GONE);
                    } else {
                        // On deselecting, the second column is made visible and clickable again
                        // before it slides in from the right.
                        secondViewContainer.setVisibility(View.VISIBLE);
                        secondViewContainer.setClickable(true);

                        SlideAnimationUtil.slideOutToLeft(mContext, firstViewContainer);
                        SlideAnimationUtil.slideInFromRight(mContext, secondViewContainer);

                        SlideAnimationUtil.slideInFromRight(mContext, mSeparatorView);
                        mSeparatorView.setVisibility(View.VISIBLE);
                    }
                }
                // The listener is notified after the UI update on every click, in any mode, and
                // only if one has been set.
                if (mWeeklyAdToolBarClickListener != null) {
                    mWeeklyAdToolBarClickListener.onFirstViewClick();
                }
            }
        });

        LinearLayout.LayoutParams ssshparams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        ssshparams.setMargins(0, Utils.getDpValue(getContext(), 7), 0, 0);
        ssshparams.gravity = Gravity.CENTER_HORIZONTAL;

        mAdStoreSecondHeadingView.setLayoutParams(ssshparams);
        RelativeLayout secondViewLayout = new RelativeLayout(getContext());
        secondViewLayout.setGravity(Gravity.CENTER_HORIZONTAL);
        // Unlike the first column's layout, this one is given MATCH_PARENT width.
        RelativeLayout.LayoutParams sssParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        secondViewLayout.setPadding(Utils.getDpValue(getContext(), 8), 0, Utils.getDpValue(getContext(), 8), 0);
        secondViewLayout.setLayoutParams(sssParams);

        RelativeLayout.LayoutParams ssParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        ssParams.addRule(RelativeLayout.LEFT_OF, mAdStoreSecondImageView.getId());
        mAdStoreSecondView.setLayoutParams(ssParams);

        RelativeLayout.LayoutParams siParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 7), Utils.getDpValue(getContext(), 5));
        siParams.setMargins(Utils.getDpValue(getContext(), 5), 0, 0, 0);
        siParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE);
        siParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        mAdStoreSecondImageView.setLayoutParams(siParams);

        // The separator is 1dp wide and 20dp tall with 14dp top and bottom margins: 14 + 20 + 14 =
        // 48dp, the same height onMeasure forces on the toolbar.
        LinearLayout.LayoutParams separatorParams = new LinearLayout.LayoutParams(Utils.getDpValue(getContext(), 1), Utils.getDpValue(getContext(), 20));
        separatorParams.setMargins(0, Utils.getDpValue(getContext(), 14), 0, Utils.getDpValue(getContext(), 14));
        mSeparatorView.setLayoutParams(separatorParams);
        LinearLayout.LayoutParams secondColumn = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT);
        secondColumn.weight = 1;
        secondViewContainer.setLayoutParams(secondColumn);

        secondViewLayout.addView(mAdStoreSecondView);
        secondViewLayout.addView(mAdStoreSecondImageView);

        secondViewContainer.addView(mAdStoreSecondHeadingView);
        secondViewContainer.addView(secondViewLayout);

        secondViewContainer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirrors the first column's handler. Selecting the second column slides the first
                // column and the separator out to the left, and deselecting brings them back in
                // from the left.
                mSecondViewSelected = !mSecondViewSelected;
                rotateImage(mSecondViewSelected, mAdStoreSecondImageView);

                if (mViewOptions == BOTH_VIEWS) {
                    if (mSecondViewSelected) {
                        SlideAnimationUtil.slideInFromRight(mContext, secondViewContainer);
                        SlideAnimationUtil.slideOutToLeft(mContext, firstViewContainer);

                        firstViewContainer.setVisibility(View.GONE);
                        firstViewContainer.setClickable(false);

                        SlideAnimationUtil.slideOutToLeft(mContext, mSeparatorView);
                        mSeparatorView.setVisibility(View.GONE);
                    } else {
                        firstViewContainer.setVisibility(View.VISIBLE);
                        firstViewContainer.setClickable(true);

                        SlideAnimationUtil.slideOutToRight(mContext, secondViewContainer);
                        SlideAnimationUtil.slideInFromLeft(mContext, firstViewContainer);

                        SlideAnimationUtil.slideInFromLeft(mContext, mSeparatorView);
                        mSeparatorView.setVisibility(View.VISIBLE);
                    }
                }
                if (mWeeklyAdToolBarClickListener != null) {
                    mWeeklyAdToolBarClickListener.onSecondViewClick();
                }
            }
        });
        // The card has square corners (radius 0) and an elevation taken from the attribute or the
        // 4dp default.
        mMainContainer = new CardView(getContext());
        mMainContainer.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mMainContainer.setCardElevation(mElevation);

        FrameLayout.LayoutParams frameLayoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // The elevation is a float in pixels and is truncated to int for the margin. For example,
        // 10.5px of elevation gives a 10px bottom margin.
        frameLayoutParams.setMargins(0, 0, 0, (int) mMainContainer.getCardElevation()); // bottom offset by the width of the shadow
        mMainContainer.setLayoutParams(frameLayoutParams);
        mMainContainer.setRadius(0f);
        // The order in which the views are added fixes the left-to-right order: first column,
        // separator, second column.
        mSubContainer.addView(firstViewContainer);
        mSubContainer.setBackgroundColor(mBackgroundColor);
        mSubContainer.addView(mSeparatorView);
        mSubContainer.addView(secondViewContainer);
        mMainContainer.addView(mSubContainer);
        // Visibility for the chosen mode is applied before the card is attached to this frame.
        setToolBarViewOptions(mViewOptions);
        addView(mMainContainer);
    }

    /**
     * This method is used. to animate the arrow icon.
     *
     * @param shouldRotate set it true to animate. false otherwise.
     * @param imageView    arrow icon imageview.
     */
    private void rotateImage(boolean shouldRotate, SVImageView imageView) {
        // The pivot is the icon's current centre, found by integer division; a 21px-wide icon
        // pivots at x = 10. Selecting turns the icon from 0 to -180 degrees, and deselecting turns
        // it back over 500 ms. Fill-after keeps the final angle, so the arrow stays flipped while
        // its column is selected.
        RotateAnimation rotate;
        if (shouldRotate) {
            rotate = new RotateAnimation(0, -180, imageView.getWidth() / 2, imageView.getHeight() / 2);
        } else {
            rotate = new RotateAnimation(-180, 0, imageView.getWidth() / 2, imageView.getHeight() / 2);
        }
        rotate.setDuration(500);
        rotate.setFillAfter(true);

        imageView.startAnimation(rotate);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height is always exactly 48dp, whatever the parent asks for; the width spec is
        // passed through unchanged.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 48), MeasureSpec.EXACTLY));
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        // Colors the inner row rather than this frame itself. getBackgroundColor returns this
        // stored value.
        this.mBackgroundColor = backgroundColor;
        mSubContainer.setBackgroundColor(mBackgroundColor);
    }

    /**
     * This method sets the background color of the arrow icons.
     *
     * @param arrowColor set the arrow color here.
     */
    public void setArrowColor(int arrowColor) {
        this.mArrowColor = arrowColor;
        // The color is applied as the image views' background, behind the arrow drawable, not as a
        // tint.
        mAdStoreFirstImageView.setBackgroundColor(mArrowColor);
        if (mAdStoreSecondImageView != null) {
            mAdStoreSecondImageView.setBackgroundColor(mArrowColor);
        }
    }

    /**
     * This method sets the arrow icon
     *
     * @param arrowResId set the arrow resource here.
     */
    public void setArrowResourceId(int arrowResId) {
        // Resolves the resource through AppCompatResources, which also handles vector drawables,
        // then hands the result to setArrowResourceDrawable so both arrows are updated.
        this.mArrowImageResId = arrowResId;
        this.mArrowImageDrawable = AppCompatResources.getDrawable(getContext(), mArrowImageResId);
        setArrowResourceDrawable(mArrowImageDrawable);
    }

    /**
     * This method sets the arrow icon drawable in weekly add tool bar.
     *
     * @param arrowDrawable set the arrow resource here.
     */
    public void setArrowResourceDrawable(Drawable arrowDrawable) {
        // Replaces the image on both arrow icons. Any rotation already applied by fill-after stays
        // on the views.
        this.mArrowImageDrawable = arrowDrawable;
        mAdStoreFirstImageView.setImageDrawable(mArrowImageDrawable);
        if (mAdStoreSecondImageView != null) {
            mAdStoreSecondImageView.setImageDrawable(mArrowImageDrawable);
        }
    }

    /**
     * This method sets the separator color in weekly add tool bar.
     *
     * @param separatorColor set the separator color resource here.
     */
    public void setSeparatorColor(int separatorColor) {
        this.mSeparatorColor = separatorColor;
        mSeparatorView.setBackgroundColor(mSeparatorColor);
    }

    /**
     * This method sets the headings text colors in weekly add tool bar.
     *
     * @param headingTextColor set the headings text color resource here.
     */
    public void setHeadingTextColor(int headingTextColor) {
        this.mHeadingTextColor = headingTextColor;
        mAdStoreFirstHeadingView.setTextColor(mHeadingTextColor);
        if (mAdStoreSecondHeadingView != null) {
            mAdStoreSecondHeadingView.setTextColor(mHeadingTextColor);
        }
    }

    /**
     * This method sets the ad store text colors in weekly add tool bar.
     *
     * @param adStoreTextColor set the ad store text color resource here.
     */
    public void setAdStoreTextColor(int adStoreTextColor) {
        this.mAdStoreTextColor = adStoreTextColor;
        mAdStoreFirstView.setTextColor(mAdStoreTextColor);
        if (mAdStoreSecondView != null) {
            mAdStoreSecondView.setTextColor(mAdStoreTextColor);
        }
    }

    /**
     * Changes only the card's shadow elevation. getElevation returns this stored value.
     */
    public void setToolbarElevation(float elevation) {
        this.mElevation = elevation;
        mMainContainer.setCardElevation(mElevation);
    }

    /**
     * This method sets the onClick listener on toolbar item clicks
     *
     * @param weeklyAdToolBarClickListener callback for receiving tools bar item click events.
     */
    public void setWeeklyAdToolBarClickListener(OnWeeklyAdToolBarClickListener weeklyAdToolBarClickListener) {
        // Passing null stops the callbacks, since both click handlers check for null before
        // calling.
        this.mWeeklyAdToolBarClickListener = weeklyAdToolBarClickListener;
    }

    /**
     * This method sets the heading text size.
     *
     * @param textSize Sets the heading text size.
     */
    public void setHeadingTextSize(float textSize) {
        // The float overload takes pixels. Java picks it for float arguments, so
        // setHeadingTextSize(12f) means 12px while setHeadingTextSize(12) goes to the int overload
        // and means 12sp.
        this.mHeadingTextSize = textSize;
        mAdStoreFirstHeadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeadingTextSize);
        if (mAdStoreSecondHeadingView != null) {
            mAdStoreSecondHeadingView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mHeadingTextSize);
        }
    }

    /**
     * This method sets the heading text size.
     *
     * @param textSize Sets the heading text size in sp.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setHeadingTextSize(int textSize) {
        // Stores the size in sp, so getHeadingTextSize now returns an sp value rather than pixels.
        this.mHeadingTextSize = textSize;
        mAdStoreFirstHeadingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeadingTextSize);
        if (mAdStoreSecondHeadingView != null) {
            mAdStoreSecondHeadingView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mHeadingTextSize);
        }
    }

    /**
     * Use this method to set the ad store text size.
     *
     * @param textSize Sets the ad store text size.
     */
    public void setAdStoreTextSize(float textSize) {
        // Pixel-unit overload for the name texts, chosen for float arguments. For example, 18f
        // means 18px.
        this.mAdStoreTextSize = textSize;
        mAdStoreFirstView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAdStoreTextSize);
        if (mAdStoreSecondView != null) {
            mAdStoreSecondView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mAdStoreTextSize);
        }
    }

    /**
     * Use this method to set the ad store text size.
     *
     * @param textSize Sets the ad store text size in sp.
     */
    @SuppressWarnings({"unused", "WeakerAccess"})
    public void setAdStoreTextSize(int textSize) {
        // Sp-unit overload, chosen for int arguments. The stored field then holds sp, which
        // getAdStoreTextSize returns as is.
        this.mAdStoreTextSize = textSize;
        mAdStoreFirstView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mAdStoreTextSize);
        if (mAdStoreSecondView != null) {
            mAdStoreSecondView.setTextSize(TypedValue.COMPLEX_UNIT_SP, mAdStoreTextSize);
        }
    }

    /**
     * This method sets the view option
     */
    public void setViewOptions(int viewOptions) {
        // Behaves the same as setToolBarViewOptions, which also stores the value.
        this.mViewOptions = viewOptions;
        setToolBarViewOptions(mViewOptions);
    }

    /**
     * This method sets store name text.
     *
     * @param storeNameText set the store name text here.
     */
    public void setStoreNameText(String storeNameText) {
        // Reapplies the view option, which resets column and separator visibility to the mode's
        // layout, then puts the new name into the second column only.
        this.mStoreNameText = storeNameText;
        setToolBarViewOptions(mViewOptions);
        mAdStoreSecondView.setText(mStoreNameText);
    }

    /**
     * This method sets ad name text.
     *
     * @param adNameText set the ad name text here.
     */
    public void setAdNameText(String adNameText) {
        // Reapplies the view option and sets the first column's text. The first column's heading
        // is not recalculated.
        this.mAdNameText = adNameText;
        setToolBarViewOptions(mViewOptions);
        mAdStoreFirstView.setText(mAdNameText);
    }

    /**
     * This method sets heading text font.
     *
     * @param headingTextFont set the heading text font here.
     */
    public void setHeadingTextFont(Typeface headingTextFont) {
        // Only the second heading is null-checked, though inflateView creates both headings.
        this.mHeadingTextFont = headingTextFont;
        mAdStoreFirstHeadingView.setTypeface(mHeadingTextFont);

        if (mAdStoreSecondHeadingView != null) {
            mAdStoreSecondHeadingView.setTypeface(mHeadingTextFont);
        }
    }

    /**
     * This method sets ad store text font.
     *
     * @param adStoreTextFont set the ad store text font here.
     */
    public void setAdStoreTextFont(Typeface adStoreTextFont) {
        this.mAdStoreTextFont = adStoreTextFont;
        mAdStoreFirstView.setTypeface(mAdStoreTextFont);

        if (mAdStoreSecondView != null) {
            mAdStoreSecondView.setTypeface(mAdStoreTextFont);
        }
    }

    /**
     * Returns the toolbar background color.
     *
     * @return background color.
     */
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    /**
     * Returns the toolbar arrow color.
     *
     * @return arrow color.
     */
    public int getArrowColor() {
        return mArrowColor;
    }

    /**
     * Returns the toolbar separator color.
     *
     * @return separator color.
     */
    public int getSeparatorColor() {
        return mSeparatorColor;
    }

    /**
     * Returns the toolbar headings text color.
     *
     * @return headings text color.
     */
    public int getHeadingTextColor() {
        return mHeadingTextColor;
    }

    /**
     * Returns the toolbar ad store text color.
     *
     * @return ad store text color.
     */
    public int getAdStoreTextColor() {
        return mAdStoreTextColor;
    }

    /**
     * Returns the Elevation.
     *
     * @return Toolbar Elevation
     */
    @Override
    public float getElevation() {
        return mElevation;
    }

    /**
     * Returns the toolbar headings text size.
     *
     * @return headings text size.
     */
    public float getHeadingTextSize() {
        // The returned size is in pixels after initialise or the float setter, and in sp after the
        // int setter.
        return mHeadingTextSize;
    }

    /**
     * Returns the toolbar ad store text size.
     *
     * @return ad store text size.
     */
    public float getAdStoreTextSize() {
        return mAdStoreTextSize;
    }

    /**
     * Returns the toolbar ad name text.
     *
     * @return ad name text.
     */
    public String getAdNameText() {
        return mAdNameText;
    }

    /**
     * Returns the toolbar store name text.
     *
     * @return store name text.
     */
    public String getAdStoreNameText() {
        return mStoreNameText;
    }

    /**
     * Returns the toolbar headings text font.
     *
     * @return headings text font.
     */
    public Typeface getHeadingTextFont() {
        return mHeadingTextFont;
    }

    /**
     * Returns the toolbar ad store text font.
     *
     * @return ad store text font.
     */
    public Typeface getAdStoreTextFont() {
        return mAdStoreTextFont;
    }

    /**
     * Use this method to set the weekly ad tool bar view options.
     * will show first view only if value is SVWeeklyAdToolBar.FIRST_VIEW_ONLY.
     * will show second view only if value is SVWeeklyAdToolBar.SECOND_VIEW_ONLY.
     * will show both first and second view if value is SVWeeklyAdToolBar.BOTH_VIEWS
     * By default it will show both views.
     *
     * @param viewOption set the view option of weekly add toll bar.
     */
    public void setToolBarViewOptions(int viewOption) {
        // Stores the option and sets visibility and clickability to match it. The selection flags
        // and arrow rotation are left unchanged.
        this.mViewOptions = viewOption;
        switch (mViewOptions) {
            case SVWeeklyAdToolBar.FIRST_VIEW_ONLY:
                firstViewContainer.setVisibility(View.VISIBLE);
                secondViewContainer.setVisibility(View.GONE);
                // The separator is shown only when both columns are visible.
                mSeparatorView.setVisibility(View.GONE);

                // Clickability is set to match visibility, so a hidden column cannot be toggled.
                firstViewContainer.setClickable(true);
                secondViewContainer.setClickable(false);
                break;

            case SVWeeklyAdToolBar.SECOND_VIEW_ONLY:
                firstViewContainer.setVisibility(View.GONE);
                secondViewContainer.setVisibility(View.VISIBLE);
                mSeparatorView.setVisibility(View.GONE);

                firstViewContainer.setClickable(false);
                secondViewContainer.setClickable(true);
                break;

            case SVWeeklyAdToolBar.BOTH_VIEWS:
                firstViewContainer.setVisibility(View.VISIBLE);
                secondViewContainer.setVisibility(View.VISIBLE);
                mSeparatorView.setVisibility(View.VISIBLE);

                firstViewContainer.setClickable(true);
                secondViewContainer.setClickable(true);
                break;
        }
    }

    /**
     * This interface is used for handling click events on the first and second view.
     */
    public interface OnWeeklyAdToolBarClickListener {
        void onFirstViewClick();

        void onSecondViewClick();
    }

    /**
     * The viewOptions XML attribute is read as a plain integer and compared against these values,
     * so attribute values must use these same numbers.
     */
    public static final int FIRST_VIEW_ONLY = 0;
    public static final int SECOND_VIEW_ONLY = 1;
    public static final int BOTH_VIEWS = 2;
}
