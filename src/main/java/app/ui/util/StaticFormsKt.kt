/*
 * Mostly one-line top-level functions that call the receiver extension of the same name on their
 * first argument. Two of them, toPlainText for a Date and format, go to DateFormatter instead.
 * Nothing is stored and no call order is needed; null handling, threading and side effects belong
 * to the targets. setColorScheme reaches its extension through the import alias applyColorScheme.
 */
package app.ui.util

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.util.setColorScheme as applyColorScheme
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.di.forms.CustomStringsLoader
import app.di.providers.AnalyticsTracker
import app.loans.ImageLoader
import app.prefs.AppPreferences
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.ContactItem
import contacts.LOProfile
import io.reactivex.Maybe
import io.reactivex.Observable

// Argument forms of the receiver helpers of this package, for callers that pass the receiver as
// the first argument. Each one only forwards to the receiver form.

fun isTruthy(value: Any?): Boolean = value.isTruthy

fun isFalsy(value: Any?): Boolean = value.isFalsy

/**
 * Generic over T without an Any bound, unlike toMaybe in CallFormsKt, which needs T : Any.
 */
fun <T> maybeOf(value: T?): Maybe<T> = value.maybeOf()

fun isLoggedIn(context: Context): Boolean = context.isLoggedIn()

/**
 * Null text becomes "" before it reaches the extension.
 */
fun showLongToastText(context: Context, messageText: String?) = context.showLongToastText(messageText.orEmpty())

fun showShortToastRes(context: Context, messageResId: Int) = context.showShortToastRes(messageResId)

fun showLongToastRes(context: Context, messageResId: Int) = context.showLongToastRes(messageResId)

fun capitalizeFirst(text: String): String = text.capitalizeFirst()

/**
 * Returns an unrounded Float from the given resources. dpToPx in CallFormsKt rounds to an Int and
 * uses the system resources instead.
 */
fun dpToPx(dp: Float, resources: Resources): Float = dp.dpToPx(resources)

fun <T> setValueIfChanged(liveData: MutableLiveData<T>, value: T) = liveData.setValueIfChanged(value)

fun <T> reemitValue(liveData: MutableLiveData<T>) = liveData.reemitValue()

/**
 * applyColorScheme is the import alias of the package's SwipeRefreshLayout extension
 * setColorScheme.
 */
fun setColorScheme(layout: SwipeRefreshLayout) = layout.applyColorScheme()

/**
 * A null bundle is passed on as it is. Choosing the default happens in the extension.
 */
fun getBooleanOrDefault(bundle: Bundle?, key: String, default: Boolean): Boolean = bundle.getBooleanOrDefault(key, default)

fun getIntOrDefault(bundle: Bundle?, key: String, default: Int): Int = bundle.getIntOrDefault(key, default)

/**
 * No default parameter here, unlike the Boolean and Int forms above.
 */
fun getStringOrEmpty(bundle: Bundle?, key: String): String = bundle.getStringOrEmpty(key)

fun highlightBold(text: String?, highlightText: String?): String = text.highlightBold(highlightText)

fun setRippleBackground(view: View) = view.setRippleBackground()

fun getAppName(context: Context): String = context.getAppName()

fun <T : Any> tagMaybe(source: Maybe<T>, tag: String, message: String): Maybe<T> = source.tagMaybe(tag, message)

fun inflate2(parent: ViewGroup, layoutId: Int): View = parent.inflate2(layoutId)

fun showKeyboard(view: View) = view.showKeyboard()

fun toPlainText(text: String): String = text.toPlainText()

/** A date as a line of text: "Jan 5 at 3:15 PM". */
fun toPlainText(date: java.util.Date): String = DateFormatter.formatShortDate(date)

fun isValidEmail(text: String): Boolean = text.isValidEmail()

fun isValidPhone(text: String, context: Context): Boolean = text.isValidPhone(context)

fun isValidName(text: String): Boolean = text.isValidName()

/**
 * decimalPlaces goes to the extension unchecked, so a negative or large count is handled, or not,
 * there.
 */
