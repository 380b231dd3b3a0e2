/*
 * Builds a 116 dp profile banner: a masked profile image on the left, a small card holding a
 * Facebook icon over its lower right corner, and to its right either a greeting or a signed-in
 * label with a username, plus a sign-in/out button. init creates the children, reads the XML
 * attributes, applies fonts, sizes and colors, lets setStyling build fixed-margin layout params,
 * adds the views and finally calls profileHeaderType. That method swaps the button's params and
 * the text and icon visibility for the chosen sign-in state. The icon shows only when its flag is
 * set and the type is FACEBOOK_SIGNED_IN.
 */
package com.ixvito.svclibrary.organisms;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v7.content.res.AppCompatResources;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvito.svclibrary.R;
import com.ixvito.svclibrary.Utils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.atoms.SVSecondaryButton;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVStyledImage;

public class SVProfileHeader extends RelativeLayout{
    /**
     * Header states handled by profileHeaderType; the profileHeaderType attribute falls back to
     * NOT_SIGNED_IN.
     */
    public static final int NOT_SIGNED_IN = 0;
    public static final int NATIVE_SIGNED_IN = 1;
    public static final int FACEBOOK_SIGNED_IN = 2;
    private static final float DEFAULT_CARD_ELEVATION = 2f;
    private int mBackgroundColor;
    /**
     * Written by setFacebookIconEnabled, which each known header type calls with a fixed value, so
     * the value read from XML survives only for an unknown type.
     */
    private boolean mFacebookIconEnabled = false;
    private boolean mProfileImageShadowEnabled = false;
    private int mProfileImageResSrc;
    private int mFaceBookIconResSrc;
    private SVSecondaryButton mSecondaryButton;
    private SVCard mSvCard;
    private SVIcon mFBIcon;
    private SVStyledImage mProfileImage;
    private int mType;
    private Typeface mTextSignInTypeFace,mTextUsernameTypeFace,mTextGreetingTypeFace;
    private int mSearchToolBarTextColor, mSearchToolBarHintTextColor, mSearchToolBarUnderlineColor, mTextColor;;
    private TextView mSignedInAs,mSignedUsername, mGreetingText;
    /**
     * Kept as fields because setStyling builds them once and profileHeaderType later chooses
     * between the two button params.
     */
    private RelativeLayout.LayoutParams profileImageParams,svCardParams,greetingTextParams,signInSecondarButtonParams
            ,signOutSecondarButtonParams,signInAsTextParams,usernameTextParams;


    public SVProfileHeader(Context context){
        super(context);
        init(context, null);
    }

    public SVProfileHeader(Context context, AttributeSet attrs){
        super(context, attrs);
        init(context, attrs);
    }

