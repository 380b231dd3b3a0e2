/*
 * Shows the last sign-up step: a list of confirmation lines with check icons inside a featured
 * text box, plus two ways out of the flow. onCreate sets the layout, injects dependencies through
 * the sign-in/up component, then binds views and builds the list. Both the header's close icon and
 * the Let's Go button go through logEvent. It sends a Firebase Analytics event carrying the stored
 * digital id and then ends the sign-up flow through SignUpUtil. The two paths differ only in the
 * event name.
 */
package com.ixvito.android.feature.signin_up.view;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseActivity;
import com.ixvito.android.feature.signin_up.SignUpUtil;
import com.ixvito.android.feature.signin_up.di.DaggerSignInUpComponent;
import com.ixvito.android.svchemistry.molecules.SVFeaturedTextBoxB2C;
import com.ixvito.android.svchemistry.molecules.SVStepProcessHeaderB2C;
import com.ixvito.android.utils.VectorColorUtils;
import com.ixvito.svclibrary.molecules.SVTextView;

import javax.inject.Inject;

public class SignUpConfirmationActivity extends BaseActivity implements SignUpConfirmationView {

    @BindView(R.id.layout_description)
    SVFeaturedTextBoxB2C mDescriptionLayout;
    @BindView(R.id.header)
    SVStepProcessHeaderB2C mHeader;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_sign_up_confirmation);

        // Injection must finish before any click can reach logEvent, which reads mAppPreferences
        // and mFirebaseAnalytics.
        DaggerSignInUpComponent.builder()
                .appComponent(((ApplicationClass) getApplication()).getAppComponent())
                .build()
                .inject(this);

        initViews();

    }

    private void initViews() {
        // Views are bound here rather than in onCreate, so mHeader and mDescriptionLayout may be
        // used only after this call.
        ButterKnife.bind(this);

        //set description info value
        addTextViewToContentView();

        mHeader.getCloseIcon().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                logEvent("confirmation_abandoned");
            }
        });

    }

    @Override
    public void addTextViewToContentView(){
        int greyColor = Color.parseColor("#424242");
        // One text row is built per entry of this string array; an empty array leaves the box with
        // its title and an empty vertical layout.
        String[] labels= getResources().getStringArray(R.array.signup_confirmation_text);
        LinearLayout l=new LinearLayout(this);
        l.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        l.setOrientation(LinearLayout.VERTICAL);
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-Regular.ttf");

        for (int j=0; j<labels.length; j++){
            SVTextView text=new SVTextView(this);
            // Entries from the fifth one on use the semibold italic font
            if(j == 4){
                // typeface carries over between iterations. An array of four or fewer entries
                // never reaches this font.
                typeface = Typeface.createFromAsset(getAssets(), "fonts/OpenSans-SemiboldItalic.ttf");
            }
            // With six entries, indices 0 to 3 get OpenSans-Regular and indices 4 and 5 get the
            // semibold italic font loaded once at index 4.
            text.setTypeface(typeface);
            text.setTextSize(17);
            LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            text.setGravity(Gravity.CENTER_VERTICAL);
            text.setLayoutParams(params);
            text.setTextColor(greyColor);
            // Each row carries the check icon on its left, tinted with the primary color at its
            // intrinsic size.
            text.setCompoundDrawablesWithIntrinsicBounds(VectorColorUtils.setDrawableColor(this, R.drawable.ic_icn_check, getResources().getColor(R.color.primary_color)), null, null, null);
            text.setText(labels[j]);
            l.addView(text);
        }
        // The title font is loaded separately, so it is semibold italic whatever the number of
        // entries.
        mDescriptionLayout.setTitleTextTypeface(Typeface.createFromAsset(getAssets(), "fonts/OpenSans-SemiboldItalic.ttf"));
        mDescriptionLayout.setTitleText(getString(R.string.explore_app));
        mDescriptionLayout.setContentView(l);
    }

    @Override
    @OnClick(R.id.btnLetGo)
    public void addLetGoButtonClickListener(){
        logEvent("confirmation_lets_go");
    }

    private void logEvent(String aEventName)
    {
        Bundle params = new Bundle();
        params.putString("rewards_number", mAppPreferences.getDigitalId());
        mFirebaseAnalytics.logEvent(aEventName, params);

        params.clear();

        // Logging always runs before the flow is closed, so both exits send their event first.
        dismissContactConfirmationActivity();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Called after super.onBackPressed finishes the activity, so the slide-to-right animation
        // applies to this exit.
        overridePendingTransition(R.anim.stay, R.anim.slide_to_right);
    }

    private void dismissContactConfirmationActivity() {
        SignUpUtil.onSignUpCloseIconClick(SignUpConfirmationActivity.this);
    }
}
