/*
 * Holds one loan section entry, its guid, entity type and alert count, and builds it from either a
 * JSON object or a LoanDetailSection response.
 */
package app.loan

import app.dashboard.fragment.LoanDetailSection
import app.ui.util.optInt
import app.ui.util.optString
import app.ui.util.optStringOrNull
import org.json.JSONObject

data class LoanDetailSectionLoan(
    val guid: String?,
    val type: EntityType?,
    val alert_count: Int
) {
    /**
     * Writes the type as its key, so a null type becomes a null value.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "guid" to guid,
        "type" to type?.key,
        "alert_count" to alert_count
    )

    companion object {
        val fromJson: (JSONObject) -> LoanDetailSectionLoan = {
            LoanDetailSectionLoan(
                optStringOrNull(it, "guid"),
                EntityType.fromKey(optString(it, "type")),
                optInt(it, "alert_count", 0)
            )
        }

        // A missing type is looked up as an empty key, and a missing alertCount becomes 0.
        val fromResponse: (LoanDetailSection) -> LoanDetailSectionLoan = {
            LoanDetailSectionLoan(it.guid, EntityType.fromKey(it.type ?: ""), it.alertCount ?: 0)
        }
    }
}
