package util

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import app.R

/**
 * Tells the user there is no connection; OK closes the dialog. The shown dialog is returned so
 * the screen can dismiss it.
 */
fun showNoConnectionDialog(context: Context): Dialog =
    AlertDialog.Builder(context)
        .setTitle(R.string.no_connection_title)
        .setMessage(R.string.no_connection_message)
        .setPositiveButton(android.R.string.ok, null)
        .show()
