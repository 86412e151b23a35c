package app.dashboard.fragment

import lending.PropertyStatus

/**
 * The fields of the LiabilityPropertyFragment selection.
 */
data class LiabilityPropertyFragment(
    val id: String,
    val creditReportId: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val state: String?,
    val zip: String?,
    val propertyStatus: PropertyStatus?,
    val subjectProperty: Boolean?,
    val address: String?
)
