package app.graphql

import app.graphql.adapter.CompensafePayCalendarRootSelections
import h7.b_2
import h7.d0_2
import h7.d_2
import h7.i0_2
import h7.o_2
import l7.g_2

class CompensafePayCalendarQuery : i0_2<CompensafePayCalendarQuery.Data> {

    companion object {

        fun document(): String = "query CompensafePayCalendar { lbaWarePayCalendar { payCalendarID calendarName isDefault isActive } }"
    }

    override fun id() = "1fad4196242a9b248a4582122d3070877459f8ff71b8170e13a3d055ab2934b7"

    // Operation document text
    override fun c() = document()

    override fun name() = "CompensafePayCalendar"

    // The query has no variables to write
    override fun a(writer: g_2, customScalarAdapters: o_2) {
    }

    // Adapter for the response data
    override fun b(): b_2<Data> = d_2.d(CompensafePayCalendarRootSelections, false, 1, null)

    /**
     * With no variables, every instance is interchangeable, so equality and the hash depend only
     * on the class.
     */
    override fun hashCode(): Int {
        return CompensafePayCalendarQuery::class.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        return other != null && other::class == CompensafePayCalendarQuery::class
    }

    /**
     * The list, its entries and every calendar field are nullable, so readers must handle each
     * missing value.
     */
    data class Data(val lbaWarePayCalendar: List<LbaWarePayCalendar?>?) : d0_2.a_2

    data class LbaWarePayCalendar(val payCalendarID: Int?, val calendarName: String?, val isDefault: Boolean?, val isActive: Boolean?)
}
