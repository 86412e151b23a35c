package app.dashboard.fragment

/**
 * The loan LoanMapper turns into the bottom-sheet loan: the BottomSheetLoanFragment selection.
 */
typealias RemoteLoan = BottomSheetLoanFragment
