/*
 * Fills the profile form from AppPreferences and saves it through SignInUpModel. The view must be
 * attached before any other call. Saving takes two steps: checkProfileToSave compares each field
 * with its stored value and picks the dialog, then checkEmailToSave validates the confirmed form
 * and runs the server update. The zip lookup, the save and the event-bus subscription all go into
 * one CompositeDisposable, which onDestroy clears. Stored values reach the view through getEmail,
 * getPhoneNumber and valueOf, so the fill and the change check read them the same way.
 */
package com.ixvito.android.feature.myaccount.presenter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.geolocation.response.MyAddress;
import com.ixvito.android.feature.myaccount.view.MyProfileDetailsFragment;
import com.ixvito.android.feature.myaccount.view.MyProfileDetailsView;
import com.ixvito.android.feature.signin_up.model.ContactInfo;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.rx_event_listener.events.GetCustomerEvent;
import com.ixvito.android.utils.RemoteConfigKeys;
import com.ixvito.android.utils.ValidationUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

/**
 * Fills the profile form from AppPreferences and saves it through SignInUpModel, which stores
 * the profile the server returns. A linked (associate) card locks the name, address and phone,
 * which come from the employer's records.
 */
public class MyProfileDetailsPresenterImpl implements MyProfileDetailsPresenter {

    /**
     * The login type is compared ignoring case, so a stored "facebook" also counts as a Facebook
     * login.
     */
    private static final String LOGIN_TYPE_FACEBOOK = "FACEBOOK";

