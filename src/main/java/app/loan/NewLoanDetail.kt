package app.loan

/**
 * One row of the loan details screen, or an action a row raises. The rows are built from the loan
 * details response and bound by the row holder; a tapped row sends an action to the screen, which
 * hands it to NewLoanDetailHandler. Not sealed: a handler deals only with the kinds it knows.
 */
abstract class NewLoanDetail {

    /* Rows */

    object Divider : NewLoanDetail()

    /**
     * A section heading (with an optional count badge and link), a plain title, or HTML text.
     */
    data class LoanDetailHeader(
        val text: String?,
        val style: Style = Style.HEADER,
        val count: Int = 0,
        val linkUrl: String? = null,
        val linkLabel: String? = null,
        val loanId: String? = null,
        val loanAppId: String? = null,
    ) : NewLoanDetail() {
        enum class Style { HEADER, TITLE, HTML }
    }

    /**
     * A labelled value; the type decides how the value is shown and linked.
     */
    data class LoanDetailKeyValue(
        val key: String?,
        val value: String?,
        val type: Type? = Type.TEXT,
    ) : NewLoanDetail() {
        enum class Type { TEXT, ADDRESS, EMAIL, PHONE, TIMESTAMP }
    }

    /**
     * A group of rows that opens and closes; the children are shown while it is expanded.
     */
    data class LoanDetailGroup(
        val title: String?,
        var expanded: Boolean = false,
        val groupId: String? = null,
        val children: List<NewLoanDetail?> = emptyList(),
    ) : NewLoanDetail()

    /**
     * The switch with which a partner's access to the loan is granted or revoked.
     */
    data class LoanDetailGrantOrRevokeAccess(
        val title: String?,
        val checkboxLabel: String?,
        val checked: Boolean,
        val loanId: String? = null,
    ) : NewLoanDetail()

    /**
     * The state of the loan application, with an optional action to continue or change it.
     */
    data class LoanDetailLoanAppStatus(
        val title: String?,
        val description: String?,
        val actionLabel: String? = null,
        val loanAppId: String? = null,
        val useEmbedded: Boolean = false,
    ) : NewLoanDetail() {
        val showAction: Boolean
            get() = !actionLabel.isNullOrBlank()
    }

    /**
     * The loan's progress: completed out of total milestones.
     */
    data class LoanDetailLoanProgress(
        val title: String?,
        val description: String?,
        val completedSteps: Int,
        val totalSteps: Int,
        val clickable: Boolean = false,
        val loanId: String? = null,
    ) : NewLoanDetail() {
        val isDone: Boolean
            get() = totalSteps > 0 && completedSteps >= totalSteps

        val isInProgress: Boolean
            get() = completedSteps in 1 until totalSteps
    }

    /**
     * A task on the loan: a disclosure, a form request, the loan application, a document folder,
     * a single document, or the option to add a task.
     */
    data class LoanDetailLoanTask(
        val title: String?,
        val taskType: Type,
        val status: String? = null,
        val primaryText: String? = null,
        val secondaryText: String? = null,
        val isDone: Boolean = false,
        val assignment: Assignment2? = null,
        val loanDoc: LoanDoc? = null,
        val requestGuid: String? = null,
        val folderGuid: String? = null,
        val loanId: String? = null,
        val loanAppId: String? = null,
    ) : NewLoanDetail() {
        enum class Type {
            DISCLOSURE_ASSIGNMENT,
            CUSTOM_FORM_REQUEST,
            CONTINUE_LOAN_APP,
            LOAN_DOC_FOLDER,
            LOAN_DOC,
            ADD_TASK
        }
    }

    /**
     * A task the borrower does in the app itself, such as sending evidence of insurance.
     */
    data class LoanDetailBorrowerTask(
        val type: TaskType,
        val title: String? = null,
        val subtitle: String? = null,
        val completed: Boolean = false,
        val route: String? = null,
    ) : NewLoanDetail() {
        enum class TaskType { EVIDENCE_OF_INSURANCE }
    }

