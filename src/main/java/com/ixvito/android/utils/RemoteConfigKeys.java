/*
 * Holds string constants used as lookup keys, grouped by comments into phone number prompts,
 * coupon sorting, help text, contact details, feature toggles and legal document versions. Each
 * constant is only a name paired with its string. Callers look entries up by the string, so
 * changing a value changes what every caller reads, while renaming a constant affects only Java
 * source. The five KEY_COUPON_SORT constants are single lowercase words, unlike the snake_case
 * strings of the other keys.
 */
package com.ixvito.android.utils;

public class RemoteConfigKeys {
    // Keys for Phone Number Dialog
    public static final String PHONE_NUMBER_MAPPING = "phone_num_mapping";
    public static final String KEY_HOME_PHONE_TEXT = "homePhone";
    public static final String KEY_MOBILE_PHONE_TEXT = "mobilePhone";
    public static final String PHONE_NO_PROMPT_ENABLED = "phone_num_prompt";
    public static final String PHONE_NO_HELP_TEXT = "phone_num_help_text";
    public static final String PHONE_NO_PROMPT_CONFIRMATION = "phone_num_prompt_confirmation";
    
    // Keys for sorting coupons
    public static final String COUPONS_DEFAULT_SORT = "coupon_default_sort_value";
    public static final String HOME_COUPONS_SORT = "home_coupon_sort_value";
    public static final String KEY_COUPON_SORT_EXPIRY = "expiring";
    public static final String KEY_COUPON_SORT_NEWEST = "newest";
    public static final String KEY_COUPON_SORT_BRAND = "brand";
    public static final String KEY_COUPON_SORT_VALUE = "value";
    public static final String KEY_COUPON_SORT_RELEVANCE = "relevance";

    // Misc.
    public static final String ADD_CARD_HELP_TEXT = "add_card_help_text";

    // Other keys
    public static final String CUSTOMER_SERVICE_PHONE_NO = "customer_service_phone_num";
    public static final String CUSTOMER_SERVICE_ADDRESS = "customer_service_address";
    public static final String REWARDS_PROGRAM_NAME = "rewards_program_name";
    public static final String ONLINE_ORDERING_URL = "online_ordering_url";
    public static final String FEEDBACK_EMAIL = "feedback_email";
    
    // Feature Toggles
    public static final String CARDED_BANNER_ENABLED = "carded_banner_enabled";
    public static final String ASSOCIATE_CARD_ENABLED = "associate_card_enabled";
    public static final String FUEL_BALANCE_ENABLED = "fuel_balance_enabled";
    public static final String PRESCRIPTION_REFILL_ENABLED = "prescription_refill_enabled";
    public static final String REQUEST_CARD_ENABLED = "request_card_enabled";

    // Legal versions
    public static final String TERMS_OF_USE_VERSION = "terms_of_use_version";
    public static final String PRIVACY_POLICY_VERSION = "privacy_policy_version";
}
