/*
 * Represents one appraisal status event, built from a JSON object or from either of two GraphQL
 * node types. It is turned back into a map for request bodies through CONVERTER. Both GraphQL
 * mappers accept a null node and fill empty strings and false. They pass the timestamp through
 * DateFormatter.formatTimestamp, which PARSER does not. servicerRead is the only mutable field.
 */
package app.loan

import app.dashboard.fragment.CompleteActivityDetailsFragment
import app.graphql.AppraisalHistoriesQuery
import app.json.toRequestConverter
import app.ui.util.DateFormatter
import app.ui.util.optBooleanValue
import app.ui.util.optStringValue
import org.json.JSONObject

class AppraisalHistoryEvent(
    val id: String,
    val statusDescription: String,
    var servicerRead: Boolean,
    val eventTimestamp: String,
    val imageUrl: String,
    val viewable: Boolean,
) {
    /**
     * Keys match those PARSER reads, and the id is written under appraisal_history_guid.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "appraisal_history_guid" to id,
        "status_description" to statusDescription,
        "servicer_read" to servicerRead,
        "event_ts" to eventTimestamp,
        "image_url" to imageUrl,
        "viewable" to viewable,
    )

    /**
     * servicerRead takes part in the comparison, so marking an event read makes it unequal to an
     * earlier copy and changes the equality of any Appraisal holding it.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppraisalHistoryEvent) return false
        if (id != other.id) return false
        if (statusDescription != other.statusDescription) return false
        if (servicerRead != other.servicerRead) return false
        if (eventTimestamp != other.eventTimestamp) return false
        if (imageUrl != other.imageUrl) return false
        if (viewable != other.viewable) return false
        return true
    }

    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + statusDescription.hashCode()
        result = 31 * result + (if (servicerRead) 1 else 0)
        result = 31 * result + eventTimestamp.hashCode()
        result = 31 * result + imageUrl.hashCode()
        result = 31 * result + (if (viewable) 1 else 0)
        return result
    }

    /**
     * The viewable field is printed under the label isViewable.
     */
    override fun toString(): String {
        return "AppraisalHistoryEvent(id=$id, statusDescription=$statusDescription, " +
                "servicerRead=$servicerRead, eventTimestamp=$eventTimestamp, " +
                "imageUrl=$imageUrl, isViewable=$viewable)"
    }

    companion object {
        /**
         * The timestamp is stored as given, without the formatting the two mappers apply.
         */
        val PARSER: (JSONObject) -> AppraisalHistoryEvent = { json ->
            AppraisalHistoryEvent(
                json.optStringValue("appraisal_history_guid"),
                json.optStringValue("status_description"),
                json.optBooleanValue("servicer_read", false),
                json.optStringValue("event_ts"),
                json.optStringValue("image_url"),
                json.optBooleanValue("viewable", false)
            )
        }

        /**
         * A null node yields an event with empty strings and false flags, and formatTimestamp then
         * receives a null eventTs.
         */
        val GQL_MAPPER: (CompleteActivityDetailsFragment.HistoryNode?) -> AppraisalHistoryEvent = { node ->
            AppraisalHistoryEvent(
                node?.id ?: "",
                node?.statusDescription ?: "",
                node?.servicerRead ?: false,
                DateFormatter.formatTimestamp(node?.eventTs),
                node?.imageUrl ?: "",
                node?.viewable ?: false
            )
        }

        /**
         * Same defaults as GQL_MAPPER, read from the snake_case fields of the query node.
         */
        val V2_MAPPER: (AppraisalHistoriesQuery.Node?) -> AppraisalHistoryEvent = { node ->
            AppraisalHistoryEvent(
                node?.appraisal_history_guid ?: "",
                node?.status_description ?: "",
                node?.servicer_read ?: false,
                DateFormatter.formatTimestamp(node?.event_ts),
                node?.image_url ?: "",
                node?.viewable ?: false
            )
        }

        /**
         * Request bodies therefore carry the same keys toMap produces.
         */
        val CONVERTER = { event: AppraisalHistoryEvent -> event.toMap() }.toRequestConverter()
    }
}
