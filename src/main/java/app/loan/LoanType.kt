package app.loan

import core.R

enum class LoanType(val id: Int, private val label: String, val key: String) {
    LOAN(2, "res:loans_with_app_users", "loan"),
    REMOTE_LOAN(3, "res:loans_without_app_users", "remote_loan"),
    LOAN_APP(4, "res:loan_applications", "loan_app");

    /**
     * String templates show the key, such as "remote_loan", not the enum name.
     */
    override fun toString(): String = key

    companion object {
        /**
         * Returns null when no key matches exactly.
         */
        fun fromKey(key: String): LoanType? =
            values().firstOrNull { it.key == key }
    }
}

/**
 * label is a string resource id, not display text.
 */
enum class LoanType2(val key: String, val label: Int, private val loanTypes: List<EntityType>) {
    LOANS(
        "loans",
        R.string.LoanType_LOANS,
        listOf(EntityType.LOAN, EntityType.REMOTE_LOAN)
    ),
    LOAN_APPS(
        "loan_apps",
        R.string.LoanType_LOAN_APPS,
        listOf(EntityType.LOAN_APP)
    );

    /**
     * The key under which per-source values are stored.
     */
    val ux: String
        get() = key

    companion object {
        // A leading null entry comes before every type.
        private val ALL: List<LoanType2?> = listOf(null) + listOf(*values())

        /**
         * A null or unrecognised key yields null rather than throwing.
         */
        fun fromKey(key: String?): LoanType2? {
            return values().find { it.key == key }
        }
    }
}

/**
 * The entity a loan key points at: a loan, a remote loan or a loan application.
 */
typealias EntityType = LoanType
