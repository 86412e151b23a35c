package extensions

import android.content.Context
import app.ui.util.errorMessage

/** The generic error text shown when a request fails and nothing better is known. */
fun Context.getErrorMessage(): String = errorMessage
