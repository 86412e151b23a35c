package app.dashboard.fragment

/**
 * A borrower task as the EvidenceOfInsuranceTaskFragment selection returns it: for an evidence of insurance
 * task, its guid, whether it is complete and the route that opens it.
 */
data class EvidenceOfInsuranceTaskFragment(
    val __typename: String,
    val onEvidenceOfInsuranceTask: OnEvidenceOfInsuranceTask?
) {
    /**
     * The EvidenceOfInsuranceTask fields.
     */
    data class OnEvidenceOfInsuranceTask(
        val guid: String?,
        val completed: Boolean?,
        val activationRoute: String?
    )
}
