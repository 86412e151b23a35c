/*
 * Describes one milestone of a remote loan along with its associate's contact details. The parser
 * reads each JSON field with a default of 0, an empty string or false. toMap writes the fields
 * back under the same snake_case keys, so the output of toMap can be read back by the parser.
 */
package app.loan

import app.ui.util.isMeaningful
import app.ui.util.optBooleanOrDefault
import app.ui.util.optLongOrDefault
import app.ui.util.optStringOrDefault
import org.json.JSONObject

data class RemoteLoanMilestoneEvent(
    val id: Long,
    val remoteLoanId: Long,
    val eventName: String,
    val completed: Boolean,
    val associateName: String,
    val associateEmail: String,
    val associateCell: String,
    val associatePhone: String
) {

    /**
     * Prefers the cell number, then the landline, then an empty string. For example, a cell that
     * fails isMeaningful and a phone that passes it yields the phone.
     */
    val contactNumber: String get() = if (associateCell.isMeaningful()) associateCell else if (associatePhone.isMeaningful()) associatePhone else ""

    fun toMap(): Map<String, Any?> = mapOf(
        "id" to id,
        "remote_loan_id" to remoteLoanId,
        "event_name" to eventName,
        "completed" to completed,
        "associate_name" to associateName,
        "associate_email" to associateEmail,
        "associate_cell" to associateCell,
        "associate_phone" to associatePhone
    )

    companion object {
        // Public so that the events response can apply it to each element of its event list.
        val parser: (JSONObject) -> RemoteLoanMilestoneEvent = {
            val id = it.optLongOrDefault("id", 0L)
            val remoteLoanId = it.optLongOrDefault("remote_loan_id", 0L)
            val eventName = it.optStringOrDefault("event_name", "")
            val completed = it.optBooleanOrDefault("completed", false)
            val associateName = it.optStringOrDefault("associate_name", "")
            val associateEmail = it.optStringOrDefault("associate_email", "")
            val associateCell = it.optStringOrDefault("associate_cell", "")
            val associatePhone = it.optStringOrDefault("associate_phone", "")
            RemoteLoanMilestoneEvent(id, remoteLoanId, eventName, completed, associateName, associateEmail, associateCell, associatePhone)
        }
    }

}
