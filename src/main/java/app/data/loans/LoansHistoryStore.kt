/*
 * Stores loans metadata in preferences under the LOANS_META prefix, with one key for each
 * LoanType2's ux value.
 */
package app.data.loans

import app.api.model.Meta
import contacts.ContactType
import app.json.toJsonString
import app.loan.LoanType2
import app.prefs.AppPreferences
import app.prefs.KeyPrefix
import javax.inject.Inject

class LoansHistoryStore @Inject constructor(private val prefs: AppPreferences) {

    fun clearLoansMeta(source: LoanType2?) {
        when (source) {
            // With a null source, keys are cleared for every LoanType2
            // ux.
            null -> LoanType2.values().forEach { prefs.setPrefixed(KeyPrefix.LOANS_META, it.ux, null) }
            else -> prefs.setPrefixed(KeyPrefix.LOANS_META, source.ux, null)
        }
    }

    fun saveLoansMeta(source: LoanType2, meta: Meta?) {
        // A null meta writes null to the key, which is the same call clearLoansMeta makes.
        prefs.setPrefixed(KeyPrefix.LOANS_META, source.ux, meta?.toMap()?.toJsonString())
    }

}
