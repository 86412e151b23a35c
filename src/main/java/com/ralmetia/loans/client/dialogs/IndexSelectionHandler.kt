/*
 * Fixes one loan so that each chosen index is passed to the sheet's onBusinessChannelChosen
 * together with that loan.
 */
package com.ralmetia.loans.client.dialogs

import app.loan.Loan2 as Loan

internal class IndexSelectionHandler(private val sheet: LoanBottomSheet, private val loan: Loan.BottomSheetLoan) : (Int) -> Unit {
    fun selectIndex(i: Int) {
        sheet.onBusinessChannelChosen(loan, i)
    }

    override fun invoke(arg0: Int) {
        selectIndex(arg0)
    }
}
