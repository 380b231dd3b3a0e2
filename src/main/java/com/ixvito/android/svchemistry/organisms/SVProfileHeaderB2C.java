/*
 * Themes the library profile header for B2C and supplies a B2C icon, card, styled image and
 * secondary button through the factory hooks. init runs after each superclass constructor. It
 * picks the header type, sets a placeholder profile image and a primary-color background, and
 * whitens the icon from getFBIcon on a transparent background. It also assigns Open Sans fonts and
 * fills the greeting and signed-in labels from string resources.
 */
package com.ixvito.android.svchemistry.organisms;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.svchemistry.atoms.SVCardB2C;
import com.ixvito.android.svchemistry.atoms.SVSecondaryButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVIconB2C;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.atoms.SVCard;
import com.ixvito.svclibrary.atoms.SVSecondaryButton;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVStyledImage;
import com.ixvito.svclibrary.organisms.SVProfileHeader;

public class SVProfileHeaderB2C extends SVProfileHeader {

    public SVProfileHeaderB2C(Context context) {
        super(context);
        init(context);
    }

    public SVProfileHeaderB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVProfileHeaderB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setProfileHeaderType(2);
        setProfileImageResSrc(R.drawable.ic_img_profile_placeholder);
        setProfileHeaderBackgroundColor(context.getResources().getColor(R.color.primary_color));
        getFBIcon().setImageBackgroundColor(Color.TRANSPARENT);
        // The drawable is tinted white before it is set, and it sits on the transparent background
        // cleared on the line above.
        getFBIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_facebook, Color.WHITE));
        // Each typeface call loads a fresh Typeface from the asset file. The username uses the
        // semibold face, while the sign-in and greeting text use the regular one.
        setTextSignInTypeFace(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Regular.ttf"));
        setTextGreetingTypeFace(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Regular.ttf"));
        setTextUsernameTypeFace(Typeface.createFromAsset(getContext().getAssets(),"fonts/OpenSans-Semibold.ttf"));
        // setText with a resource id resolves the string from resources, so these labels follow
        // the device locale.
        getGreetingTv().setText(R.string.myaccount_hello);
        getSignedInAsTv().setText(R.string.myaccount_singed_in_as);
    }

    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }

    @Override
    public SVCard getNewSVCard() {
        return new SVCardB2C(getContext());
    }

    @Override
    public SVStyledImage getNewSVStyledImage() {
        return new SVStyledImageB2C(getContext());
    }

    @Override
    public SVSecondaryButton getNewSVSecondaryButton() {
        return new SVSecondaryButtonB2C(getContext());
    }
}
