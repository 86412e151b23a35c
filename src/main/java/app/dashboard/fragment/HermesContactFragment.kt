package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the HermesContactFragment selection on HermesContact: the contact's name, phones, email and its CRM connection.
 */
data class HermesContactFragment(
    val guid: String,
    val cellPhone: String?,
    val createdAt: Date?,
    val updatedAt: Date?,
    val lastName: String?,
    val homePhone: String?,
    val workPhone: String?,
    val email: String?,
    val firstName: String?,
    val connection: Connection?
) {
    data class Connection(
        val createdAt: Date?,
        val crmContactId: String?,
        val snContactGuid: String?,
        val crmContactVendor: String?,
        val guid: String?,
        val snContactType: String?,
        val snOwnerGuid: String?,
        val snOwnerType: String?,
        val updatedAt: Date?
    )
}
