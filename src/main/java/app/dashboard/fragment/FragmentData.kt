package app.dashboard.fragment

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * A dashboard entry as a response carries it: its __typename and the dashboard-item fragments read
 * from the same object.
 */
class FragmentData {
    data class TypenameFragments(
        val typename: String,
        val fragments: Fragments
    )
}

/** The dashboard-item fragments of one entry. */
typealias Fragments = BorrowerDashboardItemsFragment

/** Reads and writes the dashboard-item fragments in place, in the object already open. */
object FragmentsAdapter {
    fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Fragments =
        BorrowerDashboardItemsFragmentAdapter.fromJson(reader, customScalarAdapters)

    fun writeData(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Fragments) {
        BorrowerDashboardItemsFragmentAdapter.writeFragments(writer, customScalarAdapters, value)
    }
}
