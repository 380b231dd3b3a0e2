/*
 * Builds a card with two stacked rows, each an SVIcon beside a TextView, split by a thin colored
 * separator view. Construction reads the SVArrowMenu styled attributes into fields, builds the
 * child views in initLayout, and then pushes those fields into the children through the public
 * setters, so the setters must not run before initLayout has created the views. Both labels share
 * one text color, font and pixel size, and a resource id of -1 in either icon field means no image
 * has been chosen. onMeasure sets the width from the display width, whatever width the parent
 * offers.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;

/**
 *
 * SVArrowMenu
 *
 * Molecule View for an arrow submenu.
 *
 */
public class SVArrowMenu extends SVCard{

    private TextView mTopLabel, mBottomLabel;
    private SVIcon mTopIcon, mBottomIcon;

    /**
     * -1 marks an icon with no chosen image; mTextSize holds pixels, the value
     * getDimensionPixelSize returns and the unit COMPLEX_UNIT_PX applies in initialise.
     */
    private int mTopIconImageResid = -1, mBottomIconImageResid = -1, mTextColor, mSeperatorColor, mTextSize;
    private Typeface mTextFont;
    private View mSeparatorView;
    private boolean mIconVisible = false;
    private String mTopText, mBottomText;
    /**
     * Two parameter sets that setIconVisible swaps onto both labels: with an icon the label has no
     * left margin because the icon sits beside it, and without one it gets an 8-unit left margin.
     */
    private LinearLayout.LayoutParams textParamsIcon, textParamsNoIcon;

    public SVArrowMenu(Context context) {
        super(context);
        initialise(context, null, 0);
    }

