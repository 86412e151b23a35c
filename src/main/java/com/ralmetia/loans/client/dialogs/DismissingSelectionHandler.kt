/*
 * Function value that closes the dialog and then passes the selected index on to the callback.
 */
package com.ralmetia.loans.client.dialogs

import androidx.appcompat.app.AlertDialog

internal class DismissingSelectionHandler(private val dialog: AlertDialog, private val callback: (Int) -> Unit) : (Int) -> Unit {
    fun dismissAndSelect(i: Int) {
        // The dialog is dismissed before the callback receives the index.
        dialog.dismiss()
        callback(i)
    }

    override fun invoke(arg0: Int) {
        dismissAndSelect(arg0)
    }
}
