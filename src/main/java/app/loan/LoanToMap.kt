/*
 * Returns a LocalLoan's serializedMap as a string-keyed map.
 */
package app.loan

object LoanToMap {
    fun toMap(it: Loan2.LocalLoan): Map<String, Any?> = it.serializedMap
}
