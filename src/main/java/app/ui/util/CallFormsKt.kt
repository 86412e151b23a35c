/*
 * Gives top-level and renamed entry points to helpers of this package, each a single expression
 * that calls an extension, property or object member which does the work. So null handling,
 * threading and side effects are those of the target. No state is kept and no call order is
 * needed. Several names reach one target, so a change to that target changes all of them.
 */
package app.ui.util

import android.content.Context
import android.view.View
import android.content.res.Resources
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import io.reactivex.Maybe

// Argument forms and other spellings of helpers declared elsewhere in this package, for callers
// that pass the receiver as the first argument or use another name.

fun normalizeCapitalization(text: String?): String = text.normalizeCapitalization()

fun emptyIfNullString(text: String?): String = text.emptyIfNull()

/**
 * Calls the package's orEmpty overload that takes a supplier. The standard library's orEmpty takes
 * no argument, so this is not the standard one.
 */
fun orIfEmpty(text: String?, defaultValue: () -> String): String = text.orEmpty(defaultValue)

fun resolveStringResource(text: String?, context: Context): String = text.toResourceString(context)

fun resolveStringResourceFromView(text: String?, view: View): String = text.toResourceString(view)

fun isAppUrl(url: String?): Boolean = url.isTrustedHostUrl()

fun formatAmount(amount: Any?): String = amount.formatAmount()

/**
 * DateFormatter parses the argument first, so a Date, Calendar, epoch millis or readable string
 * all work, and null or unreadable input gives "" instead of throwing. A Date on 5 Jan 2024 gives
 * "Jan 5, 2024".
 */
fun formatDate(date: Any?): String = DateFormatter.formatDate(date)

/**
 * Uses the pattern "MMM d, yyyy h:mm a" in the device zone, so 15:04 on 5 Jan 2024 gives "Jan 5,
 * 2024 3:04 PM".
 */
fun formatDateTime(date: Any?): String = DateFormatter.formatDateTime(date)

/**
 * Null counts as false, and only a real true gives true.
 */
fun isTrue(value: Boolean?): Boolean = value == true

/** A setting stored as text counts as true only when it reads "true", in any case. */
fun isTrue(value: String?): Boolean = value.equals("true", ignoreCase = true)

/**
 * A null password is invalid without isStrongPassword being called.
 */
fun isValidPassword(password: String?): Boolean = password?.isStrongPassword() ?: false

/**
 * Underscores become spaces before capitalisation is normalised, so "FIRST_NAME" reaches
 * normalizeCapitalization as "FIRST NAME".
 */
fun toDisplayName(text: String): String = text.replace('_', ' ').normalizeCapitalization()

fun getTopFragment(fragmentManager: FragmentManager): Fragment? = fragmentManager.topFragment

/**
 * As a static method this extension would take the same single FragmentManager argument as
 * getTopFragment above. The separate JVM name keeps the two from clashing.
 */
@JvmName("topFragmentOf")
fun FragmentManager.getTopFragment(): Fragment? = topFragment

fun setImageResource(view: ImageView, resId: Int) = view.setImageResource(resId)

fun <T> setValueSafely(liveData: MutableLiveData<T>, value: T) = liveData.postOrSetValue(value)

/**
 * Same call as setValueSafely above; the two are just two names for it.
 */
fun <T> postOrSetValue(liveData: MutableLiveData<T>, value: T) = liveData.postOrSetValue(value)

fun <T : Any> applySchedulers(source: Maybe<T>): Maybe<T> = source.applySchedulersMaybe()


/**
 * lazyInit, unsyncLazy, fastLazy, lazyValue and unsafeLazy all return
 * createUnsynchronizedLazy(initializer), so they behave alike unless that helper changes.
 */
fun <T> lazyInit(initializer: () -> T): Lazy<T> = createUnsynchronizedLazy(initializer)

fun <T> unsyncLazy(initializer: () -> T): Lazy<T> = createUnsynchronizedLazy(initializer)

/**
 * A null message is passed on as "", so the receiver form always gets text.
 */
fun showShortToastText(context: Context, messageText: String?) = context.showShortToastText(messageText.orEmpty())

fun hideKeyboard(view: View) = view.hideKeyboard()

fun setHtmlText(view: TextView, html: String) = view.setHtmlText(html)

fun dpToRoundedPx(dp: Float, resources: Resources): Int = dp.dpToRoundedPx(resources)

fun recordNonFatal(error: Throwable) = error.recordException()

/**
 * Inside the body, a bare isTruthy without parentheses resolves to the property of that name, not
 * back to this function.
 */
fun Any?.isTruthy(): Boolean = isTruthy

fun nullIfBlank(text: String?): String? = text.nullIfBlank

fun formatPhoneNumber(text: String?): String = text.formatPhoneNumber()

fun show(view: View?) = view.show()

fun hide(view: View?) = view.hide()

fun makeInvisible(view: View?) = view.makeInvisible()

fun setMargins(view: View, margin: Int) = view.setMargins(margin)

/**
 * [dp] in pixels on this device's screen, rounded.
 */
fun dpToPx(dp: Float): Int = dp.dpToRoundedPx(Resources.getSystem())

fun Context.getErrorMessage(): String = errorMessage

fun String?.formatDottedPhone(): String = toDottedPhoneFormat()

/**
 * The JVM name avoids a clash with the String? extension formatDottedPhone above, which compiles
 * to a static method with the same String parameter.
 */
@JvmName("formatDottedPhoneOf")
fun formatDottedPhone(phone: String?): String = phone.formatDottedPhone()

fun extractFirstName(fullName: String?): String = StringUtils.extractFirstName(fullName)

fun extractLastName(fullName: String?): String = StringUtils.extractLastName(fullName)

fun String?.isNotNullOrBlank(): Boolean = !isNullOrBlank()

fun Boolean?.orFalse(): Boolean = this ?: false

fun Int?.intOrZero(): Int = orZero()

fun parseDate(text: CharSequence?) = DateParser.parse(text)

/**
 * Needs T : Any, unlike the argument form maybeOf in StaticFormsKt.
 */
fun <T : Any> T?.toMaybe(): Maybe<T> = maybeOf()

/**
 * visible, gone and invisible map to show, hide and makeInvisible, each taking a nullable View
 * receiver.
 */
fun View?.visible() = show()

fun View?.gone() = hide()

fun View?.invisible() = makeInvisible()

fun <T> fastLazy(initializer: () -> T): Lazy<T> = createUnsynchronizedLazy(initializer)

fun <T> lazyValue(initializer: () -> T): Lazy<T> = createUnsynchronizedLazy(initializer)

fun <T> unsafeLazy(initializer: () -> T): Lazy<T> = createUnsynchronizedLazy(initializer)

/**
 * The delay defaults to 0 and is passed to runDelayed unchanged.
 */
fun Context.runLater(delay: Long = 0, codeToRun: () -> Unit) = runDelayed(delay, codeToRun)

fun Context.hasInternetConnection(): Boolean = isNetworkAvailable(this)

/**
 * Same call as hasInternetConnection above.
 */
fun Context.isNetworkConnected(): Boolean = isNetworkAvailable(this)

fun isDarkTheme(context: Context): Boolean = context.isDarkTheme
