package app.loan

import core.R

/**
 * label is a string resource id, not display text.
 */
enum class LoanType(val key: String, val label: Int, private val loanTypes: List<EntityType>) {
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

    companion object {
        // A leading null entry comes before every type.
        private val ALL: List<LoanType?> = listOf(null) + listOf(*values())

        /**
         * A null or unrecognised key yields null rather than throwing.
         */
        fun fromKey(key: String?): LoanType? {
            return values().find { it.key == key }
        }
    }
}
