/*
 * Wraps the account web service and the address-check service in RxJava Observables that end in a
 * Boolean, and copies whatever each call returns into AppPreferences. Most public calls use the
 * same two flatMap stages. The first turns the Retrofit Response into either its body or an error
 * Observable. The second writes the body into preferences through the private set*Data helpers,
 * posts an RxBus event where one applies, and emits true (false on a null body). Preferences are
 * the shared state: signIn and signUp store the user token and customer login id that claimCard,
 * getCustomer, getProfile, updateProfile and the privacy-policy request read back. Remote config
 * decides which phone slot the Profile builders fill.
 */
package com.ixvito.android.feature.signin_up.model;

import android.app.Application;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.ixvito.android.feature.signin_up.webservice.QASService;
import com.ixvito.android.feature.signin_up.webservice.SignInUpService;
import com.ixvito.android.feature.signin_up.webservice.claimcard.ClaimCardResponse;
import com.ixvito.android.feature.signin_up.webservice.claimcard.request.ClaimCardRequestBody;
import com.ixvito.android.feature.signin_up.webservice.common.Account;
import com.ixvito.android.feature.signin_up.webservice.common.Address;
import com.ixvito.android.feature.signin_up.webservice.common.Communication;
import com.ixvito.android.feature.signin_up.webservice.common.ErrorResponse;
import com.ixvito.android.feature.signin_up.webservice.common.Link;
import com.ixvito.android.feature.signin_up.webservice.common.Login;
import com.ixvito.android.feature.signin_up.webservice.common.PrivacyPolicy;
import com.ixvito.android.feature.signin_up.webservice.common.Profile;
import com.ixvito.android.feature.signin_up.webservice.common.Subscription;
import com.ixvito.android.feature.signin_up.webservice.facebookdata.FacebookData;
import com.ixvito.android.feature.signin_up.webservice.getCustomer.GetCustomerResponse;
import com.ixvito.android.feature.signin_up.webservice.graphql.GraphQLRequest;
import com.ixvito.android.feature.signin_up.webservice.graphql.GraphQLResponse;
import com.ixvito.android.feature.signin_up.webservice.graphql.InputRequestBody;
import com.ixvito.android.feature.signin_up.webservice.qas.request.QASRequestBody;
import com.ixvito.android.feature.signin_up.webservice.qas.response.QASResponse;
import com.ixvito.android.feature.signin_up.webservice.signin.request.SignInForgotPasswordRequestBody;
import com.ixvito.android.feature.signin_up.webservice.signin.response.SignInForgotPasswordResponse;
import com.ixvito.android.feature.signin_up.webservice.signin_native.request.SignInRequestBody;
import com.ixvito.android.feature.signin_up.webservice.signin_native.request.SignInRequestLogin;
import com.ixvito.android.feature.signin_up.webservice.signin_native.response.SignInResponse;
import com.ixvito.android.feature.signin_up.webservice.singup_native.request.SignUpRequestBody;
import com.ixvito.android.feature.signin_up.webservice.singup_native.request.SignUpRequestLogin;
import com.ixvito.android.feature.signin_up.webservice.singup_native.response.SignUpResponse;
import com.ixvito.android.preferences.AppPreferences;
import com.ixvito.android.rx_event_listener.EventUtils;
import com.ixvito.android.rx_event_listener.RxBus;
import com.ixvito.android.utils.Base64;
import com.ixvito.android.utils.BuildConstant;
import com.ixvito.android.utils.CustomException;
import com.ixvito.android.utils.ErrorMappingUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

/**
 * Holds no state of its own beyond the injected collaborators; every result is either emitted or
 * written to AppPreferences.
 */
public class SignInUpModel {

