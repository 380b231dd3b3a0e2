/*
 * Holds only string constants, with no methods: values that name events, such as card_linked or
 * sign_up_begun, and KEY_ values that name the parameters attached to them. The strings are
 * matched exactly, so spelling, case and spaces in each value matter to whatever records or reads
 * them.
 */
package com.ixvito.android.utils;

public class FirebaseUtils {

	/**
	 * Store selection event, declared next to the two keys for store name and store id.
	 */
	public static final String STORE_SELECTED = "select_store_selected";
	public static final String KEY_STORE_NAME = "store_name";
	public static final String KEY_STORE_ID = "store_id";

	public static final String STORE_SELECTION_SKIPPED = "select_store_skipped";

	public static final String STORE_SELECTION_ABANDONED = "select_store_abandoned";

	public static final String CARD_LINKED_EVENT = "card_linked";
	public static final String KEY_REWARDS_NUMBER = "rewards_number";

	public static final String CARD_LINKED_BACK = "card_linked_back";

	public static final String CARD_ABANDONED_EVENT = "card_abandoned";
	public static final String KEY_CARD_NUMBER_PROVIDED = "card_number_provided";
	public static final String KEY_CARD_LINKED_RESULT = "card_linked_result";

	/**
	 * The value reads card_linked_skipped although the constant's name says LINK, so code should
	 * refer to the constant rather than retype the text.
	 */
	public static final String CARD_LINK_SKIPPED = "card_linked_skipped";

	/**
	 * Phone number prompt event; the five constants after it carry the KEY_ prefix, but their
	 * values read as outcomes, such as not now.
	 */
	public static final String PHONE_NUMBER_PROMPT = "phone_number_prompt";
	/**
	 * Four of these five values contain spaces, the only values in the class that do; abandoned is
	 * the one without.
	 */
	public static final String KEY_PHONE_NUMBER_PROMPT_SAVED = "save successful";
	public static final String KEY_PHONE_NUMBER_PROMPT_FAILED = "save unsuccessful";
	public static final String KEY_PHONE_NUMBER_PROMPT_ABANDONED = "abandoned";
	public static final String KEY_PHONE_NUMBER_PROMPT_DO_NOT_ASK = "dont ask me again";
	public static final String KEY_PHONE_NUMBER_PROMPT_NOT_NOW = "not now";

	public static final String REWARDS_FUEL_REWARD_UPDATE = "fuel_rewards_update";

	public static final String HOME_CAROUSEL_SLIDE_CLICK = "carousel_slide_click";
	public static final String KEY_CAROUSEL_SLIDE_POSITION = "slide_position";
	public static final String KEY_CAROUSEL_SLIDE_NAME = "slide_name";


	public static final String COUPON_EVENT_COUPON_CLIPPED = "coupon_clip";
	public static final String COUPON_EVENT_VIEW_COUPON_DETAILS = "coupon_info_view";
	/**
	 * Upper-case value, like SEARCH_TERM and LOGIN, while the other values are lower or mixed
	 * case.
	 */
	public static final String COUPON_EVENT_SEARCH = "SEARCH";
	public static final String COUPON_EVENT_SCAN_RESULTS_FOUND = "scan_found_results";
	public static final String COUPON_EVENT_NO_SCAN_RESULTS = "scan_no_results";

	public static final String WEEKLY_AD_FLYER_SELECTED = "flyer_selected";

	public static final String KEY_COUPON_ID = "coupon_id";
	public static final String KEY_COUPON_DISPLAY_NAME = "coupon_display_name";
	public static final String KEY_UPC = "upc";

	public static final String KEY_FLYER_NAME = "flyer_name";

	public static final String KEY_SEARCH_TERM = "SEARCH_TERM";

	public static final String KEY_DISPLAY_NAME = "display_name";

	
	public static final String HOME_MY_STORE_CLICK = "mystore_click";
	
	public static final String HOME_MY_ACCOUNT_CLICK = "myaccount_click";
	
	public static final String HOME_MY_SAVED_COUPONS_CLICK = "mysaved_coupons_click";

	public static final String HOME_FUEL_REWARDS_CLICK = "myfuel_rewards_click";
	
	public static final String HOME_COUPON_SLIDE_CLICK = "coupon_slide_click";

	/**
	 * Exactly three numbered coupon-id keys follow this position key; there is no key for a fourth
	 * coupon.
	 */
	public static final String KEY_COUPON_SLIDE_POSITION = "coupon_slide_position";

