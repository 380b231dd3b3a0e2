/*
 * Persists the signed-in user's profile, linked-account data, consent flags, cached coupon, store,
 * fuel-reward and pharmacy values, and prompt flags in one private SharedPreferences file. Most
 * public accessors map one field to a fixed string key and go through a small set of private typed
 * helpers. Each write helper opens its own editor and calls apply, so a value read back on the
 * same instance right after a write already reflects it. A few derived getters choose between the
 * user's own values and a linked account's values. signOut ends the session by writing null, false
 * or zero to a fixed list of keys.
 */
package com.ixvito.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import javax.inject.Inject;

/**
 * Instances hold no state besides the preferences handle, so instances built from any Context of
 * the same app read and write the same underlying file.
 */
public class AppPreferences
{
    /**
     * Name of the preferences file; renaming it would leave every stored value behind in the old
     * file, and isLoggedIn would then read false.
     */
    private static final String PREF_NAME = "AppPreferences";

    /**
     * These strings are the keys actually written to storage, so changing one orphans data already
     * saved under the old key. They must stay distinct because they all share one file.
     * getFinalPhoneNumber also compares caller input against the value of SIGN_IN_HOME_PHONE.
     */
    private static final String SIGN_IN_UP_USER_TOKEN = "userToken";
    private static final String SIGN_IN_UP_LOGIN_ID = "customerLoginId";
    private static final String SIGN_IN_UP_DIGITAL_ID = "digitalId";
    private static final String SIGN_IN_UP_NEXT_GEN_ID = "nextGenId";
    private static final String SIGN_REWARDS_NUMBER_ASKED = "rewardsNumberAsked";
    private static final String SIGN_IN_UP_PROFILE_PIC_URL = "profilePicUrl";
    private static final String SIGN_IN_UP_EMAIL = "email";
    private static final String SIGN_IN_UP_SUBSCRIBED_EMAIL = "subscribedEmail";
    private static final String SIGN_IN_UP_PASSWORD = "password";
    private static final String SIGN_IN_TOKEN = "token";
    private static final String SIGN_IN_IS_LOGGED_IN = "isLoggedIn";
    private static final String SIGN_IN_LOGIN_TYPE = "loginType";
    private static final String SIGN_IN_FIRST_NAME = "firstName";
    private static final String SIGN_IN_LAST_NAME = "lastName";
    private static final String SIGN_IN_MOBILE_PHONE = "mobilePhone";
    private static final String SIGN_IN_HOME_PHONE = "homePhone";
    private static final String SIGN_IN_STREET_ADDRESS = "streetAddress";
    private static final String SIGN_IN_CITY = "city";
    private static final String SIGN_IN_STATE = "state";
    private static final String SIGN_IN_ZIP_CODE = "zipCode";

    private static final String FUEL_REWARDS_CURRENT_BALANCE = "fuel_rewards_current_balance";
    private static final String FUEL_REWARDS_EXPIRING_BALANCE = "fuel_rewards_expiring_balance";
    private static final String FUEL_REWARDS_EXPIRING_DATE = "fuel_rewards_expiring_date";
    private static final String ACCEPT_SMS = "AcceptSms";
    private static final String ACCEPT_DIRECT_MAIL="AcceptDirectMail";
    private static final String ACCEPT_EMAIL="AcceptEmail";

    private static final String SIGN_IN_CARD_LESS_ID = "cardLessId";

    private static final String SIGN_IN_UP_TOU_VERSION = "termsOfUseVersion";
    private static final String SIGN_IN_UP_PP_VERSION = "privacyPolicyVersion";

    private static final String MY_STORE = "my_store";

    private static final String SIGN_IN_ACCOUNT_TYPE = "accountType";

    private static final String LINK_ACCOUNT_ID = "linkAccountId";
    private static final String LINK_DIGITAL_ID = "linkDigitalId";
    private static final String LINK_CARD_LESS_ID = "linkCardLessId";
    private static final String LINK_AVAILABLE = "linkAvailable";
    private final static String SIGN_IN_LOYALTY_CARD_PREFERENCES = "loyaltyCardPreferences";
    private final static String LINK_MOBILE_PHONE = "linkMobilePhone";
    private final static String LINK_HOME_PHONE = "linkHomePhone";
    private final static String SUBSCRIPTION = "Subscription";

