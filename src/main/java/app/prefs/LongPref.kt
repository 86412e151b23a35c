package app.prefs

/** Long preferences — timestamps, mostly. Default `0L` unless overridden. */
enum class LongPref(
    override val key: String,
    val defaultValue: Long = 0L,
    override val keepAcrossSessions: Boolean = false,
) : PrefKey {

    /**
     * None of these keeps across sessions, so resetAll clears them all. Afterwards getLongValue
     * returns 0 until the value is written again.
     */
    UNSEEN_MESSAGES_TIME("unseenMessagesTime"),
    LAST_CHECKED_MSGS("last_checked_msgs"),
    LAST_PROFILE_UPDATE("lastUpdate"),
    LAST_GLOSSARY_UPDATE("last_glossary_update"),
    LAST_NEWS_UPDATE("last_news_update"),
    LAST_ARTICLES_UPDATE("last_articles_update"),
    LAST_RECOMMENDATIONS_UPDATE("last_recommendations_update"),
    LAST_LOANS_UPDATE("last_loan_list_update"),
    LAST_LOAN_APPS_UPDATE("last_loan_apps_list_update"),
    LAST_LOAN_FILTERS_UPDATE("last_loan_filters_update"),
    LAST_APP_USER_LOAN_UPDATE("last_app_user_loan_update"),
    LAST_LOAN_STATUS_UPDATE("last_loan_status_update"),
    LAST_CONTACTS_UPDATE("last_contacts_update"),

    /** Last time we pulled the Segment schema. */
    LAST_SEGMENT_SCHEMA_RETRIEVAL("last_segment_schema_retrieval"),

    /** Expiration time of the Segment schema. */
    SEGMENT_SCHEMA_EXPIRATION_TIME("segment_schema_expiration_time");
}
