/*
 * Holds draw balances: a total and a previous balance, one recaptured group with its transactions,
 * and a list of balance groups that each hold their draws. Every field may be null.
 */
package app.dashboard.fragment

/**
 * The fields of the DrawsFragment selection.
 */
data class DrawsFragment(
    val totalBalance: Double?,
    val previousBalance: Double?,
    val recaptured: Recaptured?,
    val balanceTypes: List<BalanceType>?
) {
    data class Transaction(
        val amount: Double?,
        val adjType: String?
    )

    data class Recaptured(
        val type: String?,
        val total: Double?,
        val transactions: List<Transaction>?
    )

    data class Draw(
        val drwAmt: Double?,
        val adjType: String?
    )

    data class BalanceType(
        val draws: List<Draw>?,
        val type: String?,
        val total: Double?
    )
}
