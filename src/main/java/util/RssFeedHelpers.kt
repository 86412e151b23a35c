package util

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import app.ui.util.getErrorMessage
import app.ui.util.openUrl
import timber.log.Timber

/**
 * Opens [url] in a custom tab when the custom tab service is bound, otherwise in the browser;
 * [headers] go with the request when given.
 */
fun Activity.openCustomTab(url: String, headers: Bundle?, serviceBound: Boolean) {
    openUrl(url, headers, serviceBound)
}

/** Shows the app's error message in a dialog, logging [error] under [source]. */
fun Context.showErrorDialog(source: String, error: Throwable) {
    Timber.e(error, "Error in %s", source)
    AlertDialog.Builder(this)
        .setMessage(getErrorMessage(this))
        .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
        .show()
}

/** The name errors of this screen are logged under. */
fun Fragment.errorSource(): String = javaClass.simpleName
