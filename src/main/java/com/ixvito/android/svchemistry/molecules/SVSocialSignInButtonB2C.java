/*
 * Restyles the shared social sign-in button with a fixed look. It puts a white-tinted icon on a
 * transparent icon background, uses a semibold asset font, sets a blue background, reuses one
 * lighter blue for both the disabled and pressed states, and sets fixed button text. Each
 * constructor applies this after the superclass has built its views.
 */
package com.ixvito.android.svchemistry.molecules;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.ixvito.android.R;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVIcon;
import com.ixvito.svclibrary.molecules.SVSocialSignInButton;

public class SVSocialSignInButtonB2C extends SVSocialSignInButton {
    public SVSocialSignInButtonB2C(Context context) {
        super(context);
        init(context);
    }

    public SVSocialSignInButtonB2C(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SVSocialSignInButtonB2C(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        getSocialSignInButtonIcon().setImageBackgroundColor(Color.TRANSPARENT);
        setTextFont(Typeface.createFromAsset(context.getAssets(),"fonts/OpenSans-Semibold.ttf"));
        getSocialSignInButtonIcon().getIconImage().setImageDrawable(VectorColorUtils.setDrawableColor(context, R.drawable.ic_icn_facebook, Color.WHITE));
                // The disabled and on-tap backgrounds read the same colour resource, so those two
                // states look alike.
                setSocialSignInBackgroundColor(getResources().getColor(R.color.facebook_blue));
        setSocialSignInDisabledBackgroundColor(getResources().getColor(R.color.facebook_blue_light_30));
        setSocialSignInOnTapBackgroundColor(getResources().getColor(R.color.facebook_blue_light_30));
        setSocialSignInText("Continue with Facebook");
    }

    @Override
    public SVIcon getNewSVIcon() {
        return new SVIconB2C(getContext());
    }
}
