package contacts

import app.json.toRequestConverter

data class ContactMessage(val contactID: ContactID, val message: String) {

	companion object {
		/**
		 * Builds the request body with three keys; "to" holds the contact type's key.
		 */
		val mapperLazy = toRequestConverter<ContactMessage> {
			mapOf("message" to it.message,
				  "guid" to it.contactID.guid,
				  "to" to it.contactID.contactType.key)
		}
	}
}
