package borrower.home

import app.dashboard.fragment.LoanDetailsDisclosuresFragment
import app.dashboard.fragment.LoanSummaryDto
import app.loan.ActionOption
import contacts.AbstractContact
import contacts.ContactID
import contacts.ContactType
import java.util.Date

// The disclosure assignment of a task card, under the names toLoanSummary reads it by

internal val LoanDetailsDisclosuresFragment.details: LoanSummaryDto?
    get() = onDisclosureAssignment

internal val LoanSummaryDto.guid: String?
    get() = disclosuresGuid

internal val LoanSummaryDto.label: String?
    get() = disclosuresName

internal val LoanSummaryDto.subLabel: String?
    get() = disclosuresSublabel

internal val LoanSummaryDto.statusCode: String?
    get() = disclosureStatus

internal val LoanSummaryDto.completedAt: Date?
    get() = disclosuresCompletedAt

/** When the assignment is due. */
internal val LoanSummaryDto.index: Date?
    get() = disclosuresDueAt

/** The vendor that sent the disclosures. */
internal val LoanSummaryDto.typeLabel: String?
    get() = formattedVendorName

internal val LoanSummaryDto.isActive: Boolean
    get() = disclosuresCompleted ?: false

/** What acting on the assignment does. */
internal val LoanSummaryDto.description: String?
    get() = disclosuresActionType

/** The entity the assignment was created for. */
internal val LoanSummaryDto.creator: Creator?
    get() = entity?.let { Creator(it.__typename) }

internal class Creator(val name: String)

/** The actions the borrower's user assignments offer. */
internal val LoanSummaryDto.members: List<Member?>?
    get() = disclosuresUserAssignments?.map { assignment ->
        assignment?.let { Member(type = it.assignmentType, label = it.assignmentLabel, style = it.assignmentStyle) }
    }

internal class Member(val type: String?, val label: String?, val style: String?)

internal val LoanSummaryDto.Assignee.type: String?
    get() = assigneeContactType

internal val LoanSummaryDto.Assignee.firstName: String?
    get() = assigneefullName?.trim()?.substringBefore(' ')

internal val LoanSummaryDto.Assignee.lastName: String?
    get() = assigneefullName?.trim()?.substringAfter(' ', "")

internal val LoanSummaryDto.Assignee.phone: String?
    get() = assigneePhone

/**
 * The assignment a task card summarizes, from its parts as toLoanSummary names them: the loan
 * number is the assignment's label, the name its sub label, the date its completion and the days
 * with the lender its due date; the status is told by [isFinished].
 */
internal fun Assignment2(
    id: String?,
    loanNumber: String,
    name: String,
    email: String,
    status: String,
    date: String,
    daysWithLender: String,
    crlc: String,
    assigneeContact: AbstractContact.AssignmentContact?,
    assignedTo: String,
    isFinished: Boolean,
    additionalInfo: String,
    options: List<ActionOption>,
): app.loan.Assignment2 = app.loan.Assignment2(
    guid = id.orEmpty(),
    label = loanNumber,
    subLabel = name,
    typeLabel = email,
    dueDate = daysWithLender,
    completedAt = date,
    formattedVendor = crlc,
    assignee = assigneeContact,
    completed = isFinished,
    actionType = additionalInfo,
    actionOptions = options,
    entity = assignedTo,
)

/** An assignment's contact; the middle name, when there is one, goes with the first name. */
internal fun AbstractContact.Companion.AssignmentContact(
    uuId: ContactID,
    firstName: String,
    middleName: String,
    lastName: String,
    phone: String,
): AbstractContact.AssignmentContact = AbstractContact.AssignmentContact(
    contactID = uuId,
    firstName = listOf(firstName, middleName).filter { it.isNotBlank() }.joinToString(" "),
    lastName = lastName,
    unformattedPhone = phone,
    email = "",
)

/** The contact type whose key is [contactKey], null for none. */
internal fun ContactType.Companion.fromKey(contactKey: String): ContactType? = fromKey(fromString = contactKey)
