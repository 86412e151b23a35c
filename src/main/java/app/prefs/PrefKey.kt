package app.prefs

/**
 * A named preference entry. Keys not kept across sessions are cleared by
 * [AppPreferences.resetAll].
 */
interface PrefKey {
    val key: String

    val keepAcrossSessions: Boolean get() = false

    fun isKeptAcrossSessions(): Boolean = keepAcrossSessions

    /**
     * The entries callers reach through PrefKey itself.
     */
    companion object {
        @JvmField val AUTH_GUID = StringPref.AUTH_GUID
        @JvmField val ACTIVATION_CODE = StringPref.ACTIVATION_CODE
        @JvmField val REGISTRATION_ACTIVATION_CODE = StringPref.REGISTRATION_ACTIVATION_CODE
        @JvmField val TWO_FACTOR_AUTH_TOKEN = StringPref.TWO_FACTOR_AUTH_TOKEN
        @JvmField val CURRENT_DOC_UPLOAD_EVENT = StringPref.CURRENT_DOC_UPLOAD_EVENT
        @JvmField val WOOTRICS_CLIENT_ID = StringPref.WOOTRICS_CLIENT_ID
        @JvmField val WOOTTRICS_ACCOUNT_TOKEN = StringPref.WOOTTRICS_ACCOUNT_TOKEN
        @JvmField val WOOTRICS_MESSAGE = StringPref.WOOTRICS_MESSAGE
        @JvmField val DOCMAGIC_TASK_GUID = StringPref.DOCMAGIC_TASK_GUID
        @JvmField val HAS_SEEN_LOAN_CONTEXT_TIP = BoolPref.HAS_SEEN_LOAN_CONTEXT_TIP
        @JvmField val USE_TAB_VIEW = BoolPref.USE_TAB_VIEW
    }
}

typealias BooleanPrefKey = BoolPref
