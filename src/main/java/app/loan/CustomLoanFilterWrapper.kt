/*
 * Holds the sorting and filtering sections of a custom loan filter. CustomLoanFilterWrapperParser
 * builds it from a JSONObject by mapping each entry of the two arrays through
 * FilterSection.parser, and toMap turns it back into a map. The companion hands out that same
 * parser instance through parser.
 */
package app.loan

import app.json.toResponseConverter
import app.ui.util.optMappedList
import org.json.JSONObject

data class CustomLoanFilterWrapper(
    val sortingOptions: List<FilterSection>,
    val filteringOptions: List<FilterSection>
) {
    /**
     * Read-only aliases of the constructor lists. Each getter returns the same list object as the
     * matching constructor property, not a copy.
     */
    val sortingSections: List<FilterSection>
        get() = sortingOptions

    val filterSections: List<FilterSection>
        get() = filteringOptions

    /**
     * Writes under the same "sorting_options" and "filtering_options" keys that
     * CustomLoanFilterWrapperParser reads, converting each FilterSection with its own toMap.
     */
    fun toMap(): Map<String, Any?> {
        return mapOf(
            "sorting_options" to sortingOptions.map { it.toMap() },
            "filtering_options" to filteringOptions.map { it.toMap() }
        )
    }

    companion object CustomLoanFilterWrapperCompanion {

        private val PARSER: Function1<JSONObject, CustomLoanFilterWrapper> = CustomLoanFilterWrapperParser

        val parser get() = PARSER

        private val lazyParser = PARSER.toResponseConverter()

    }


    /**
     * A singleton, so every caller of parser shares this one stateless instance.
     */
    object CustomLoanFilterWrapperParser: Function1<JSONObject, CustomLoanFilterWrapper> {
        override operator fun invoke(it: JSONObject): CustomLoanFilterWrapper {
            return CustomLoanFilterWrapper(
                sortingOptions = it.optMappedList("sorting_options", FilterSection.parser),
                filteringOptions = it.optMappedList("filtering_options", FilterSection.parser)
            )
        }
    }
}