fun formatDecimal(text: String?, decimalPlaces: Int): String = text.formatDecimal(decimalPlaces)

fun toJsonArray(values: Iterable<String>) = values.toJsonArray()

fun roundTo(value: Double, decimals: Int): Double = value.roundTo(decimals)

fun lazyDrawable(context: Context, resId: Int) = context.lazyDrawable(resId)

fun lazyContextColor(context: Context, id: Int) = context.lazyContextColor(id)

fun lazyTypeface(activity: Activity, resId: Int) = activity.lazyTypeface(resId)

fun setLowCardElevation(card: CardView) = card.setLowCardElevation()

fun attachKeyboardDismiss(view: View) = view.attachKeyboardDismiss()

fun initSideNav(activity: SNAppCompatActivity) = activity.initSideNav()

fun bindLoanOfficerInfo(activity: SNAppCompatActivity, loInfo: LOProfile, imageLoader: ImageLoader, logUtils: AnalyticsTracker) =
    activity.bindLoanOfficerInfo(loInfo, imageLoader, logUtils)

/**
 * Same as bindLoanOfficerInfo plus the clickable flag, passed last.
 */
fun bindLoanOfficerInfoInternal(activity: SNAppCompatActivity, loInfo: LOProfile, imageLoader: ImageLoader, logUtils: AnalyticsTracker, clickable: Boolean) =
    activity.bindLoanOfficerInfoInternal(loInfo, imageLoader, logUtils, clickable)

/**
 * isLightTheme and isTerms are passed in this order. Swapping two Booleans at a call site still
 * compiles, so callers must keep the order.
 */
fun initComplianceFooter(
    holder: RecyclerView.ViewHolder,
    loInfo: LOProfile,
    picassoUtils: ImageLoader,
    logUtils: AnalyticsTracker,
    isLightTheme: Boolean,
    isTerms: Boolean
) = holder.initComplianceFooter(loInfo, picassoUtils, logUtils, isLightTheme, isTerms)

/**
 * The delay defaults to 0, like Context.runLater in CallFormsKt, which calls the same runDelayed.
 */
fun runDelayed(context: Context, delay: Long = 0, codeToRun: () -> Unit) = context.runDelayed(delay, codeToRun)

fun getString2(viewModel: AndroidViewModel, id: Int): String = viewModel.getString2(id)

fun findActivity(context: Context): AppCompatActivity? = context.findActivity()

/**
 * The dismiss listener is optional and null by default.
 */
fun showMessageDialog(activity: AppCompatActivity, onDismissListener: (() -> Unit)? = null) = activity.showMessageDialog(onDismissListener)

fun <T : Any> applySchedulersObservable(source: Observable<T>): Observable<T> = source.applySchedulersObservable()

fun openLink(context: Context, link: ContactItem, useCustomTabs: Boolean) = context.openLink(link, useCustomTabs)

/**
 * Display text for a date, "Jan 5, 2024"; "" when it can't be read.
 */
fun format(date: Any?): String = DateFormatter.formatDate(date)

/**
 * The six arguments after context are passed in the same order to the extension on context.
 */
fun sendSupportEmailWithResources(
    context: Context,
    loEmail: String,
    customResources: CustomStringsLoader,
    userPermissions: UserPermissions,
    sessionStorage: SessionStorage,
    globalApp: GlobalApplication,
    prefs: AppPreferences
) = context.sendSupportEmailWithResources(loEmail, customResources, userPermissions, sessionStorage, globalApp, prefs)

fun formatCurrency(value: Double, wholeNumber: Boolean = false): String = value.formatCurrency(wholeNumber)

/**
 * [text] with a "res:" reference resolved through the resources of [context].
 */
fun getString(text: String?, context: Context): String = text.toResourceString(context)

/**
 * exception may be null, and message defaults to null.
 */
fun showErrorMessage(context: Context, logUtils: AnalyticsTracker, exception: Throwable?, message: String? = null) =
    context.showErrorMessage(logUtils, exception, message)
