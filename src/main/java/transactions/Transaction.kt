package transactions

import app.loan.LoanDetailV2

/** A loan's payment details as the full-loan query's transaction mapper builds them. */
typealias Transaction = LoanDetailV2
