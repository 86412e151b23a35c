/*
 * Closed set of request kinds: a disclosure by loan, package and assignment ids, a custom form by
 * form request and loan ids, or a code alone.
 */
package app.auth

sealed class ServiceRequest {
    data class DisclosureRequest(
        val loanGuid: String?,
        val packageGuid: String?,
        val assignmentGuid: String?
    ) : ServiceRequest()

    data class CustomFormRequest(
        val customFormRequestGuid: String?,
        val loanGuid: String?
    ) : ServiceRequest()

    data class SACRequest(val sacCode: String?) : ServiceRequest()
}
