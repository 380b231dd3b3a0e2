/*
 * Shows a full-screen no-card message with a stacked image and one button inside
 * MyRewardsFragment's container. The associate-card flag is read from the arguments that
 * MyRewardsFragment.launchFragment adds; when it is true, the button gets the associate-card
 * label. A click finds the rewards screen by the tag "RewardScreen", relabels its second tab, and
 * has it launch AddCardFragment with the flag in its arguments. Injection in onCreate needs an
 * attached activity whose application is an ApplicationClass.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.feature.fuelrewards.di.DaggerRewardsComponent;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.svchemistry.molecules.SVStyledImageB2C;
import com.ixvito.android.svchemistry.organisms.SVFullScreenMessageB2C;
import com.ixvito.android.utils.VectorColorUtils;

import javax.inject.Inject;

public class NoCardFragment extends Fragment {
    private static final String CUSTOMER = "Customer";

    @BindView(R.id.full_screen_message)
    SVFullScreenMessageB2C fullScreenMessage;

    @Inject
    FirebaseRemoteConfig mFirebaseRemoteConfig;

    @Inject
    AppPreferences mAppPreferences;

    /**
     * Stays false when the argument is absent.
     */
    private boolean isAssociateCardEnabled;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DaggerRewardsComponent.builder()
                .appComponent(((ApplicationClass) getActivity().getApplication()).getAppComponent()).build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View noCardView = inflater.inflate(R.layout.fragment_no_card, container, false);
        ButterKnife.bind(this, noCardView);

        if (getArguments() != null && getArguments().containsKey(MyRewardsFragment.ASSOCIATE_CARD_ENABLED)) {
            isAssociateCardEnabled = getArguments().getBoolean(MyRewardsFragment.ASSOCIATE_CARD_ENABLED);
        }
        // The image and click listener are set first. The label override applies only when the
        // flag is true; otherwise the layout's own button text stays.
        setStyledImage();
        setAddCardButtonClickListener();
        addAssociateCard();
        return noCardView;
    }

    private void addAssociateCard() {
        if (isAssociateCardEnabled) {
            fullScreenMessage.setButtonText(getString(R.string.rewards_add_associate_card));
        }
    }

    private void setAddCardButtonClickListener() {
        fullScreenMessage.getTextButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onAddCardClicked();
            }
        });
    }

    private void setStyledImage() {
        SVStyledImageB2C styledImage = (SVStyledImageB2C) fullScreenMessage.getStyledImage();
        // Builds the same stacked setup as MyRewardsFragment's sign-in screen, but the top layer
        // uses the no-card drawable and no scale type is set.
        styledImage.setImageType(2);
        styledImage.setShowMasked(true);
        styledImage.getStackedImage().getBottomImageView().setBackground(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_fuel_1, getResources().getColor(R.color.secondary_color)));
        styledImage.getStackedImage().getTopImage().setBackground(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_no_card_2, Color.WHITE));
    }

    public void onAddCardClicked() {
        if (getActivity() != null && getFragmentManager() != null) {
            // The lookup uses the activity's fragment manager and the tag "RewardScreen". If no
            // MyRewardsFragment is registered under that tag, the click has no effect.
            Fragment f = getActivity().getFragmentManager().findFragmentByTag("RewardScreen");
            if (f != null && f instanceof MyRewardsFragment) {
                MyRewardsFragment myRewardsFragment = (MyRewardsFragment) f;
                // After this relabel, a later tap on the second tab also opens AddCardFragment
                // through MyRewardsFragment's tab listener.
                myRewardsFragment.setSecondTabText(getString(R.string.add_rewards_card));

                Bundle bundle = new Bundle();
                // The button offered an associate card, so the form opens in associate mode.
                bundle.putBoolean(FuelRewardFragment.KEY_DISPLAY_ASSOCIATE_CARD, isAssociateCardEnabled);
                // launchFragment keeps this bundle and adds ASSOCIATE_CARD_ENABLED to it, so
                // AddCardFragment receives both keys.
                Fragment addCardFragment = new AddCardFragment();
                addCardFragment.setArguments(bundle);
                myRewardsFragment.launchFragment(addCardFragment);
            }
        }
    }
}
