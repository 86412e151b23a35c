package extensions

import android.app.Activity
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import app.R
import app.ui.util.applySystemBarColors
import app.ui.util.postOrSetValue
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * A date as the loan screens show it, for example "Mar 4, 2024"; an empty string without one.
 */
fun Date?.toDisplayDate(): String =
    this?.let { SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(it) } ?: ""

/**
 * Gives [activity]'s status and navigation bars the app's colours.
 */
fun configureWindow(activity: Activity) {
    activity.applySystemBarColors()
}

/** The message shown when there is no network connection. */
fun Context.noInternetText(): String = getString(R.string.no_internet_connection)

/** Shows [message] as a short toast. */
fun Context.showError(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

/** Sets the value from the main thread, posts it from any other. */
fun <T> MutableLiveData<T>.updateValue(value: T) = postOrSetValue(value)
