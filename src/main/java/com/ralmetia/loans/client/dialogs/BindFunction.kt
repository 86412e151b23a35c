/*
 * Wraps the receiver as a function value that hands each bottom-sheet loan to the receiver's bind
 * method.
 */
package com.ralmetia.loans.client.dialogs

import app.loan.Loan2 as Loan

internal class BindFunction(private val receiver: LoanBottomSheet) : (Loan.BottomSheetLoan) -> Unit {
    fun bindLoan(loan: Loan.BottomSheetLoan) {
        receiver.bind(loan)
    }

    override fun invoke(arg0: Loan.BottomSheetLoan) {
        bindLoan(arg0)
    }
}
