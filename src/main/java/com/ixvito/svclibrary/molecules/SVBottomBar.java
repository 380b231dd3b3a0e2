/*
 * Draws a colored bar that holds a label and an optional right-hand SVIcon in a RelativeLayout,
 * with a GradientDrawable background whose four corners have separate radii. Construction first
 * creates and attaches the children, then copies the SVBottomBar attributes into fields, and
 * invalidateView pushes every field onto the views; it can be called again to re-apply them all.
 * The icon starts GONE, and while it is visible the label is pinned to the left, so
 * setTextAlignment only moves the text when the icon is hidden. Text size and line spacing are
 * held in pixels.
 */
package com.ixvito.svclibrary.molecules;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;

/**
 *
 * SVBottomBar
 *
 * Molecule view of bottom button/link of a card.
 * Can alter background color and set radius on corners.
 */
public class SVBottomBar extends RelativeLayout {

    /**
     * Opaque ARGB color used when backgroundColor is not set.
     */
    private final int DEFAULT_BACKGROUND_COLOR = 0xff105666;
    private final float DEFAULT_TEXT_SIZE = 16f;
    private final float DEFAULT_LINE_SPACING = 2f;
    private final int DEFAULT_TEXT_COLOR = Color.WHITE;
    private final int DEFAULT_ICON_COLOR = Color.WHITE;
    /**
     * Corner, icon and spacing defaults are passed through Utils.getDpValue or getSpValue before
     * use, so they are not pixels.
     */
    private final float DEFAULT_BACKGROUND_CORNER_RADIUS = 2f;
    private final float DEFAULT_ICON_WIDTH_HEIGHT = 20f;

    private TextView mBottomBarLabel;
    private SVIcon mIcon;
    private GradientDrawable mBackground;

    private int mBackgroundColor, mTextColor, mIconImageResid, mIconColor;
    private float mRadiusTL, mRadiusTR, mRadiusBL, mRadiusBR, mTextSize, mLineSpacing;
    private TextGravity mAlignment;
    private Typeface mTypeFace;
    private String mText;

    public SVBottomBar(Context context) {
        super(context);
        initialise(context , null, 0);
    }

