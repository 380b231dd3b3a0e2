/*
 * Presenter for the sign-up contact-info screen. It keeps the view handed to onAttach and drives
 * it from remote config, stored preferences, a zip-based address lookup and a profile save.
 * onAttach has to run before any other method, because each of them calls back into mView. Both
 * network calls subscribe on the io scheduler and deliver on the main thread, and their
 * subscriptions are gathered in one CompositeDisposable. The profile update runs only after the
 * model's qas call emits true for the e-mail.
 */
package com.ixvito.android.feature.signin_up.presenter;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvito.android.R;
import com.ixvito.android.feature.geolocation.model.GeoLocationManager;
import com.ixvito.android.feature.geolocation.response.MyAddress;
import com.ixvito.android.feature.signin_up.model.ContactInfo;
import com.ixvito.android.feature.signin_up.model.SignInUpModel;
import com.ixvito.android.feature.signin_up.view.SignUpInfoActivity;
import com.ixvito.android.feature.signin_up.view.SignUpInfoView;
import com.ixvito.android.feature.signin_up.webservice.common.Profile;
import com.ixvito.android.preferences.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import javax.inject.Inject;

public class SignUpInfoPresenterImpl implements SignUpInfoPresenter {

    private SignUpInfoView mView;
    private AppPreferences mAppPreferences;
    private SignInUpModel mSignInUpModel;
    private GeoLocationManager mGeoLocationManager;
    private FirebaseRemoteConfig mFirebaseRemoteConfig;
    /**
     * Created with the presenter, so add works without any setup step; it collects the lookup and
     * save subscriptions.
     */
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Inject
    public SignUpInfoPresenterImpl(AppPreferences appPreferences,
                                   SignInUpModel signInUpModel, GeoLocationManager geoLocationManager,
                                   FirebaseRemoteConfig firebaseRemoteConfig) {
        mAppPreferences = appPreferences;
        mSignInUpModel = signInUpModel;
        mGeoLocationManager = geoLocationManager;
        mFirebaseRemoteConfig = firebaseRemoteConfig;
    }

    @Override
    public void getSteCityFromServer(String zip) {
        // Each call adds a new subscription and leaves earlier ones running, so lookups for
        // several zips can all reach setState, in whatever order they reply. A failed lookup
        // leaves the view untouched.
        mCompositeDisposable.add(mGeoLocationManager.getMyAddress(zip)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io()).subscribeWith(new DisposableObserver<MyAddress>() {
                    @Override
                    public void onNext(MyAddress address) {
                        mView.setState(mGeoLocationManager.parseAddress(address));
                    }

                    @Override
                    public void onError(Throwable e) {}

                    @Override
                    public void onComplete() {}
                })
        );
    }

    @Override
    public void onAttach(SignUpInfoActivity signUpInfoActivity) {
        mView = signUpInfoActivity;
    }

    @Override
    public void onFirstLoad() {
        // When the remote-config flag "carded_banner_enabled" is true, setStepHeaderText is
        // skipped. The text fields are set in both cases.
        boolean isCardedCustomerBannerEnabled = mFirebaseRemoteConfig
                .getBoolean("carded_banner_enabled");
        if(!isCardedCustomerBannerEnabled) {
            mView.setStepHeaderText();
        }
        mView.setAllTextFields();
    }

    @Override
    public void setUsersDataFromSharePref() {
        // The view reads the stored user fields straight from the preferences object.
        mView.setUsersData(mAppPreferences);
    }

    @Override
    public void updateProfile(ContactInfo contactInfo) {
        // The form enters saving mode and drops any old error before the request starts, so a
        // second attempt does not show a stale message.
        mView.setSavingMode();
        mView.hideFormError();
        // The profile's e-mail address passes the QAS check before the profile is saved.
        final Profile profile = mSignInUpModel.getProfileFromContactInfo(contactInfo);
        // A qas emission of false becomes an error Observable whose message is the
        // email_incorrect_format string. That error goes to onError, which shows the text verbatim
        // through showFormErrorMessage. An emission of true switches to the model's updateProfile
        // stream.
        mCompositeDisposable.add(mSignInUpModel.qas(profile.getEmail())
                .flatMap(isDeliverable -> isDeliverable ? mSignInUpModel.updateProfile(profile) : Observable.<Boolean>error(
                        new Exception(mSignInUpModel.getApplication().getString(R.string.email_incorrect_format))))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean profileUpdated) {
                        // Runs once per updateProfile emission. Saved mode is set even when that
                        // emission is false; the value goes only to the analytics log.
                        mView.setSavedMode();
                        mView.logContactUpdatedEvent(profileUpdated);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An IOException maps to the "networkIssue" key. Any other error shows its
                        // raw message, including the e-mail format text built above. Both paths
                        // leave saving mode and log the update as failed.
                        if (e instanceof IOException){
                            mView.showFormError("networkIssue");
                        } else if (e != null){
                            mView.showFormErrorMessage(e.getMessage());
                        }
                        mView.resetSavingMode();
                        mView.logContactUpdatedEvent(false);
                    }

                    @Override
                    public void onComplete() {}
                }));
    }
}
