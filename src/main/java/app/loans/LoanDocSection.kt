package app.loans

/** A section of a loan's documents: one document folder with its documents. */
typealias LoanDocSection = app.loan.LoanDocFolder
