package com.ixvito.android.feature.signin_up.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.view.SignUpAddRewardsCardActivity;
import com.ixvito.android.feature.signin_up.view.SignUpAddRewardsCardView;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

/**
 * Runs the sign-up step that links a rewards card: checks the card number and last name, then
 * claims the card for the new account with the zip code it was created with.
 */
public class SignUpAddRewardsCardPresenterImpl implements SignUpAddRewardsCardPresenter {

    private static final int CARD_NUMBER_LENGTH = 11;

    private SignUpAddRewardsCardView mView;
    private SignInUpModel mSignInUpModel;
    private AppPreferences mAppPreferences;
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public SignUpAddRewardsCardPresenterImpl(SignInUpModel signInUpModel, AppPreferences appPreferences) {
        mSignInUpModel = signInUpModel;
        mAppPreferences = appPreferences;
    }

    @Override
    public void attachView(SignUpAddRewardsCardView view) {
        mView = view;
    }

    @Override
    public void onFirstLoad() {
        // The fields are created first; every setter and listener below uses them.
        mView.setTextFields();
        mView.setCardNumberTextField();
        mView.setLastNameTextField();

        mView.setCardNumberEditorActionListener();
        mView.setCardNumberFocusChangeListener();
        mView.setLastNameEditorActionListener();
        mView.setLastNameFocusChangeListener();
        mView.setScanIconClickListener();

        mView.setBackButtonClickListener();
        mView.setContinueButtonClickListener();
        mView.setSkipStepButtonClickListener();
        mView.setCloseIconClickListener();
        mView.setPermissionListener();
        mView.setStepProcessHeaderText();

        // A last name already known (e.g. from Facebook) is filled in for the user.
        if (!TextUtils.isEmpty(mAppPreferences.getLastName())) {
            mView.autoFillLastName(mAppPreferences.getLastName());
        }
    }

    @Override
    public boolean verifyCardNumber(String cardNumber) {
        // Only the first failing rule's error is shown.
        if (TextUtils.isEmpty(cardNumber)) {
            mView.showCardNumberError(SignUpAddRewardsCardActivity.KEY_CARD_NUMBER_REQUIRED);
            return false;
        } else if (!ValidationUtils.validateOnlyNumber(cardNumber)) {
            mView.showCardNumberError(SignUpAddRewardsCardActivity.KEY_CARD_ONLY_NUMBERS);
            return false;
        } else if (cardNumber.length() != CARD_NUMBER_LENGTH) {
            mView.showCardNumberError(SignUpAddRewardsCardActivity.KEY_CARD_11_DIGITS);
            return false;
        }
        mView.hideCardNumberError();
        return true;
    }

    @Override
    public boolean verifyLastName(String lastName) {
        if (TextUtils.isEmpty(lastName)) {
            mView.showLastNameError(SignUpAddRewardsCardActivity.KEY_LAST_NAME_REQUIRED);
            return false;
        } else if (!ValidationUtils.isAlpha(lastName)) {
            mView.showLastNameError(SignUpAddRewardsCardActivity.KEY_LAST_NAME_ONLY_ALPHA);
            return false;
        }
        mView.hideLastNameError();
        return true;
    }

    @Override
    public void onContinueButtonClicked(String cardNumber, String lastName) {
        // Both checks run, so both fields show their errors at once.
        boolean isCardValid = verifyCardNumber(cardNumber);
        boolean isLastNameValid = verifyLastName(lastName);
        if (!isCardValid || !isLastNameValid) {
            return;
        }

        mView.hideFormError();
        mView.setSavingMode();
        mCompositeDisposable.add(mSignInUpModel.claimCard(cardNumber, mAppPreferences.getZipCode(), null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isClaimed) {
                        if (isClaimed) {
                            // The card is linked now; the contact step saves this preference
                            // with the rest of the profile.
                            mAppPreferences.setLoyaltyCardPreferences(SignInUpModel.LOYALTY_CARD_PREF_YES);
                            mView.logCardLinkedEvent("success");
                            mView.resetSavingMode();
                            mView.launchContactInformationScreen();
                        } else {
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // No reply means a network problem; a refused claim means no card
                        // matches the number.
                        Crashlytics.logException(e);
                        if (e instanceof IOException) {
                            mView.showFormError("networkIssue");
                        } else {
                            mView.showFormError(SignUpAddRewardsCardActivity.KEY_NO_CARD_FOUND);
                        }
                        mView.logCardLinkedEvent("fail");
                        mView.resetSavingMode();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }
}
