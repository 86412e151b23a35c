package com.ralmetia.loans.client.dialogs

import app.loan.Loan2
import app.loan.LoanType

/**
 * The loan type as the REST endpoints take it in their "type" parameter ("loan", "remote_loan",
 * "loan_app").
 */
fun Loan2.Companion.loanTypeOf(type: LoanType): String = type.key