    /**
     * A row that asks for more information, with the button text as its value.
     */
    data class LoanDetailRequestInfo(
        val label: String?,
        val value: String?,
        val loanId: String? = null,
    ) : NewLoanDetail()

    /**
     * A button with an icon name from the icon set.
     */
    data class LoanDetailButton(
        val label: String?,
        val iconName: String?,
        val action: String? = null,
    ) : NewLoanDetail()

    /**
     * The take-picture and send-file buttons; the status text shows while uploads are disabled.
     * The flags record which of the two was tapped.
     */
    data class LoanDetailsUploadButtons(
        val statusText: String? = null,
        var uploadFile: Boolean = false,
        var takePicture: Boolean = false,
    ) : NewLoanDetail() {
        val hasStatus: Boolean
            get() = !statusText.isNullOrBlank()
    }

    /**
     * The compliance footer (privacy policy, consumer access, contact details), drawn from the loan
     * officer's profile: [privacyPolicy] is the officer whose links and licence it shows,
     * [consumerAccess] loads the officer's picture, [contactDetails] logs the taps on its links
     * and [complianceFooter] says whether it sits on a light background.
     */
    data class Section(
        val privacyPolicy: contacts.LOProfile,
        val consumerAccess: app.loans.ImageLoader,
        val contactDetails: app.di.providers.AnalyticsTracker,
        val complianceFooter: Boolean,
    ) : NewLoanDetail()

    /* Actions */

    /**
     * Opens the screen of a borrower task by its route.
     */
    data class BorrowerTask(val route: String?) : NewLoanDetail()

    /**
     * Opens a loan task; the type says which screen, the other fields which item ([title]: the task's name).
     */
    data class AssignmentAction(
        val type: Type,
        val loanId: String? = null,
        val loanAppId: String? = null,
        val assignment: Assignment2? = null,
        val requestGuid: String? = null,
        val folderGuid: String? = null,
        val requirementId: String? = null,
        val isSubmitted: Boolean = false,
        val loanDoc: LoanDoc? = null,
        val title: String? = null,
    ) : NewLoanDetail() {
        enum class Type {
            DISCLOSURE_ASSIGNMENT,
            CONTINUE_LOAN_APP,
            ADD_TASK,
            CUSTOM_FORM_REQUEST,
            LOAN_DOC_FOLDER,
            LOAN_DOC
        }
    }

    /**
     * Opens or closes a group; the children replace the documents shown while it is open.
     */
    data class GroupToggle(
        val groupId: String?,
        var isExpanded: Boolean,
        val children: List<Assignment2?> = emptyList(),
    ) : NewLoanDetail()

    /**
     * Turns a partner's access to the loan on or off.
     */
    data class Progress(val assignmentId: String, val isEnabled: Boolean) : NewLoanDetail()

    /**
     * Adds a document to a folder, by camera or from a file.
     */
    data class DocUpload(
        val folderId: String?,
        val loanId: String?,
        val loanAppId: String?,
        val isTakePicture: Boolean,
        val isSendFile: Boolean,
        val analyticsTag: String? = null,
    ) : NewLoanDetail()

    /**
     * Opens a loan application; a blank id starts a new one.
     */
    data class LoanAppOpen(val loanAppId: String?) : NewLoanDetail()

    /**
     * Opens the loan screen for an item of the loan.
     */
    data class LoanOpen(val primaryId: String?, val secondaryId: String?) : NewLoanDetail()

    /**
     * Opens the loan screen at a folder.
     */
    data class SetTitle(val title: String) : NewLoanDetail()

    /**
     * Asks the loan officer for access to a loan.
     */
    data class RequestAccess(val loanId: String?) : NewLoanDetail()

    /**
     * Starts a loan application.
     */
    data class CreateLoanApp(val type: Type) : NewLoanDetail() {
        enum class Type { CREATE_NEW_LOAN_APP }
    }
}
