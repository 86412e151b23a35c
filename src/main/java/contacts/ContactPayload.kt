/*
 * A stat entry for the contact event whose message carries only the contact type string given at
 * construction.
 */
package contacts

import app.di.providers.StatEntry

class ContactPayload(private val contactType: String) : StatEntry() {
	private var contactLabel: String? = null
	private val eventName: String = "contact"

	override val msg: Map<String, Any> get() {
		return mapOf("contact_type" to contactType)
	}

	override val type: String get() {
		return eventName
	}

	companion object

}
