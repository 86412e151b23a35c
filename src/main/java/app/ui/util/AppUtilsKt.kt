package app.ui.util

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.graphics.Color as AndroidColor
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Browser
import android.text.Html
import android.text.Spanned
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.recyclerview.widget.ListAdapter
import app.R
import app.di.providers.AnalyticsTracker
import app.format.isDark as colorIsDark
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.google.firebase.crashlytics.FirebaseCrashlytics
import io.reactivex.Maybe
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

fun AndroidViewModel.getString2(id: Int): String = getApplication<Application>().getString(id)

fun AndroidViewModel.getResourceString(id: Int): String = getApplication<Application>().getString(id)

fun Context.showToast(message: String) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

fun isNetworkAvailable(context: Context): Boolean {
    val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
    val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
    return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
}

/**
 * The application id the app is installed under.
 */
fun getAppId(context: Context): String = context.packageName

/**
 * The authority of the app's FileProvider, as declared in the manifest.
 */
fun Context.getAppName(): String = "com.ralmetia.loans.client.sn_file_provider.s__30551"

/**
 * The installed version name, or "" when the package can't be read.
 */
fun getAppVersion(context: Context): String = try {
    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
} catch (e: PackageManager.NameNotFoundException) {
    ""
}

/**
 * "Google Pixel 8": the maker, then the model unless the model already names the maker.
 */
fun getDeviceName(): String {
    val manufacturer = Build.MANUFACTURER.orEmpty()
    val model = Build.MODEL.orEmpty()
    val name = if (model.startsWith(manufacturer, ignoreCase = true)) model else "$manufacturer $model"
    return name.trim().capitalizeFirst()
}

fun setCrashReportingUserId(userId: String?) {
    FirebaseCrashlytics.getInstance().setUserId(userId.orEmpty())
}

/**
 * Sets the crash-report custom key [key] to [value].
 */
fun setCrashReportingValue(value: String?, key: String) {
    FirebaseCrashlytics.getInstance().setCustomKey(key, value.orEmpty())
}

/**
 * Reports [error] through [tracker], from code that runs outside a screen.
 */
fun logError(context: Context?, tracker: AnalyticsTracker?, error: Throwable?) {
    tracker?.reportError(error)
}

fun Context.findFragmentActivity(): FragmentActivity? = when (this) {
    is FragmentActivity -> this
    is ContextWrapper -> baseContext.findFragmentActivity()
    else -> null
}

/**
 * A null resource clears the image.
 */
fun ImageView.setImageResource(resId: Int?) = if (resId == null) setImageDrawable(null) else setImageResource(resId)

fun Context.inflate3(resId: Int, parent: android.view.ViewGroup? = null, attachToRoot: Boolean = false, setGeneratedId: Boolean = false): View =
    inflate(resId, parent, attachToRoot, setGeneratedId)

fun View.collapse() {
    visibility = View.GONE
}

fun View.expand() {
    visibility = View.VISIBLE
}

val <Q> ListAdapter<Q, *>.currentItems: List<Q> get() = currentList

/**
 * Throws when the list is empty.
 */
val <Q> List<Q>.lastItem: Q get() = last()

fun fromHtml(html: String?): Spanned = Html.fromHtml(html.orEmpty(), Html.FROM_HTML_MODE_LEGACY)

/**
 * Plain number text for form fields: no grouping, at most two decimals, "." as separator.
 */
fun formatNumber(value: Number?): String =
    DecimalFormat("0.##", DecimalFormatSymbols(Locale.US)).format(value ?: 0)

/**
 * Rounds numeric text half-up to [decimals] places; text that isn't a number is returned as is.
 */
fun roundAmount(amount: String, decimals: Int): String =
    amount.toBigDecimalOrNull()?.setScale(decimals, RoundingMode.HALF_UP)?.toPlainString() ?: amount

fun roundAmount(amount: Double, decimals: Int): Double =
    BigDecimal.valueOf(amount).setScale(decimals, RoundingMode.HALF_UP).toDouble()

/**
 * Opens [url] in a custom tab with [headers] sent on the first request. When the custom-tab
 * service is not ready the link opens in the browser.
 */
fun Activity.launchCustomTab(url: String, headers: Bundle?, serviceReady: Boolean) {
    if (!serviceReady) {
        val intent = android.content.Intent(android.content.Intent.ACTION_VIEW, Uri.parse(url))
        headers?.let { intent.putExtra(Browser.EXTRA_HEADERS, it) }
        startActivity(intent)
        return
    }
    val intent = CustomTabsIntent.Builder().build()
    headers?.let { intent.intent.putExtra(Browser.EXTRA_HEADERS, it) }
    intent.launchUrl(this, Uri.parse(url))
}

/**
 * Opens a request link in a custom tab coloured [colorSecondary]. [customTabsIntent] is used when
 * given; with [isForBootstrap] the tab is not kept in the back stack once left.
 */
fun openRequestLink(
    activity: Activity,
    link: String,
    customTabsIntent: CustomTabsIntent? = null,
    isForBootstrap: Boolean = false,
    colorSecondary: Int = AndroidColor.WHITE
) {
    val intent = customTabsIntent ?: CustomTabsIntent.Builder()
        .setDefaultColorSchemeParams(CustomTabColorSchemeParams.Builder().setToolbarColor(colorSecondary).build())
        .build()
    if (isForBootstrap) {
        intent.intent.addFlags(android.content.Intent.FLAG_ACTIVITY_NO_HISTORY)
    }
    intent.launchUrl(activity, Uri.parse(link))
}

/**
 * The dialog shown while the app has no connection; it can't be dismissed by the user.
 */
fun createConnectionDialog(activity: Activity): Dialog = AlertDialog.Builder(activity)
    .setTitle(R.string.no_connection_title)
    .setMessage(R.string.no_connection_message)
    .setCancelable(false)
    .create()
    .also { it.show() }

/**
 * Shows a spinner over the screen until the returned dialog is dismissed.
 */
fun Activity.showLoadingDialog(): Dialog = Dialog(this).apply {
    setContentView(ProgressBar(context))
    window?.setBackgroundDrawable(ColorDrawable(AndroidColor.TRANSPARENT))
    setCancelable(false)
    show()
}

/**
 * Form screens resize for the keyboard instead of being covered by it.
 */
fun Activity.applyWindowFlags() {
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/**
 * Colours the status bar with the theme's colorPrimaryDark.
 */
fun setStatusBar(activity: Activity) {
    val value = TypedValue()
    if (activity.theme.resolveAttribute(android.R.attr.colorPrimaryDark, value, true)) {
        activity.window.statusBarColor = value.data
    }
}

fun Color.isDark(): Boolean = colorIsDark()

/**
 * Colours the status and navigation bars [color], with dark icons on a light colour.
 */
@Composable
fun SystemBarColor(color: Color) {
    val systemUiController = rememberSystemUiController()
    SideEffect {
        systemUiController.setSystemBarsColor(color, darkIcons = !color.colorIsDark())
    }
}

fun Modifier.rippleClickable(bounded: Boolean = true, onClick: () -> Unit): Modifier = composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = ripple(bounded = bounded),
        onClick = onClick
    )
}

fun <T : Any> T?.ofOptional(): Maybe<T> = maybeOf()

@get:JvmName("isAdapterEmptyValue")
val androidx.recyclerview.widget.RecyclerView.Adapter<*>?.isAdapterEmpty: Boolean get() = isAdapterEmpty()

@get:JvmName("isLoggedInValue")
val Context.isLoggedIn: Boolean get() = isLoggedIn()

fun getErrorMessage(context: Context): String = context.errorMessage
