/*
 * Ends a failed server e-mail request: closes the loading dialog, reports the throwable through
 * the activity's logger and shows a generic error toast.
 */
package com.ralmetia.pdf

import app.R
import io.reactivex.functions.Consumer
import app.ui3.LoadingDialog
import app.ui.util.showShortToastRes

internal class EmailSendErrorHandler(
    private val dialog: LoadingDialog,
    private val activity: PdfViewerActivity
) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        dialog.dismiss()
        activity.logUtils.reportError(throwable)
        showShortToastRes(activity, R.string.default_error_message)
    }
}
