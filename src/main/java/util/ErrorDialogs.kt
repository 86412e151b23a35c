package util

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import app.graphql.ResourceIds

/**
 * Shows the dialog for a screen that needs a signed-in user: the login-required message, and OK
 * (or cancelling) closes the screen. The shown dialog is returned so the screen can dismiss it.
 */
fun Activity.createErrorDialog(): Dialog =
    AlertDialog.Builder(this)
        .setMessage(getString(ResourceIds.login_required))
        .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
        .setOnCancelListener { finish() }
        .show()
