/*
 * Android helpers for contexts, bundles, text views and user messages. All four toast helpers go
 * through runDelayed, so each toast is posted to the application's handler instead of being shown
 * on the spot, and it is dropped if the application context is not a GlobalApplication. The Bundle
 * helpers treat a null bundle like a bundle that lacks the key.
 */
package app.ui.util

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.attrs2.ResourceIdsA
import app.graphql.ResourceIds
import com.google.android.material.snackbar.Snackbar
import com.ralmetia.GlobalApplication

/**
 * Takes the first child fragment of the primary navigation fragment. The result is null when there
 * is no primary navigation fragment or it has no child fragments.
 */
val FragmentManager.topFragment: Fragment?
    get() = primaryNavigationFragment?.childFragmentManager?.fragments?.firstOrNull()

/**
 * Recurses through each ContextWrapper's baseContext until it reaches an AppCompatActivity, and
 * returns null once the chain ends in a context that is neither.
 */
fun Context.findActivity(): AppCompatActivity? {
    if (this is AppCompatActivity) return this
    if (this is ContextWrapper) return baseContext.findActivity()
    return null
}

/**
 * A shortcut for `LayoutInflater.from(...).inflate(...)` with [parent] and [attachToRoot] in order from left to right;
 * optionally assigns a generated id to the inflated view.
 */
fun Context.inflate(resId: Int, parent: ViewGroup? = null, attachToRoot: Boolean = false, setGeneratedId:Boolean = false): View {
    // When attachToRoot is true and parent is non-null, inflate returns the parent, so a generated
    // id would replace the parent's id rather than the inflated child's.
    return LayoutInflater.from(this).inflate(resId, parent, attachToRoot)
        .also {
            if (setGeneratedId) {
                it.id = View.generateViewId()
            }
        }
}

/**
 * Infers the theme from the luminance of a card background colour, not from the configuration. For
 * example, a luminance of 0.2 is below 0.5, so the result is true.
 */
val Context.isDarkTheme get() : Boolean {
    val viewBgColour = ResourcesCompat.getColor(resources, ResourceIdsA.cardBackgroundGraySolid, null)
    return 0.5 > ColorUtils.calculateLuminance(viewBgColour)
}

/**
 * Posts [codeToRun] to the application's handler with optional [delay] (default = 0 ms).
 * Does nothing unless the application context is a [GlobalApplication].
 */
fun Context.runDelayed(delay: Long = 0, codeToRun: () -> Unit) {
    // The safe cast check keeps a plain Application or a test context from crashing; the posted
    // code just never runs.
    if (applicationContext !is GlobalApplication) {
        return
    }

    (applicationContext as GlobalApplication).handler.postDelayed({ codeToRun() }, delay)
}

/**
 * A null bundle and a missing key both give default.
 */
fun Bundle?.getBooleanOrDefault(key: String, default: Boolean): Boolean = this?.getBoolean(key, default) ?: default

fun Bundle?.getIntOrDefault(key: String, default: Int): Int = this?.getInt(key, default) ?: default

/**
 * An absent key or a null stored value gives "", and so does a null bundle.
 */
fun Bundle?.getStringOrEmpty(key: String): String = this?.getString(key, "") ?: ""

/**
 * Sets TextView text to the string formatted with the passed Int [count].
 */
fun TextView.setCountText(count: Int) {
    // count fills the format argument of the actions string, for example 3 in a pattern such as
    // "%d actions".
    text = resources.getString(ResourceIds.actions, count)
}

/**
 * isBlank also counts whitespace-only text, so "  " shows the empty placeholder as well.
 */
fun TextView.setTextOrPlaceholder(text: String?) = if (text == null || text.isBlank()) {
    setText(ResourceIds.empty)
} else {
    setText(text)
}

@Suppress("MagicNumber")
fun Context.showSnackbar(view: View, messageText: String) {
    // The duration is 3000 ms, a fixed value rather than one of the Snackbar LENGTH constants.
    Snackbar.make(view, messageText, 3000).show()
}

/**
 * runDelayed with no delay still defers the toast to a later turn of the handler's queue.
 */
fun Context.showLongToastRes(messageResId: Int) = runDelayed { Toast.makeText(this, messageResId, Toast.LENGTH_LONG).show() }

fun Context.showLongToastText(messageText: String) = runDelayed { Toast.makeText(this, messageText, Toast.LENGTH_LONG).show() }

fun Context.showShortToastRes(messageResId: Int) = runDelayed { Toast.makeText(this, messageResId, Toast.LENGTH_SHORT).show() }

fun Context.showShortToastText(messageText: String) = runDelayed { Toast.makeText(this, messageText, Toast.LENGTH_SHORT).show() }
