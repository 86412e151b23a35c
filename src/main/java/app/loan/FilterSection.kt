/*
 * Models one keyed, titled group of loan filters read from JSON. It can append a boolean
 * "is_connected" filter before the section is turned back into a map. The parser uses empty
 * strings when the key or title is missing. toMap writes the same keys and leaves each filter's
 * entry to that filter's own toMap.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optMappedList
import app.ui.util.optStringOrDefault
import org.json.JSONObject

class FilterSection (
    val  sectionKey     : String,
    val  sectionTitle   : String,
    var filters        : List<LoanFilter>
) {

    companion object {

        val parser: (JSONObject) -> FilterSection = {
            FilterSection(
                sectionKey      = it.optStringOrDefault("section_key", ""),
                sectionTitle    = it.optStringOrDefault("section_title", ""),
                filters         = it.optMappedList("filters", LoanFilter.parser)
            )
        }

        private val lazyParser: Response<FilterSection, FolderServiceError> = parser.toResponseConverter()
    }

    /**
     * Calling this more than once adds the filter only once, because an existing "is_connected"
     * entry leaves the list unchanged.
     */
    fun addConnectedFilter() {
        val list = filters.toMutableList()
        if (list.none { it.keyValue == "is_connected"}) {
            list.add(LoanFilter.BoolLoanFilter(
                    keyValue    = "is_connected",
                    filterType  = "Bool",
                    trueLabel   = "Loans with App User",
                    falseLabel  = "Loans without App User",
                    trueChecked = false,
                    falseChecked = false
            ))
        }
        // filters is replaced by the new copy even when nothing was added. Both boolean checks
        // start unticked.
        filters = list
    }

    fun toMap() = mapOf(
            "section_key"   to  sectionKey,
            "section_title" to  sectionTitle,
            "filters"      to  filters.map { it.toMap() }
    )
}
