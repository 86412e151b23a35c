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
        val AUTH_GUID get() = StringPref.AUTH_GUID
        val ACTIVATION_CODE get() = StringPref.ACTIVATION_CODE
        val REGISTRATION_ACTIVATION_CODE get() = StringPref.REGISTRATION_ACTIVATION_CODE
        val TWO_FACTOR_AUTH_TOKEN get() = StringPref.TWO_FACTOR_AUTH_TOKEN
        val CURRENT_DOC_UPLOAD_EVENT get() = StringPref.CURRENT_DOC_UPLOAD_EVENT
        val WOOTRICS_CLIENT_ID get() = StringPref.WOOTRICS_CLIENT_ID
        val WOOTTRICS_ACCOUNT_TOKEN get() = StringPref.WOOTTRICS_ACCOUNT_TOKEN
        val WOOTRICS_MESSAGE get() = StringPref.WOOTRICS_MESSAGE
        val DOCMAGIC_TASK_GUID get() = StringPref.DOCMAGIC_TASK_GUID
        val HAS_SEEN_LOAN_CONTEXT_TIP get() = BoolPref.HAS_SEEN_LOAN_CONTEXT_TIP
        val USE_TAB_VIEW get() = BoolPref.USE_TAB_VIEW
    }
}

typealias BooleanPrefKey = BoolPref
