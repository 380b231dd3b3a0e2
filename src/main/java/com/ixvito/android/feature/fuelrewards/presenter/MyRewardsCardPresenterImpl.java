/*
 * Drives the rewards-card screen. On first load it wires the view's fields and listeners and fills
 * them from stored preferences. It then sends phone-number profile updates and card removals as
 * background requests whose results come back on the main thread. Every method uses the view, so
 * attachView must run first. Both requests follow one pattern: put the view into a busy state, run
 * the call on the io scheduler, then leave the busy state on success or error. Their subscriptions
 * collect in one composite that onDestroy clears.
 */
package com.ixvito.android.feature.fuelrewards.presenter;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.fuelrewards.model.FuelRewardsModel;
import com.ixvito.android.feature.fuelrewards.view.MyRewardCardView;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

public class MyRewardsCardPresenterImpl implements MyRewardsCardPresenter {

    /**
     * Holds the in-flight requests so onDestroy can cancel them together.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private MyRewardCardView myRewardCardView;
    private FuelRewardsModel myRewardModel;
    private AppPreferences mAppPreferences;
    private SignInUpModel mSignInUpModel;
    private FirebaseRemoteConfig remoteConfig;

    @Inject
    public MyRewardsCardPresenterImpl(SignInUpModel signInUpModel, FuelRewardsModel myRewardsModel, AppPreferences appPreferences, FirebaseRemoteConfig firebaseRemoteConfig) {
        this.myRewardModel = myRewardsModel;
        this.mAppPreferences = appPreferences;
        this.mSignInUpModel = signInUpModel;
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public void attachView(MyRewardCardView view) {
        this.myRewardCardView = view;
    }

    @Override
    public void onFirstLoad() {
        myRewardCardView.initTextFields();

        myRewardCardView.setRewardCardTextField();

        myRewardCardView.setPhoneNumberTextField();

        myRewardCardView.setPhoneNumberEditorActionListener();

        myRewardCardView.setSavedDataFromAppPreference();

        myRewardCardView.setActionButtonClickListener();

        myRewardCardView.setPrimaryButtonClickListener();

        myRewardCardView.setListenerForInputFields();
    }

    @Override
    public void updateRewardCardsDetails(String phoneNumber) {
        myRewardCardView.hideFormError();

        myRewardCardView.setSavingMode();

        // subscribeOn moves the update onto the io scheduler and observeOn brings the result back
        // to the main thread, where the view is updated.
        mCompositeDisposable.add(mSignInUpModel.updateProfile(mSignInUpModel.getProfileWithPhoneNumber(phoneNumber))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isUpdated) {
                        // A true result marks the form as saved; false shows the no-change box and
                        // takes the form out of its saving state so it can be submitted again.
                        if (isUpdated) {
                            myRewardCardView.setSavedMode();
                        } else {
                            myRewardCardView.showNoChangeMessageBox();
                            myRewardCardView.resetSavingMode();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        // Network failures (IOException) map to the "networkIssue" error key; any
                        // other non-null error shows its own message, and a null error shows no
                        // message before the reset.
                        if (e instanceof IOException) {
                            myRewardCardView.showFormError("networkIssue");
                        } else if (e != null) {
                            myRewardCardView.showFormErrorMessage(e.getMessage());
                        }
                        // The reset runs on every error path, so a failed save always leaves
                        // saving mode.
                        myRewardCardView.resetSavingMode();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    @Override
    public void setUsersDataFromSharePref() {
        // Pushes stored values to the view: first the digital ID, then the link flag together with
        // the phone number resolved through the "phone_num_mapping" remote-config string.
        myRewardCardView.checkDigitalIDEmpty(mAppPreferences.getFinalDigitalId());

        myRewardCardView.checkPhoneNumberIsLinked(mAppPreferences.isLinkAvailable(),
                mAppPreferences.getFinalPhoneNumber(remoteConfig.getString("phone_num_mapping")));
    }

    /**
     * Removes the linked card through the rewards model, using the remove-card busy state rather
     * than the save one.
     */
    @Override
    public void removeRewardsCardWS() {
        myRewardCardView.hideFormError();

        myRewardCardView.setRemoveCardSavingMode();

        mCompositeDisposable.add(myRewardModel.removeRewardsCard()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isRemoved) {
                        if (isRemoved) {
                            // On success the stored link values are wiped: the loyalty value
                            // becomes "NO", the account, digital, card-less and phone entries
                            // become null, and the link flag becomes false;
                            // MyRewardsPresenterImpl.onRewardsTabClicked treats "NO" as having no
                            // card.
                            mAppPreferences.setLoyaltyCardPreferences("NO");
                            mAppPreferences.setLinkAccountId(null);
                            mAppPreferences.setLinkDigitalId(null);
                            mAppPreferences.setLinkCardLessId(null);
                            mAppPreferences.setMobilePhone(null);
                            mAppPreferences.setHomePhone(null);
                            mAppPreferences.setIsLinkAvailable(false);

                            // The view then returns to its empty state with the save button
                            // available.
                            myRewardCardView.clearRewardNumberFields();

                            myRewardCardView.showSaveButton();

                            myRewardCardView.resetRemoveCardSavedMode();
                        } else {
                            // A failed removal is handled like a "no card found" error
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Crashlytics.logException(e);
                        // A false result reaches here with a null error, which is not an
                        // IOException and so shows "noCardFound"; every path then ends the busy
                        // state, shows the no-change box and brings back the save button.
                        if (e instanceof IOException) {
                            myRewardCardView.showFormError("networkIssue");
                        } else
                            myRewardCardView.showFormError("noCardFound");
                        myRewardCardView.resetRemoveCardSavingMode();
                        myRewardCardView.showNoChangeMessageBox();
                        myRewardCardView.showSaveButton();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void showRemoveCardMessage() {
        myRewardCardView.showRemoveCardMessageBox();
    }

    @Override
    public void onDestroy() {
        // Disposes the pending requests. clear() leaves the composite usable for later
        // subscriptions.
        mCompositeDisposable.clear();
    }
}
