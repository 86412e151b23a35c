/*
 * Boolean flags keyed by the stored string, not the enum name, so renaming a key loses saved
 * values; each reads false until written unless its defaultValue says otherwise, and resetAll
 * removes every entry without keepAcrossSessions.
 */
package app.prefs

/**
 * Boolean preferences — flags. Default `false` unless the entry says otherwise
 * via its defaultValue.
 */
enum class BoolPref(
    override val key: String,
    val defaultValue: Boolean = false,
    override val keepAcrossSessions: Boolean = false,
) : PrefKey {

    HAS_SEEN_SCANNER_TIPS("hasSeenScannerTipes"),
    HAS_SEEN_FEEDBACK_BANNER("hasSeenFeedbackBanner"),
    HAS_SEEN_LOAN_CONTEXT_TIP("hasSeenLoanContextTip"),
    SCANNER_FLASH_ON("scannerFlashOn"),
    FORCE_DOCUMENT_REFRESH("force_document_refresh"),
    HAS_SEEN_AF_PRO_TIP("hasSeenAFProTip"),

    /**
     * Reads true on a fresh install, because getFlag falls back to defaultValue only while the key
     * is absent.
     */
    CALLER_ID_ENABLED("caller_id_enabled", defaultValue = true),
    DISMISSED_ONBOARDING_CARD("dismissedOnboardingCard", defaultValue = false),

    /** Kept across sessions. */
    DEV_TOOLS_ENABLED("dev_tools_enabled", keepAcrossSessions = true),
    HEAP_EV_PAIRING_ON("heap_ev_pairing_on", keepAcrossSessions = true),

    USE_TAB_VIEW("useTabView", defaultValue = false);
}