    private final static String BANNER_ID = "bannerId";
    private final static String BANNER_NAME = "bannerName";
    private final static String ACTIVE_LIST_ID="activeListId";
    private final static String COUPONS_SORT_OPTION = "sort_option";
    private final static String COUPONS_USER_SORT_OPTION = "user_sort_option";
    private final static String COUPONS_STATUS_FILTER_OPTION = "coupon_status_filter_option";
    private final static String COUPONS_TYPE_FILTER_OPTION = "coupon_type_filter_option";
    private final static String COUPONS_HAS_RELEVANCE = "has_relevance";
    private final static String COUPONS_RETRIEVED_TIME = "coupons_retrieved_time";
    private final static String COUPONS_ID_TO_ADD_WEEKLY_ADD = "coupon_id_to_add_weekly_add";
    private final static String STORES_RETRIEVED_TIME = "stores_retrieved_time";
    private final static String FUEL_REWARDS_RETRIEVED_TIME = "fuel_rewards_retrieved_time";
    private static final String JWT_RETRIEVED_TIME = "jwt_retrieved_time";
    private static final String SELECTED_ITEM_WEEKLY_ADD = "selected_item_weekly_add";
    private static final String JWT = "JWT";
    private static final String MYACCOUNT_EMAIL_ADDRESS_CHANGED = "emailChanged";
    private static final String CUST_FIREBASE_TOKEN = "customerFirebaseToken";
    private final static String PHARMACY_STORE_ADDRESS = "pharmacy_store_address";
    private final static String PHARMACY_STORE_CITY = "pharmacy_store_city";
    private final static String PHARMACY_STORE_STATE = "pharmacy_store_state";
    private final static String PHARMACY_DRUG_NAME = "pharmacy_drug_name";
    private final static String PHARMACY_STORE_NAME = "pharmacy_store_name";
    private final static String PHARMACY_STORE_PHONE = "pharmacy_store_phone";
    private final static String PHARMACY_STORE_ZIP = "pharmacy_store_zip";
    private final static String TERMS_UPDATED= "termsUpdated";
    private final static String PUSH_TOKEN = "pushToken";
    private final static String PUSH_RETRIEVED_TIME = "push_retrieved_time";
    private final static String NOT_NOW = "notNow";
    private final static String DO_NOT_ASK_AGAIN = "doNotAskAgain";
    private final static String NOT_NOW_PUSH = "notNowPush";
    private final static String DO_NOT_ASK_AGAIN_PUSH = "doNotAskAgainPush";
    private final static String PUSH_SERVICE_SUCCESS= "pushServiceSuccess";
    private final static String REFRESH_REMOTE_CONFIG= "refreshRemoteConfig";


    /**
     * Handle to the file opened in the constructor; every read and write in this class goes
     * through it.
     */
    private SharedPreferences mSharedPreferences;

