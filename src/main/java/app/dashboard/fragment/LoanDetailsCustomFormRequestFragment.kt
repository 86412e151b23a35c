package app.dashboard.fragment

import java.util.Date

/**
 * A loan task as the LoanDetailsCustomFormRequestFragment selection returns it: a custom form request.
 */
data class LoanDetailsCustomFormRequestFragment(
    val __typename: String,
    val onCustomFormRequest: OnCustomFormRequest?
) {
    /**
     * The loan document the completed form produced.
     */
    data class FormRequestCompletedLoanDoc(
        val id: String?
    )

    /**
     * The CustomFormRequest fields.
     */
    data class OnCustomFormRequest(
        val formRequestGuid: String?,
        val formRequestName: String?,
        val formRequestIsAccepted: Boolean?,
        val formRequestIsCompleted: Boolean?,
        val formRequestCompletedAt: Date?,
        val formRequestCompletedLoanDoc: FormRequestCompletedLoanDoc?
    )
}