    /**
     * Loyalty-card preference values; the profiles built by getDefaultProfile always start at the
     * UNASKED value.
     */
    public static final String LOYALTY_CARD_PREF_YES = "YES";
    public static final String LOYALTY_CARD_PREF_NO = "NO";
    public static final String LOYALTY_CARD_PREF_UNASKED = "UNASKED";
    public static final String LOYALTY_CARD_PREF_GET_ONE = "GETONE";
    /**
     * Response header from which successful signIn and signUp read the session token.
     */
    private static final String KEY_USER_TOKEN = "user-token";
    /**
     * Certainty values that qas() accepts, compared case-insensitively.
     */
    private static final String QAS_VERIFIED = "Verified";
    private static final String QAS_UNKNOWN = "Unknown";
    private static final String QAS_DISPOSABLE = "disposable";


    private AppPreferences mAppPreferences;
    private SignInUpService mSignInUpService;
    private QASService mQasService;
    private RxBus mRxBus;
    private Application mApplication;
    private FirebaseRemoteConfig remoteConfig;

    /**
     * Collaborators are only stored here; no request or preference access happens until a public
     * method is called.
     */
    @Inject
    public SignInUpModel(SignInUpService signInUpService, QASService qasService,AppPreferences appPreferences,
                         Application application,
                         RxBus rxBus,FirebaseRemoteConfig firebaseRemoteConfig) {
        mSignInUpService = signInUpService;
        mQasService = qasService;
        mAppPreferences = appPreferences;
        mApplication = application;
        mRxBus = rxBus;
        remoteConfig = firebaseRemoteConfig;
    }


    public Application getApplication() {
        return mApplication;
    }