    /**
     * Opens the file in private mode, which restricts it to the calling app; the constructor is
     * marked for javax.inject injection, so a container can build it from a Context.
     */
    @Inject
    public AppPreferences(Context context)
    {
        mSharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Each write opens a fresh editor and calls apply, which updates the in-memory copy at once
     * and saves to disk in the background without reporting failure. Under the Editor contract a
     * null value removes the key, so later reads return the getter's default.
     */
    private void putString(String key, String value)
    {
        Editor editor = mSharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    /**
     * Returns null when the key is absent or was written as null, so callers of this overload must
     * handle null.
     */
    private String getString(String key)
    {
        return mSharedPreferences.getString(key, null);
    }

    /**
     * Same lookup with a caller-chosen fallback, used below to return "0" or an empty string
     * instead of null.
     */
    private String getString(String key, String deflt)
    {
        return mSharedPreferences.getString(key, deflt);
    }

    private void putInt(String key, int value)
    {
        Editor editor = mSharedPreferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * A missing key reads as 0, so a zero result cannot be told apart from a stored zero.
     */
    private int getInt(String key)
    {
        return mSharedPreferences.getInt(key, 0);
    }

    private int getInt(String key, int defaultValue){
        return mSharedPreferences.getInt(key, defaultValue);
    }


    /**
     * Takes a primitive long, so the public setters that pass a Long unbox it at the call and
     * throw NullPointerException when given null.
     */
    private void putLong(String key, long value)
    {
        Editor editor = mSharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * A missing key reads as 0. The Long-returning public getters box this primitive, so they
     * never return null.
     */
    private long getLong(String key)
    {
        return mSharedPreferences.getLong(key, 0);
    }

    private long getLong(String key,long defaultVal)
    {
        return mSharedPreferences.getLong(key, defaultVal);
    }

    private void putBoolean(String key, boolean value)
    {
        Editor editor = mSharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    /**
     * A missing key reads as false.
     */
    private boolean getBoolean(String key)
    {
        return mSharedPreferences.getBoolean(key, false);
    }

    private boolean getBoolean(String key, boolean deflt)
    {
        return mSharedPreferences.getBoolean(key, deflt);
    }

    /**
     * Writes the length under arrayName_size and each element under arrayName_index in a single
     * editor. Example: saving {"a","b"} as "ids" stores ids_size=2, ids_0="a" and ids_1="b". A
     * null array throws NullPointerException before anything is written.
     */
    public boolean saveArray(String[] array, String arrayName) {
        Editor editor = mSharedPreferences.edit();
        editor.putInt(arrayName +"_size", array.length);
        // Saving a shorter array later leaves older higher-index entries in storage. For example,
        // ids_2 from a three-element save survives a one-element save, but loadArray never reads
        // past the stored size.
        for(int i=0;i<array.length;i++)
            editor.putString(arrayName + "_" + i, array[i]);
        // commit blocks the calling thread until the write finishes and returns whether it
        // succeeded, unlike the apply-based helpers above.
        return editor.commit();
    }

    /**
     * Rebuilds the array from the size key. With nothing saved the size defaults to 0, so an empty
     * array is returned rather than null.
     */
    public String[] loadArray(String arrayName) {
        int size = mSharedPreferences.getInt(arrayName + "_size", 0);
        String array[] = new String[size];
        for(int i=0;i<size;i++)
            array[i] = mSharedPreferences.getString(arrayName + "_" + i, null);
        return array;
    }

    private void remove(String key){
        Editor editor = mSharedPreferences.edit();
        editor.remove(key);
        editor.apply();
    }

    private void clear(){
        Editor editor = mSharedPreferences.edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Uses the permission string itself as the key, so it shares the key space with the fixed
     * constants above. A permission never recorded reads as true.
     */
    public boolean getPermissionAskingFirstTime(String permission){
        return getBoolean(permission, true);
    }

    /**
     * Storing false here makes later getPermissionAskingFirstTime calls for the same string return
     * false; signOut does not reset these keys.
     */
    public void setPermissionAskingFirstTime(String permission, boolean askingFirstTime){
        putBoolean(permission, askingFirstTime);
    }


    /**
     * Returns 0 when nothing is stored or after signOut has reset it.
     */
    public Long getCouponsRetrievedTime(){
        return getLong(COUPONS_RETRIEVED_TIME);
    }

    public void setCouponsRetrievedTime(Long couponsRetrievedTime){
        putLong(COUPONS_RETRIEVED_TIME, couponsRetrievedTime);
    }

    //Check for coupons relevance
    public void setHasRelevance( boolean sortOption){
        putBoolean(COUPONS_HAS_RELEVANCE , sortOption);
    }

    /**
     * Reads false until setHasRelevance stores a value; signOut leaves it unchanged.
     */
    public boolean getHasRelevance(){
        return getBoolean(COUPONS_HAS_RELEVANCE);
    }

    public void setSortOption(String sortOption)
    {
        putString(COUPONS_SORT_OPTION, sortOption);
    }

    /**
     * Returns null until a sort option is stored. signOut resets neither this key nor the user
     * sort option, so both survive sign-out.
     */
    public String getSortOption()
    {
        return getString(COUPONS_SORT_OPTION);
    }

    public void setUserSortOption(String sortOption)
    {
        putString(COUPONS_USER_SORT_OPTION, sortOption);
    }

    public String getUserSortOption()
    {
        return getString(COUPONS_USER_SORT_OPTION);
    }


    public void setCouponStatusFilterOption(String filterOption){
        putString(COUPONS_STATUS_FILTER_OPTION, filterOption);
    }

    /**
     * The caller supplies the fallback for an unset filter. Neither this key nor the type filter
     * below is touched by signOut.
     */
    public String getCouponStatusFilterOption(String deflt){
        return getString(COUPONS_STATUS_FILTER_OPTION, deflt);
    }

    public void setCouponTypeFilterOption(String filterOption){
        putString(COUPONS_TYPE_FILTER_OPTION, filterOption);
    }

    public String getCouponTypeFilterOption(String deflt){
        return getString(COUPONS_TYPE_FILTER_OPTION, deflt);
    }


    /**
     * Not reset by signOut, unlike the coupon, fuel-reward and JWT retrieved times.
     */
    public Long getStoresRetrievedTime(){
        return getLong(STORES_RETRIEVED_TIME);
    }

    public void setStoresRetrievedTime(Long storesRetrievedTime){
        putLong(STORES_RETRIEVED_TIME, storesRetrievedTime);
    }

    /**
     * Cleared by signOut, so this returns null after sign-out until a store is set again.
     */
    public String getMyStore()
    {
        return getString(MY_STORE , null);
    }

    public void setMyStore(String storeNumber){

        putString(MY_STORE,storeNumber);
    }


    public void setEmail(String email)
    {
        putString(SIGN_IN_UP_EMAIL, email);
    }

    public String getEmail()
    {
        return getString(SIGN_IN_UP_EMAIL, null);
    }

    public void setPassword(String password)
    {
        putString(SIGN_IN_UP_PASSWORD, password);
    }

    public String getPassword()
    {
        return getString(SIGN_IN_UP_PASSWORD, null);
    }

    public void setDigitalId(String digitalId)
    {
        putString(SIGN_IN_UP_DIGITAL_ID, digitalId);
    }

    public String getDigitalId()
    {
        return getString(SIGN_IN_UP_DIGITAL_ID, null);
    }

    public void setCustomerLoginId(String customerLoginId)
    {
        putString(SIGN_IN_UP_LOGIN_ID, customerLoginId);
    }

    public String getCustomerLoginId()
    {
        return getString(SIGN_IN_UP_LOGIN_ID, null);
    }

    /**
     * Stored under the nextGenId key, which getAccountId reads back.
     */
    public void setAccountId(String accountId)
    {
        putString(SIGN_IN_UP_NEXT_GEN_ID, accountId);
    }

    public String getAccountId()
    {
        return getString(SIGN_IN_UP_NEXT_GEN_ID, null);
    }


    public String getSignInToken()
    {
        return getString(SIGN_IN_TOKEN, null);
    }

    public void setSignInToken(String token)
    {
        putString(SIGN_IN_TOKEN, token);
    }

    /**
     * Kept under a different key from the sign-in token; signOut clears both.
     */
    public void setUserToken(String userToken)
    {
        putString(SIGN_IN_UP_USER_TOKEN, userToken);
    }

    public String getUserToken()
    {
        return getString(SIGN_IN_UP_USER_TOKEN, null);
    }


    /**
     * This flag is stored apart from the tokens and ids. signOut resets all of them, but each
     * setter here changes only its own key.
     */
    public void setIsLoggedIn(boolean state)
    {
        putBoolean(SIGN_IN_IS_LOGGED_IN, state);
    }

    /**
     * Defaults to false, so a fresh install reads as signed out.
     */
    public boolean isLoggedIn()
    {
        return getBoolean(SIGN_IN_IS_LOGGED_IN, false);
    }

    public void setLoginType(String loginType)
    {
        putString(SIGN_IN_LOGIN_TYPE, loginType);
    }

    public String getLoginType()
    {
        return getString(SIGN_IN_LOGIN_TYPE, null);
    }


    public void setProfilePicUrl(String profilePicUrl)
    {
        putString(SIGN_IN_UP_PROFILE_PIC_URL, profilePicUrl);
    }

    public String getProfilePicUrl()
    {
        return getString(SIGN_IN_UP_PROFILE_PIC_URL, null);
    }


    public void setFirstName(String firstName)
    {
        putString(SIGN_IN_FIRST_NAME, firstName);
    }

    public String getFirstName()
    {
        return getString(SIGN_IN_FIRST_NAME, null);
    }

    public void setLastName(String lastName)
    {
        putString(SIGN_IN_LAST_NAME, lastName);
    }

    public String getLastName()
    {
        return getString(SIGN_IN_LAST_NAME, null);
    }

    /**
     * Kept apart from the sign-in email: signOut clears the email but leaves this value in place.
     */
    public void setSubscribedEmail(String email)
    {
        putString(SIGN_IN_UP_SUBSCRIBED_EMAIL, email);
    }

    public String getSubscribedEmail()
    {
        return getString(SIGN_IN_UP_SUBSCRIBED_EMAIL, null);
    }


    public void setZipCode(String zipCode)
    {
        putString(SIGN_IN_ZIP_CODE, zipCode);
    }

    public String getZipCode()
    {
        return getString(SIGN_IN_ZIP_CODE, null);
    }


    public void setCity(String city)
    {
        putString(SIGN_IN_CITY, city);
    }

    public String getCity()
    {
        return getString(SIGN_IN_CITY, null);
    }


    public void setState(String state)
    {
        putString(SIGN_IN_STATE, state);
    }

    public String getState()
    {
        return getString(SIGN_IN_STATE, null);
    }


    public void setStreetAddress(String streetAddress)
    {
        putString(SIGN_IN_STREET_ADDRESS, streetAddress);
    }

    public String getStreetAddress()
    {
        return getString(SIGN_IN_STREET_ADDRESS, null);
    }


    public void setMobilePhone(String mobilePhone)
    {
        putString(SIGN_IN_MOBILE_PHONE, mobilePhone);
    }

    public String getMobilePhone()
    {
        return getString(SIGN_IN_MOBILE_PHONE, null);
    }

    public void setHomePhone(String homePhone)
    {
        putString(SIGN_IN_HOME_PHONE, homePhone);
    }

    public String getHomePhone()
    {
        return getString(SIGN_IN_HOME_PHONE, null);
    }


    public void setAccountType(String accountType)
    {
        putString(SIGN_IN_ACCOUNT_TYPE, accountType);
    }

    public void setTermsOfUseVersion(String termsOfUseVersion)
    {
        putString(SIGN_IN_UP_TOU_VERSION, termsOfUseVersion);
    }

    /**
     * Falls back to the string "0" when unset. signOut writes null, which removes the key, so this
     * returns "0" again after sign-out.
     */
    public String getTermsOfUseVersion()
    {
        return getString(SIGN_IN_UP_TOU_VERSION, "0");
    }

    public void setPrivacyPolicyVersion(String privacyPolicyVersion)
    {
        putString(SIGN_IN_UP_PP_VERSION, privacyPolicyVersion);

    }

    /**
     * Same "0" fallback and sign-out behaviour as the terms-of-use version.
     */
    public String getPrivacyPolicyVersion()
    {
        return getString(SIGN_IN_UP_PP_VERSION, "0");
    }

    public void setPharmacyStoreAddress(String address){
        putString(PHARMACY_STORE_ADDRESS,address);
    }

    public void setPharmacyStoreCity(String city){
        putString(PHARMACY_STORE_CITY,city);
    }

    public void setPharmacyStoreState(String state){
        putString(PHARMACY_STORE_STATE,state);
    }

    public void setPharmacyDrugName(String drugName){
        putString(PHARMACY_DRUG_NAME,drugName);
    }

    public void setPharmacyStoreName(String storeName){
        putString(PHARMACY_STORE_NAME,storeName);
    }

    public void setPharmacyStorePhone(String storePhone){
        putString(PHARMACY_STORE_PHONE,storePhone);
    }

    public void setPharmacyStoreZip(String storeZip){
        putString(PHARMACY_STORE_ZIP,storeZip);
    }

    /**
     * The pharmacy getters fall back to an empty string. A stored null removes the key, so they
     * never return null. signOut leaves all seven pharmacy keys in place.
     */
    public String getPharmacyStoreAddress(){
        return getString(PHARMACY_STORE_ADDRESS,"");
    }

    public String getPharmacyStoreCity(){
        return getString(PHARMACY_STORE_CITY,"");
    }

    public String getPharmacyStoreState(){
        return getString(PHARMACY_STORE_STATE,"");
    }

    public String getPharmacyDrugName(){
        return getString(PHARMACY_DRUG_NAME,"");
    }

    public String getPharmacyStoreName(){
        return getString(PHARMACY_STORE_NAME,"");
    }

    public String getPharmacyStorePhone(){
        return getString(PHARMACY_STORE_PHONE,"");
    }

    public String getPharmacyStoreZip(){
        return getString(PHARMACY_STORE_ZIP,"");
    }

    public String getAccountType()
    {
        return getString(SIGN_IN_ACCOUNT_TYPE , null);
    }

    public void setCardLessId(String cardLessId){
        putString(SIGN_IN_CARD_LESS_ID,cardLessId);
    }

    public String getCardLessId(){
        return getString(SIGN_IN_CARD_LESS_ID, null);
    }

    public void setLoyaltyCardPreferences(String preferencesString){
        putString(SIGN_IN_LOYALTY_CARD_PREFERENCES,preferencesString);
    }

    public String getLoyaltyCardPreferences(){
        return getString(SIGN_IN_LOYALTY_CARD_PREFERENCES, null);
    }

    /**
     * Stores whatever string is passed. isRewardsNumberAsked returns that string, or null when it
     * is unset or after signOut.
     */
    public void setIsRewardsNumberAsked(String number)
    {
        putString(SIGN_REWARDS_NUMBER_ASKED, number);
    }

    public String isRewardsNumberAsked()
    {
        return getString(SIGN_REWARDS_NUMBER_ASKED, null);
    }

    // Link Account related information saving and fetching
    public void setLinkAccountId(String linkAccountId)
    {
        putString(LINK_ACCOUNT_ID, linkAccountId);
    }

    public String getLinkAccountId()
    {
        return getString(LINK_ACCOUNT_ID, null);
    }

    public void setLinkDigitalId(String linkDigitalId)
    {
        putString(LINK_DIGITAL_ID, linkDigitalId);
    }

    public String getLinkDigitalId()
    {
        return getString(LINK_DIGITAL_ID, null);
    }

    public void setLinkCardLessId(String linkCardLessId){
        putString(LINK_CARD_LESS_ID,linkCardLessId);
    }

    public String getLinkCardLessId(){
        return getString(LINK_CARD_LESS_ID, null);
    }

    public void setLinkMobilePhone(String linkMobilePhone){
        putString(LINK_MOBILE_PHONE,linkMobilePhone);
    }

    public String getLinkMobilePhone() {
        return getString(LINK_MOBILE_PHONE, null);
    }

    public void setLinkHomePhone(String linkHomePhone){
        putString(LINK_HOME_PHONE,linkHomePhone);
    }

    public String getLinkHomePhone() {
        return getString(LINK_HOME_PHONE, null);
    }

    /**
     * Reads the Subscription key that setSubscriptionData writes; returns null when unset or after
     * signOut.
     */
    public String getSubscription(){
        return getString(SUBSCRIPTION);
    }

    public void setSubscriptionData(String subscriptionData){
        putString(SUBSCRIPTION,subscriptionData);
    }

    /**
     * The three consent flags default to false, and signOut resets each one to false.
     */
    public boolean isAcceptSms() {
        return getBoolean(ACCEPT_SMS, false);
    }

    public void setIsAcceptSms(boolean acceptSms){
        putBoolean(ACCEPT_SMS, acceptSms);
    }

    public boolean isDirectMail() {
        return getBoolean(ACCEPT_DIRECT_MAIL, false);
    }

    public void setIsAcceptDirectEmail(boolean acceptDirectEmail){
        putBoolean(ACCEPT_DIRECT_MAIL,acceptDirectEmail);
    }

    public boolean isAcceptEmail() {
        return getBoolean(ACCEPT_EMAIL, false);
    }

    public void setIsAcceptEmail(boolean acceptEmail){
        putBoolean(ACCEPT_EMAIL,acceptEmail);
    }

    /**
     * This flag decides whether getFinalDigitalId and getFinalCardLessId read the linked values or
     * the user's own. Setting it true without storing the link ids makes those getters return
     * null.
     */
    public void setIsLinkAvailable(boolean state){
        putBoolean(LINK_AVAILABLE,state);
    }

    public boolean isLinkAvailable() {
        return getBoolean(LINK_AVAILABLE, false);
    }

    /**
     * Returns the linked digital id when the link flag is true, otherwise the user's own. There is
     * no fallback between them, so a true flag with no linked id yields null even when the own id
     * exists.
     */
    public String getFinalDigitalId(){
        if (isLinkAvailable()) {
            return getLinkDigitalId();

        } else {
            return getDigitalId();
        }
    }

    /**
     * Same choice as getFinalDigitalId, applied to the card-less ids.
     */
    public String getFinalCardLessId(){
        if (isLinkAvailable()) {
            return getLinkCardLessId();
        } else {
            return getCardLessId();
        }
    }

    //Fuel Rewards
    public Long getFuelRewardsRetrievedTime(){
        return getLong(FUEL_REWARDS_RETRIEVED_TIME);
    }

    public void setFuelRewardsRetrievedTime(Long fuelRewardsRetrievedTime){
        putLong(FUEL_REWARDS_RETRIEVED_TIME, fuelRewardsRetrievedTime);
    }

    /**
     * The fuel balances and expiry date are kept as the strings supplied and are not cleared by
     * signOut; only the fuel-rewards retrieved time is reset there.
     */
    public String getCurrentFuelBalance(){
        return getString(FUEL_REWARDS_CURRENT_BALANCE, null);
    }

    public void setCurrentFuelBalance(String currentFuelBalance){
        putString(FUEL_REWARDS_CURRENT_BALANCE, currentFuelBalance);
    }

    public String getExpiringFuelBalance(){
        return getString(FUEL_REWARDS_EXPIRING_BALANCE, null);
    }

    public void setExpiringFuelBalance(String expiringFuelBalance){
        putString(FUEL_REWARDS_EXPIRING_BALANCE, expiringFuelBalance);
    }

    public String getExpiringDate(){
        return getString(FUEL_REWARDS_EXPIRING_DATE, null);
    }

    public void setExpiringDate(String expiringDate){
        putString(FUEL_REWARDS_EXPIRING_DATE, expiringDate);
    }

    /**
     * Compares phoneType case-insensitively with the home-phone key string, and any other value,
     * including null, selects the mobile phone. Example: "HomePhone" returns the home number,
     * while "mobile" or null returns the mobile number.
     */
    public String getFinalPhoneNumber(String phoneType) {
        if(SIGN_IN_HOME_PHONE.equalsIgnoreCase(phoneType)){
            return getHomePhone();

        }else{
            return getMobilePhone();
        }

    }

    public String getActiveListId()
    {
        return getString(ACTIVE_LIST_ID, null);
    }

    public void setActiveListId(String activeListId)
    {
        putString(ACTIVE_LIST_ID, activeListId);
    }

    public void setBannerId(int bannerId){
        putInt(BANNER_ID, bannerId);
    }

    /**
     * signOut does not reset this flag, so it survives sign-out.
     */
    public void setEmailAddressChanged(boolean emailAddressChanged){
        putBoolean(MYACCOUNT_EMAIL_ADDRESS_CHANGED, emailAddressChanged);
    }

    /**
     * Returns 0 when no banner id has been stored; signOut does not reset it.
     */
    public int getBannerId() {
        return getInt(BANNER_ID);
    }

    public void setBannerName(String bannerName){ putString(BANNER_NAME,bannerName);}

    /**
     * Falls back to an empty string rather than null; not cleared by signOut.
     */
    public String getBannerName(){ return getString(BANNER_NAME,"");}

    public boolean getEmailAddressChanged(){
        return getBoolean(MYACCOUNT_EMAIL_ADDRESS_CHANGED, false);
    }

    /**
     * This coupon id and the selected item below are not cleared by signOut.
     */
    public void setCouponIdToAddAfterSignInWeeklyAdd(String couponId) {
        putString(COUPONS_ID_TO_ADD_WEEKLY_ADD, couponId);
    }

    public String getCouponIdToAddAfterWeeklyAddSignIn() {
        return getString(COUPONS_ID_TO_ADD_WEEKLY_ADD,null);
    }

    public void setSelectedItemWeeklyAdd(String selectedItem){
        putString(SELECTED_ITEM_WEEKLY_ADD, selectedItem);
    }

    public String getSelectedItemWeeklyAdd(){
        return getString(SELECTED_ITEM_WEEKLY_ADD,null);
    }

    /**
     * The JWT and its retrieved time are stored under separate keys. signOut clears the token and
     * resets the time to 0 in two separate writes.
     */
    public Long getJWTRetrievedTime(){
        return getLong(JWT_RETRIEVED_TIME);
    }

    public void setJWTRetrievedTime(Long jwtRetrievedTime){
        putLong(JWT_RETRIEVED_TIME, jwtRetrievedTime);
    }
    public void setJWT(String jwt) {
        putString(JWT, jwt);
    }

    /**
     * Returns null when unset or after signOut.
     */
    public String getJWT() {
        return getString(JWT,null);
    }

    public void setCustomerFirebaseToken(String customerFirebaseToken){
        putString(CUST_FIREBASE_TOKEN, customerFirebaseToken);
    }

    public String getCustomerFirebaseToken() {
        return getString(CUST_FIREBASE_TOKEN,null);
    }

    /**
     * The push token and push retrieved time are not cleared by signOut, unlike the customer
     * Firebase token above.
     */
    public void setPushToken(String pushToken){
        putString(PUSH_TOKEN, pushToken);
    }

    public String getPushToken() {
        return getString(PUSH_TOKEN,null);
    }

    public Long getPushRetrievedTime(){
        return getLong(PUSH_RETRIEVED_TIME);
    }

    public void setPushRetrievedTime(Long pushRetrievedTime){
        putLong(PUSH_RETRIEVED_TIME,pushRetrievedTime);
    }

    public void setTermsUpdated(boolean termsUpdated){
        putBoolean(TERMS_UPDATED, termsUpdated);
    }

    /**
     * Unlike the other flags this one defaults to true, so it reads true until false is stored;
     * signOut does not touch it.
     */
    public boolean isTermsUpdated() {
        return getBoolean(TERMS_UPDATED,true);
    }

    /**
     * The phone-number prompt flags and the push-prompt flags below use four separate keys. Each
     * defaults to false, and signOut resets each to false.
     */
    public void setNotNowPhoneNumber(boolean isNotNow){
        putBoolean(NOT_NOW, isNotNow);
    }

    public boolean isNotNowPhoneNumber() {
        return getBoolean(NOT_NOW,false);
    }

    public void setDoNotAskAgainPhoneNumber(boolean isDoNotAskAgain){
        putBoolean(DO_NOT_ASK_AGAIN, isDoNotAskAgain);
    }

    public boolean isDoNotAskAgainPhoneNumber() {
        return getBoolean(DO_NOT_ASK_AGAIN,false);
    }

    public void setNotNowPushPrompt(boolean isNotNow){
        putBoolean(NOT_NOW_PUSH, isNotNow);
    }

    public boolean isNotNowPushPrompt() {
        return getBoolean(NOT_NOW_PUSH,false);
    }

    public void setDoNotAskAgainPushPrompt(boolean isDoNotAskAgain){
        putBoolean(DO_NOT_ASK_AGAIN_PUSH, isDoNotAskAgain);
    }

    public boolean isDoNotAskAgainPushPrompt() {
        return getBoolean(DO_NOT_ASK_AGAIN_PUSH,false);
    }

    /**
     * Resets the session by writing null, false or 0 through the ordinary setters. Each call
     * applies its own editor, so the reset is a series of separate asynchronous writes, not one
     * atomic edit. Keys not listed keep their values, for example banner, sort and filter options,
     * pharmacy fields, fuel balances, push token, stores time and permission flags.
     */
    public void signOut(){
        setIsLoggedIn(false);
        setLoginType(null);
        setUserToken(null);
        setSignInToken(null);
        setCustomerLoginId(null);
        setDigitalId(null);
        setAccountId(null);
        setFirstName(null);
        setLastName(null);
        setEmail(null);
        setPassword(null);
        setMobilePhone(null);
        setHomePhone(null);
        setCardLessId(null);
        setLoyaltyCardPreferences(null);
        setIsRewardsNumberAsked(null);
        // Clearing the chosen store means getMyStore returns null until a new store is set.
        setMyStore(null);
        setStreetAddress(null);
        setCity(null);
        setState(null);
        setZipCode(null);
        setIsLinkAvailable(false);
        setLinkAccountId(null);
        setLinkDigitalId(null);
        setLinkCardLessId(null);
        setLinkMobilePhone(null);
        setLinkHomePhone(null);
        setIsAcceptSms(false);
        setIsAcceptDirectEmail(false);
        setIsAcceptEmail(false);
        setSubscriptionData(null);
        setActiveListId(null);
        setJWT(null);
        setCustomerFirebaseToken(null);
        // Times are reset with 0L rather than null because the setters unbox their Long argument.
        setJWTRetrievedTime(0L);
        setProfilePicUrl(null);
        setCouponsRetrievedTime(0L);
        setFuelRewardsRetrievedTime(0L);
        setPrivacyPolicyVersion(null);
        setTermsOfUseVersion(null);
        setNotNowPhoneNumber(false);
        setDoNotAskAgainPhoneNumber(false);
        setNotNowPushPrompt(false);
        setDoNotAskAgainPushPrompt(false);
    }

}
