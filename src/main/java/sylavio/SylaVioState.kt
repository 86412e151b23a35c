/*
 * Snapshot of one overview load: result, progress and error flags, message, sheet options.
 */
package sylavio

import app.loan2.SylaVio

data class SylaVioState(
    val sylaVio: SylaVio? = null,
    val loading: Boolean = true,
    val refreshing: Boolean = false,
    val error: Boolean = false,
    val errorMessage: String? = null,
    val servicesState: LoanDetailsSheetState? = null
)
