package com.ixvito.android.feature.fuelrewards.presenter;

import android.text.TextUtils;

import com.crashlytics.android.Crashlytics;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.fuelrewards.view.AddCardView;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.utils.RemoteConfigKeys;
import com.ixvito.android.utils.SVSchedulers;
import com.ixvito.android.utils.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

import java.io.IOException;

/**
 * Presenter for the add-card form: checks the card number (11 digits), the last name (letters)
 * and, in associate-card mode, the associate ID (7 digits), then claims the card for the signed-in
 * account through SignInUpModel, which stores the card in the preferences and posts a
 * CardUpdatedEvent.
 */
public class AddCardPresenterImpl implements AddCardPresenter {

    private static final int CARD_NUMBER_LENGTH = 11;
    private static final int ASSOCIATE_ID_LENGTH = 7;

    // Message keys the view maps to its texts.
    private static final String KEY_CARD_NUMBER_REQUIRED = "cardNumberRequired";
    private static final String KEY_CARD_ONLY_NUMBERS = "onlyNumbers";
    private static final String KEY_CARD_11_DIGITS = "11Digits";
    private static final String KEY_LAST_NAME_REQUIRED = "lastNameRequired";
    private static final String KEY_LAST_NAME_ONLY_ALPHA = "lastNameOnlyAlpha";
    private static final String KEY_ASSOCIATE_ID_REQUIRED = "associateIdRequired";
    private static final String KEY_ASSOCIATE_ID_ONLY_NUMBERS = "onlyNumbersAssociateId";
    private static final String KEY_ASSOCIATE_ID_7_DIGITS = "7Digits";
    private static final String KEY_ASSOCIATE_CARD_HEADER = "associate_card_header";
    private static final String KEY_ASSOCIATE_ID_DATA_INSUFFICIENT = "two_out_of_three";
    private static final String KEY_NO_CARD_FOUND = "noCardFound";
    private static final String KEY_NETWORK_ISSUE = "networkIssue";

    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private AddCardView mView;
    private SignInUpModel mSignInUpModel;
    private AppPreferences mAppPreferences;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;

