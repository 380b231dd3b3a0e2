/*
 * Card tile that shows an icon above a text label and reports a click with the label's current
 * text. The constructors copy XML attributes into fields in initialise. inflateLayout then creates
 * fresh icon and text views, and setupComponents wraps them in a vertical LinearLayout whose shape
 * depends on mType. WITH_BACKGROUND gives a weighted, colored icon area over a fixed-height text
 * strip, and WITHOUT_BACKGROUND gives a wrapped icon area over a text area that fills the rest.
 * Setters update both the field and the live child view, while setType rebuilds every child view
 * from the stored fields.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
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
import com.ixvito.svclibrary.atoms.SVImageView;

/**
 * Custom Layout composed of {@link SVCard} consisting of an icon on top and a text label at bottom
 */
public class SVTileIconText extends SVCard {

    /**
     * Values for the type attribute and setType. A value other than these two takes the
     * WITH_BACKGROUND branches for the icon and text areas, but the outer column does not get its
     * MATCH_PARENT params.
     */
    public static final int WITH_BACKGROUND = 0;
    public static final int WITHOUT_BACKGROUND = 1;

    /**
     * Replaced by inflateLayout on every rebuild, so an instance obtained earlier from getIcon is
     * detached after setType.
     */
    private SVImageView mIcon;
    private TextView mTextView;
    /**
     * Holds the icon. In the WITH_BACKGROUND type it carries mIconBackgroundColor and has weight 1
     * beside the fixed text strip.
     */
    private RelativeLayout imageContainer;
    /**
     * May be null, and clicks are then ignored.
     */
    private OnTileIconClickListener mListener;
    /**
     * -1 when no image attribute was given. In that case mIconDrawble stays null and no drawable
     * is set on the icon.
     */
    private int mIconImageResId;
    private int mIconColor;
    private int mTextColor;
    private Drawable mIconDrawble;
    /**
     * Stored in pixels and applied with COMPLEX_UNIT_PX, so no further scaling happens.
     */
    private float mTextSize;
    /**
     * Not null after initialise, because a missing or empty attribute becomes "". This is the
     * value handed to the listener on click.
     */
    private String mText;
    private int mType;
    private int mIconBackgroundColor;
    private Typeface mTextFont;

    /**
     * Creates a new tie with icon and text
     *
     * @param context context used by card
     */
    public SVTileIconText(Context context) {
        super(context);
        initialise(context, null);
    }

