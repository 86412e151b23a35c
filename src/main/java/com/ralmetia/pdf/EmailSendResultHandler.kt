/*
 * Handles the server's reply to a letter e-mail request and always closes the loading dialog
 * first. An error result is reported and its message shown, or the default text when that message
 * is null. An in-progress result says the letter was already sent and closes the viewer. Anything
 * else, null included, shows the default error.
 */
package com.ralmetia.pdf

import app.R
import io.reactivex.functions.Consumer
import app.ui3.LoadingDialog
import app.ui.util.showShortToastRes
import app.ui.util.showShortToastText

internal class EmailSendResultHandler(
    private val dialog: LoadingDialog,
    private val activity: PdfViewerActivity
) : Consumer<SendLetterResult?> {

    override fun accept(sendLetterResult: SendLetterResult?) {
        dialog.dismiss()
        if (sendLetterResult is SendLetterResult.SendLetterError) {
            activity.logUtils.reportError(Exception(sendLetterResult.error))

            val message = sendLetterResult.error
                ?: activity.getString(R.string.default_error_message)
            showShortToastText(activity, message)
        } else if (sendLetterResult is SendLetterResult.SendLetterInProgress) {
            showShortToastRes(activity, R.string.pdf_viewer_letter_already_sent)
            activity.finish()
        } else {
            showShortToastRes(activity, R.string.default_error_message)
        }
    }
}
