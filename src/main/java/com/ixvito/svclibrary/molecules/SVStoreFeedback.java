/*
 * Builds a two-line card: a title and an action text, stacked and centred inside a fixed-height
 * container. Each constructor calls init, which resolves colours, fonts, sizes and strings from
 * the SVStoreFeedback XML attributes and falls back to the field initial values. It then creates
 * both TextViews, links the action text below the title by generated id, and adds them to the
 * card. Each setter writes its field and pushes the value to the matching TextView, so fields and
 * views stay in step only while callers use these setters.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;

/**
 * Fully customizable SVStoreFeedback card showing a title and an action text
 */


public class SVStoreFeedback extends SVCard {

    //variables to contain default values
    private String DEFAULT_TITLE_TEXT = "";
    /**
     * Despite the DEFAULT_ prefix, these fields are overwritten in init with the resolved
     * attribute values and again by every setter. After construction they hold the current style,
     * not a constant fallback.
     */
    private int DEFAULT_TITLE_TEXT_COLOR = Color.parseColor("#07272f");
    private Typeface DEFAULT_TITLE_FONT = Typeface.DEFAULT;
    /**
     * Before init this is a number of sp. Init replaces it with a pixel size, and the setters also
     * expect pixels.
     */
    private float DEFAULT_TITLE_FONT_SIZE = 20;//sp;

    private String DEFAULT_ACTION_TEXT = "";
    private int DEFAULT_ACTION_COLOR = Color.parseColor("#ffbe00");
    private Typeface DEFAULT_ACTION_FONT = Typeface.DEFAULT;
    private float DEFAULT_ACTION_FONT_SIZE = 16;//sp;

    /**
     * Both views are created once in init and never replaced, so references returned by the
     * getters stay valid for the life of the card.
     */
    private TextView mTitleText;
    private TextView mActionText;

    public SVStoreFeedback(Context context) {
        super(context);
        // With null attrs, obtainStyledAttributes returns no XML values, so every attribute takes
        // its fallback: empty text, the initial colours and a sans-serif font.
        init(context, null);
    }