    private MyProfileDetailsView mView;
    private AppPreferences mAppPreferences;
    private SignInUpModel mSignInUpModel;
    private GeoLocationManager mGeoLocationManager;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Clearing this container in onDestroy disposes every pending request and the bus subscription
     * together. The container can still take new subscriptions after a clear.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public MyProfileDetailsPresenterImpl(AppPreferences appPreferences, SignInUpModel signInUpModel,
                                         GeoLocationManager geoLocationManager,
                                         FirebaseRemoteConfig firebaseRemoteConfig) {
        mAppPreferences = appPreferences;
        mSignInUpModel = signInUpModel;
        mGeoLocationManager = geoLocationManager;
        mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    @Override
    public void onAttach(MyProfileDetailsView myProfileDetailsView) {
        mView = myProfileDetailsView;
    }

    @Override
    public void onFirstLoad() {
        // The fields are built first, because the password field and the action button below act
        // on views this call sets up.
        mView.setAllTextFields();
        // Only a native account has a password here; a Facebook one signs in through Facebook.
        if (!isFacebookLogin()) {
            mView.enablePasswordTextField();
            // The action button gets this listener only on the native-account path.
            mView.setActionButtonClickListener();
        }
    }

    @Override
    public void setUsersDataFromSharePref() {
        // The e-mail goes through getEmail, so before the profile is fetched the form shows the
        // sign-in e-mail.
        mView.checkEmailAddressEmpty(getEmail());
        if (!isFacebookLogin()) {
            // The password check is skipped for Facebook logins, which matches the password field
            // left disabled in onFirstLoad.
            mView.checkPasswordEmpty(mAppPreferences.getPassword());
        }
        mView.checkFirstNameEmpty(mAppPreferences.getFirstName());
        mView.checkLastNameEmpty(mAppPreferences.getLastName());
        mView.checkAddressEmpty(mAppPreferences.getStreetAddress());
        mView.checkCityEmpty(mAppPreferences.getCity());
        mView.checkStateEmpty(mAppPreferences.getState());
        mView.checkZipcodeEmpty(mAppPreferences.getZipCode());
        // The link flag travels with the number, so the view knows whether the phone comes from a
        // linked card.
        mView.checkPhoneNumberIsLinked(mAppPreferences.isLinkAvailable(), getPhoneNumber());
        // This runs after every field is filled, so the locked fields still show their stored
        // values.
        if (mAppPreferences.isLinkAvailable()) {
            mView.setFieldsDisableForAssociateCard();
            mView.showFormError(MyProfileDetailsFragment.KEY_ASSOCIATE_CARD_MESSAGE);
        }
    }

    /**
     * The lookup runs on the io scheduler and delivers on the main thread. Only the value parsed
     * by the GeoLocationManager is passed to the view, through setState.
     */
    @Override
    public void getSteCityFromServer(String zipCode) {
        // A failed lookup leaves the state empty; the zip itself stays valid.
        mCompositeDisposable.add(mGeoLocationManager.getMyAddress(zipCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<MyAddress>() {
                    @Override
                    public void onNext(MyAddress address) {
                        mView.setState(mGeoLocationManager.parseAddress(address));
                    }

                    // The error is swallowed: nothing is logged and no message is shown.
                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    /**
     * The && chain stops at the first field that differs. valueOf turns a null stored value into
     * "", so a field that was never stored counts as unchanged while its input is empty. For
     * example, a stored null last name and an empty last-name field give true.
     */
    @Override
    public void checkProfileToSave() {
        // Each check is true while its field still holds the stored value.
        boolean unchanged = mView.checkFirstNameChanged(valueOf(mAppPreferences.getFirstName()))
                && mView.checkLastNameChanged(valueOf(mAppPreferences.getLastName()))
                && mView.checkEmailChanged(valueOf(getEmail()))
                && mView.checkAddressChanged(valueOf(mAppPreferences.getStreetAddress()))
                && mView.checkCityChanged(valueOf(mAppPreferences.getCity()))
                && mView.checkZipcodeChanged(valueOf(mAppPreferences.getZipCode()))
                && mView.checkPhoneNumberChanged(valueOf(getPhoneNumber()));
        if (unchanged) {
            mView.showNoChangeMessageBox();
        } else {
            mView.showSaveMessageBox();
        }
    }

    /**
     * An invalid e-mail returns before anything is stored or sent.
     */
    @Override
    public void checkEmailToSave(ContactInfo contactInfo) {
        String email = contactInfo.getEmailAddress();
        if (!ValidationUtils.validateEmail(email)) {
            mView.setEmailFormError();
            return;
        }
        mView.resetEmailFormError();
        mAppPreferences.setEmailAddressChanged(!email.equalsIgnoreCase(getEmail()));
        updateProfile(contactInfo);
    }

    private void updateProfile(ContactInfo contactInfo) {
        // Saving mode is set before subscribing, and any earlier form error is cleared, so only
        // this attempt's outcome shows.
        mView.setSavingMode();
        mView.hideFormError();
        mCompositeDisposable.add(mSignInUpModel
                .updateProfile(mSignInUpModel.getProfileFromContactInfo(contactInfo))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    // A false result just leaves saving mode and shows no message.
                    @Override
                    public void onNext(Boolean profileUpdated) {
                        // The model has stored the profile the server returned.
                        if (profileUpdated) {
                            mView.setSavedMode();
                        } else {
                            mView.resetSavingMode();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An IOException maps to the "networkIssue" error code. Any other error
                        // shows its own message text. Saving mode is reset in both cases.
                        if (e instanceof IOException) {
                            mView.showFormError("networkIssue");
                        } else if (e != null) {
                            mView.showFormErrorMessage(e.getMessage());
                        }
                        mView.resetSavingMode();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    @Override
    public void catchLocalInEvent(RxBus eventBus) {
        // Events of any other type are ignored. Because the subscription sits in the shared
        // container, onDestroy ends it too.
        mCompositeDisposable.add(eventBus.toObservable().subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                // A fresh customer fetch may have changed the stored profile.
                if (event instanceof GetCustomerEvent) {
                    mView.onGetCustomerEvent();
                }
            }
        }));
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }

    private boolean isFacebookLogin() {
        return LOGIN_TYPE_FACEBOOK.equalsIgnoreCase(mAppPreferences.getLoginType());
    }

    /**
     * The profile's e-mail, or the sign-in e-mail until the profile has been fetched.
     */
    private String getEmail() {
        String subscribedEmail = mAppPreferences.getSubscribedEmail();
        // A null or empty subscribed e-mail, as judged by ValidationUtils.isEmpty, falls back to
        // the sign-in e-mail.
        return ValidationUtils.isEmpty(subscribedEmail) ? mAppPreferences.getEmail() : subscribedEmail;
    }

    /**
     * Remote config says whether the profile's phone is the home or the mobile one.
     */
    private String getPhoneNumber() {
        // The remote mapping string goes to AppPreferences, which picks the number.
        return mAppPreferences.getFinalPhoneNumber(
                mFirebaseRemoteConfig.getString(RemoteConfigKeys.PHONE_NUMBER_MAPPING));
    }

    private static String valueOf(String storedValue) {
        return storedValue == null ? "" : storedValue;
    }
}
