package app.transaction.mapper

import app.loan.LoanDocFolder
import app.loan.LoanKey

/**
 * Narrows document folders to those of one loan or loan application. A folder the server sent
 * without a loan is taken to be the asked one's and is marked with it.
 */
object TransactionMapper {

    /** The folders of the loan [key]; all folders when there is no key. */
    fun filterByKey(folders: List<LoanDocFolder>, key: LoanKey?): List<LoanDocFolder> {
        if (key == null) return folders
        return folders
            .filter { it.loanID == null || it.loanID?.guid == key.guid }
            .onEach { if (it.loanID == null) it.loanID = key }
    }

    /** The folders of the loan application [key]; all folders when there is no key. */
    fun filterByRef(folders: List<LoanDocFolder>, key: LoanKey?): List<LoanDocFolder> {
        if (key == null) return folders
        return folders
            .filter { it.loanAppID == null || it.loanAppID?.guid == key.guid }
            .onEach { if (it.loanAppID == null) it.loanAppID = key }
    }
}