    /**
     * Creates a new tie with icon and text
     *
     * @param context context used by card
     * @param attrs   attributes of the SVTileIconText
     */
    public SVTileIconText(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs);
    }

    /**
     * Creates a new tie with icon and text
     *
     * @param context      context used by card
     * @param attrs        attributes of the SVTileIconText
     * @param defStyleAttr style attribute
     */
    public SVTileIconText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs);
    }

    /**
     * Used to initialise this custom layout
     */
    private void initialise(Context context, AttributeSet attrs) {
        // Any attribute not found, for example when attrs is null from the one-argument
        // constructor, falls back to the defaults given below.
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.SVTileIconText);

        mIconImageResId = styledAttributes.getResourceId(R.styleable.SVTileIconText_image, -1);
        // The -1 sentinel is checked, so only a real resource id is resolved. The lookup goes
        // through AppCompatResources, which can load vector drawables.
        mIconDrawble = mIconImageResId == -1 ? null : AppCompatResources.getDrawable(getContext(), mIconImageResId);
        mIconColor = styledAttributes.getColor(R.styleable.SVTileIconText_imageColor, Color.parseColor("#942fcf"));
        mTextColor = styledAttributes.getColor(R.styleable.SVTileIconText_textColor, Color.parseColor("#105666"));
        // The XML size is read as whole pixels. The fallback is the int from Utils.getDpValue for
        // 17.
        mTextSize = styledAttributes.getDimensionPixelSize(R.styleable.SVTileIconText_textSize, Utils.getDpValue(getContext(), 17f));
        String textFont = styledAttributes.getString(R.styleable.SVTileIconText_textFont);
        // textFont is a path inside the app's assets, and without it a plain sans-serif face is
        // used. An asset path that can't be loaded makes createFromAsset throw during
        // construction.
        mTextFont = textFont == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), textFont);
        // The attribute is read twice. A missing or empty value is turned into "" so mText is
        // never null here.
        mText = TextUtils.isEmpty(styledAttributes.getString(R.styleable.SVTileIconText_text)) ? "" : styledAttributes.getString(R.styleable.SVTileIconText_text);
        mType = styledAttributes.getInteger(R.styleable.SVTileIconText_type, WITHOUT_BACKGROUND);
        mIconBackgroundColor = styledAttributes.getColor(R.styleable.SVTileIconText_backgroundColor, Color.parseColor("#ffbe00"));

        // Recycled before any views are built, since every value needed later has already been
        // copied into fields.
        styledAttributes.recycle();

        // Order matters here: setupComponents styles mIcon and mTextView, which inflateLayout has
        // just created.
        inflateLayout();
        setupComponents();
    }

    /**
     * Used to inflate layout components
     */
    private void inflateLayout() {
        // Clears the previous hierarchy so setType can rebuild without stacking a second column on
        // the card.
        removeAllViews();
        mIcon = getNewSVIcon();
        mTextView = new TextView(getContext());
    }

    /**
     * Used to setup layout using the components on which it is dependent e.g. icon, textview
     */
    private void setupComponents() {
        LinearLayout layout = new LinearLayout(getContext());
        // Only the WITH_BACKGROUND tile forces the column to fill the card. The weighted icon area
        // can then take the height left over by the text strip.
        if (mType == WITH_BACKGROUND) {
            layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));

        }
        layout.setOrientation(LinearLayout.VERTICAL);

        // With no drawable the icon stays without an image. mIconColor is applied as the icon
        // view's background color, not as a tint.
        if (mIconDrawble != null) {
            mIcon.setImageDrawable(mIconDrawble);
        }
        mIcon.setBackgroundColor(mIconColor);
        mTextView.setText(mText);
        mTextView.setTextColor(mTextColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        mTextView.setTypeface(mTextFont);
        mTextView.setGravity(Gravity.CENTER);

        imageContainer = new RelativeLayout(getContext());
        LinearLayout.LayoutParams params;
        // In WITHOUT_BACKGROUND the icon area wraps its icon. Otherwise it gets weight 1 plus
        // centered gravity and mIconBackgroundColor, so it shares the column height with the
        // fixed-height text strip.
        if (mType == WITHOUT_BACKGROUND) {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

        } else {
            params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            params.weight = 1;
            imageContainer.setGravity(Gravity.CENTER);
            imageContainer.setBackgroundColor(mIconBackgroundColor);
        }
        imageContainer.setLayoutParams(params);


        RelativeLayout.LayoutParams iconParams;

        // The icon side is Utils.getDpValue of 60 without a background and of 90 with one.
        if (mType == WITHOUT_BACKGROUND) {
            iconParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 60f), Utils.getDpValue(getContext(), 60f));
        } else {
            iconParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(), 90f), Utils.getDpValue(getContext(), 90f));

        }
        // Only WITHOUT_BACKGROUND centers the icon with a rule, because in the other type the
        // container's CENTER gravity already centers it.
        if (mType == WITHOUT_BACKGROUND) {
            iconParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        }
        mIcon.setLayoutParams(iconParams);
        imageContainer.addView(mIcon);

        // Wrapper around mTextView. In WITHOUT_BACKGROUND it fills the height below the icon area,
        // and otherwise it is a strip of Utils.getDpValue(60) pixels with centered gravity.
        RelativeLayout textView = new RelativeLayout(getContext());
        LinearLayout.LayoutParams textViewParam;
        if (mType == WITHOUT_BACKGROUND) {
            textViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        } else {
            textViewParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, Utils.getDpValue(getContext(), 60f));
            textView.setGravity(Gravity.CENTER);
        }
        textView.setLayoutParams(textViewParam);

        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The centering rules are only needed without a background, because the other type centers
        // the label through the wrapper's gravity.
        if (mType == WITHOUT_BACKGROUND) {
            textParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
            textParams.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
        }
        mTextView.setLayoutParams(textParams);
        textView.addView(mTextView);


        layout.addView(imageContainer);
        layout.addView(textView);
        // The corner radius is set to zero on every build.
        setCornerRadius(0f);
        addView(layout);

        // Each rebuild installs a new listener in place of the old one. It reads mText at click
        // time, so text set later through setText is what gets reported.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onTileClicked(mText);
                }
            }
        });
    }

    /**
     * Used to get a new SVIcon.
     * <p>This may be helpful in cases when we have to override {@link SVImageView} and use it in place of it</p>
     *
     * @return {@link SVImageView} instance
     */
    public SVImageView getNewSVIcon() {
        // Called from inflateLayout while the constructor is still running, so an override runs
        // before any subclass fields are initialised.
        return new SVImageView(getContext());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Runs after the children are placed. The margin set here is one quarter of the tile's
        // measured height, so a 200 px tall tile gets a 50 px top margin on the icon.
        // setLayoutParams then requests another layout pass for the change to show.
        super.onLayout(changed, left, top, right, bottom);

        if (mType == WITHOUT_BACKGROUND && mIcon.getLayoutParams() != null) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mIcon.getLayoutParams();
            layoutParams.setMargins(0, getMeasuredHeight() / 4, 0, 0);
            mIcon.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec sizes whatever their mode, so an AT_MOST spec of 300 still gives 300. The
        // original specs are then passed on to super.onMeasure.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Sets the tile clicked listeners which will be calling back should the tile be clicked
     *
     * @param listener that will be called back when the tile is clicked
     */
    public void setTileClickedListener(OnTileIconClickListener listener) {
        mListener = listener;
    }

    /**
     * This call-back will notify you when tile is clicked
     */
    public interface OnTileIconClickListener {

        /**
         * API to notify that the tile has been clicked
         *
         * @param tileText the text associated with this tile
         */
        void onTileClicked(String tileText);
    }

    /**
     * Rebuilds from the stored fields, so values from earlier setters survive, but views returned
     * by getIcon or getTextView before this call are no longer shown.
     */
    public void setType(int type) {
        mType = type;
        inflateLayout();
        setupComponents();
    }

    /**
     * The id is resolved immediately and routed through setIconDrawable, so the field and the
     * shown image stay in step.
     */
    public void setIconImageResId(int iconImageResId) {
        mIconImageResId = iconImageResId;
        setIconDrawable(AppCompatResources.getDrawable(getContext(), mIconImageResId));
    }

    /**
     * Applied as the icon view's background color, the same way setupComponents does it.
     */
    public void setIconColor(int iconColor) {
        mIconColor = iconColor;
        mIcon.setBackgroundColor(mIconColor);
    }

    public void setTextColor(int textColor) {
        mTextColor = textColor;
        mTextView.setTextColor(mTextColor);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        mIconDrawble = iconDrawable;
        mIcon.setImageDrawable(mIconDrawble);
    }

    /**
     * The size is in pixels and applied without scaling.
     */
    public void setTextSize(float mTextSize) {
        this.mTextSize = mTextSize;
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
    }

    public void setText(String text) {
        mText = text;
        mTextView.setText(mText);
    }

    /**
     * Replaces the card's own background handling. The color is always stored, but it is painted
     * on the icon area only in WITH_BACKGROUND; in WITHOUT_BACKGROUND it waits for a later
     * setType.
     */
    @Override
    public void setBackgroundColor(int color) {
        mIconBackgroundColor = color;
        if (mType == WITH_BACKGROUND)
            imageContainer.setBackgroundColor(mIconBackgroundColor);
    }

    public void setTextFont(Typeface typeface) {
        mTextFont = typeface;
        mTextView.setTypeface(mTextFont);
    }

    /**
     * Returns the current instance, which setType replaces.
     */
    public SVImageView getIcon() {
        return mIcon;
    }

    /**
     * Returns the current instance, which setType replaces.
     */
    public TextView getTextView() {
        return mTextView;
    }

    public int getIconImageResId() {
        return mIconImageResId;
    }

    public int getIconColor() {
        return mIconColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public Drawable getIconDrawble() {
        return mIconDrawble;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public int getIconBackgroundColor() {
        return mIconBackgroundColor;
    }

    public int getType() {
        return mType;
    }

    public String getText() {
        return mText;
    }

    public Typeface getTextFont() {
        return mTextFont;
    }

}