	public static final String KEY_FIRST_COUPON_ID = "first_coupon_id";

	public static final String KEY_SECOND_COUPON_ID = "second_coupon_id";

	public static final String KEY_THIRD_COUPON_ID = "third_coupon_id";

	public static final String TAB_BAR_CLICKED = "tabbar_click";
	
	public static final String KEY_TAB_BAR_OPTION_NAME = "tabbar_option_name";

	public static final String ACCOUNT_CONFIRMATION_LETS_GO = "confirmation_lets_go";

	public static final String ACCOUNT_CONFIRMATION_ABANDONED = "confirmation_abandoned";

	public static final String ACCEPTED_LOCATION_ACCESS = "accepted_location_access";

	public static final String KEY_ACCOUNT_TYPE = "account_type";
	
	public static final String SIGN_IN_EVENT_LOGIN = "LOGIN";
	
	public static final String KEY_ACCOUNT_CREATION_TYPE = "account_creation_type";

	public static final String SIGN_UP_EVENT_INITIATED = "sign_up_begun";
	
	public static final String SIGN_UP_EVENT_ACCOUNT_CREATED = "account_created";
	
	public static final String SIGN_UP_EVENT_UNFINISHED = "sign_up_unfinished";

	public static final String SIGN_UP_EVENT_ABANDONED = "sign_up_abandoned";

	public static final String KEY_ACCOUNT_CREATION_RESULT = "account_creation_result";

	public static final String CONTACT_UPDATED = "contact_updated";

	public static final String KEY_CONTACT_UPDATED_RESULT = "contact_updated_results";

	public static final String CONTACT_BACK_PRESSED = "contact_back";

	public static final String CONTACT_ABANDONED = "contact_abandoned";

	public static final String CONTACT_SKIPPED = "contact_skipped";

	public static final String SL_CREATE_LIST = "create_list";

	public static final String SL_ITEM_ADDED = "add_to_list";

	public static final String SL_ITEM_CHECK_OFF = "check_off_from_list";

	public static final String SL_ITEM_DELETED = "delete_from_list";
	
	public static final String DEFAULT_STORE_SET_EVENT = "default_store_set";
	
	public static final String KEY_ADDED_BY = "added_by";
	
	/**
	 * KEY_ZIP_CODE (zip_code), KEY_ZIP (zip) and KEY_PROVIDED_ZIP (provided_zip_code) are three
	 * separate keys, and picking the wrong one gives a different parameter name.
	 */
	public static final String KEY_STATE = "state";
	
	public static final String KEY_ZIP_CODE = "zip_code";
	
	public static final String KEY_CITY = "city";
	
	public static final String KEY_ADDRESS = "address";

	public static final String KEY_ZIP = "zip";

	public static final String KEY_PHONE_NUMBER = "phone";

	public static final String KEY_LAST_NAME = "last_name";

	public static final String KEY_FIRST_NAME = "first_name";

	public static final String KEY_EMAIL_ADDRESS = "email_address";

	public static final String KEY_CUSTOMER_ID = "customer_id";

	public static final String KEY_LOGIN_TYPE = "login_type";

	/**
	 * Camel-case value, unlike the snake_case used by nearly every other constant.
	 */
	public static final String KEY_ALLOW_NOTIFICATIONS = "allowNotifications";

	public static final String KEY_PROVIDED_EMAIL = "provided_email_address";

	/**
	 * These values keep a capital N in first_Name and last_Name; with exact matching,
	 * provided_first_name would be a different key.
	 */
	public static final String KEY_PROVIDED_FIRST_NAME = "provided_first_Name";

	public static final String KEY_PROVIDED_LAST_NAME = "provided_last_Name";

	public static final String KEY_PROVIDED_PASSWORD = "provided_password";

	public static final String KEY_PROVIDED_STREET_ADDRESS = "provided_street_address";

	public static final String KEY_PROVIDED_CITY = "provided_city";

	public static final String KEY_PROVIDED_ZIP = "provided_zip_code";

	public static final String KEY_PROVIDED_PHONE_NUMBER = "provided_phone_number";

	public static final String KEY_PROVIDED_STATE = "provided_state";

	/**
	 * Distinct from KEY_PROVIDED_LAST_NAME: the words are in the other order and the case differs,
	 * so the two never collide.
	 */
	public static final String KEY_LAST_NAME_PROVIDED = "last_name_provided";

	/**
	 * Its value names the phone number even though the constant's name does not.
	 */
	public static final String KEY_PROMPT_RESPONSE = "phone_number_response";

}
