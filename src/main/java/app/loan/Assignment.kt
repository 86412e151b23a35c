package app.loan

import app.loans.ImageLoader
import contacts.LOProfile

/**
 * One row of the borrower's my-loan list (NewLoanDetailsFragment, ItemAdapter): a task the
 * borrower works through, a line of information about the loan, or the loan officer's card that
 * closes the list. LoanAppsViewModel calls the same rows Account.
 */
sealed class Assignment {
    abstract val id: String
    abstract val label: String
    abstract val subLabel: String

    /**
     * Something to do on the loan: a document, a document folder, disclosures, a form, the loan
     * application to continue. [assignment] is the server's assignment behind it, when it has one;
     * [action] is what a tap on the row asks of NewLoanDetailHandler.
     */
    class Task(
        override val id: String,
        override val label: String,
        override val subLabel: String,
        private val kind: Kind,
        private val completed: Boolean,
        val assignment: Assignment2? = null,
        val action: NewLoanDetail? = null,
    ) : Assignment() {

        enum class Kind { ASSIGNMENT, LOAN_DOC, LOAN_DOC_FOLDER, DISCLOSURE, CUSTOM_FORM, CONTINUE_LOAN_APP, ADD_TASK, BORROWER_TASK }

        fun kind(): Kind = kind

        fun isCompleted(): Boolean = completed

        companion object {
            /** A task for an assignment the server sent on its own (a folder's documents). */
            fun of(assignment: Assignment2): Task = Task(
                id = assignment.guid,
                label = assignment.label,
                subLabel = assignment.subLabel,
                kind = Kind.ASSIGNMENT,
                completed = assignment.isCompleted,
                assignment = assignment,
            )
        }
    }

    /** A line of information: a header, a key and its value, a milestone, a status. */
    class Info(
        override val id: String,
        override val label: String,
        override val subLabel: String = "",
    ) : Assignment()

    /** The loan officer's card; tapping it goes to [callbacks]. */
    class Contact(
        val profile: LOProfile,
        val imageLoader: ImageLoader,
        val callbacks: ContactCallbacks,
    ) : Assignment() {
        override val id: String get() = profile.contactID.guid
        override val label: String get() = profile.fullName
        override val subLabel: String get() = profile.title
    }

    interface ContactCallbacks {
        fun onContactClicked(profile: LOProfile)
    }
}

/** The name LoanAppsViewModel and the mappers give the my-loan rows. */
typealias Account = Assignment
