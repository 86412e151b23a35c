package app.loan

/**
 * A flag the server sets on a loan, matched by its text in the loan's "loan_flag" field. The
 * server's flag names are not listed in this tree, so every flag reads as UNKNOWN until its name
 * is added here.
 */
enum class LoanFlag(val flag: String?) {
    UNKNOWN(null);

    companion object {
        val mapper: (String?) -> LoanFlag = { raw ->
            values().firstOrNull { it.flag != null && it.flag == raw } ?: UNKNOWN
        }
    }
}