    public AddCardPresenterImpl(SignInUpModel signInUpModel, AppPreferences appPreferences,
                                FirebaseRemoteConfig firebaseRemoteConfig) {
        mSignInUpModel = signInUpModel;
        mAppPreferences = appPreferences;
        mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    @Override
    public void attachView(AddCardView view) {
        mView = view;
    }

    /**
     * The text fields are built first, because every listener setter uses them. The phone number
     * goes to the view before the warning dialog that shows it can be built.
     */
    @Override
    public void onFirstLoad(boolean displayAssociateCard) {
        mView.setTextFields();
        mView.setCustomerServicePhoneNumber(mFirebaseRemoteConfig.getString(RemoteConfigKeys.CUSTOMER_SERVICE_PHONE_NO));
        if (displayAssociateCard) {
            mView.initAddCardHelpTextForAssociateCard(KEY_ASSOCIATE_CARD_HEADER);
            mView.showAssociateId();
            mView.setAssociateIdFocusChangeListener();
            mView.setAssociateIdEditorActionListener();
        } else {
            mView.initAddCardHelpText(mFirebaseRemoteConfig.getString(RemoteConfigKeys.ADD_CARD_HELP_TEXT));
        }
        mView.setScanClickListener();
        mView.setRewardCardFocusChangeListener();
        mView.setRewardCardEditorActionListener();
        mView.setLastNameFocusChangeListener();
        mView.setLastNameEditorActionListener();
        mView.setSaveClickListener();
        mView.setPermissionListener();
        // The signed-in user's last name is the one the card must be registered to.
        if (!TextUtils.isEmpty(mAppPreferences.getLastName())) {
            mView.autoFillLastName(mAppPreferences.getLastName());
        }
    }

    @Override
    public boolean verifyCardNumber(String cardNumber) {
        if (ValidationUtils.isEmpty(cardNumber)) {
            mView.showTextFieldError(KEY_CARD_NUMBER_REQUIRED);
            return false;
        } else if (!ValidationUtils.validateOnlyNumber(cardNumber)) {
            mView.showTextFieldError(KEY_CARD_ONLY_NUMBERS);
            return false;
        } else if (cardNumber.length() != CARD_NUMBER_LENGTH) {
            mView.showTextFieldError(KEY_CARD_11_DIGITS);
            return false;
        }
        mView.hideRewardCardError();
        return true;
    }

    @Override
    public boolean verifyLastName(String lastName) {
        if (ValidationUtils.isEmpty(lastName)) {
            mView.showTextFieldError(KEY_LAST_NAME_REQUIRED);
            return false;
        } else if (!ValidationUtils.isAlpha(lastName)) {
            mView.showTextFieldError(KEY_LAST_NAME_ONLY_ALPHA);
            return false;
        }
        mView.hideLastNameError();
        return true;
    }

    @Override
    public boolean verifyAssociateId(String associateId) {
        if (ValidationUtils.isEmpty(associateId)) {
            mView.showTextFieldError(KEY_ASSOCIATE_ID_REQUIRED);
            return false;
        } else if (!ValidationUtils.validateOnlyNumber(associateId)) {
            mView.showTextFieldError(KEY_ASSOCIATE_ID_ONLY_NUMBERS);
            return false;
        } else if (associateId.length() != ASSOCIATE_ID_LENGTH) {
            mView.showTextFieldError(KEY_ASSOCIATE_ID_7_DIGITS);
            return false;
        }
        mView.hideAssociateIdError();
        return true;
    }

    /**
     * Every field is checked, so all errors show at once. In associate-card mode an empty
     * associate ID with a valid card and name opens the warning, whose Continue links the card
     * without one; with an associate ID, all three must pass, else the view is told that the
     * associate data is insufficient (it shows that only when no field is flagged).
     */
    @Override
    public void onSaveButtonClicked(String cardNumber, String lastName, String associateId) {
        mView.hideNetworkError();
        boolean isCardValid = verifyCardNumber(cardNumber);
        boolean isLastNameValid = verifyLastName(lastName);

        if (associateId == null) {
            if (isCardValid && isLastNameValid) {
                attachCard(cardNumber, lastName, null);
            }
        } else if (ValidationUtils.isEmpty(associateId)) {
            if (isCardValid && isLastNameValid) {
                mView.hideAssociateIdError();
                // The first call builds the dialog, showWarning then shows it.
                mView.onSaveClicked();
                mView.showWarning();
            } else {
                mView.showTextFieldError(KEY_ASSOCIATE_ID_DATA_INSUFFICIENT);
            }
        } else {
            boolean isAssociateIdValid = verifyAssociateId(associateId);
            if (isCardValid && isLastNameValid && isAssociateIdValid) {
                attachCard(cardNumber, lastName, associateId);
            } else {
                mView.showTextFieldError(KEY_ASSOCIATE_ID_DATA_INSUFFICIENT);
            }
        }
    }

    /**
     * The claim service matches the card by its number and the account's zip code, as the sign-up
     * claim does; it takes no last name or associate ID, which are checked on the form only.
     */
    @Override
    public void attachCard(String cardNumber, String lastName, String associateId) {
        mView.hideNetworkError();
        mView.setSavingMode();
        mCompositeDisposable.add(mSignInUpModel.claimCard(cardNumber, mAppPreferences.getZipCode(), null)
                .subscribeOn(SVSchedulers.getClaimCardScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean isClaimed) {
                        if (isClaimed) {
                            mView.setSavedMode();
                        } else {
                            // No card matched what was entered.
                            onError(null);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (e != null) {
                            Crashlytics.logException(e);
                        }
                        mView.resetSavingMode();
                        mView.showTextFieldError(e instanceof IOException ? KEY_NETWORK_ISSUE : KEY_NO_CARD_FOUND);
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
