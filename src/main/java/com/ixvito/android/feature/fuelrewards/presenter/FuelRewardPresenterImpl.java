package com.ixvito.android.feature.fuelrewards.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.service.reponse.Rewards;
import com.ixvito.android.feature.fuelrewards.view.FuelRewardView;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.CardUpdatedEvent;
import com.ixvito.android.rx_event_listener.events.SignInEvent;
import com.ixvito.android.utils.SVSchedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;

/**
 * Presenter for the fuel rewards tab. It shows the card's current and expiring fuel balance and
 * picks what the card link offers: adding a card, adding an associate card, or the card details.
 */
public class FuelRewardPresenterImpl implements FuelRewardPresenter {

    private static final String LINK_ADD_A_CARD = "add_a_card";
    private static final String LINK_ADD_ASSOCIATE_CARD = "add_associate_card";
    private static final String LINK_VIEW_MY_CARD = "view_my_card_information";

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private FuelRewardView mView;
    private FuelRewardsModel mFuelRewardsModel;
    private AppPreferences mAppPreferences;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    private boolean mIsAssociateCardEnabled;

    public FuelRewardPresenterImpl(FuelRewardsModel fuelRewardsModel, AppPreferences appPreferences,
                                   FirebaseRemoteConfig firebaseRemoteConfig) {
        mFuelRewardsModel = fuelRewardsModel;
        mAppPreferences = appPreferences;
        mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    @Override
    public void attachView(FuelRewardView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad(boolean isAssociateCardEnabled) {
        mIsAssociateCardEnabled = isAssociateCardEnabled;
        mView.initListener();
        setRewardCardLinkText();
        getFuelRewards();
    }

    /**
     * A user whose card preference is YES or GETONE (the rule MyRewardsPresenterImpl uses) can
     * view the card; anyone else is offered to add one, as an associate when the flag is on.
     */
    @Override
    public void setRewardCardLinkText() {
        String loyaltyCard = mAppPreferences.getLoyaltyCardPreferences();
        if (loyaltyCard != null && (loyaltyCard.equalsIgnoreCase("YES") || loyaltyCard.equalsIgnoreCase("GETONE"))) {
            mView.setCardLinkText(LINK_VIEW_MY_CARD);
        } else if (mIsAssociateCardEnabled) {
            mView.setCardLinkText(LINK_ADD_ASSOCIATE_CARD);
        } else {
            mView.setCardLinkText(LINK_ADD_A_CARD);
        }
    }

    private void getFuelRewards() {
        final String digitalId = mAppPreferences.getFinalDigitalId();
        mView.showProgress();
        mCompositeDisposable.add(mFuelRewardsModel.getFuelRewards(digitalId)
                .subscribeOn(SVSchedulers.getFuelRewardsScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Rewards>() {
                    @Override
                    public void onNext(Rewards rewards) {
                        mView.dismissProgress();
                        // A reply without a current balance is handled as a failure.
                        if (rewards == null || rewards.getFuel() == null || TextUtils.isEmpty(rewards.getCurrentBalance())) {
                            mView.showFuelError();
                            return;
                        }
                        showBalance(digitalId, rewards);
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        mView.dismissProgress();
                        mView.showFuelError();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * Both rows are shown first; a zero amount then greys its row, and a zero expiring amount
     * without a date hides the expiring row.
     */
    private void showBalance(String digitalId, Rewards rewards) {
        String available = rewards.getCurrentBalance();
        String expiring = TextUtils.isEmpty(rewards.getExpirationAmount()) ? "0" : rewards.getExpirationAmount();
        String expiringDate = rewards.getExpirationDate() == null ? "" : rewards.getExpirationDate();
        double availableValue;
        double expiringValue;
        try {
            availableValue = Double.parseDouble(available);
            expiringValue = Double.parseDouble(expiring);
        } catch (NumberFormatException e) {
            Crashlytics.logException(e);
            mView.showFuelError();
            return;
        }

        mView.showFuelBalance(available, expiring, expiringDate);
        if (availableValue <= 0) {
            mView.showZeroAvailableBalance(available);
        }
        if (expiringValue <= 0) {
            if (TextUtils.isEmpty(expiringDate)) {
                mView.hideExpirationView();
            } else {
                mView.showZeroExpiredBalance(expiring, expiringDate);
            }
        }
        mView.logUpdateFuelBalanceEvent(digitalId, availableValue);
    }

    /**
     * A sign-in or a card change reloads the balance and the link for the new card.
     */
    @Override
    public void catchLocalInEvent(RxBus eventBus) {
        mCompositeDisposable.add(eventBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (event instanceof SignInEvent || event instanceof CardUpdatedEvent) {
                    mView.onCardUpdated();
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
