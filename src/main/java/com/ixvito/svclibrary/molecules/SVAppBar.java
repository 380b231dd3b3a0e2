/*
 * An app bar with a left icon, a centred header of text plus an optional image, a second right
 * icon, and a right styled image that can switch to a bordered, masked profile-picture look. init
 * creates every child view first, then reads XML attributes into fields. setChildParams then
 * builds the layout params, applies any given images, adds the children and sets visibility, and
 * setProfilePicMode(false) finishes with the default right-icon styling. Height is forced on every
 * measure. The later setters update the stored field, if any, and the child view together.
 */
package com.ixvito.svclibrary.molecules;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVImageView;

public class SVAppBar extends RelativeLayout {

    /**
     * -1 is the sentinel for "attribute not given"; setChildParams skips any image whose id still
     * equals it.
     */
    private int DEFAULT_RESOURCES_ID = -1;
    private SVIcon mIconLeft;
    private SVStyledImage mIconRight;
    private SVImageView mImageView;
    private int mIconImageLeftResid;
    private int mIconImageRightResid;
    private int mTextColor;
    private int mBackgroundColor;
    private int mHeaderImageViewSrc;
    private int mIconImageSearchResid;
    private String mTextLabel;
    private TextView mHeaderText;
    private SVIcon mSecondRightIcon;
    private float mTextSize;
    private Typeface mTypeFace;
    /**
     * Two prebuilt param sets for the right icon, swapped by setProfilePicMode. They are created
     * in setChildParams, so setProfilePicMode must run after it.
     */
    private RelativeLayout.LayoutParams profilePicIconRightParams;
    private RelativeLayout.LayoutParams defaultIconRightParams;
    /**
     * These defaults act as the fallbacks when the XML omits headerImageEnabled or
     * headerTextEnabled.
     */
    private boolean mCenterImageEnabled = true;
    private boolean mCenterTextEnabled = true;

