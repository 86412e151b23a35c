/*
 * Holds a completed-versus-total task count, built from several nullable loan data sources or from
 * JSON, where each missing source or field counts as 0. It can be turned back into a map, and the
 * private adapters wrap the JSON reader and the map writer as converters.
 */
package app.loan

import app.dashboard.fragment.FullLoanFragment
import app.dashboard.fragment.PaginatedLoanSnapshotFragment
import app.dashboard.fragment.LoanGroupData
import app.dashboard.fragment.LoanProgressData
import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optIntValue
import org.json.JSONObject

data class PartnerTaskCount(val complete: Int, val total: Int) {
    /**
     * The map uses the key "completed", not the property name.
     */
    fun toMap(): Map<String, Int> = mapOf(
        "completed" to complete,
        "total" to total,
    )

    companion object {
        // A null progress gives 0 of 0.
        val fromProgress = { progress: LoanProgressData.Progress? ->
            PartnerTaskCount(progress?.complete ?: 0, progress?.total ?: 0)
        }

        // As a getter, parser reads fromJson at access time, so it does not depend on fromJson
        // being declared later.
        val parser: (JSONObject) -> PartnerTaskCount
            get() = fromJson

        // Absent "complete" or "total" keys read as the default 0.
        val fromJson: (JSONObject) -> PartnerTaskCount = {
            PartnerTaskCount(it.optIntValue("complete", 0), it.optIntValue("total", 0))
        }

        val fromResponse = { response: FullLoanFragment.PartnerLoanTaskCount? ->
            PartnerTaskCount(response?.complete ?: 0, response?.total ?: 0)
        }

        /** The count of a loan in the loan search, the same way as [fromResponse]. */
        val mapper = { count: PaginatedLoanSnapshotFragment.PartnerLoanTaskCount? ->
            PartnerTaskCount(count?.complete ?: 0, count?.total ?: 0)
        }

        val fromGroup = { group: LoanGroupData.GroupCount? ->
            PartnerTaskCount(group?.complete ?: 0, group?.total ?: 0)
        }

        // This needs fromJson to be initialised already, which its earlier declaration provides.
        private val jsonAdapter = fromJson.toResponseConverter()

        private val toMapAdapter = { count: PartnerTaskCount -> count.toMap() }.toRequestConverter()
    }
}
