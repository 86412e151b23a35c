/*
 * Holds VOA order status as nullable counts, a total and an order id, with a non-null VoaState for
 * the stage.
 */
package loan.voa

data class VOAData(
    val orderGuid: String?,
    val allowVoaOrder: Boolean?,
    val hasVoaOrder: Boolean?,
    val pendingVoaOrders: Int?,
    val needingReportApprovalVoaOrders: Int?,
    val totalVerifiedAssets: Double?,
    val voaState: VoaState
) {
    enum class VoaState {
        ZERO, PENDING_BORROWER, RESULTS, PENDING_APPROVAL, ERROR
    }
}
