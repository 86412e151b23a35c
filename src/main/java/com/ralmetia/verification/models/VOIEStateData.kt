package com.ralmetia.verification.models

import app.loan.LoanDoc

/**
 * What the VOIE screen of one borrower shows: the order form, the state of the order, the report,
 * or an error (a breaking error ends the flow).
 */
sealed class VOIEStateData {
    object VOIENoOrder : VOIEStateData()
    object VOIEApproved : VOIEStateData()
    object VOIERefreshed : VOIEStateData()
    object VOIEOrderWithErrors : VOIEStateData()

    data class VOIEError(val message: String) : VOIEStateData()
    data class VOIEBreakingError(val message: String) : VOIEStateData()
    data class VOIEOrderSuccess(val userName: String?) : VOIEStateData()
    data class VOIEOrderPDF(val loanDoc: LoanDoc) : VOIEStateData()
    data class VOIEOrderFormStateData(val form: VOIEOrderFormData) : VOIEStateData()
    data class VOIEOrderSummary(val orders: List<VOIEOrder>) : VOIEStateData()
    data class VOIEOrdered(val orderGuid: String, val borrowerName: String?, val orderDate: String) : VOIEStateData()
    data class VOIERefreshOrdered(val orderGuid: String, val borrowerName: String?, val orderDate: String) : VOIEStateData()
}
