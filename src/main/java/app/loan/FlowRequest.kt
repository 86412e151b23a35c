package app.loan

import app.model.CustomFormRequest

/**
 * Sealed, so a `when` over these request kinds can be exhaustive without an else branch.
 */
sealed class FlowRequest {
    abstract class EmptyRequest : FlowRequest()

    /** A heading between groups of requests; it asks nothing of the borrower. */
    data class RequestDivider(val title: String) : EmptyRequest()

    data class FormRequest(val customFormRequest: CustomFormRequest) : FlowRequest()
    data class DocRequest(val loanDocFolder: LoanDocFolder) : FlowRequest()
    data class Footer(val label: String? = null) : FlowRequest()
    data class DisclosureRequest(val assignment: Assignment2) : FlowRequest()
}
