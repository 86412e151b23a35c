package app.loan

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