    /**
     * Sends HTTP Basic credentials built from email and password along with the login type. A 404
     * on a FACEBOOK login becomes an error whose message is exactly "404", so callers can tell it
     * apart from the mapped messages that every other non-200 status produces. On success the
     * token, login, account and sign-in event are all handled before true is emitted.
     */
    public Observable<Boolean> signIn(final String email,final String password, final String loginType){
        return mSignInUpService.signIn("Basic "+getAuthToken(email,password),
                "3.0.2",BuildConstant.OS_VERSION,
                "YOUR_SOFTWARE_SIGNATURE",mAppPreferences.getBannerId(),
                new SignInRequestBody(new SignInRequestLogin(loginType)))
                .flatMap(new Function<Response<SignInResponse>, ObservableSource<SignInResponse>>() {
                    @Override
                    public Observable<SignInResponse> apply(Response<SignInResponse> response) {
                        if(response.code() == 200){
                            // If the header is absent, get() returns null and that null is stored
                            // as the token.
                            String token = response.headers().get(KEY_USER_TOKEN);
                            mAppPreferences.setUserToken(token);
                            return Observable.just(response.body());
                        }else if(response.code() == 404 && "FACEBOOK".equalsIgnoreCase(loginType)){
                            // This branch never reads the error body, so it is only closed to
                            // release the response.
                            if(response.errorBody()!=null){
                                response.errorBody().close();
                            }

                            return Observable.error(new Exception("404"));
                        }
                        else{
                            // The message is pulled out before close(), because reading the body
                            // consumes it.
                            String message = getServiceErrorMessage(response.errorBody());
                            if(response.errorBody() != null){
                                response.errorBody().close();
                            }
                            // The status code and the parsed server message, which may be null,
                            // are both passed on to build the error text.
                            return Observable.error(new Exception(ErrorMappingUtils.getMessageForErrorCode(response.code(),message)));
                        }
                    }
                }).flatMap(new Function<SignInResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(SignInResponse response) {
                        if(response != null){
                            // Preferences are written before the event is posted, so anything
                            // reacting to the signed-in event already finds the new login state
                            // stored.
                            setLogInData(response,email,password,loginType);
                            sendSignInEvent();
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * Shared by signIn and signUp, so both announce a completed login the same way.
     */
    private void sendSignInEvent() {
        EventUtils.sendUserSingedInEvent(mApplication, mRxBus);
    }

    @NonNull
    private void setLogInData(SignInResponse response, String email, String password, String loginType) {
        mAppPreferences.setIsLoggedIn(true);
        mAppPreferences.setLoginType(loginType);
        if("NATIVE".equalsIgnoreCase(loginType)){
            mAppPreferences.setEmail(email);
            mAppPreferences.setPassword(password);
        }
        setLoginData(response.getLogin());
        setAccountData(response.getAccount());
    }

    /**
     * Reads the whole error body as a string and parses it with Gson into ErrorResponse, returning
     * its message. The result is null when reading throws IOException or when Gson yields no
     * object, for example on an empty body.
     */
    private String getServiceErrorMessage(ResponseBody errorBody) {
        ErrorResponse errorResponse = null;
        try {
            errorResponse = new Gson().fromJson(errorBody.string(), ErrorResponse.class);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return errorResponse!=null?errorResponse.getMessage():null;
    }

    private String getAuthToken(String email,String password){
        return Base64.encode((email+":"+password).getBytes());
    }

    /**
     * Mirrors signIn but also sends a default Profile built from the login type. The FACEBOOK
     * special case here is a 409, which comes back as an error whose message is exactly "409".
     */
    public Observable<Boolean> signUp(final String email, final String password, final String zipCode,
                                      final String loginType, final FacebookData facebookData){
        return mSignInUpService.signUp("Basic "+getAuthToken(email,password),
                "3.0.2",BuildConstant.OS_VERSION,
                "YOUR_SOFTWARE_SIGNATURE",mAppPreferences.getBannerId(),
                new SignUpRequestBody(new SignUpRequestLogin(loginType),
                        getDefaultProfile(loginType, email, zipCode, facebookData)))
                .flatMap(new Function<Response<SignUpResponse>, Observable<SignUpResponse>>() {
                    @Override
                    public Observable<SignUpResponse> apply(Response<SignUpResponse> response) {
                        // Same token handling as signIn: the header value is stored even when it
                        // is null.
                        if(response.code() == 200){
                            String token = response.headers().get(KEY_USER_TOKEN);
                            mAppPreferences.setUserToken(token);
                            return Observable.just(response.body());
                        }else if(response.code() == 409 && "FACEBOOK".equalsIgnoreCase(loginType)){
                            if(response.errorBody()!=null){
                                response.errorBody().close();
                            }
                            return Observable.error(new Exception("409"));
                        }
                        // Every status other than 200, and other than a FACEBOOK 409, falls
                        // through to this mapped error.
                        String message = getServiceErrorMessage(response.errorBody());
                        if(response.errorBody() != null){
                               response.errorBody().close();
                        }
                        return Observable.error(new Exception(ErrorMappingUtils.getMessageForErrorCode(response.code(),message)));
                    }
                }).flatMap(new Function<SignUpResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(SignUpResponse response) {
                        if(response != null){
                            // Storing runs before the event, as in signIn, so listeners see the
                            // freshly saved data.
                            storeSignUpData(response,email,password,zipCode,loginType);
                            sendSignInEvent();
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * Does more than setLogInData: it also saves the zip code for NATIVE users and stores the
     * profile and communication data from the response.
     */
    private void storeSignUpData(SignUpResponse response,String email,String password,String zipCode,String loginType) {
        mAppPreferences.setIsLoggedIn(true);
        mAppPreferences.setLoginType(loginType);
        if("NATIVE".equalsIgnoreCase(loginType)){
            mAppPreferences.setEmail(email);
            mAppPreferences.setPassword(password);
            mAppPreferences.setZipCode(zipCode);
        }
        setLoginData(response.getLogin());
        setAccountData(response.getAccount());
        // Runs after setAccountData, so the profile's store id replaces the cached store id just
        // written by the account, or clears it to null when the profile's id is empty. A non-null
        // profile address also overwrites the zip saved above.
        setProfileData(response.getProfile());
        setCommunicationData(response.getCommunication());

    }


    /**
     * Checks an address and leans toward acceptance. A non-200 status produces no item, and
     * defaultIfEmpty then emits true. A certainty of Verified, Unknown or disposable in any letter
     * case also gives true. Any other certainty, including null, gives false. For example
     * "VERIFIED" gives true.
     */
    public Observable<Boolean> qas(String address){
        return mQasService.qas("YOUR_QAS_AUTH_TOKEN",
                new QASRequestBody(address,"30"))
                .flatMap(new Function<Response<QASResponse>, Observable<QASResponse>>() {
                    @Override
                    public Observable<QASResponse> apply(Response<QASResponse> response) {
                        // A failed lookup becomes an empty stream rather than an error, so the
                        // caller is never blocked on this check.
                        if(response != null && response.code() == 200)
                            return Observable.just(response.body());
                        return Observable.empty();
                    }
                }).flatMap(new Function<QASResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(QASResponse response) {
                        if(response != null){
                            if (QAS_VERIFIED.equalsIgnoreCase(response.getCertainty())||
                                    QAS_UNKNOWN.equalsIgnoreCase(response.getCertainty()) ||
                                    QAS_DISPOSABLE.equalsIgnoreCase(response.getCertainty())) {
                                return Observable.just(true);
                            }else{
                                return Observable.just(false);
                            }
                        }
                        // A null QASResponse counts as acceptable.
                        return Observable.just(true);
                    }
                }).defaultIfEmpty(true);
    }



    /**
     * Requires the user token and customer login id already in preferences. Any non-200 status
     * becomes the CustomException error for code 0. On success it stores login, account, profile
     * and link data and then posts the card-updated event.
     */
    public Observable<Boolean> claimCard(String cardNumber,String zipCode,@Nullable String emailOrPhone){
        return mSignInUpService.claimCard(mAppPreferences.getUserToken(),"3.0.2",
                BuildConstant.OS_VERSION,"YOUR_SOFTWARE_SIGNATURE",
                mAppPreferences.getBannerId(), mAppPreferences.getCustomerLoginId(),
                new ClaimCardRequestBody(cardNumber,zipCode,emailOrPhone)).flatMap(new Function<Response<ClaimCardResponse>, Observable<ClaimCardResponse>>() {
            @Override
            public Observable<ClaimCardResponse> apply(Response<ClaimCardResponse> response) {
                if(response.code() == 200){
                    return Observable.just(response.body());
                }else{
                    return CustomException.getErrorObservableForException(0);
                }
            }
        }).flatMap(new Function<ClaimCardResponse, Observable<Boolean>>() {
            @Override
            public Observable<Boolean> apply(ClaimCardResponse response) {
                if(response != null){
                    setClaimCardProfileData(response);
                    EventUtils.sendCardUpdatedEvent(mApplication,mRxBus);
                    return Observable.just(true);
                }else{
                    return Observable.just(false);
                }
            }
        });
    }

    /**
     * Unlike getCustomer, it stores no communication data. Link data is written after the profile,
     * so link phone numbers override the profile's.
     */
    private void setClaimCardProfileData(ClaimCardResponse response) {
        setLoginData(response.getLogin());
        setAccountData(response.getAccount());
        setProfileData(response.getProfile());
        setLinkData(response.getLink());
    }

    /**
     * Success here depends on a non-null body, not on the status code. The method refreshes every
     * stored section of the customer and posts a store-updated event only when the profile's store
     * id differs from the one saved before the refresh.
     */
    public Observable<Boolean> getCustomer(){
        return mSignInUpService.getCustomer("3.0.2",BuildConstant.OS_VERSION,
                mAppPreferences.getUserToken(),"YOUR_SOFTWARE_SIGNATURE",
                mAppPreferences.getBannerId(),mAppPreferences.getCustomerLoginId())
                .flatMap(new Function<Response<GetCustomerResponse>, Observable<GetCustomerResponse>>() {
                    @Override
                    public Observable<GetCustomerResponse> apply(Response<GetCustomerResponse> getCustomerResponseResponse) {
                        // A null body with any status code takes the code 0 error path.
                        if(getCustomerResponseResponse != null && getCustomerResponseResponse.body() != null){
                            return Observable.just(getCustomerResponseResponse.body());
                        }else{
                            return CustomException.getErrorObservableForException(0);
                        }
                    }
                }).flatMap(new Function<GetCustomerResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(GetCustomerResponse getCustomerResponse) {
                        if(getCustomerResponse != null){
                            // A missing stored store is treated as "" so the comparison below
                            // cannot fail on null.
                            String businessStore = "";
                            if(mAppPreferences.getMyStore()!=null) {
                                businessStore = mAppPreferences.getMyStore();
                            }
                            // Must be worked out before setProfileData overwrites the stored
                            // store. Examples: stored "" with profile store "12" counts as
                            // changed; stored "12" with profile store null also counts as changed,
                            // because equalsIgnoreCase(null) is false.
                            boolean isBusinessSotreChanged = false;
                            if(getCustomerResponse.getProfile() != null &&
                                    !businessStore.equalsIgnoreCase(getCustomerResponse.getProfile().getStoreId())){
                                isBusinessSotreChanged = true;
                            }
                            // Write order matters: account sets the store and the profile then
                            // overrides it; the profile sets the phones and the link then
                            // overrides them.
                            setLoginData(getCustomerResponse.getLogin());
                            setAccountData(getCustomerResponse.getAccount());
                            setProfileData(getCustomerResponse.getProfile());
                            setLinkData(getCustomerResponse.getLink());
                            setCommunicationData(getCustomerResponse.getCommunication());
                            // The store event is posted before the general get-customer event.
                            if(isBusinessSotreChanged) {
                                EventUtils.sendStoreUpdatedEvent(mApplication, mRxBus);
                            }
                            EventUtils.sendGetCustomerEvent(mApplication, mRxBus);
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });
    }


    /**
     * Fetches the profile only to confirm that a body arrives. Nothing is stored. A missing body
     * maps to the CustomException error for code 1.
     */
    public Observable<Boolean> getProfile(){
        return mSignInUpService.getProfile("3.0.2",BuildConstant.OS_VERSION,
                mAppPreferences.getUserToken(),"YOUR_SOFTWARE_SIGNATURE",
                mAppPreferences.getBannerId(),mAppPreferences.getCustomerLoginId())
                .flatMap(new Function<Response<Profile>, ObservableSource<Profile>>() {
                    @Override
                    public Observable<Profile> apply(Response<Profile> profileResponse) {
                        if(profileResponse != null && profileResponse.body() != null){
                            return Observable.just(profileResponse.body());
                        }else{
                            return CustomException.getErrorObservableForException(1);
                        }
                    }
                }).flatMap(new Function<Profile, ObservableSource<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Profile profile) {
                        if(profile != null){
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });
    }


    /**
     * Sends the profile as it is currently rebuilt from preferences.
     */
    public Observable<Boolean> updateProfile(){
        return updateProfile(getLocalProfile());
    }

    /**
     * Sends the given profile with the stored token and login id. On a 200 response the server's
     * returned profile, not the one sent, is written back to preferences.
     */
    public Observable<Boolean> updateProfile(Profile profile){
        return mSignInUpService.updateProfile("3.0.2",BuildConstant.OS_VERSION,
                mAppPreferences.getUserToken(),"YOUR_SOFTWARE_SIGNATURE",
                mAppPreferences.getBannerId(),mAppPreferences.getCustomerLoginId(),profile)
                .flatMap(new Function<Response<Profile>, Observable<Profile>>() {
                    @Override
                    public Observable<Profile> apply(Response<Profile> response) {
                        if(response.code()==200){
                            return Observable.just(response.body());
                        }else{
                            // The error message is parsed from the error body before the status
                            // code is mapped to text.
                            return Observable.error(new Exception(ErrorMappingUtils.getMessageForErrorCode(response.code(),getServiceErrorMessage(response.errorBody()))));
                        }
                    }
                }).flatMap(new Function<Profile, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(Profile profile) {
                        if(profile != null){
                            setProfileData(profile);
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });
    }

    /**
     * loginType must be non-null. Any value other than NATIVE, in any case, reads every field from
     * facebookData, so facebookData must be non-null then. A NATIVE profile carries only the email
     * and zip, with other fields blank. Both forms start at the UNASKED loyalty value and "No",
     * and carry the stored store id.
     */
    private Profile getDefaultProfile(String loginType, String email, String zipCode, FacebookData facebookData){
        Profile profile;
        if(loginType.equalsIgnoreCase("NATIVE")){
            profile = new Profile("",
                    "",
                    new Address("",
                            "",
                            "",
                            zipCode),
                    email,
                    "",
                    "",
                    "",
                    "",
                    LOYALTY_CARD_PREF_UNASKED,
                    "No",
                    mAppPreferences.getMyStore());
        }else{
            profile = new Profile(facebookData.firstName,
                    facebookData.lastName,
                    new Address("",
                            facebookData.city,
                            facebookData.state,
                            facebookData.zipCode),
                    facebookData.email,
                    "",
                    "",
                    "",
                    "",
                    LOYALTY_CARD_PREF_UNASKED,
                    "No",
                    mAppPreferences.getMyStore());
        }
        return profile;
    }

    /**
     * Rebuilds the full profile from preferences. The combined phone number is resolved from the
     * stored phones using the remote-config mapping value.
     */
    private Profile getLocalProfile(){
        Profile profile = new Profile(mAppPreferences.getFirstName(),
                mAppPreferences.getLastName(),
                new Address(mAppPreferences.getStreetAddress(),
                        mAppPreferences.getCity(),
                        mAppPreferences.getState(),
                        mAppPreferences.getZipCode()),
                mAppPreferences.getEmail(),
                mAppPreferences.getMobilePhone(),
                mAppPreferences.getHomePhone(),
                mAppPreferences.getAccountType(),
                mAppPreferences.getFinalPhoneNumber(remoteConfig.getString("phone_num_mapping")),
                mAppPreferences.getLoyaltyCardPreferences(),
                mAppPreferences.isRewardsNumberAsked(),
                mAppPreferences.getMyStore());
        return profile;
    }


    /**
     * The email falls back to the stored one when the contact has none. The contact phone goes
     * into the home slot when the mapping is homePhone and into the mobile slot otherwise; the
     * other slot keeps its stored value. The phone is always also set as the combined number.
     */
    public Profile getProfileFromContactInfo(ContactInfo contactInfo){
        Profile profile = new Profile(
                contactInfo.getFirstName(),
                contactInfo.getLastName(),
                new Address(contactInfo.getAddress(),
                        contactInfo.getCity(),
                        contactInfo.getState(),
                        contactInfo.getZipCode()),
                contactInfo.getEmailAddress()!=null?contactInfo.getEmailAddress():mAppPreferences.getEmail(),
                !isHomePhoneMapping()?contactInfo.getPhoneNumber():mAppPreferences.getMobilePhone(),
                isHomePhoneMapping()?contactInfo.getPhoneNumber():mAppPreferences.getHomePhone(),
                mAppPreferences.getAccountType(),
                contactInfo.getPhoneNumber(),
                mAppPreferences.getLoyaltyCardPreferences(),
                mAppPreferences.isRewardsNumberAsked(),
                mAppPreferences.getMyStore());
        return profile;
    }

    /**
     * Same slot rule as getProfileFromContactInfo, but every other field comes from preferences.
     * For example, with mapping "homePhone", the given phone fills home and the stored mobile is
     * kept.
     */
    public Profile getProfileWithPhoneNumber(String phoneNumber){
        Profile profile = new Profile(
                mAppPreferences.getFirstName(),
                mAppPreferences.getLastName(),
                new Address(mAppPreferences.getStreetAddress(),
                        mAppPreferences.getCity(),
                        mAppPreferences.getState(),
                        mAppPreferences.getZipCode()),
                mAppPreferences.getEmail(),
                !isHomePhoneMapping()?phoneNumber:mAppPreferences.getMobilePhone(),
                isHomePhoneMapping()?phoneNumber:mAppPreferences.getHomePhone(),
                mAppPreferences.getAccountType(),
                phoneNumber,
                mAppPreferences.getLoyaltyCardPreferences(),
                mAppPreferences.isRewardsNumberAsked(),
                mAppPreferences.getMyStore());
        return profile;
    }

    // Remote config decides whether the user's phone number is stored as home or mobile phone
    private boolean isHomePhoneMapping(){
        // Compared case-insensitively; any other config value selects the mobile slot.
        return "homePhone".equalsIgnoreCase(remoteConfig.getString("phone_num_mapping"));
    }

    /**
     * A null login leaves the previously stored login id in place.
     */
    private void setLoginData(Login login){
        if(login != null){
            mAppPreferences.setCustomerLoginId(login.getId());
        }
    }

    /**
     * Privacy-policy and terms versions are stored only when present; getGraphRequest later sends
     * these stored versions back.
     */
    private void setAccountData(Account account){
        if(account!= null){
            mAppPreferences.setDigitalId(account.getDigitalId());
            mAppPreferences.setAccountId(account.getId());
            mAppPreferences.setMyStore(account.getCachedStoreId());
            if(account.getPrivacyPolicy()!= null) {
                mAppPreferences.setPrivacyPolicyVersion(account.getPrivacyPolicy().getPrivacyPolicy());
                mAppPreferences.setTermsOfUseVersion(account.getPrivacyPolicy().getTermsOfUse());
            }
        }
    }

    /**
     * The profile email goes to the subscribed-email preference, not the login email. An empty or
     * null store id clears the stored store rather than keeping the old one.
     */
    private void setProfileData(Profile profile){
        if(profile != null){
            mAppPreferences.setFirstName(profile.getFirstName());
            mAppPreferences.setLastName(profile.getLastName());
            mAppPreferences.setSubscribedEmail(profile.getEmail());
            mAppPreferences.setMobilePhone(profile.getMobilePhone());
            mAppPreferences.setHomePhone(profile.getHomePhone());
            mAppPreferences.setAccountType(profile.getType());
            mAppPreferences.setCardLessId(profile.getCardLessId());
            mAppPreferences.setLoyaltyCardPreferences(profile.getLoyaltyCardPreference());
            mAppPreferences.setIsRewardsNumberAsked(profile.getRewardsNumberAsked());
            if(!TextUtils.isEmpty(profile.getStoreId())) {
                mAppPreferences.setMyStore(profile.getStoreId());
            }else{
                mAppPreferences.setMyStore(null);
            }
            setProfileAddress(profile.getAddress());
        }

    }

    /**
     * A null address keeps all previously stored address fields.
     */
    private void setProfileAddress(Address address){
        if(address != null){
            mAppPreferences.setStreetAddress(address.getStreetAddress());
            mAppPreferences.setCity(address.getCity());
            mAppPreferences.setState(address.getState());
            mAppPreferences.setZipCode(address.getZipcode());
        }
    }

    /**
     * When there is no link only the flag is cleared; the stored link ids from earlier calls stay
     * as they were. A present link also overwrites both phone numbers.
     */
    private void setLinkData(Link link){
        if(link != null){
            mAppPreferences.setIsLinkAvailable(true);
            mAppPreferences.setLinkAccountId(link.getAccountId());
            mAppPreferences.setLinkDigitalId(link.getDigitalId());
            mAppPreferences.setLinkCardLessId(link.getCardlessId());
            mAppPreferences.setMobilePhone(link.getMobilePhone());
            mAppPreferences.setHomePhone(link.getHomePhone());
        }else{
            mAppPreferences.setIsLinkAvailable(false);
        }
    }

    /**
     * Three acceptance flags are stored directly. The subscriptions list is stored as Gson JSON,
     * and a null list becomes the text "null".
     */
    private void setCommunicationData(Communication communication){

        if(communication != null){
            mAppPreferences.setIsAcceptSms(communication.isAcceptSms());
            mAppPreferences.setIsAcceptDirectEmail(communication.isAcceptDirectMail());
            mAppPreferences.setIsAcceptEmail(communication.isAcceptEmail());
            List<Subscription>subscriptionsData = communication.getSubscriptions();
            String json = new Gson().toJson(subscriptionsData);
            mAppPreferences.setSubscriptionData(json);
        }

    }


    /**
     * Needs no user token or Basic header, only the email and a FORGOT_PASSWORD request type. The
     * token returned on success is stored as the sign-in token.
     */
    public Observable<Boolean> signInForgotPassword(String email){
        return mSignInUpService.signInForgotPassword("3.0.2", BuildConstant.OS_VERSION,
                "YOUR_SOFTWARE_SIGNATURE", mAppPreferences.getBannerId(),
                new SignInForgotPasswordRequestBody(email,"FORGOT_PASSWORD"))
                .flatMap(new Function<Response<SignInForgotPasswordResponse>, Observable<SignInForgotPasswordResponse>>() {
                    @Override
                    public Observable<SignInForgotPasswordResponse> apply(Response<SignInForgotPasswordResponse> response) {
                        if(response.code()==200){
                            return Observable.just(response.body());
                        }else{
                            return Observable.error(new Exception(ErrorMappingUtils.getMessageForErrorCode(response.code(),getServiceErrorMessage(response.errorBody()))));
                        }
                    }
                }).flatMap(new Function<SignInForgotPasswordResponse, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> apply(SignInForgotPasswordResponse signInForgotPasswordResponse) {
                        if(signInForgotPasswordResponse != null){
                            mAppPreferences.setSignInToken(signInForgotPasswordResponse.getToken());
                            return Observable.just(true);
                        }else{
                            return Observable.just(false);
                        }
                    }
                });

    }



    /**
     * Sends the stored privacy and terms versions as a GraphQL mutation. True means a 200 status
     * with a non-null body. Any other status becomes a plain Throwable instead of a mapped
     * message.
     */
    public Observable<Boolean> updatePrivacyPolicy() {
            return mSignInUpService.updatePrivacyPolicy("3.0.2",
                    BuildConstant.OS_VERSION,
                    getGraphRequest()
            ).flatMap(new Function<Response<GraphQLResponse>, ObservableSource<GraphQLResponse>>() {
                        @Override
                        public ObservableSource<GraphQLResponse> apply(Response<GraphQLResponse> response) throws Exception {
                            if(response.code()==200){
                                return Observable.just(response.body());
                            }else{
                                return Observable.error(new Throwable(""));
                            }
                        }
                    }).flatMap(new Function<GraphQLResponse, ObservableSource<Boolean>>() {
                        @Override
                        public ObservableSource<Boolean> apply(GraphQLResponse graphQLResponse) throws Exception {
                            return Observable.just(graphQLResponse!=null);
                        }

                    });

    }

    /**
     * Assembles the mutation from preferences at call time, so the stored versions, token and
     * login id must already be set. The single "input" variable holds the login id, banner id,
     * token, signature and both versions.
     */
    public GraphQLRequest getGraphRequest(){
        GraphQLRequest graphQLRequest = new GraphQLRequest();
        graphQLRequest.query = "mutation privacyMutation( $input: UpdatePrivacyPolicyInput!) { updatePrivacyPolicy(input: $input){ privacyPolicy termsOfUse}}";
        // Must match the operation name declared in the query text above.
        graphQLRequest.operationName = "privacyMutation";
        HashMap variables = new HashMap<>();
        variables.put("input", new InputRequestBody(mAppPreferences.getCustomerLoginId(),
                mAppPreferences.getBannerId(),
                mAppPreferences.getUserToken(),
                "YOUR_SOFTWARE_SIGNATURE",
                new PrivacyPolicy(mAppPreferences.getPrivacyPolicyVersion(),
                        mAppPreferences.getTermsOfUseVersion())));
        graphQLRequest.variables = variables;
        return graphQLRequest;
    }


}