    public SVProfileHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public SVProfileHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, @Nullable AttributeSet attrs){
        //Initialize objects
        mFBIcon = getNewSVIcon();
        mSvCard = getNewSVCard();
        mProfileImage = getNewSVStyledImage();
        mSecondaryButton = getNewSVSecondaryButton();
        mSignedInAs = getNewTextView();
        mSignedUsername = getNewTextView();
        mGreetingText = getNewTextView();

        //Using obtainStyledAttributes to retrieve values from xml
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SVProfileHeader, 0, 0);
        mBackgroundColor = typedArray.getColor(R.styleable.SVProfileHeader_backgroundColor, 0xFFFFBE00);
        mFacebookIconEnabled = typedArray.getBoolean(R.styleable.SVProfileHeader_facebookIconEnabled, mFacebookIconEnabled);
        mProfileImageShadowEnabled = typedArray.getBoolean(R.styleable.SVProfileHeader_profileImageShadowEnabled, mProfileImageShadowEnabled);
        mType = typedArray.getInt(R.styleable.SVProfileHeader_profileHeaderType, NOT_SIGNED_IN);
        // -1 means no image was given and is checked before the drawable is loaded.
        mProfileImageResSrc = typedArray.getResourceId(R.styleable.SVProfileHeader_profileImage, -1);
        mTextColor = typedArray.getColor(R.styleable.SVProfileHeader_textColor, Color.WHITE);
        String fontSignIn = typedArray.getString(R.styleable.SVProfileHeader_fontSignIn);
        // A font attribute is an asset path passed to createFromAsset; without one the text uses
        // the normal sans-serif typeface.
        mTextSignInTypeFace = fontSignIn == null ? Typeface.create(Typeface.SANS_SERIF,Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontSignIn);

        String fontSignUsername = typedArray.getString(R.styleable.SVProfileHeader_fontSignUsername);
        mTextUsernameTypeFace = fontSignUsername == null ? Typeface.create(Typeface.SANS_SERIF,Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontSignUsername);

        String fontSignGreeting = typedArray.getString(R.styleable.SVProfileHeader_fontSignGreeting);
        mTextGreetingTypeFace = fontSignGreeting == null ? Typeface.create(Typeface.SANS_SERIF,Typeface.NORMAL)
                : Typeface.createFromAsset(getContext().getAssets(), fontSignGreeting);

        typedArray.recycle();

        //set initial values to components of the layout
        this.setBackgroundColor(mBackgroundColor);
        mProfileImage.setShowShadow(mProfileImageShadowEnabled);
        if(mProfileImageResSrc!=-1){
            Drawable d = AppCompatResources.getDrawable(getContext(), mProfileImageResSrc);
            mProfileImage.setMainImageDrawable(d);
            // Mask radius is half the drawable's intrinsic height, e.g. a drawable 200 px tall
            // gives 100.
            mProfileImage.setMaskRadius(d.getIntrinsicHeight()/2);
            mProfileImage.setShowMasked(true);
        }
        if(mFaceBookIconResSrc != -1){
            mFBIcon.setImage(mFaceBookIconResSrc);
        }
        // Called with the type already read, but profileHeaderType at the end of init sets the
        // flag again for each of the three known types.
        this.setFacebookIconEnabled(mFacebookIconEnabled);
        mSignedInAs.setTextColor(mTextColor);
        mSignedUsername.setTextColor(mTextColor);
        mGreetingText.setTextColor(mTextColor);
        mSignedInAs.setTypeface(mTextSignInTypeFace);
        mSignedUsername.setTypeface(mTextUsernameTypeFace);
        mGreetingText.setTypeface(mTextGreetingTypeFace);
        // Sizes are converted by Utils.getSpValue and set in pixel units, so the 16, 20 and 30
        // values are not scaled a second time.
        mSignedInAs.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.getSpValue(getContext(),16));
        mSignedUsername.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.getSpValue(getContext(),20));
        mGreetingText.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.getSpValue(getContext(),30));
        mSecondaryButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,Utils.getSpValue(getContext(),16));

        // Must run before profileHeaderType, which reads the button params created there.
        setStyling();
        //set card element
        mSvCard.setCardElevation(DEFAULT_CARD_ELEVATION);
        mSvCard.setBackgroundColor(Color.TRANSPARENT);

        // The card is added after the profile image, so it is drawn over the image where the two
        // overlap.
        this.addView(mProfileImage);
        mSvCard.addView(mFBIcon);
        this.addView(mSvCard);
        this.addView(mSignedInAs);
        this.addView(mGreetingText);
        this.addView(mSignedUsername);
        this.addView(mSecondaryButton);

        // Applied last, once every child is attached and all params exist; an unknown type leaves
        // every child visible and the button with the params addView gave it.
        profileHeaderType(mType);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is forced to 116 dp, which equals the image's 100 dp plus its 16 dp bottom
        // margin; the width spec passes through.
        super.onMeasure(
                widthMeasureSpec,
                MeasureSpec.makeMeasureSpec(
                        Utils.getDpValue(getContext(), 116f),
                        MeasureSpec.EXACTLY
                )
        );
    }

    /**
     * No RelativeLayout rules are added, so every child sits at the top-left corner and is placed
     * only by these margins, all given in dp.
     */
    private void setStyling(){
        //set params of components

        profileImageParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(),100)
                ,Utils.getDpValue(getContext(),100));
        // The image occupies 24 to 124 dp across and 0 to 100 dp down.
        profileImageParams.setMargins(Utils.getDpValue(getContext(),24),0,0,Utils.getDpValue(getContext(),16));
        mProfileImage.setLayoutParams(profileImageParams);

        svCardParams = new RelativeLayout.LayoutParams(Utils.getDpValue(getContext(),48)
                ,Utils.getDpValue(getContext(),48));
        // The 48 dp card spans 88 to 136 dp across and 64 to 112 dp down, overlapping the image's
        // lower right corner.
        svCardParams.setMargins(Utils.getDpValue(getContext(),88),Utils.getDpValue(getContext(),64),0,Utils.getDpValue(getContext(),4));
        mSvCard.setLayoutParams(svCardParams);

        signInAsTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Text columns start at 140 dp, just past the card's right edge at 136 dp.
        signInAsTextParams.setMargins(Utils.getDpValue(getContext(),140),Utils.getDpValue(getContext(),4),0,0);
        mSignedInAs.setLayoutParams(signInAsTextParams);
        mSignedInAs.setGravity(Gravity.START);

        usernameTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        usernameTextParams.setMargins(Utils.getDpValue(getContext(),140),Utils.getDpValue(getContext(),26),Utils.getDpValue(getContext(),16),0);
        mSignedUsername.setLayoutParams(usernameTextParams);
        mSignedUsername.setGravity(Gravity.START);
        // Long usernames stay on one line and are cut with an ellipsis at the end.
        mSignedUsername.setSingleLine();
        mSignedUsername.setEllipsize(TextUtils.TruncateAt.END);

        greetingTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The greeting has no top margin and centers its text within the column.
        greetingTextParams.setMargins(Utils.getDpValue(getContext(),140),0,Utils.getDpValue(getContext(),16),0);
        mGreetingText.setLayoutParams(greetingTextParams);
        mGreetingText.setGravity(Gravity.CENTER);

        signInSecondarButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Two button placements: 52 dp from the top when not signed in, and 64 dp when signed in,
        // below the username line that starts at 26 dp.
        signInSecondarButtonParams.setMargins(Utils.getDpValue(getContext(),140),Utils.getDpValue(getContext(),52),Utils.getDpValue(getContext(),16),Utils.getDpValue(getContext(),24));
        signOutSecondarButtonParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT
                , RelativeLayout.LayoutParams.WRAP_CONTENT);
        signOutSecondarButtonParams.setMargins(Utils.getDpValue(getContext(),140),Utils.getDpValue(getContext(),64),Utils.getDpValue(getContext(),16),Utils.getDpValue(getContext(),12));
    }

    /**
     * Public factories for the children, each building a fresh view from this view's context; init
     * calls each one only to create the child it keeps.
     */
    public SVIcon getNewSVIcon() {
        return new SVIcon(getContext());
    }
    public SVStyledImage getNewSVStyledImage() {
        return new SVStyledImage(getContext());
    }
    public SVCard getNewSVCard(){
        return new SVCard(getContext());
    }
    public SVSecondaryButton getNewSVSecondaryButton(){
        return new SVSecondaryButton(getContext());
    }

    private  TextView getNewTextView(){
        return new TextView(getContext());
    }

    /**
     * Stores the type and, per case, picks the button's params, shows either the greeting or the
     * label-and-username pair, and forces the icon flag; a value outside the three constants is
     * stored but changes nothing.
     */
    private void profileHeaderType(int type){
        mType = type;
        switch (type){
            case NOT_SIGNED_IN:
                mSecondaryButton.setLayoutParams(signInSecondarButtonParams);
                mGreetingText.setVisibility(VISIBLE);
                mSignedInAs.setVisibility(GONE);
                mSignedUsername.setVisibility(GONE);
                setFacebookIconEnabled(false);
                break;
            case NATIVE_SIGNED_IN:
                mSecondaryButton.setLayoutParams(signOutSecondarButtonParams);
                mGreetingText.setVisibility(GONE);
                mSignedInAs.setVisibility(VISIBLE);
                mSignedUsername.setVisibility(VISIBLE);
                setFacebookIconEnabled(false);
                break;
            case FACEBOOK_SIGNED_IN:
                mSecondaryButton.setLayoutParams(signOutSecondarButtonParams);
                mGreetingText.setVisibility(GONE);
                mSignedInAs.setVisibility(VISIBLE);
                mSignedUsername.setVisibility(VISIBLE);
                setFacebookIconEnabled(true);
                break;
            default:
                break;
        }
    }

    public boolean isFacebookIconEnabled() {
        return mFacebookIconEnabled;
    }

    public void setFacebookIconEnabled(boolean enabled) {
        mFacebookIconEnabled = enabled;
        // Visibility needs both the flag and the Facebook type, so enabling it under another type
        // stores true without showing the icon.
        if(enabled && mType == FACEBOOK_SIGNED_IN){
          mFBIcon.setVisibility(VISIBLE);
        }else{
            mFBIcon.setVisibility(GONE);
        }
    }

    public boolean isProfileImageShadowEnabled() {
        return mProfileImageShadowEnabled;
    }

    public void setProfileImageShadowEnabled(boolean enabled) {
        mProfileImageShadowEnabled = enabled;
        mProfileImage.setShowShadow(enabled);
    }


    public SVSecondaryButton getSignInOutButton() {
        return mSecondaryButton;
    }

    public SVStyledImage getProfileImage(){
        return mProfileImage;
    }

    public int getProfileImageResSrc(){
        return mProfileImageResSrc;
    }

    public void setProfileImageResSrc(int resId){
        mProfileImageResSrc = resId;
        // Loads the drawable and applies the same half-height mask radius and masking as init.
        Drawable d = AppCompatResources.getDrawable(getContext(), mProfileImageResSrc);
        mProfileImage.setMainImageDrawable(d);
        mProfileImage.setMaskRadius(d.getIntrinsicHeight()/2);
        mProfileImage.setShowMasked(true);
    }

    public int getFaceBookIconResSrc(){
        return mFaceBookIconResSrc;
    }

    public void setFaceBookIconResSrc(int resId){
        mFaceBookIconResSrc = resId;
        // Applied at once; whether the icon shows still depends on setFacebookIconEnabled and the
        // type.
        mFBIcon.setImage(resId);
    }

    public int getType(){
        return mType;
    }

    public void setProfileHeaderType(int type){
        // Public entry to profileHeaderType, which re-applies the button params, text visibility
        // and icon flag.
        mType = type;
        profileHeaderType(type);
    }

    public Typeface getTextSignInTypeFace() {
        return mTextSignInTypeFace;
    }

    public void setTextSignInTypeFace(Typeface typeFace) {
        // Each typeface setter stores the value for its getter and applies it to its one TextView.
        this.mTextSignInTypeFace = typeFace;
        mSignedInAs.setTypeface(typeFace);
    }

    public Typeface getTextUsernameTypeFace() {
        return mTextUsernameTypeFace;
    }

    public void setTextUsernameTypeFace(Typeface typeFace) {
        this.mTextUsernameTypeFace = typeFace;
        mSignedUsername.setTypeface(typeFace);
    }

    public Typeface getTextGreetingTypeFace() {
        return mTextGreetingTypeFace;
    }

    public void setTextGreetingTypeFace(Typeface typeFace) {
        this.mTextGreetingTypeFace= typeFace;
        mGreetingText.setTypeface(typeFace);
    }

    public void setGreetingText(String greetingText) {
        // The greeting is kept only in the TextView, with no field behind it.
        mGreetingText.setText(greetingText);
    }

    public int getTextColor() {
        return mTextColor;
    }

    public void setTextColor(int textColor) {
        // Applied to all three text views; the button's text color is not touched.
        mTextColor = textColor;
        mGreetingText.setTextColor(textColor);
        mSignedInAs.setTextColor(textColor);
        mSignedUsername.setTextColor(textColor);
    }

    public int getBackgroundColor() {
        // Returns the field, which only init and setProfileHeaderBackgroundColor update;
        // setBackgroundColor is not overridden here, so calling it directly leaves this value
        // unchanged.
        return mBackgroundColor;
    }

    public void setProfileHeaderBackgroundColor(int backgroundColor) {
        mBackgroundColor = backgroundColor;
        this.setBackgroundColor(backgroundColor);
    }

    public TextView getSignedInAsTv() {
        return mSignedInAs;
    }

    public TextView getSignedUsernameTv() {
        return mSignedUsername;
    }

    public TextView getGreetingTv() {
        return mGreetingText;
    }



    public SVIcon getFBIcon(){
        return mFBIcon;
    }
}
