package app.selection

import e5.i1_2
import i3.k0_2
import ro.f_2
import ro.w

data class LOSelectorState(val loPagingData: f_2<i1_2<SelectableLO>>, val selectedGuids: HashSet<String>,val searchState: k0_2
) {
    /**
     * Each update builds a new HashSet, so older state copies keep their own selection unchanged.
     */
    fun selectGuid(guid: String): LOSelectorState = copy(selectedGuids = (selectedGuids + guid).toHashSet())
    fun clearSelection(): LOSelectorState = copy(selectedGuids = HashSet())
    /**
     * Deselecting a guid that is not selected yields an equal copy.
     */
    fun deselectGuid(guid: String): LOSelectorState = copy(selectedGuids = selectedGuids.filterNot { it == guid }.toHashSet())
    fun withPagingData(list: f_2<i1_2<SelectableLO>>): LOSelectorState = copy(loPagingData = list)
    fun withSearchState(search: k0_2): LOSelectorState = copy(searchState = search)
    companion object {
        val empty = LOSelectorState(w(i1_2.e.a(emptyList<SelectableLO>())), HashSet(), k0_2())
    }
}
