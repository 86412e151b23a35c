/*
 * Function value that prints a throwable's stack trace and then passes it to the sheet's error
 * logger.
 */
package com.ralmetia.loans.client.dialogs

internal class ErrorHandler(private val sheet: LoanBottomSheet) : (Throwable) -> Unit {
    fun reportError(e: Throwable) {
        e.printStackTrace()
        sheet.logUtils.logError(e)
    }

    override fun invoke(arg0: Throwable) {
        reportError(arg0)
    }
}
