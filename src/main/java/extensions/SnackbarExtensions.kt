package extensions

import android.app.Activity
import android.view.View
import app.ui.util.showSnackbar

/**
 * Shows the message in a snackbar over the activity's content view.
 */
fun Activity.showSnackbar(messageText: String) {
    showSnackbar(findViewById<View>(android.R.id.content), messageText)
}