    public SVAppBar(Context context) {
        super(context);
        init(context,null);
    }
    public SVAppBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }
    public SVAppBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVAppBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs) {
            // The children must exist before setChildParams, setFont and setProfilePicMode run
            // below, since all three call into them.
            mIconLeft = getNewSVIcon();
            mIconRight = getNewStyledImage();
            mSecondRightIcon = getNewSVIcon();
            mHeaderText = new TextView(getContext());
            mImageView = getNewImageView();
            final TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.SVAppBar);
            String fontPath = attributes.getString(R.styleable.SVAppBar_headerTextFont);
            // With no font path, bold sans-serif is used; otherwise the typeface is loaded from
            // the app's assets by that path.
            mTypeFace = fontPath == null ?  Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD) :  Typeface.createFromAsset(getContext().getAssets(), fontPath);
            mBackgroundColor = attributes.getColor(R.styleable.SVAppBar_backgroundColor, 0xffffbe00);
            // Stored in pixels, the fallback being Utils.getSpValue(22); setChildParams therefore
            // applies it with COMPLEX_UNIT_PX.
            mTextSize = attributes.getDimensionPixelSize(R.styleable.SVAppBar_textSize, Utils.getSpValue(getContext(), 22));
            mTextLabel = attributes.getString(R.styleable.SVAppBar_text);
            mIconImageLeftResid = attributes.getResourceId(R.styleable.SVAppBar_iconLeftSrc, DEFAULT_RESOURCES_ID);
            mIconImageRightResid = attributes.getResourceId(R.styleable.SVAppBar_iconRightSrc, DEFAULT_RESOURCES_ID);
            mIconImageSearchResid = attributes.getResourceId(R.styleable.SVAppBar_iconSearchSrc, DEFAULT_RESOURCES_ID);
            mHeaderImageViewSrc = attributes.getResourceId(R.styleable.SVAppBar_headerImageViewSrc, DEFAULT_RESOURCES_ID);
            mTextColor = attributes.getColor(R.styleable.SVAppBar_textColor,0xffffffff);
            mCenterImageEnabled = attributes.getBoolean(R.styleable.SVAppBar_headerImageEnabled, mCenterImageEnabled);
            mCenterTextEnabled = attributes.getBoolean(R.styleable.SVAppBar_headerTextEnabled, mCenterTextEnabled);
            attributes.recycle();

            // A missing text attribute becomes "" before setChildParams passes it to
            // setHeaderText.
            if(mTextLabel == null){
                mTextLabel = "";
            }
            setBackgroundColor(mBackgroundColor);

            setChildParams();
            setFont(mTypeFace);
            // Applies the default right-icon params again and turns off border, shadow and mask,
            // so the bar starts in non-profile mode.
            setProfilePicMode(false);
    }

    /**
     * Runs once, from init. After the first call its child views already have parents, so adding
     * them again would make addView throw IllegalStateException.
     */
    @SuppressLint("ResourceType")
    public void setChildParams(){
        LayoutParams leftIconParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(),48), Utils.getDpValue(getContext(), 48));
        leftIconParams.setMargins(Utils.getDpValue(getContext(), 4),
                Utils.getDpValue(getContext(), 4),
                0,Utils.getDpValue(getContext(), 4));
        // -1 is RelativeLayout.TRUE, the value for rules that take no anchor view.
        leftIconParams.addRule(ALIGN_PARENT_LEFT, -1);

        RelativeLayout headerLayout = new RelativeLayout(getContext());
        LayoutParams headerParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Padding of 52 on each side equals an icon's 48 plus its 4 margin, keeping the centred
        // header clear of the left icon and the default right icon.
        headerLayout.setPadding(Utils.getDpValue(getContext(), 52), 0, Utils.getDpValue(getContext(), 52), 0);
        headerParams.addRule(CENTER_IN_PARENT, -1);
        headerLayout.setLayoutParams(headerParams);
        headerLayout.setGravity(Gravity.CENTER);

        LayoutParams headerImageViewParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerImageViewParams.setMargins(0,Utils.getDpValue(getContext(),13), 0, Utils.getDpValue(getContext(),13));
        // Inside the header layout the image is pinned right and the text is placed LEFT_OF it, so
        // any header image follows the text.
        headerImageViewParams.addRule(ALIGN_PARENT_RIGHT, -1);
        headerImageViewParams.addRule(CENTER_VERTICAL, -1);
        mImageView.setLayoutParams(headerImageViewParams);

        mImageView.setId(R.id.appBar_centerImage);
        LayoutParams headerTextParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        headerTextParams.setMargins(0,Utils.getDpValue(getContext(),13), 0, Utils.getDpValue(getContext(),13));
        headerTextParams.addRule(LEFT_OF, mImageView.getId());
        headerTextParams.addRule(CENTER_VERTICAL, -1);
        mHeaderText.setLayoutParams(headerTextParams);
        // A single line, ellipsized at the end, keeps long titles from wrapping inside the
        // fixed-height bar.
        mHeaderText.setSingleLine();
        mHeaderText.setEllipsize(TextUtils.TruncateAt.END);

        headerLayout.addView(mHeaderText);
        headerLayout.addView(mImageView);

        // Profile mode: 32 plus top and bottom margins of 12 gives 56, the same height onMeasure
        // forces. The default set below gives 48 + 4 + 4 = 56 too.
        profilePicIconRightParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(),32), Utils.getDpValue(getContext(), 32));
        profilePicIconRightParams.setMargins(Utils.getDpValue(getContext(), 10),Utils.getDpValue(getContext(), 12),
                Utils.getDpValue(getContext(), 10),
                Utils.getDpValue(getContext(), 12));
        profilePicIconRightParams.addRule(ALIGN_PARENT_RIGHT, -1);

        defaultIconRightParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(),48), Utils.getDpValue(getContext(), 48));
        defaultIconRightParams.setMargins(0, Utils.getDpValue(getContext(), 4),
                Utils.getDpValue(getContext(), 4),
                Utils.getDpValue(getContext(), 4));
        defaultIconRightParams.addRule(ALIGN_PARENT_RIGHT, -1);

        mIconLeft.setLayoutParams(leftIconParams);
        mIconRight.setLayoutParams(defaultIconRightParams);
        // Clears the styled image's container and card backgrounds so the bar colour shows behind
        // the right icon.
        mIconRight.getmContainer().setBackgroundColor(0);
        mIconRight.getmImageContainer().setCardBackgroundColor(0);
        mIconRight.setId(R.id.appBar_rightIcon);
        LayoutParams searchIconRightParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(),48), Utils.getDpValue(getContext(), 48));
        searchIconRightParams.setMargins(0,Utils.getDpValue(getContext(), 4),0,Utils.getDpValue(getContext(), 4));
        searchIconRightParams.addRule(LEFT_OF,mIconRight.getId());
        mSecondRightIcon.setLayoutParams(searchIconRightParams);

        if(mIconImageLeftResid!=DEFAULT_RESOURCES_ID){
            mIconLeft.setImage(mIconImageLeftResid);
        }

        if(mIconImageSearchResid!=DEFAULT_RESOURCES_ID){
            mSecondRightIcon.setImage(mIconImageSearchResid);
        }

        if(mIconImageRightResid!=DEFAULT_RESOURCES_ID){
            mIconRight.setMainImageResId(mIconImageRightResid);
        }

        if(mHeaderImageViewSrc!=DEFAULT_RESOURCES_ID){
            setCenteralImageView(mHeaderImageViewSrc);
        }

        // PX, because mTextSize is already in pixels; setHeaderTextSize, by contrast, takes SP.
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        setHeaderTextColor(mTextColor);
        setFont(mTypeFace);

        // Views later in this order draw over earlier ones where they overlap, so the right icon
        // is drawn last.
        addView(mIconLeft);
        addView(headerLayout);
        addView(mSecondRightIcon);
        addView(mIconRight);

        // View visibility toggles
        setCentralTextEnabled(mCenterTextEnabled);
        setCentralImageEnabled(mCenterImageEnabled);
        setHeaderText(mTextLabel);

        // Unlike the centre image and right icon ids, these three are not referenced by any rule
        // here, so assigning them after addView is enough.
        mIconLeft.setId(R.id.appBar_leftIcon);
        mSecondRightIcon.setId(R.id.appBar_secondRightIcon);
        mHeaderText.setId(R.id.appBar_headerText);
    }

    /**
     * Takes SP units, unlike the pixel-based XML textSize.
     */
    public void setHeaderTextSize(float size){
        mHeaderText.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setFont(Typeface typeFace){
        mTypeFace = typeFace;
        mHeaderText.setTypeface(mTypeFace);
    }

    public SVIcon getNewSVIcon(){
        return new SVIcon(this.getContext());
    }

    private SVImageView getNewImageView(){
        return new SVImageView(this.getContext());
    }

    public SVIcon getIconLeft(){
        return mIconLeft;
    }

    public SVStyledImage getIconRight(){
        return mIconRight;
    }

    public SVIcon getSearchIcon(){
        return mSecondRightIcon;
    }

    public SVImageView getHeaderImageView() {
        return mImageView;
}

    public TextView getHeaderTextView(){
        return mHeaderText;
    }

    public void setHeaderText(String text){
        mTextLabel = text;
        mHeaderText.setText(text);
    }

    /**
     * Clears the icon's image background colour to 0 before setting the new image;
     * setSearchIconImageResId does the same.
     */
    public void setLeftIconImageLeftResId(int resId){
        mIconLeft.setImageBackgroundColor(0);
        mIconLeft.setImage(resId);
    }

    public void setSearchIconImageResId(int resId){
        mSecondRightIcon.setImageBackgroundColor(0);
        mSecondRightIcon.setImage(resId);
    }

    public void setRightIconImageResId(int resId){
        mIconRight.setMainImageResId(resId);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is always exactly Utils.getDpValue(56), matching the 56 that each icon's size
        // plus its margins adds up to.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Utils.getDpValue(getContext(), 56), MeasureSpec.EXACTLY));
    }

    /**
     * Changes only the drawn image; mHeaderImageViewSrc and the view's visibility are left as they
     * are.
     */
    public void setCenteralImageView(int resId){
        mImageView.setImageResource(resId);
    }

    public void setHeaderTextColor(int color){
        mTextColor = color;
        mHeaderText.setTextColor(color);
    }

    public void setAppBarBackgroundColor(int color){
        mBackgroundColor = color;
        setBackgroundColor(mBackgroundColor);
    }

    /**
     * GONE takes the image out of layout so it uses no space, whereas INVISIBLE would keep its
     * space.
     */
    public void setCentralImageEnabled(boolean mCenterImageEnabled) {
        this.mCenterImageEnabled = mCenterImageEnabled;
        if (mCenterImageEnabled) {
            mImageView.setVisibility(VISIBLE);
        } else {
            mImageView.setVisibility(GONE);
        }
    }

    public void setCentralTextEnabled(boolean mCenterTextEnabled) {
        if (mCenterTextEnabled) {
            mHeaderText.setVisibility(VISIBLE);
        } else {
            mHeaderText.setVisibility(GONE);
        }
    }

    /**
     * Both branches swap the right icon's layout params and set the border colour to the same
     * white. Enabling adds border, shadow and mask, with Utils.getDpValue(1) border width and
     * Utils.getDpValue(14) mask radius. Disabling zeroes both of those.
     */
    public void setProfilePicMode(boolean enabled){
        if (enabled){
            mIconRight.setLayoutParams(profilePicIconRightParams);
            mIconRight.setShowBorder(true);
            mIconRight.setShowShadow(true);
            mIconRight.setShowMasked(true);
            mIconRight.setBorderWidth(Utils.getDpValue(getContext(), 1));
            mIconRight.setMaskRadius(Utils.getDpValue(getContext(), 14));
            mIconRight.setBorderColor(0xFFFFFFFF);
        } else {
            mIconRight.setLayoutParams(defaultIconRightParams);
            mIconRight.setShowBorder(false);
            mIconRight.setShowShadow(false);
            mIconRight.setShowMasked(false);
            mIconRight.setBorderWidth(0);
            mIconRight.setMaskRadius(0);
            mIconRight.setBorderColor(0xFFFFFFFF);
        }
    }

    /**
     * init gets the right icon from this public factory, so a subclass can supply its own
     * SVStyledImage.
     */
    public SVStyledImage getNewStyledImage(){
        return new SVStyledImage(getContext());
    }
}
