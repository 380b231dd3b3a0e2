/*
 * Shows the fuel rewards balance and a link that either adds a rewards card or opens the card
 * details. onCreate injects the presenter, analytics and RxBus. onCreateView inflates and binds
 * the layout, tints the image, attaches to the presenter, reads associate_card_enabled from the
 * arguments, starts the load and hands the RxBus to the presenter's catchLocalInEvent. The
 * presenter then drives the screen through the FuelRewardView methods: balance rows, zero-balance
 * and error states, and setCardLinkText, whose type sets both the link label and what a tap opens.
 * onResume refreshes the link text on every resume, and onCardUpdated reruns the first load on the
 * UI thread.
 */
package com.ixvito.android.feature.fuelrewards.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixvito.android.R;
import com.ixvito.android.application.ApplicationClass;
import com.ixvito.android.base.BaseFragment;
import com.ixvito.android.feature.fuelrewards.di.DaggerRewardsComponent;
import com.ixvito.android.feature.fuelrewards.presenter.FuelRewardPresenter;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.svchemistry.atoms.SVTextButtonB2C;
import com.ixvito.android.svchemistry.molecules.SVFloatingTableRowB2C;
import com.ixvito.android.svchemistry.molecules.SVFormErrorB2C;
import com.ixvito.android.svchemistry.molecules.SVStackedImageB2C;
import com.ixvito.android.utils.Utils;
import com.ixvito.android.utils.VectorColorUtils;

import javax.inject.Inject;

/**
 * @description view for fuel rewards fragment
 */
public class FuelRewardFragment extends BaseFragment implements FuelRewardView {

    /**
     * Extra and argument key shared with AddOrRequestCardActivity, which reads it from its Intent
     * and copies it into the arguments of the fragment it adds.
     */
    public static final String KEY_DISPLAY_ASSOCIATE_CARD = "display_associate_card";

    @Inject
    FuelRewardPresenter mFuelRewardPresenter;

    @Inject
    FirebaseAnalytics mFirebaseAnalytics;

    @BindView(R.id.available_balance)
    SVFloatingTableRowB2C mAvailableBalanceRow;

    @BindView(R.id.expiring_date)
    SVFloatingTableRowB2C mExpiringBalanceRow;

    @BindView(R.id.fuel_image)
    SVStackedImageB2C mImage;

    @BindView(R.id.viewAddCardLink)
    SVTextButtonB2C mViewAddCardLink;

    @BindView(R.id.fuel_error)
    SVFormErrorB2C mFuelError;

    /**
     * Set true by the "add_associate_card" case of setCardLinkText and reset to false by the
     * "add_a_card" case.
     */
    private boolean displayAssociateCard;
    /**
     * Stays false unless the arguments contain associate_card_enabled; passed to onFirstLoad both
     * on the first load and on the reload in onCardUpdated.
     */
    private boolean isAssociateCardEnabled;

