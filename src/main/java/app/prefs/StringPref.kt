/*
 * String preferences, each giving its stored key, its default when unset, and whether an empty
 * string is kept; setStringValue always removes the key for null and also for "" when allowEmpty
 * is false, and resetAll removes every entry whose keepAcrossSessions is false.
 */
package app.prefs

/** String preferences. */
enum class StringPref(
    override val key: String,
    val defaultValue: String? = null,
    val allowEmpty: Boolean = true,
    override val keepAcrossSessions: Boolean = false,
) : PrefKey {

    /** Backend environment and feature-env toggles — survive logout. */
    ENV("SN_ENV", allowEmpty = false, keepAcrossSessions = true),
    FEATURE_ENV("SN_FEATURE_ENV", allowEmpty = false, keepAcrossSessions = true),

    /** Cleared between sessions. */
    AUTH_GUID("auth_guid", allowEmpty = false),

    /** Activation code survives across sessions. */
    ACTIVATION_CODE("access_code", keepAcrossSessions = true),

    /**
     * Unlike ACTIVATION_CODE, this one is removed by resetAll.
     */
    REGISTRATION_ACTIVATION_CODE("temp_activation_code"),

    /**
     * getStringValue returns "" rather than null while this key is absent.
     */
    DEFAULT_LO_STATE("default_lo_state", defaultValue = ""),
    /**
     * Writing "" removes the id, so the next getOrCreateDeviceId call stores a new UUID.
     */
    DEVICE_ID("device_id", allowEmpty = false, keepAcrossSessions = true),

    /** User location: county and state. */
    COUNTY("user_location_county", allowEmpty = false),
    STATE("user_location_state", allowEmpty = false),

    LAST_LOAN_GUID("last_loan_guid"),
    CONTACTS_CACHE("contacts_cache"),
    PROFILE_VERSION("profile_version"),

    CUSTOM_LOAN_FILTERS("custom_loan_filters"),
    CUSTOM_LOAN_FILTER_VALUES("custom_loan_filter_values"),
    CUSTOM_LOAN_APP_FILTER_VALUES("custom_loan_app_filter_values"),
    LOAN_LO_FILTER_SELECTIONS("loan_lo_filter_selections"),
    LOAN_APP_LO_FILTER_SELECTIONS("loan_app_lo_filter_selections"),

    /**
     * Reads "" when unset; since allowEmpty is true, an explicit "" is stored as written.
     */
    TWO_FACTOR_AUTH_TOKEN("two_factor_auth_token", defaultValue = ""),
    CURRENT_DOC_UPLOAD_EVENT("current_doc_upload_event"),
    MY_LOAN_SCREEN_TITLE("my_loan_screen_title"),
    WOOTRICS_CLIENT_ID("wootrics_client_id"),
    WOOTTRICS_ACCOUNT_TOKEN("wootrics_account_token"),
    WOOTRICS_MESSAGE("wootrics_message"),
    PRICING_VENDOR("pricing_vendor"),

    BORROWER_APP_CONTEXT_GUID("borrower_app_context_guid"),
    BORROWER_APP_CONTEXT_TYPE("borrower_app_context_type"),
    SEEN_IN_APP_FEEDBACK_LINK("seen_in_app_feedback_link", defaultValue = ""),
    DOCMAGIC_TASK_GUID("doc_magic_task_guid", defaultValue = "");
}
