/*
 * Fetches the list of pay calendars, each with its ID, name and default and active flags, through
 * a query that takes no variables. Apollo sends the fixed document and parses the reply with the
 * root selections adapter into Data. The class has no fields to compare, so its equality and
 * hashing depend on the class itself.
 */
package app.graphql

import app.graphql.adapter.CompensafePayCalendarRootSelections
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class CompensafePayCalendarQuery : Query<CompensafePayCalendarQuery.Data> {

    companion object {

        fun document(): String = "query CompensafePayCalendar { lbaWarePayCalendar { payCalendarID calendarName isDefault isActive } }"
    }

    override fun id() = "1fad4196242a9b248a4582122d3070877459f8ff71b8170e13a3d055ab2934b7"

    // Operation document text
    override fun document() = Companion.document()

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name() = "CompensafePayCalendar"

    // The query has no variables to write
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    }

    // Adapter for the response data
    override fun adapter(): Adapter<Data> = CompensafePayCalendarRootSelections.obj()

    /**
     * Every instance returns the same hash, which matches equals, so all instances act as one key.
     */
    override fun hashCode(): Int {
        return CompensafePayCalendarQuery::class.hashCode()
    }

    /**
     * Null or any other class gives false, so every two instances of this query compare equal.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && other::class == CompensafePayCalendarQuery::class
    }

    /**
     * Both the list and each entry may be null, as may every calendar field.
     */
    data class Data(val lbaWarePayCalendar: List<LbaWarePayCalendar?>?) : Query.Data

    data class LbaWarePayCalendar(val payCalendarID: Int?, val calendarName: String?, val isDefault: Boolean?, val isActive: Boolean?)
}