    @Inject
    RxBus rxBus;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens in onCreate, which runs before onCreateView, so the presenter and
        // RxBus are set before onCreateView uses them.
        DaggerRewardsComponent.builder()
                .appComponent(((ApplicationClass)getActivity().getApplication()).getAppComponent())
                .build().inject(this);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fuel_rewards, container, false);
        // Binding must come before setImage and attachView, because both work through the bound
        // views.
        ButterKnife.bind(this, view);
        setImage();
        mFuelRewardPresenter.attachView(this);

        // The containsKey check keeps the default false when the key is missing instead of relying
        // on getBoolean's fallback.
        if (getArguments() != null && getArguments().containsKey("associate_card_enabled")) {
            isAssociateCardEnabled = getArguments().getBoolean("associate_card_enabled");
        }

        mFuelRewardPresenter.onFirstLoad(isAssociateCardEnabled);
        mFuelRewardPresenter.catchLocalInEvent(rxBus);
        return view;
    }

    /**
     * Layers two tinted drawables, the top one white and the bottom one secondary_color, both
     * scaled to fit centre.
     */
    public void setImage() {

        mImage.getTopImage().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_fuel_2, getActivity().getResources().getColor(R.color.white)));
        mImage.setScaleTypeTopImage(ImageView.ScaleType.FIT_CENTER);
        mImage.setScaleTypeBottomImage(ImageView.ScaleType.FIT_CENTER);
        mImage.getBottomImageView().setImageDrawable(VectorColorUtils.setDrawableColor(getActivity(), R.drawable.ic_img_fuel_1, getActivity().getResources().getColor(R.color.secondary_color)));

    }

    @Override
    public void initListener() {
        // The balance rows are display only and do not react to taps.
        mAvailableBalanceRow.setIsTappable(false);
        mExpiringBalanceRow.setIsTappable(false);

        mViewAddCardLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The current label acts as the state: after setCardLinkText("add_associate_card")
                // the text equals rewards_add_associate_card, so a tap opens
                // AddOrRequestCardActivity with displayAssociateCard true; any label matching none
                // of the three strings makes the tap do nothing.
                String cardLinkText = mViewAddCardLink.getText().toString();

                if (cardLinkText.equals(getString(R.string.rewards_add_associate_card))
                        || cardLinkText.equals(getString(R.string.rewards_add_card_title))) {

                    Intent i = new Intent(getActivity(), AddOrRequestCardActivity.class);
                    // Passes the flag set by the last add-card case of setCardLinkText; the
                    // activity forwards it to AddCardFragment.
                    i.putExtra(KEY_DISPLAY_ASSOCIATE_CARD, displayAssociateCard);
                    startActivity(i);

                } else if (cardLinkText.equals(getString(R.string.rewards_view_my_card_information))) {
                    startActivity(new Intent(getActivity(), MyRewardsCardActivity.class));
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the link label is recomputed when the user comes back from the
        // add-card or card-details screen.
        mFuelRewardPresenter.setRewardCardLinkText();
    }

    @Override
    public void logUpdateFuelBalanceEvent(String number, Double value) {

        // The event carries the rewards number, the amount as a double and a currency code taken
        // from resources.
        Bundle params = new Bundle();
        params.putString("rewards_number", number);
        params.putDouble("value",value);
        params.putString("currency", getActivity().getResources().getString(R.string.currentcy_usd));
        mFirebaseAnalytics.logEvent("fuel_rewards_update", params);
    }

    @Override
    public void setCardLinkText(@NonNull String type) {
        // The view_my_card_information case leaves displayAssociateCard as it was, an unknown type
        // changes nothing, and a null type throws NullPointerException at the switch.
        switch(type) {
            case "add_a_card":
                mViewAddCardLink.setText(getString(R.string.rewards_add_card_title));
                displayAssociateCard = false;
                break;

            case "add_associate_card":
                mViewAddCardLink.setText(getString(R.string.rewards_add_associate_card));
                displayAssociateCard = true;
                break;

            case "view_my_card_information":
                mViewAddCardLink.setText(getString(R.string.rewards_view_my_card_information));
                break;
            default:
                break;
        }
    }

    @Override
    public void showProgress() {
        super.showProgress(getResources().getString(R.string.rewards_loading_string));
    }

    @Override
    public void dismissProgress() {
        super.dismissProgress();
    }

    @Override
    public void showFuelBalance(@NonNull String availableBalance, @NonNull String expiringBalance, @NonNull String expiringDate) {

        // The full balance state shows both rows and hides the error: a primary-colour border for
        // the available row and bad_red for the expiring one.
        mAvailableBalanceRow.setVisibility(View.VISIBLE);
        mExpiringBalanceRow.setVisibility(View.VISIBLE);
        mFuelError.setVisibility(View.GONE);

        mAvailableBalanceRow.setDeSelectedLeftBorderColor(getResources().getColor(R.color.primary_color));
        mExpiringBalanceRow.setDeSelectedLeftBorderColor(getResources().getColor(R.color.bad_red));

        mAvailableBalanceRow.setRightText(Utils.formatFuelBalance(availableBalance));
        mExpiringBalanceRow.setRightText(Utils.formatFuelBalance(expiringBalance));
        // The row label is the expiring-balance string, a space, then expiringDate exactly as the
        // presenter passed it.
        mExpiringBalanceRow.setText(getResources().getString(R.string.rewards_fuel_expiring_balance) + " " + expiringDate);
    }

    @Override
    public void showZeroAvailableBalance(@NonNull String availableBalance) {
        // Changes only the available row, with a grey border; the expiring row's visibility stays
        // as it was.
        mAvailableBalanceRow.setVisibility(View.VISIBLE);
        mFuelError.setVisibility(View.GONE);
        mAvailableBalanceRow.setRightText(Utils.formatFuelBalance(availableBalance));
        mAvailableBalanceRow.setDeSelectedLeftBorderColor(getResources().getColor(R.color.light_middle_grey));
    }

    @Override
    public void showZeroExpiredBalance(@NonNull String expiredBalance,@NonNull String expiringDate) {
        // Zero state of the expiring row: the same label format as in showFuelBalance, but with a
        // grey border.
        mExpiringBalanceRow.setVisibility(View.VISIBLE);
        mFuelError.setVisibility(View.GONE);
        mExpiringBalanceRow.setText(getResources().getString(R.string.rewards_fuel_expiring_balance) + " " + expiringDate);
        mExpiringBalanceRow.setRightText(Utils.formatFuelBalance(expiredBalance));
        mExpiringBalanceRow.setDeSelectedLeftBorderColor(getResources().getColor(R.color.light_middle_grey));
    }

    @Override
    public void showFuelError() {
        // The error state hides both balance rows so only the error is visible.
        mAvailableBalanceRow.setVisibility(View.GONE);
        mExpiringBalanceRow.setVisibility(View.GONE);
        mFuelError.setVisibility(View.VISIBLE);
    }

    @Override
    public void onCardUpdated() {
        // When the fragment is not attached to an activity the reload is skipped; otherwise it is
        // posted to the UI thread, so callers on other threads never reach the views directly.
        if (getActivity() != null) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mFuelRewardPresenter.onFirstLoad(isAssociateCardEnabled);
                }
            });
        }
    }

    @Override
    public void hideExpirationView() {
        mExpiringBalanceRow.setVisibility(View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is told after the fragment's own onDestroy has run.
        mFuelRewardPresenter.onDestroy();
    }
}