    public SVArrowMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context, attrs, 0);
    }

    public SVArrowMenu(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs, defStyleAttr);
    }

    private void initialise(Context context, AttributeSet attrs, int defStyleAttr) {
        // attrs is null for the code-only constructor, so only theme values or the defaults given
        // below apply.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVArrowMenu);

        String fontValue = a.getString(R.styleable.SVArrowMenu_textfont);
        // With no textfont attribute the labels use plain sans-serif; otherwise the string is
        // loaded as a font file path inside the app's assets.
        mTextFont = fontValue == null ? Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL) : Typeface.createFromAsset(getContext().getAssets(), fontValue);
        mIconVisible = a.getBoolean(R.styleable.SVArrowMenu_enableIcon, false);
        mTextColor = a.getColor(R.styleable.SVArrowMenu_textColor, Color.parseColor("#07272f"));
        mSeperatorColor = a.getColor(R.styleable.SVArrowMenu_seperatorColor, Color.parseColor("#76b8c7"));
        mTextSize = a.getDimensionPixelSize(R.styleable.SVArrowMenu_textSize, Utils.getSpValue(context, 14));
        mTopIconImageResid = a.getResourceId(R.styleable.SVArrowMenu_topIconImageResId, -1);
        mBottomIconImageResid= a.getResourceId(R.styleable.SVArrowMenu_bottomIconImageResId, -1);
        String ttval = a.getString(R.styleable.SVArrowMenu_topText);
        String btval = a.getString(R.styleable.SVArrowMenu_bottomText);
        // Missing or empty text is stored as an empty string, so getTopText and getBottomText
        // return non-null until a setter is passed null.
        this.mTopText = TextUtils.isEmpty(ttval)?"" : ttval;
        this.mBottomText = TextUtils.isEmpty(btval)?"" : btval;
        // Recycled before initLayout because every value needed later has already been copied into
        // fields.
        a.recycle();

        // Must come before the setters below, which dereference the label, icon and separator
        // views this call creates.
        initLayout();

        // Only an id read from XML is applied; when enableIcon is true, setIconVisible inside
        // initLayout has already set these, and when it is false the images still load onto the
        // hidden icons.
        if (mTopIconImageResid != -1){
            mTopIcon.setImage(mTopIconImageResid);
        }

        if (mBottomIconImageResid != -1){
            mBottomIcon.setImage(mBottomIconImageResid);
        }

        setTextColor(this.mTextColor);
        setTextFont(this.mTextFont);
        // Sizes are applied directly in pixels here, matching the pixel value read from the
        // attribute.
        mTopLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTextSize);
        mBottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, this.mTextSize);
        setTopText(this.mTopText);
        setSeparatorColor(this.mSeperatorColor);
        setBottomText(this.mBottomText);

    }

    private void initLayout(){

        // A vertical column whose children are, in addView order, the top row, the separator and
        // the bottom row.
        LinearLayout mContainer = new LinearLayout(getContext());
        mContainer.setOrientation(LinearLayout.VERTICAL);

        LinearLayout.LayoutParams wproot = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParamsIcon = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParamsIcon.gravity = Gravity.CENTER_VERTICAL;
        textParamsIcon.setMargins(0 , (int) Utils.getDpValueFloat(12.5f, getContext()), Utils.getDpValue(getContext(), 8f) , (int)Utils.getDpValueFloat(12.5f, getContext()));

        textParamsNoIcon = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParamsNoIcon.gravity = Gravity.CENTER_VERTICAL;
        textParamsNoIcon.setMargins(Utils.getDpValue(getContext(), 8f) , (int) Utils.getDpValueFloat(12.5f, getContext()), Utils.getDpValue(getContext(), 8f) , (int)Utils.getDpValueFloat(12.5f, getContext()));

        // One params object is shared by both icons, and textParamsIcon by both labels, so
        // changing a margin or gravity on one changes the other.
        LinearLayout.LayoutParams icpar = new LinearLayout.LayoutParams(Utils.getDpValue(getContext(), 48f) , Utils.getDpValue(getContext(), 48f));
        icpar.gravity = Gravity.CENTER_VERTICAL;

        // The separator is one unit tall through Utils.getDpValue, with 8-unit side margins that
        // inset the line from the card edges.
        LinearLayout.LayoutParams vparams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, Utils.getDpValue(getContext(), 1f));
        vparams.setMargins(Utils.getDpValue(getContext(), 8f) , 0 , Utils.getDpValue(getContext(), 8f) , 0);

        // wproot is likewise shared by both rows.
        LinearLayout mTopArrowItem = new LinearLayout(getContext());
        mTopArrowItem.setLayoutParams(wproot);

        // Icons come from getNewSVIcon, which a subclass may override; it runs inside the
        // constructor, before any subclass field initialisers.
        mTopIcon = getNewSVIcon();
        mTopIcon.setLayoutParams(icpar);

        mTopLabel = new TextView(getContext());
        mTopLabel.setLayoutParams(textParamsIcon);

        mTopArrowItem.addView(mTopIcon);
        mTopArrowItem.addView(mTopLabel);

        //separator view
        mSeparatorView = new View(this.getContext());
        mSeparatorView.setLayoutParams(vparams);

        LinearLayout mBotArrowItem = new LinearLayout(getContext());
        mBotArrowItem.setLayoutParams(wproot);
        mBottomIcon = getNewSVIcon();

        mBottomIcon.setLayoutParams(icpar);
        mBottomLabel = new TextView(getContext());
        mBottomLabel.setLayoutParams(textParamsIcon);

        mBotArrowItem.addView(mBottomIcon);
        mBotArrowItem.addView(mBottomLabel);

        mContainer.addView(mTopArrowItem);
        mContainer.addView(mSeparatorView);
        mContainer.addView(mBotArrowItem);

        // The whole column becomes the single child this class adds to the SVCard.
        this.addView(mContainer);

        // Applies the enableIcon attribute by showing or hiding both icons and choosing the
        // matching label params.
        setIconVisible(mIconVisible);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height;
        // widthMeasureSpec is ignored and the width is always exactly the display width minus
        // Utils.getDpValue of 32; for example, on a 1080-pixel display where that value is 96, the
        // view measures 984 pixels wide. Height passes through unchanged.
        int width = getResources().getDisplayMetrics().widthPixels - Utils.getDpValue(getContext(), 32f);
        width = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        height = heightMeasureSpec;
        super.onMeasure(width, height);

    }

    /**
     * Icons are set to GONE rather than INVISIBLE so they take no room, and the labels switch to
     * textParamsNoIcon to gain a left margin; showing the icons again re-applies any stored image
     * ids.
     */
    public void setIconVisible(boolean visible){
        if (visible){
            mBottomIcon.setVisibility(VISIBLE);
            mTopIcon.setVisibility(VISIBLE);
            if (mBottomIconImageResid != -1) mBottomIcon.setImage(mBottomIconImageResid);
            if (mTopIconImageResid != -1) mTopIcon.setImage(mTopIconImageResid);
            mTopLabel.setLayoutParams(textParamsIcon);
            mBottomLabel.setLayoutParams(textParamsIcon);
        }else {
            mBottomIcon.setVisibility(GONE);
            mTopIcon.setVisibility(GONE);
            mTopLabel.setLayoutParams(textParamsNoIcon);
            mBottomLabel.setLayoutParams(textParamsNoIcon);
        }
    }

    /**
     * Stores the text as given, including null, and getTopText returns that value.
     */
    public void setTopText(String text){
        this.mTopText = text;
        mTopLabel.setText(mTopText);
    }

    public void setBottomText(String text){
        this.mBottomText = text;
        mBottomLabel.setText(mBottomText);
    }

    /**
     * The id is stored so a later setIconVisible(true) re-applies it; here it goes to
     * SVIcon.setImage without the -1 check used in initialise.
     */
    public void setTopIconImageResid(int topIconImageResid) {
        this.mTopIconImageResid = topIconImageResid;
        mTopIcon.setImage(this.mTopIconImageResid);
    }

    public void setBottomIconImageResid(int bottomIconImageResid) {
        this.mBottomIconImageResid = bottomIconImageResid;
        mBottomIcon.setImage(this.mBottomIconImageResid);
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        this.mTopLabel.setTextColor(this.mTextColor);
        this.mBottomLabel.setTextColor(this.mTextColor);
    }

    /**
     * The separator's color is its whole background.
     */
    public void setSeparatorColor(int separatorColor) {
        this.mSeperatorColor = separatorColor;
        this.mSeparatorView.setBackgroundColor(this.mSeperatorColor);
    }
    
    private void setTextSize(int textSizeInPx){
        mTextSize = textSizeInPx;
        mTopLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
        mBottomLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTextSize);
    }

    public void setTopIconBackgroundColor(int color){
        mTopIcon.setBackgroundColor(color);
    }

    public void setBottomIconBackgroundColor(int color){
        mBottomIcon.setBackgroundColor(color);
    }

    public void setTextFont(Typeface textFont){
        mTextFont = textFont;
        mBottomLabel.setTypeface(mTextFont);
        mTopLabel.setTypeface(mTextFont);
    }

    /**
     * Returns the live child views, and changes made through them do not update the fields read by
     * the getters below.
     */
    public TextView getTopLabel(){
        return mTopLabel;
    }

    public TextView getBottomLabel(){
        return mBottomLabel;
    }


    public SVIcon getTopIcon() {
        return mTopIcon;
    }

    public SVIcon getBottomIcon() {
        return mBottomIcon;
    }

    /**
     * Factory for both icons; overriding it changes the icon type that initLayout builds.
     */
    public SVIcon getNewSVIcon(){
        return new SVIcon(getContext());
    }

    public String getTopText() {
        return mTopText;
    }

    public String getBottomText() {
        return mBottomText;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getSeperatorColor() {
        return mSeperatorColor;
    }


    public Typeface getTextFont() {
        return mTextFont;
    }

    public int getTopIconImageResid() {
        return mTopIconImageResid;
    }

    public int getBottomIconImageResid() {
        return mBottomIconImageResid;
    }

    /**
     * Pixel size from the textSize attribute, or else the Utils.getSpValue default for 14.
     */
    public int getTextSize() {
        return mTextSize;
    }
}
