/*
 * Holds a list of remote loan milestone events plus optional paging meta. The descriptor parses
 * JSON through the private parser, which maps each element of "remote_loan_milestone_events" with
 * the event parser. It reads "meta" with Meta.parser.
 */
package app.loan

import app.api.model.Meta
import app.json.toRequestConverter
import app.json.toResponseConverter
import app.ui.util.optMappedList
import app.ui.util.optMappedObject
import org.json.JSONObject

data class RemoteLoanMilestoneEventsResponse(val events: List<RemoteLoanMilestoneEvent>, val meta: Meta?) {
    /**
     * Writes the same two keys the parser reads, converting each event through its toMap. Meta is
     * written as null when it is absent.
     */
    fun toSerializedMap(): Map<String, Any?>{
        return mapOf(
            "remote_loan_milestone_events" to events.map(RemoteLoanMilestoneEvent::toMap),
            "meta" to meta?.toMap()
        )
    }
    companion object {
        const val LIMIT = 8
        private val parser: (JSONObject) -> RemoteLoanMilestoneEventsResponse = {
            val remoteLoanMilestoneEvents = it.optMappedList(
                "remote_loan_milestone_events",
                RemoteLoanMilestoneEvent.parser
            )
            val meta: Meta? = it.optMappedObject("meta", Meta.parser)
            RemoteLoanMilestoneEventsResponse(remoteLoanMilestoneEvents, meta)
        }
        private val mapDescriptor = toRequestConverter<RemoteLoanMilestoneEventsResponse> {
            it.toSerializedMap()
        }
        val descriptor = toResponseConverter(parser)
    }

}
