package app.dashboard.fragment

import java.util.Date

/**
 * One activity of the activity feed as the CompleteActivityDetails selection returns it: its event,
 * actor and object, title and subtitle, the actions offered with their arguments, its icon and,
 * for a loan task, the task fields.
 */
data class CompleteActivityDetailsFragment(
    val __typename: String,
    val eventId: String?,
    val eventName: String?,
    val verb: String?,
    val activityActor: ActivityActor?,
    val activityObject: ActivityObject?,
    val title: String?,
    val subtitle: String?,
    val actions: List<Action?>?,
    val icon: String?,
    val onLoanTask: OnLoanTask?
) {
    /**
     * Who performed the activity: its class name and guid.
     */
    data class ActivityActor(
        val className: String?,
        val guid: String?
    )

    /**
     * What the activity is about: its class name and guid.
     */
    data class ActivityObject(
        val className: String?,
        val guid: String?
    )

    /**
     * One action offered on the activity: its kind, name, text, icon and argument.
     */
    data class Action(
        val action: String?,
        val actionName: String?,
        val text: String?,
        val icon: String?,
        val argument: Argument?
    )

    /**
     * The text argument of an action (ActionArgumentText).
     */
    data class ArgumentText(
        val text: String?
    )

    /**
     * The loan document an action points to.
     */
    data class LoanDocArgument(
        val id: String?,
        val status: String?,
        val name: String?,
        val guid: String?,
        val title: String?,
        val notes: String?,
        val imageUrl: String?,
        val borrowerCompletedAt: Date?,
        val canView: Boolean?
    )

    /**
     * The app user an action points to: ids, phone, loan app access, servicer profile, partner and user.
     */
    data class ContactData(
        val id: String?,
        val guid: String,
        val unformattedPhone: String?,
        val allowLoanAppAccess: Boolean?,
        val servicerProfile: ServicerProfile?,
        val partner: Partner?,
        val user: User?
    )

    /**
     * The app user's servicer profile.
     */
    data class ServicerProfile(
        val guid: String?
    )

    /**
     * The app user's partner.
     */
    data class Partner(
        val id: String?,
        val guid: String?
    )

    /**
     * The app user's login: email and full name.
     */
    data class User(
        val email: String?,
        val fullName: String?
    )

    /**
     * The disclosure assignment an action points to.
     */
    data class DisclosureArgument(
        val guid: String?,
        val disclosurePackage: DisclosurePackage?
    )

    /**
     * The package of the disclosure: its loan guid and type.
     */
    data class DisclosurePackage(
        val loanGuid: String?,
        val loanType: String?
    )

    /**
     * The appraisal an action points to and its first history page.
     */
    data class AppraisalPayload(
        val guid: String,
        val appraisal: AppraisalHistories?
    )

    /**
     * One page of appraisal history.
     */
    data class AppraisalHistories(
        val pageInfo: PageInfo?,
        val edges: List<Edge?>?
    )

    /**
     * Whether another page follows and the cursor after this one.
     */
    data class PageInfo(
        val hasNextPage: Boolean?,
        val endCursor: String?
    )

    /**
     * One history entry.
     */
    data class Edge(
        val node: HistoryNode?
    )

    /**
     * One appraisal history event.
     */
    data class HistoryNode(
        val id: String?,
        val servicerRead: Boolean?,
        val eventTs: Date?,
        val status: String?,
        val statusDescription: String?,
        val viewable: Boolean?,
        val imageUrl: String?
    )

    /**
     * The loan task fields, filled when the activity is a LoanTask.
     */
    data class OnLoanTask(
        val guid: String?,
        val createdAt: Date?,
        val viewedAt: Date?,
        val completedAt: Date?
    )

    /**
     * The argument of an action: __typename and className, and the part for its type.
     */
    data class Argument(
        val __typename: String,
        val className: String?,
        val onUserLoanApp: GuidFragment?,
        val onLoan: GuidFragment?,
        val onRemoteLoan: Guid?,
        val onActionArgumentText: ArgumentText?,
        val onLoanDoc: LoanDocArgument?,
        val onAppUser: ContactData?,
        val onVerificationOrder: Guid?,
        val onDisclosureAssignment: DisclosureArgument?,
        val onAppraisal: AppraisalPayload?,
        val onCreditReport: Guid?
    )

    /**
     * An object selected by its guid alone (user loan app, loan).
     */
    data class GuidFragment(
        val guid: String
    )

    /**
     * An object selected by its guid alone (remote loan, verification order, credit report).
     */
    data class Guid(
        val guid: String
    )
}
