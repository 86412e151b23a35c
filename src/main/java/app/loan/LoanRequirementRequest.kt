/*
 * Carries a loan requirement to send. toSerializedMap turns the four fields into a map, and
 * requestConverter is built from that method reference through toRequestConverter. Equality and
 * hash cover all four fields.
 */
package app.loan

import app.json.toRequestConverter

class LoanRequirementRequest(
        val name: String,
        val message: String,
        val sendPush: Boolean,
        val sendEmail: Boolean) {

    companion object {
        val requestConverter = (LoanRequirementRequest::toSerializedMap).toRequestConverter()
    }


    fun toSerializedMap(): Map<String, Any> {
        // The map keys differ from the property names: message is sent under notes and sendPush
        // under send_notification, so renaming a property does not change the keys.
        return mapOf("name" to name, "notes" to message, "send_notification" to sendPush, "send_email" to sendEmail)
    }


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LoanRequirementRequest) return false

        if (name != other.name) return false
        if (message != other.message) return false
        if (sendPush != other.sendPush) return false
        if (sendEmail != other.sendEmail) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + message.hashCode()
        result = 31 * result + (if (sendPush) 1 else 0)
        result = 31 * result + (if (sendEmail) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "LoanRequirementRequest(name=$name, message=$message, sendPush=$sendPush, sendEmail=$sendEmail)"
    }

}
