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
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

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

/**
 * Whether this url is one of the app's own API endpoints (on the scheme, host and port of
 * [apiBaseUrl], the environment's base url, with its path under /app_api/ or /api/), the only urls
 * that may be sent the session token.
 */
fun String.isApiUrl(apiBaseUrl: String): Boolean {
    val url = toHttpUrlOrNull() ?: return false
    val base = apiBaseUrl.toHttpUrlOrNull() ?: return false
    if (url.scheme != base.scheme || url.host != base.host || url.port != base.port) return false
    val path = android.net.Uri.parse(this).path ?: return false
    return path.startsWith("/app_api/") || path.startsWith("/api/")
}

/** An amount of money as the app shows it, for example "$1,234.50". */
fun Double.format(): String = java.text.NumberFormat.getCurrencyInstance(Locale.US).format(this)
