package app.dashboard.fragment

import java.util.Date

/**
 * One disclosure assignment of the loan details (the DisclosureAssignment fields of the
 * LoanDetailsDisclosuresFragment selection): its guid, name and state, dates, package, vendor,
 * user assignments, entity and assignee.
 */
data class LoanSummaryDto(
    val disclosuresGuid: String?,
    val disclosuresName: String?,
    val disclosuresCompleted: Boolean?,
    val disclosuresActionType: String?,
    val disclosuresSublabel: String?,
    val disclosuresDueAt: Date?,
    val disclosuresCompletedAt: Date?,
    val disclosuresStartedAt: Date?,
    val disclosureStatus: String?,
    val disclosuresPackage: DisclosurePackage?,
    val formattedVendorName: String?,
    val disclosuresUserAssignments: List<UserAssignment?>?,
    val entity: Entity?,
    val assignee: Assignee?
) {
    /**
     * The disclosure package, read by DisclosurePackageAdapter: the guid of the loan it belongs to.
     */
    data class DisclosurePackage(
        val disclosurePackageLoanGuid: String?
    )

    /**
     * One user assignment: its type, label and style.
     */
    data class UserAssignment(
        val assignmentType: String?,
        val assignmentLabel: String?,
        val assignmentStyle: String?
    )

    /**
     * The entity the disclosure is about.
     */
    data class Entity(
        val __typename: String
    )

    /**
     * Who the disclosure is assigned to: contact type, full name, phone, email and guid.
     */
    data class Assignee(
        val assigneeContactType: String?,
        val assigneefullName: String?,
        val assigneePhone: String?,
        val assigneeEmail: String?,
        val assigneeGuid: String?
    )
}