    public SVBottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialise(context , attrs, 0);
    }

    public SVBottomBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context , attrs, defStyleAttr);
    }

    private void initialise(Context context, AttributeSet attrs, int defStyleAttr){

        // Children are created and attached before the attributes are read, so invalidateView at
        // the end has views to update.
        mIcon = getNewSVIcon();
        mIcon.setVisibility(GONE);
        mBackground = new GradientDrawable();
        mBottomBarLabel = new TextView(getContext());

        setChildParams();


        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SVBottomBar);

        mBackgroundColor = a.getColor(R.styleable.SVBottomBar_backgroundColor, DEFAULT_BACKGROUND_COLOR);
        // Top corners default to square and bottom corners to the default radius.
        mRadiusTL = a.getDimension(R.styleable.SVBottomBar_radiusTl, 0f);
        mRadiusTR = a.getDimension(R.styleable.SVBottomBar_radiusTr, 0f);
        mRadiusBL = a.getDimension(R.styleable.SVBottomBar_radiusBl, Utils.getDpValue(getContext(), DEFAULT_BACKGROUND_CORNER_RADIUS));
        mRadiusBR = a.getDimension(R.styleable.SVBottomBar_radiusBr, Utils.getDpValue(getContext(), DEFAULT_BACKGROUND_CORNER_RADIUS));
        mTextSize = a.getDimension(R.styleable.SVBottomBar_textSize, Utils.getSpValue(getContext(), DEFAULT_TEXT_SIZE));
        mTextColor = a.getColor(R.styleable.SVBottomBar_textColor, DEFAULT_TEXT_COLOR);

        String txt = a.getString(R.styleable.SVBottomBar_bottomBarText);
        mText = TextUtils.isEmpty(txt)?"":txt;

        mLineSpacing = a.getDimension(R.styleable.SVBottomBar_lineSpacing, Utils.getSpValue(getContext(), DEFAULT_LINE_SPACING));
        mIconColor = a.getColor(R.styleable.SVBottomBar_iconBackgroundColor, DEFAULT_ICON_COLOR);
        // The attribute is an ordinal into TextGravity, where 0 is LEFT, 1 is RIGHT and 2 is
        // CENTER; a value outside that range throws ArrayIndexOutOfBoundsException.
        int align = a.getInt(R.styleable.SVBottomBar_alignment, TextGravity.LEFT.ordinal());
        mAlignment = TextGravity.values()[align];
        mIconImageResid = a.getResourceId(R.styleable.SVBottomBar_image, -1);
        // No font attribute is read, so the label starts in sans-serif normal until setFont is
        // called.
        mTypeFace = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

        a.recycle();

        // Ids from the library resources let callers find the two children by id.
        mIcon.setId(R.id.bottomBar_icon);
        mBottomBarLabel.setId(R.id.bottomBar_text);

        invalidateView();

    }

    public void invalidateView(){
        // Rebuilds the whole background drawable with the current radii, not just its color.
        setBackgroundColor(mBackgroundColor);
        mBottomBarLabel.setVisibility(VISIBLE);
        mBottomBarLabel.setTextColor(mTextColor);
        mBottomBarLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        // mLineSpacing is added as extra pixels between lines, with a multiplier of 1.
        mBottomBarLabel.setLineSpacing(mLineSpacing, 1f);
        mBottomBarLabel.setTypeface(mTypeFace);
        // Allows wrapping but caps the label at two lines.
        mBottomBarLabel.setSingleLine(false);
        mBottomBarLabel.setMaxLines(2);

        mIcon.setImageBackgroundColor(mIconColor);

        setText(this.mText);

        // With the icon showing, the right padding is 0 and alignment is forced to LEFT; during
        // construction the icon is GONE, so the else branch always runs then.
        int padY = Utils.getDpValue(getContext(), 5f);
        int padX = Utils.getDpValue(getContext(), 12f);

        if (mIcon.getVisibility() == VISIBLE){
            mBottomBarLabel.setPadding(padX,padY, 0, padY);
            if (mIconImageResid != -1) mIcon.setImage(mIconImageResid);
            mAlignment = TextGravity.LEFT;
            mIcon.setVisibility(VISIBLE);
        }else {
            mBottomBarLabel.setPadding(padX,padY,padX,padY);
        }
        // Runs after the padding branch so that a forced LEFT is the value applied.
        setTextGravity(mAlignment);

        requestLayout();
    }

    /**
     * Public, but it must run only once: calling it again adds children that already have a
     * parent, which Android rejects with an exception.
     */
    public void setChildParams() {
        // Params of icon (relative)
        LayoutParams bparams = new LayoutParams(Utils.getDpValue(getContext(), DEFAULT_ICON_WIDTH_HEIGHT),
                Utils.getDpValue(getContext(), DEFAULT_ICON_WIDTH_HEIGHT));
        // The icon is placed at the right edge and centered vertically, with 2 units of space
        // before it and 4 units to the edge.
        bparams.setMargins(Utils.getDpValue(getContext(), 2f), 0, Utils.getDpValue(getContext(), 4f), 0);
        bparams.addRule(CENTER_VERTICAL, TRUE);
        bparams.addRule(ALIGN_PARENT_RIGHT, TRUE);

        mIcon.setLayoutParams(bparams);

        //Params for label
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.addRule(CENTER_VERTICAL, TRUE);
        mBottomBarLabel.setLayoutParams(params);

        //attach parts to whole
        addView(mBottomBarLabel);
        // The label is added first, so the icon draws above it where they overlap.
        addView(mIcon);
    }

    private void setTextGravity(TextGravity align){
        mAlignment = align;
        // Edits the label's existing params in place; because RelativeLayout rules persist, each
        // case clears the other two rules with 0 before setting its own, so going from CENTER to
        // RIGHT removes CENTER_IN_PARENT.
        LayoutParams txparams = (LayoutParams) mBottomBarLabel.getLayoutParams();

        //Override textview params
        TextGravity c = mIcon.getVisibility() == VISIBLE ? TextGravity.LEFT : align;

        // The switch uses the effective gravity c while mAlignment keeps the requested one, so
        // getAlignment can report RIGHT or CENTER while the icon keeps the text on the left.
        switch (c){
            case LEFT:
                txparams.addRule(CENTER_IN_PARENT, 0);
                txparams.addRule(ALIGN_PARENT_RIGHT, 0);
                txparams.addRule(ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
                // Setting the params back triggers a new layout pass with the changed rules.
                mBottomBarLabel.setLayoutParams(txparams);
                break;
            case RIGHT:
                txparams.addRule(CENTER_IN_PARENT, 0);
                txparams.addRule(ALIGN_PARENT_LEFT, 0);
                txparams.addRule(ALIGN_PARENT_RIGHT, TRUE);
                mBottomBarLabel.setLayoutParams(txparams);
                break;
            case CENTER:
                txparams.addRule(ALIGN_PARENT_RIGHT, 0);
                txparams.addRule(ALIGN_PARENT_LEFT, 0);
                txparams.addRule(CENTER_IN_PARENT, TRUE);
                mBottomBarLabel.setLayoutParams(txparams);
                break;
        }
    }

    public void setText(String text){
        mText = text;
        mBottomBarLabel.setText(mText);
    }

    public void setTextAlignment(TextGravity align){
        mAlignment = align;
        setTextGravity(mAlignment);
    }

    public void setTextColor(int textColor){
        mTextColor = textColor;
        mBottomBarLabel.setTextColor(mTextColor);
    }

    @Override
    public void setBackgroundColor(int backgroundColor){
        mBackgroundColor = backgroundColor;
        mBackground.setShape(GradientDrawable.RECTANGLE);
        mBackground.setColor(mBackgroundColor);
        // Radii go as x,y pairs per corner in the order top-left, top-right, bottom-right,
        // bottom-left; with the defaults TL=TR=0 and BL=BR=r the array is {0,0,0,0,r,r,r,r}.
        mBackground.setCornerRadii(new float[]{mRadiusTL, mRadiusTL, mRadiusTR, mRadiusTR, mRadiusBR, mRadiusBR, mRadiusBL, mRadiusBL});

        setBackground(mBackground);
    }

    /**
     *
     * Set the radius on each corner with component mBackground gradient drawable
     *
     * @param radiusTL Top Left
     * @param radiusTR Top Right
     * @param radiusBL Bottom Left
     * @param radiusBR Bottom Right
     */
    public void setRadii(float radiusTL, float radiusTR, float radiusBL, float radiusBR){
        mRadiusBL = radiusBL;
        mRadiusBR = radiusBR;
        mRadiusTL = radiusTL;
        mRadiusTR = radiusTR;

        // Reuses setBackgroundColor with the stored color to rebuild the drawable with the new
        // radii.
        setBackgroundColor(mBackgroundColor);
    }

    public void setIconVisibility(int visibility){
        // a visible icon forces the text to the left; any other value hides the icon
        if (visibility == VISIBLE){
            mIcon.setVisibility(visibility);
            setTextGravity(TextGravity.LEFT);
        }else{
            // Label padding is left as is and only changes when invalidateView runs again.
            mIcon.setVisibility(GONE);
        }
    }

    public void setIconImage(int image){
        // Stored so that invalidateView re-applies it when the icon is visible.
        mIconImageResid = image;
        mIcon.setImage(mIconImageResid);
    }

    public void setTextSize(float textSize){
        // Input is in sp, and the label's resulting pixel size is read back so mTextSize stays in
        // pixels like the attribute value; for example, 16 sp at a scale of 2 stores 32.
        mBottomBarLabel.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        mTextSize = mBottomBarLabel.getTextSize();
    }

    public void setFont(Typeface font){
        // Stored so that a later invalidateView keeps this font instead of the default.
        mTypeFace = font;
        mBottomBarLabel.setTypeface(mTypeFace);
    }

    //Getters

    public String getText(){
        return mText;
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

    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public int getTextColor() {
        return mTextColor;
    }

    public int getIconColor() {
        return mIconColor;
    }

    public float getTextSize() {
        return mTextSize;
    }

    public float getLineSpacing() {
        return mLineSpacing;
    }

    public TextGravity getAlignment() {
        return mAlignment;
    }

    public Typeface getTypeFace() {
        return mTypeFace;
    }

    public int getIconImageResid() {
        return mIconImageResid;
    }

    public void setLineSpacing(float linesp){
        mLineSpacing = linesp;
        mBottomBarLabel.setLineSpacing(mLineSpacing, 1f);
    }

    public SVIcon getIcon() {
        return mIcon;
    }

    public TextView getBottomLabel(){
        return mBottomBarLabel;
    }


    /**
     * Called at the start of initialise, so an override runs inside the constructor before
     * subclass fields are initialised.
     */
    public SVIcon getNewSVIcon(){
        return new SVIcon(getContext());
    }

    /**
     * The declaration order is the integer mapping for the alignment attribute, so reordering the
     * constants changes how existing XML values are read.
     */
    public enum TextGravity {
        LEFT, RIGHT, CENTER
    }

}
