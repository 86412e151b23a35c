package app.domain

/**
 * A real-estate property from the credit report, which mortgage and HELOC liabilities point at.
 */
data class Property(
    val creditReportId: String?,
    val city: String?,
    val state: String?,
    val street1: String?,
    val street2: String?,
    val zip: String?,
    val subjectProperty: Boolean?,
    val propertyStatus: ActionOption?,
    val id: String?,
    val propertyId: String?
)
