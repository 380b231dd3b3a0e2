/*
 * A card showing a centred title above a content area, into which callers place a view of their
 * own. init reads title colour, size, text and visibility from XML. It then stacks the title and a
 * RelativeLayout holder in a vertical layout and finishes by applying setShowTitle. Setters keep
 * the stored fields and the title view in step. setShowTitle shifts the content's top margin so
 * the content keeps spacing from the card top when the title is hidden.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;

public class SVFeaturedTextBox extends SVCard {

    /**
     * These fields change at runtime. The size is a pixel value from XML until setTitleTextSize
     * stores an sp number.
     */
    private int DEFAULT_TITLE_TEXT_COLOR = Color.parseColor("#ffbe00");
    private int DEFAULT_TITLE_TEXT_SIZE = 24;
    private Typeface DEFAULT_TITLE_TEXT_TYPEFACE = Typeface.DEFAULT;
    /**
     * Null only during init, where an absent titleText attribute becomes "Title".
     */
    private String DEFAULT_TITLE_TEXT;

    private TextView titleTextView;

    private RelativeLayout contentView;
    private View mView;
    private boolean showTitle;

    public SVFeaturedTextBox(Context context) {
        super(context);
        init(context, null);
    }

    public SVFeaturedTextBox(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVFeaturedTextBox(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
        final TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SVFeaturedTextBox);

        DEFAULT_TITLE_TEXT_COLOR = ta.getColor(R.styleable.SVFeaturedTextBox_titleTextColor, DEFAULT_TITLE_TEXT_COLOR);
        // Read as a pixel dimension, with the 24 default passed through Utils.getSpValue, so init
        // can always apply it with COMPLEX_UNIT_PX.
        DEFAULT_TITLE_TEXT_SIZE = ta.getDimensionPixelSize(R.styleable.SVFeaturedTextBox_titleTextSize, Utils.getSpValue(context, DEFAULT_TITLE_TEXT_SIZE));
        DEFAULT_TITLE_TEXT = ta.getString(R.styleable.SVFeaturedTextBox_titleText);
        // The title shows unless the showTitle attribute is false.
        showTitle = ta.getBoolean(R.styleable.SVFeaturedTextBox_showTitle, true);

        ta.recycle();

        if (DEFAULT_TITLE_TEXT == null) {
            DEFAULT_TITLE_TEXT = "Title";
        }

        LinearLayout mainLayout = new LinearLayout(context);
        mainLayout.setOrientation(LinearLayout.VERTICAL);

        mainLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        titleTextView = new TextView(context);
        titleTextView.setTextColor(DEFAULT_TITLE_TEXT_COLOR);
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_TITLE_TEXT_SIZE);
        titleTextView.setText(DEFAULT_TITLE_TEXT);
        titleTextView.setGravity(Gravity.CENTER);
        // Keeps the title at least 32dp tall, even for small text.
        titleTextView.setMinimumHeight(Utils.getDpValue(context, 32));

        LinearLayout.LayoutParams titleLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.rightMargin = Utils.getDpValue(context, 32);
        titleLayoutParams.leftMargin = Utils.getDpValue(context, 32);
        titleLayoutParams.topMargin = Utils.getDpValue(context, 24);
        titleTextView.setLayoutParams(titleLayoutParams);

        // Holds the caller's view, 32dp in from each side and 24dp above the card bottom.
        // setShowTitle relies on these being LinearLayout params.
        contentView = new RelativeLayout(context);
        LinearLayout.LayoutParams contentLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        contentLayoutParams.topMargin = Utils.getDpValue(context, 8);
        contentLayoutParams.leftMargin = Utils.getDpValue(context, 32);
        contentLayoutParams.rightMargin = Utils.getDpValue(context, 32);
        contentLayoutParams.bottomMargin = Utils.getDpValue(context, 24);
        contentView.setLayoutParams(contentLayoutParams);

        mainLayout.addView(titleTextView);
        mainLayout.addView(contentView);
        addView(mainLayout);
        // Runs last because it casts and edits the content params assigned above.
        setShowTitle(showTitle);
    }

    public void setTitleText(String text) {
        DEFAULT_TITLE_TEXT = text;
        titleTextView.setText(text);
    }

    public String getTitleText() {
        return DEFAULT_TITLE_TEXT;
    }

    public void setTitleTextColor(@ColorInt int color) {
        DEFAULT_TITLE_TEXT_COLOR = color;
        titleTextView.setTextColor(color);
    }

    public int getTitleTextColor() {
        return DEFAULT_TITLE_TEXT_COLOR;
    }

    /**
     * Applies the value in sp units and stores it unchanged. After this call, getTitleTextSize
     * returns the sp number given rather than the pixel size from init.
     */
    public void setTitleTextSize(int textSize) {
        DEFAULT_TITLE_TEXT_SIZE = textSize;
        titleTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, DEFAULT_TITLE_TEXT_SIZE);
    }

    public int getTitleTextSize() {
        return DEFAULT_TITLE_TEXT_SIZE;
    }

    /**
     * init never applies the stored typeface, so the title keeps TextView's own typeface until
     * this is called.
     */
    public void setTitleTextTypeface(Typeface textTypeface) {
        DEFAULT_TITLE_TEXT_TYPEFACE = textTypeface;
        titleTextView.setTypeface(DEFAULT_TITLE_TEXT_TYPEFACE);
    }

    public Typeface getTitleTextTypeface() {
        return DEFAULT_TITLE_TEXT_TYPEFACE;
    }

    /**
     * Adds the view without removing earlier ones. Repeated calls stack children in the
     * RelativeLayout, while getContentView returns only the latest.
     */
    public void setContentView(View view) {
        mView = view;
        contentView.addView(mView);
    }

    public View getContentView() {
        return mView;
    }

    public boolean isShowTitle() {
        return showTitle;
    }

    /**
     * With the title shown, the content sits 8dp below it. When hidden, the title is GONE and the
     * content's top margin becomes 24dp, matching the title's own top margin. Setting the params
     * again applies the new margin.
     */
    public void setShowTitle(boolean showTitle) {
        this.showTitle = showTitle;
        if (showTitle) {
            titleTextView.setVisibility(VISIBLE);
            LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            contentLayoutParams.topMargin = Utils.getDpValue(getContext(), 8);
            contentView.setLayoutParams(contentLayoutParams);

        } else {
            titleTextView.setVisibility(GONE);
            LinearLayout.LayoutParams contentLayoutParams = (LinearLayout.LayoutParams) contentView.getLayoutParams();
            contentLayoutParams.topMargin = Utils.getDpValue(getContext(), 24);
            contentView.setLayoutParams(contentLayoutParams);
        }
    }
}
