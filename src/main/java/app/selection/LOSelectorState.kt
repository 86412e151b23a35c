/*
 * Immutable selector state holding a paging flow of loan officers, the selected ids and the search
 * field. Each change returns a copy, and the selection methods build a new HashSet.
 */
package app.selection

import androidx.compose.ui.text.input.TextFieldValue
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

data class LOSelectorState(val loPagingData: Flow<PagingData<SelectableLO>>, val selectedGuids: HashSet<String>,val searchState: TextFieldValue
) {
    /**
     * Adding an id that is already selected leaves the set's contents unchanged.
     */
    fun selectGuid(guid: String): LOSelectorState = copy(selectedGuids = (selectedGuids + guid).toHashSet())
    fun clearSelection(): LOSelectorState = copy(selectedGuids = HashSet())
    /**
     * Removing an id that is not selected yields an equal set.
     */
    fun deselectGuid(guid: String): LOSelectorState = copy(selectedGuids = selectedGuids.filterNot { it == guid }.toHashSet())
    fun withPagingData(list: Flow<PagingData<SelectableLO>>): LOSelectorState = copy(loPagingData = list)
    fun withSearchState(search: TextFieldValue): LOSelectorState = copy(searchState = search)
    companion object {
        // One empty page, no selection and an empty text field.
        val empty = LOSelectorState(flowOf(PagingData.from(emptyList<SelectableLO>())), HashSet(), TextFieldValue())
    }
}

/** The same state under the spelling the loan screens use. */
typealias LoSelectorState = LOSelectorState
