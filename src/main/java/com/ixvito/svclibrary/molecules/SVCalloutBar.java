/*
 * Builds a rounded callout bar in code: an icon and top label side by side in an inner container,
 * and, for the two-line style, a thin separator and a second label beneath them. Every constructor
 * runs initialise, which creates the child views first, reads the XML attributes and applies
 * per-style defaults for radii, colors and alignment. It then calls setLayoutType to set padding
 * and text size, and that method ends in invalidateView, which decides visibility and pushes the
 * stored fields into the views and the background. Public setters store a field and usually update
 * its view at once; the setters that change text also resize the separator.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

public class SVCalloutBar extends RelativeLayout {

    private View mView;
    private SVIcon mIcon;
    private TextView mTopLabel;
    private String mTopText;
    private float mRadiusTL;
    private float mRadiusTR;
    private float mRadiusBL;
    private float mRadiusBR;
    private int mBgColor;
    private int mTopTextColor;
    private Typeface mTopTextFont;
    private TextView mBottomLabel;
    private String mBottomText;
    private int mBottomTextColor;
    /**
     * -1 means no icon image was given. initialise passes it as the fallback to getResourceId, and
     * invalidateView only calls setImage when the id differs from it.
     */
    private int mIconImageResid = -1;
    private Typeface mBottomTextFont;
    private RelativeLayout mTopTextContainer;
    private int mAlignment;
    private int mCBType;
    /**
     * Set from the style default and the alignment attribute. TWO_LINE and TALL_ICON force CENTER
     * later, so only the TALL, MEDIUM and SHORT styles honour the attribute.
     */
    private TextAlignment mTextAlignment;
    private int mSeperatorColor;
    private int mIconBgColor;
    private View mSeparatorView;
    /**
     * Elevation read from XML. invalidateView applies it for the two-line style, and getElevation
     * returns it.
     */
    private float mElevation;
    private final float DEFAULT_TEXT_SIZE_TALL = 14.0f;
    private final float DEFAULT_TEXT_SIZE_MEDIUM = 12.0f;
    private final float DEFAULT_TEXT_SIZE_SHORT = 9.0f;
    private final float DEFAULT_BOTTOM_TEXT_SIZE = 12.0f;
    /**
     * Field initialisers run after the RelativeLayout super constructor, so getContext() is
     * already set when these dp radii are converted.
     */
    private final int DEFAULT_RADIUS_TALL = Utils.getDpValue(getContext(), 5);
    private final int DEFAULT_RADIUS_SMALL = Utils.getDpValue(getContext(), 3);
    private final int DEFAUL_BG_COLOR = 0xFFFFBE00;          // orange
    private final int DEFAUL_TOPTEXT_COLOR = 0xFFFFFFFF;     // white
    private final int DEFAUL_BOTTOMTEXT_COLOR = 0xFFFFBE00; // orange
    private final int DEFAULT_ICON_BG = 0xFF4EA3B7;
    private final int DEFAULT_SEPERATOR_COLOR = 0xFF105666;
    private final float DEFAULT_ELEVATION = 2.0f;
    private final float DEFAULT_ICON_SIZE = 24.0f;


    public SVCalloutBar(Context context) {
        super(context);
        initialise(context, null, 0);
    }

    public SVCalloutBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs, 0);

    }

    public SVCalloutBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialise(context, attrs, defStyle);
    }

    /**
     * Order matters. The child views must exist before setLayoutType, which pads and sizes them
     * and then fills them through invalidateView. The style type must also be read before
     * setTypeSpecificProperties branches on it.
     */
    private void initialise(Context context, AttributeSet attrs, int defStyle) {
        inflateLayout();
        // Load attributes
        final TypedArray a = context.obtainStyledAttributes(
                attrs, R.styleable.SVCalloutBar);

        // Without a cbType attribute the bar defaults to CB_TYPE_TALL_ICON.
        mCBType = a.getInt(
                R.styleable.SVCalloutBar_cbType, CB_TYPE_TALL_ICON);

        mTopTextColor =
                a.getColor(R.styleable.SVCalloutBar_topTextColor,
                        DEFAUL_TOPTEXT_COLOR);


        String topFontName = a.getString(R.styleable.SVCalloutBar_topTextfont);
        String bottomFontName = a.getString(R.styleable.SVCalloutBar_bottomTextfont);
        // A font attribute is taken as a path inside the app's assets. When it is absent, the
        // label falls back to plain sans-serif.
        mTopTextFont = topFontName == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), topFontName);
        mBottomTextFont = bottomFontName == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), bottomFontName);

        String tempTopText = a.getString(R.styleable.SVCalloutBar_topText);
        // A missing or empty text attribute becomes an empty string, so later setText calls and
        // measuring never see null.
        mTopText = TextUtils.isEmpty(tempTopText) ? ("") : (tempTopText);

        String tempBottomText = a.getString(R.styleable.SVCalloutBar_bottomText);
        mIconBgColor = a.getColor(R.styleable.SVCalloutBar_iconBackgroundColor,
                DEFAULT_ICON_BG);

        mElevation = a.getDimension(R.styleable.SVCalloutBar_elevation,
                Utils.getDpValue(getContext(), DEFAULT_ELEVATION));

        mBottomTextColor =
                a.getColor(R.styleable.SVCalloutBar_bottomTextColor,
                        DEFAUL_BOTTOMTEXT_COLOR);

        mSeperatorColor =
                a.getColor(R.styleable.SVCalloutBar_bottomSeperatorColor,
                        DEFAULT_SEPERATOR_COLOR);

        mIconImageResid =
                a.getResourceId(R.styleable.SVCalloutBar_image, mIconImageResid);
        mBottomText = TextUtils.isEmpty(tempBottomText) ? "" : (tempBottomText);

        // Runs before setLayoutType clamps the type, so an out-of-range cbType reaches the default
        // branch there, which shares the SHORT defaults.
        setTypeSpecificProperties(a);

        setLayoutType(mCBType);

        // Release the TypedArray so that it can be reused.
        a.recycle();
    }

    /**
     * Fills the background color, corner radii and text alignment from attributes, with defaults
     * that depend on the style. For every style the right-hand corners default to 0, so only the
     * left side is rounded unless radiusTr or radiusBr is set.
     */
    private void setTypeSpecificProperties(TypedArray a) {

        mBgColor = a.getColor(R.styleable.SVCalloutBar_backgroundColor, DEFAUL_BG_COLOR);
        switch (mCBType) {
            case CB_TYPE_TWO_LINE:
                // The two-line style reads the background attribute again with white as the
                // fallback. It also overwrites any topTextColor attribute with the separator's
                // dark color.
                mBgColor = a.getColor(R.styleable.SVCalloutBar_backgroundColor, Color.WHITE);
                mTopTextColor = DEFAULT_SEPERATOR_COLOR;
                // invalidateView later replaces this with mElevation for this style.
                setElevationValue(DEFAULT_ELEVATION);
                mRadiusTL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTl, DEFAULT_RADIUS_TALL);
                mRadiusTR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTr, 0);
                mRadiusBL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBl, DEFAULT_RADIUS_TALL);
                mRadiusBR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBr, 0);
                mTextAlignment = TextAlignment.CENTER;
                break;
            case CB_TYPE_TALL_ICON:
                mTextAlignment = TextAlignment.CENTER;
                mRadiusTL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTl, DEFAULT_RADIUS_TALL);
                mRadiusTR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTr, 0);
                mRadiusBL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBl, DEFAULT_RADIUS_TALL);
                mRadiusBR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBr, 0);
                // TALL_ICON ignores the iconBackgroundColor attribute and always uses white.
                mIconBgColor = Color.WHITE;
                break;
            case CB_TYPE_TALL:
                mTextAlignment = TextAlignment.CENTER;
                mRadiusTL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTl, DEFAULT_RADIUS_TALL);
                mRadiusTR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTr, 0);
                mRadiusBL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBl, DEFAULT_RADIUS_TALL);
                mRadiusBR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBr, 0);
                break;
            case CB_TYPE_MEDIUM:
                mTextAlignment = TextAlignment.LEFT;
                mRadiusTL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTl, DEFAULT_RADIUS_SMALL);
                mRadiusTR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTr, 0);
                mRadiusBL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBl, DEFAULT_RADIUS_SMALL);
                mRadiusBR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBr, 0);
                break;
            // Any type not listed gets the SHORT defaults, because default falls through into that
            // case.
            default:
            case CB_TYPE_SHORT:
                mTextAlignment = TextAlignment.LEFT;
                mRadiusTL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTl, DEFAULT_RADIUS_SMALL);
                mRadiusTR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusTr, 0);
                mRadiusBL = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBl, DEFAULT_RADIUS_SMALL);
                mRadiusBR = a.getDimensionPixelSize(R.styleable.SVCalloutBar_radiusBr, 0);
                break;
        }
        // The attribute is a TextAlignment ordinal (LEFT 0, RIGHT 1, CENTER 2). Without it the
        // style's alignment is kept: MEDIUM gives LEFT, ordinal 0, and values()[0] is LEFT again.
        // A number outside 0 to 2 throws ArrayIndexOutOfBoundsException.
        int alignment = a.getInt(R.styleable.SVCalloutBar_alignment,
                mTextAlignment.ordinal());
        mTextAlignment = TextAlignment.values()[alignment];

    }


    /**
     * Creates the view tree once: a container holding the icon and then the top label, a separator
     * below the container, and a bottom label below the separator. The separator and bottom label
     * stay hidden until invalidateView shows them.
     */
    private void inflateLayout() {
        mTopTextContainer = new RelativeLayout(getContext());
        // Generated ids give the separator's BELOW rule an anchor; the separator's own id is used
        // the same way by the bottom label.
        int topTextContainerId = View.generateViewId();
        mTopTextContainer.setId(topTextContainerId);
        mIcon = getNewSVIcon();

        // The icon is a fixed 24dp square with a 4dp margin on each side, centred vertically in
        // its container.
        final RelativeLayout.LayoutParams layoutParams =
                new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), DEFAULT_ICON_SIZE),
                        Utils.getDpValue(getContext(), DEFAULT_ICON_SIZE));
        layoutParams.addRule(CENTER_VERTICAL, TRUE);
        layoutParams.setMargins(Utils.getDpValue(getContext(), 4),
                Utils.getDpValue(getContext(), 4),
                Utils.getDpValue(getContext(), 4),
                Utils.getDpValue(getContext(), 4));
        mIcon.setLayoutParams(layoutParams);
        mIcon.setVisibility(View.VISIBLE);
        // The icon needs its id before the top label's rules are built, because RIGHT_OF stores
        // mIcon.getId() at the moment the rule is added.
        mIcon.setId(R.id.callOutBar_icon);


        mTopLabel = new TextView(getContext());
        final RelativeLayout.LayoutParams topTextLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        topTextLayoutParams.addRule(CENTER_VERTICAL, TRUE);
        topTextLayoutParams.addRule(RelativeLayout.RIGHT_OF, mIcon.getId());
        mTopLabel.setLayoutParams(topTextLayoutParams);
        mTopLabel.setVisibility(VISIBLE);

        mTopTextContainer.addView(mIcon);
        mTopTextContainer.addView(mTopLabel);


        // One dp tall. Its width starts as WRAP_CONTENT and setSeparatorWidth replaces it for the
        // two-line style.
        mSeparatorView = new View(getContext());
        final RelativeLayout.LayoutParams separatorLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        Utils.getDpValue(getContext(), 1));
        separatorLayoutParams.setMargins(Utils.getDpValue(getContext(), 8),
                0, Utils.getDpValue(getContext(), 8), 0);
        separatorLayoutParams.addRule(RelativeLayout.BELOW, topTextContainerId);
        mSeparatorView.setLayoutParams(separatorLayoutParams);
        mSeparatorView.setVisibility(View.GONE);
        int separatorViewId = View.generateViewId();
        mSeparatorView.setId(separatorViewId);


        mBottomLabel = new TextView(getContext());
        final RelativeLayout.LayoutParams bottomTextLayoutParams =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT centres the label horizontally, while BELOW pins it under the
        // separator.
        bottomTextLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        bottomTextLayoutParams.addRule(RelativeLayout.BELOW, separatorViewId);
        mBottomLabel.setLayoutParams(bottomTextLayoutParams);
        mBottomLabel.setVisibility(View.GONE);


        // Added without layout params, so the container gets the RelativeLayout default params,
        // which setTextGravity later reads and edits.
        addView(mTopTextContainer);
        addView(mSeparatorView);
        addView(mBottomLabel);

        mTopLabel.setId(R.id.callOutBar_topText);
        mBottomLabel.setId(R.id.callOutBar_bottomText);

    }

    /**
     * Resets every child to a base state with only the top label visible. It then switches on the
     * style to show and fill the extra parts, and finally applies the top text, font, color and
     * background that all styles share. Call it again after changing fields to re-apply them.
     */
    public void invalidateView() {
        mTopLabel.setVisibility(View.VISIBLE);
        mBottomLabel.setVisibility(View.GONE);
        mSeparatorView.setVisibility(View.GONE);
        mIcon.setVisibility(View.GONE);
        switch (mCBType) {

            case CB_TYPE_TWO_LINE:
                mIcon.setVisibility(View.VISIBLE);
                mBottomLabel.setVisibility(View.VISIBLE);
                mSeparatorView.setVisibility(View.VISIBLE);
                if (mIconImageResid != -1 )
                    mIcon.setImage(mIconImageResid);
                mIcon.setImageBackgroundColor(mIconBgColor);
                setElevationValue(mElevation);
                mSeparatorView.setBackgroundColor(mSeperatorColor);
                setBottomTextColor(mBottomTextColor);
                setBottomTextFont(mBottomTextFont);
                mBottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TEXT_SIZE_MEDIUM);
                setTextGravity(mTextAlignment);
                // The bottom text is set before the top text, so the last separator measurement,
                // made in setTopText, sees both labels filled.
                setBottomText(mBottomText);
                break;
            case CB_TYPE_TALL_ICON:
                mIcon.setVisibility(View.VISIBLE);
                if (mIconImageResid != -1 )
                    mIcon.setImage(mIconImageResid);
                mIcon.setImageBackgroundColor(mIconBgColor);
                // TALL_ICON always centres, overriding any stored alignment.
                mTextAlignment = TextAlignment.CENTER;
                setTextGravity(mTextAlignment);
                break;
            case CB_TYPE_TALL:
            case CB_TYPE_MEDIUM:
            case CB_TYPE_SHORT:
                setTextGravity(mTextAlignment);
                break;
        }
        setTopTextColor(mTopTextColor);
        setTopTextFont(mTopTextFont);
        setTopText(mTopText);
        // The rounded drawable is rebuilt last so it uses the radii and color resolved for the
        // current style.
        setBackground(mBgColor);
        requestLayout();
    }

    /**
     * Makes the separator as wide as the wider row: the icon plus the top label, or the bottom
     * label. Measuring with 0, 0 is an UNSPECIFIED spec, so each child reports its natural size
     * without margins. For example, a 120px top label, a 72px icon and a 150px bottom label give
     * max(192, 150) = 192px.
     */
    private void setSeparatorWidth() {
        if (mCBType != CB_TYPE_TWO_LINE || mSeparatorView.getLayoutParams() == null)
            return;

        mTopLabel.measure(0, 0);
        mBottomLabel.measure(0, 0);
        mIcon.measure(0, 0);

        int topLabelMeasuredWidth = mTopLabel.getMeasuredWidth();
        int bottomLabelMeasuredWidth = mBottomLabel.getMeasuredWidth();
        int iconMeasuredWidth = mIcon.getMeasuredWidth();

        RelativeLayout.LayoutParams separatorlayoutParams =
                (RelativeLayout.LayoutParams) mSeparatorView.getLayoutParams();
        separatorlayoutParams.width = (topLabelMeasuredWidth + iconMeasuredWidth) > bottomLabelMeasuredWidth ? (topLabelMeasuredWidth + iconMeasuredWidth) : bottomLabelMeasuredWidth ;

        // Changing the width field alone does not trigger a relayout, so a layout pass is
        // requested.
        requestLayout();
    }


    /**
     * Positions the whole icon-and-label container, not the text inside the TextView. addRule with
     * 0 clears a rule, so each case clears the other two horizontal rules and leaves exactly one
     * of centre, parent-left or parent-right.
     */
    public void setTextGravity(TextAlignment gravity) {
        this.mTextAlignment = gravity;
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams)
                mTopTextContainer.getLayoutParams();
        layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
        mTopTextContainer.setLayoutParams(layoutParams);

        switch (gravity) {
            case CENTER:
                layoutParams.addRule(ALIGN_PARENT_LEFT, 0);
                layoutParams.addRule(ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(CENTER_HORIZONTAL, TRUE);
                mTopTextContainer.setLayoutParams(layoutParams);
                break;

            case LEFT:
                layoutParams.addRule(CENTER_HORIZONTAL, 0);
                layoutParams.addRule(ALIGN_PARENT_RIGHT, 0);
                layoutParams.addRule(ALIGN_PARENT_LEFT, TRUE);
                mTopTextContainer.setLayoutParams(layoutParams);
                break;

            case RIGHT:
                layoutParams.addRule(ALIGN_PARENT_LEFT, 0);
                layoutParams.addRule(CENTER_HORIZONTAL, 0);
                layoutParams.addRule(ALIGN_PARENT_RIGHT, TRUE);
                mTopTextContainer.setLayoutParams(layoutParams);
                break;

        }

    }

    /**
     * Also resizes the separator, which only has an effect for the two-line style.
     */
    public void setTopText(String topText) {
        this.mTopText = topText;
        mTopLabel.setText(this.mTopText);
        setSeparatorWidth();
    }

    public void setBottomText(String bottomText) {
        this.mBottomText = bottomText;
        mBottomLabel.setText(this.mBottomText);
        setSeparatorWidth();
    }

    public void setElevationValue(float elevation) {
        ViewCompat.setElevation(this, elevation);
    }

    /**
     * Unlike invalidateView, this applies the id without checking for -1.
     */
    public void setIconImageResid(int iconImageResid) {
        this.mIconImageResid = iconImageResid;
        mIcon.setImage(this.mIconImageResid);
    }

    /**
     * The value goes straight to TextView.setGravity, so it expects Gravity constants and aligns
     * the text inside the bottom label.
     */
    public void setBottomTextAlignment(int layoutDirection) {
        mBottomLabel.setGravity(layoutDirection);
    }

    public void setTopTextColor(int topTextColor) {
        this.mTopTextColor = topTextColor;
        mTopLabel.setTextColor(mTopTextColor);
    }

    public void setSeparatorColor(int seperatorColor) {
        this.mSeperatorColor = seperatorColor;
        mSeparatorView.setBackgroundColor(mSeperatorColor);
    }

    public void setBottomTextColor(int bottomTextColor) {
        this.mBottomTextColor = bottomTextColor;
        mBottomLabel.setTextColor(mBottomTextColor);
    }

    /**
     * Only stores the color. It reaches the icon on the next invalidateView, and only for the two
     * styles that show the icon.
     */
    public void setIconBackgroundColor(int iconBackgroundColor) {
        this.mIconBgColor = iconBackgroundColor;
    }

    public void setBottomTextFont(Typeface bottomTextFont) {
        this.mBottomTextFont = bottomTextFont;
        mBottomLabel.setTypeface(mBottomTextFont);
    }

    public void setTopTextFont(Typeface topTextFont) {
        this.mTopTextFont = topTextFont;
        mTopLabel.setTypeface(mTopTextFont);
    }

    /**
     * Routed through the rounded shape, so a plain color change keeps the corner radii instead of
     * replacing them with a flat color.
     */
    @Override
    public void setBackgroundColor(int color) {
        this.mBgColor = color;
        setBackground(mBgColor);
    }

    /**
     * Builds a rounded rectangle in mBgColor, with corner radii given as x, y pairs in the order
     * top-left, top-right, bottom-right, bottom-left. The two-line style on versions before
     * Lollipop, which lack view elevation, gets a layered shadow instead; every other case uses
     * the plain shape.
     */
    public void setBackground(int color) {
        this.mBgColor = color;
        GradientDrawable backgroundShape = new GradientDrawable();
        backgroundShape.setShape(GradientDrawable.RECTANGLE);
        backgroundShape.setColor(this.mBgColor);
        backgroundShape.setCornerRadii(new float[]{
                mRadiusTL, mRadiusTL,//top left
                mRadiusTR, mRadiusTR,//top right
                mRadiusBR, mRadiusBR, // bottom right
                mRadiusBL, mRadiusBL //bottom left
        });

        if (!(mCBType == CB_TYPE_TWO_LINE && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP)) {
            // Resolves to View.setBackground(Drawable), not this int overload, so the call does
            // not recurse.
            setBackground(backgroundShape);
        } else {
            // Without native elevation, fake a shadow with gradient layers around the shape
            final int[] colors = {Color.parseColor("#00000000"), Color.parseColor("#1A000000")};

            // Each shadow layer fades from transparent to a faint black in one direction and
            // rounds only the corners on its own side.
            GradientDrawable shadow =
                    new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            shadow.setCornerRadii(new float[]{
                    mRadiusTL, mRadiusTL,//top left
                    0, 0, //top right
                    0, 0, // bottom right
                    mRadiusBL, mRadiusBL //bottom left
            });

            GradientDrawable topshadow =
                    new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            topshadow.setCornerRadii(new float[]{
                    mRadiusTL, mRadiusTL,//top left
                    mRadiusTR, mRadiusTR, //top right
                    0, 0, // bottom right
                    0, 0 //bottom left
            });

            GradientDrawable rightshadow =
                    new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
            rightshadow.setCornerRadii(new float[]{
                    0, 0,//top left
                    mRadiusTR, mRadiusTR, //top right
                    mRadiusBR, mRadiusBR, // bottom right
                    0, 0 //bottom left
            });

            GradientDrawable bottomshadow =
                    new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
            bottomshadow.setCornerRadii(new float[]{
                    0, 0,//top left
                    0, 0, //top right
                    mRadiusBR, mRadiusBR, // bottom right
                    mRadiusBL, mRadiusBL //bottom left
            });

            Drawable[] drawables = new Drawable[]{
                    shadow,
                    topshadow,
                    rightshadow,
                    bottomshadow,
                    backgroundShape
            };
            // Layer insets are given as left, top, right, bottom. The fill, layer 4, is inset by d
            // on every side, so the four shadow layers show as a d-wide rim around it.
            int d = Utils.getDpValue(getContext(), 2);
            LayerDrawable backgroundDrawable = new LayerDrawable(drawables);
            backgroundDrawable.setLayerInset(0, 0, 0, d, 0);
            backgroundDrawable.setLayerInset(1, d, 0, 0, d);
            backgroundDrawable.setLayerInset(2, d, d, 0, 0);
            backgroundDrawable.setLayerInset(3, d, d, d, 0);
            backgroundDrawable.setLayerInset(4, d, d, d, d);
            setBackground(backgroundDrawable);
        }

    }

    /**
     * Stores all four radii and rebuilds the background with the current color, so the new corners
     * show at once.
     */
    public void setRadiusValues(float radiusTL, float radiusTR, float radiusBL, float radiusBR) {
        this.mRadiusTL = radiusTL;
        this.mRadiusTR = radiusTR;
        this.mRadiusBL = radiusBL;
        this.mRadiusBR = radiusBR;
        setBackground(mBgColor);
    }

    public TextView getTopLabel() {
        return mTopLabel;
    }

    public TextView getBottomLabel() {
        return mBottomLabel;
    }

    public SVIcon getIcon() {
        return mIcon;
    }

    /**
     * Clamps the type to 1 through 5, and anything outside becomes SHORT: 0 or 7 both give 5. It
     * sets the top label's padding and text size per style, then calls invalidateView. It does not
     * re-read attributes, so radii and colors stay as chosen in initialise.
     */
    public void setLayoutType(int type) {
        mCBType = type > CB_TYPE_SHORT || type < CB_TYPE_TWO_LINE ? CB_TYPE_SHORT : type;
        // Starting values are 8dp left and right, nothing top and bottom, and 9sp text. Each case
        // overrides only what differs, so SHORT keeps the 9sp size.
        int padTop = 0;
        int padBottom = 0;
        int padRight = Math.round(Utils.getDpValue(getContext(), 8f));
        int padLeft = Math.round(Utils.getDpValue(getContext(), 8f));
        float textSize = DEFAULT_TEXT_SIZE_SHORT;
        switch (mCBType) {

            case CB_TYPE_TWO_LINE:
                int bPadTop = Math.round(Utils.getDpValue(getContext(), 4f));
                int bPadBottom = Math.round(Utils.getDpValue(getContext(), 4f));
                int bPadLeft = Math.round(Utils.getDpValue(getContext(), 8f));
                int bPadRight = Math.round(Utils.getDpValue(getContext(), 8f));
                padTop = Math.round(Utils.getDpValue(getContext(), 6.5f));
                padBottom = Math.round(Utils.getDpValue(getContext(), 6.5f));
                // The icon already sits at the left with its own 4dp margin, so the label gets no
                // left padding.
                padLeft = Math.round(Utils.getDpValue(getContext(), 0f));
                padRight = Math.round(Utils.getDpValue(getContext(), 8f));
                mBottomLabel.setPadding(bPadLeft, bPadTop, bPadRight, bPadBottom);
                // Forces centring for this style, overriding any alignment attribute read earlier.
                mTextAlignment = TextAlignment.CENTER;
                textSize = DEFAULT_TEXT_SIZE_TALL;
                break;
            case CB_TYPE_TALL_ICON:
                padTop = Math.round(Utils.getDpValue(getContext(), 6.5f));
                padBottom = Math.round(Utils.getDpValue(getContext(), 6.5f));
                padLeft = Math.round(Utils.getDpValue(getContext(), 0f));
                padRight = Math.round(Utils.getDpValue(getContext(), 8f));
                textSize = DEFAULT_TEXT_SIZE_TALL;
                break;
            case CB_TYPE_TALL:
                padTop = Math.round(Utils.getDpValue(getContext(), 6.5f));
                padBottom = Math.round(Utils.getDpValue(getContext(), 6.5f));
                textSize = DEFAULT_TEXT_SIZE_TALL;
                break;
            case CB_TYPE_MEDIUM:
                textSize = DEFAULT_TEXT_SIZE_MEDIUM;
                padTop = Math.round(Utils.getDpValue(getContext(), 3.5f));
                padBottom = Math.round(Utils.getDpValue(getContext(), 3.5f));
                break;
            case CB_TYPE_SHORT:
                padTop = Math.round(Utils.getDpValue(getContext(), 1.5f));
                padBottom = Math.round(Utils.getDpValue(getContext(), 1.5f));
                break;
        }
        mTopLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mTopLabel.setPadding(padLeft, padTop, padRight, padBottom);
        invalidateView();
    }

    /**
     * Public factory for the icon, called once from inflateLayout.
     */
    public SVIcon getNewSVIcon() {
        return new SVIcon(getContext());
    }

    public enum TextAlignment {
        LEFT,
        RIGHT,
        CENTER
    }

    /**
     * Style ids must stay consecutive from TWO_LINE to SHORT, because setLayoutType clamps using
     * these two ends.
     */
    public static final int CB_TYPE_TWO_LINE = 1;
    public static final int CB_TYPE_TALL_ICON = 2;
    public static final int CB_TYPE_TALL = 3;
    public static final int CB_TYPE_MEDIUM = 4;
    public static final int CB_TYPE_SHORT = 5;

    public String getTopText() {
        return mTopText;
    }

    public String getBottomText() {
        return mBottomText;
    }

    public float getRadiusTL() {
        return mRadiusTL;
    }

    public float getRadiusTR() {
        return mRadiusTR;
    }

    public float getRadiusBL() {
        return mRadiusBL;
    }

    public float getRadiusBR() {
        return mRadiusBR;
    }

    public int getBgColor() {
        return mBgColor;
    }

    public int getTopTextColor() {
        return mTopTextColor;
    }

    public int getBottomTextColor() {
        return mBottomTextColor;
    }

    public int getSeperatorColor() {
        return mSeperatorColor;
    }

    public Typeface getTopTextFont() {
        return mTopTextFont;
    }

    public Typeface getBottomTextFont() {
        return mBottomTextFont;
    }


    public int getCBType() {
        return mCBType;
    }

    public int getIconImageResid(){
        return mIconImageResid;
    }

    /**
     * Returns the elevation stored from the XML attribute. setElevationValue does not change this
     * field, so the value can differ from the elevation applied to the view.
     */
    @Override
    public float getElevation() {
        return mElevation;
    }

}