    public SVStoreFeedback(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public SVStoreFeedback(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        // Every attribute read must happen before the recycle call below.
        TypedArray mStyleAttr = context.obtainStyledAttributes(attrs, R.styleable.SVStoreFeedback);

        String titleTextAttr = mStyleAttr.getString(R.styleable.SVStoreFeedback_TitleText);
        // A missing (null) or empty attribute both become "", so the TextView never receives null
        // from here.
        DEFAULT_TITLE_TEXT = TextUtils.isEmpty(titleTextAttr) ? "" : titleTextAttr;

        DEFAULT_TITLE_TEXT_COLOR = mStyleAttr.getColor(R.styleable.SVStoreFeedback_TitleTextColor, DEFAULT_TITLE_TEXT_COLOR);

        String TitleTextFont = mStyleAttr.getString(R.styleable.SVStoreFeedback_TitleFont);
        // When no font attribute is given, sans-serif normal is used, so the Typeface.DEFAULT
        // initial value never survives init. Any given string is treated as a path inside the
        // app's assets.
        DEFAULT_TITLE_FONT = (TitleTextFont == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), TitleTextFont);

        float titleFontSizeAttr = mStyleAttr.getDimensionPixelSize(R.styleable.SVStoreFeedback_TitleFontSize, Utils.getSpValue(context, DEFAULT_TITLE_FONT_SIZE));
        DEFAULT_TITLE_FONT_SIZE = titleFontSizeAttr;

        String actionTitleTextAttr = mStyleAttr.getString(R.styleable.SVStoreFeedback_ActionText);
        DEFAULT_ACTION_TEXT = TextUtils.isEmpty(actionTitleTextAttr) ? "" : actionTitleTextAttr;

        DEFAULT_ACTION_COLOR = mStyleAttr.getColor(R.styleable.SVStoreFeedback_ActionTextColor, DEFAULT_ACTION_COLOR);

        String actionTextFont = mStyleAttr.getString(R.styleable.SVStoreFeedback_ActionFont);
        DEFAULT_ACTION_FONT = (actionTextFont == null) ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), actionTextFont);

        float actionTextFontSizeAttr = mStyleAttr.getDimensionPixelSize(R.styleable.SVStoreFeedback_ActionFontSize, Utils.getSpValue(context, DEFAULT_ACTION_FONT_SIZE));
        DEFAULT_ACTION_FONT_SIZE = actionTextFontSizeAttr;

        mStyleAttr.recycle();



        RelativeLayout.LayoutParams titleTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        titleTextParams.setMargins(Utils.getDpValue(this.getContext(),24),Utils.getDpValue(this.getContext(),16),Utils.getDpValue(this.getContext(),24),0);
        titleTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        mTitleText = new TextView(getContext());
        mTitleText.setId(View.generateViewId());
        mTitleText.setLayoutParams(titleTextParams);
        mTitleText.setText(DEFAULT_TITLE_TEXT);
        mTitleText.setTextColor(DEFAULT_TITLE_TEXT_COLOR);
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_TITLE_FONT_SIZE);
        mTitleText.setTypeface(DEFAULT_TITLE_FONT);
        // Single-line mode with an end ellipsis cuts long text rather than wrapping it. This
        // matters because the container below has a fixed 97dp height.
        mTitleText.setSingleLine();
        mTitleText.setEllipsize(TextUtils.TruncateAt.END);

        RelativeLayout.LayoutParams actionTextParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionTextParams.setMargins(Utils.getDpValue(this.getContext(),24),Utils.getDpValue(this.getContext(),12),Utils.getDpValue(this.getContext(),24),20);
        actionTextParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        // Stacks the action text under the title with a 12dp gap; each view is centred on its own
        // by its CENTER_HORIZONTAL rule.
        actionTextParams.addRule(RelativeLayout.BELOW, mTitleText.getId());
        mActionText = new TextView(getContext());
        mActionText.setId(View.generateViewId());
        mActionText.setLayoutParams(actionTextParams);
        mActionText.setText(DEFAULT_ACTION_TEXT);
        mActionText.setTextColor(DEFAULT_ACTION_COLOR);
        mActionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, DEFAULT_ACTION_FONT_SIZE);
        mActionText.setTypeface(DEFAULT_ACTION_FONT);
        mActionText.setSingleLine();
        mActionText.setEllipsize(TextUtils.TruncateAt.END);

        // The height is fixed at 97dp rather than wrapping, so larger font sizes are not given
        // extra room.
        RelativeLayout.LayoutParams containerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.getDpValue(this.getContext(),97));
        RelativeLayout container = new RelativeLayout(getContext());
        container.setLayoutParams(containerParams);
        container.addView(mTitleText);
        container.addView(mActionText);

        this.addView(container);
    }

    public TextView getTitleTextView(){
        return mTitleText;
    }

    public TextView getActionTextView(){
        return mActionText;
    }

    /**
     * The getter returns this field, not the view's text. A change made straight on
     * getTitleTextView() is therefore not reported by getDefaultTitleText().
     */
    public void setDefaultTitleText(String text) {
        DEFAULT_TITLE_TEXT = text;
        mTitleText.setText(text);
    }

    public String getDefaultTitleText() {
        return DEFAULT_TITLE_TEXT;
    }

    public void setDefaultTitleTextColour(int textColour) {
        DEFAULT_TITLE_TEXT_COLOR = textColour;
        mTitleText.setTextColor(textColour);
    }

    public int getDefaultTitleTextColour() {
        return DEFAULT_TITLE_TEXT_COLOR;
    }

    public void setDefaultTitleFont(Typeface fontAttr) {
        DEFAULT_TITLE_FONT = fontAttr;
        mTitleText.setTypeface(fontAttr);
    }

    public Typeface getDefaultTitleFont() {
        return DEFAULT_TITLE_FONT;
    }

    /**
     * fontSize is taken in pixels, the same unit init stores. Passing 20 meaning sp gives 20 raw
     * pixels.
     */
    public void setDefaultTitleFontSize(float fontSize) {
        DEFAULT_TITLE_FONT_SIZE = fontSize;
        mTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    public float getDefaultTitleFontSize() {
        return DEFAULT_TITLE_FONT_SIZE;
    }




    public void setDefaultActionText(String text) {
        DEFAULT_ACTION_TEXT = text;
        mActionText.setText(text);
    }

    public String getDefaultActionText() {
        return DEFAULT_ACTION_TEXT;
    }

    public void setDefaultActionTextColour(int textColour) {
        DEFAULT_ACTION_COLOR = textColour;
        mActionText.setTextColor(textColour);
    }

    public int getDefaultActionTextColour() {
        return DEFAULT_ACTION_COLOR;
    }

    public void setDefaultActionTextFont(Typeface fontAttr) {
        DEFAULT_ACTION_FONT = fontAttr;
        mActionText.setTypeface(fontAttr);
    }

    public Typeface getDefaultActionTextFont() {
        return DEFAULT_ACTION_FONT;
    }

    /**
     * Like the title size, this value is applied and stored in pixels.
     */
    public void setDefaultActionTextFontSize(float fontSize) {
        DEFAULT_ACTION_FONT_SIZE = fontSize;
        mActionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
    }

    public float getDefaultActionTextFontSize() {
        return DEFAULT_ACTION_FONT_SIZE;
    }
}
