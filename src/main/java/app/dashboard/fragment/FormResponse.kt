package app.dashboard.fragment

import lending.CustomFormType

/**
 * One custom form the loan allows to be requested, as the AllowableCustomFormRequestsFragment
 * selection returns it: the form type and the label of the button that requests it.
 */
data class FormResponse(
    val formType: CustomFormType,
    val buttonLabel: String
)
