package app.ui.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.constraintlayout.widget.Group

/**
 * This applies the ripple effect to the background of any view in each android theme.
 * @receiver [View]
 */
fun View.setRippleBackground() {
    // resolveAttribute fills the TypedValue, and its resourceId is the drawable the theme
    // attribute points to.
    TypedValue().also {
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, it, true)
    }.also {
        setBackgroundResource(it.resourceId)
    }
}

/**
 * This animates the visibility of a view instead of immediately showing or hiding the view as you would with the native
 * functions. This allows you to give the view depth on the screen.
 * @receiver [View]
 */
fun View.setFadeVisible(boolean: Boolean) {
    // True fades in. False fades out and then calls hide() when the animation ends.
    if (boolean) fadeIn() else fadeOut()
}

/**
 * @see setFadeVisible
 * @receiver [View]
 */
fun View.fadeIn(duration: Int = resources.getInteger(android.R.integer.config_shortAnimTime)) {
    // show() runs first so the alpha animation is visible while it plays.
    show()
    // Clearing the listener stops an earlier fadeOut's end handler from hiding the view after this
    // fade-in.
    animate().alpha(1f).setDuration(duration.toLong()).setListener(null)
}

/**
 * @see setFadeVisible
 * @receiver [View]
 */
fun View.fadeOut(duration: Int = resources.getInteger(android.R.integer.config_shortAnimTime), callback: () -> Unit = {}) {
    // The view stays shown until the animation ends, and only then do hide() and the callback run.
    // Alpha is left at 0, and fadeIn animates it back to 1.
    animate().alpha(0f).setDuration(duration.toLong()).setListener(object : AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            hide()

            callback()
        }
    })
}

/**
 * @receiver [View]
 */
fun View.hideKeyboard() {
    try {
        // Focus is cleared before the keyboard is hidden. Any exception is only printed, never
        // rethrown.
        clearFocus()

        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
            hideSoftInputFromWindow(this@hideKeyboard.windowToken, 0)
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * @receiver [View]
 */
fun View.showKeyboard() {
    try {
        // Focus is requested first because showSoftInput acts on the focused view.
        requestFocus()

        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.run {
            showSoftInput(this@showKeyboard, 0)
        }

    } catch (e: Exception) {
        e.printStackTrace()
    }
}

/**
 * Swaps one URLSpan for a ClickableSpan with the same start, end and flags, then removes the
 * original. The click opens the url with ACTION_VIEW after the quote character is stripped.
 */
private fun replaceUrlSpan(builder: SpannableStringBuilder, span: URLSpan, context: Context) = builder.run {
    setSpan(object : ClickableSpan() {
        override fun onClick(widget: View) {
            Uri.parse(
                    span.url.replace("\u201d", "")
            ).run {
                context.startActivity(
                        android.content.Intent(Intent.ACTION_VIEW, this)
                )
            }
        }
    }, getSpanStart(span), getSpanEnd(span), getSpanFlags(span))

    removeSpan(span)
}

/**
 * Sets the same click listener on every view referenced by this group.
 */
fun Group.setGroupClickListener(listener: (View) -> Unit) = referencedIds.forEach {
    // Each id is looked up from rootView, so the referenced views must sit in the same hierarchy.
    rootView.findViewById<View>(it)?.setOnClickListener(listener)
}

/**
 * @receiver [View]
 */
fun View.setBottomMargin(bottom: Int) {
    (if (layoutParams == null) ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) else layoutParams as ViewGroup.MarginLayoutParams).also {
        // Only the bottom margin changes, and the other three are read back from the current
        // params. Reassigning layoutParams makes the view lay out again.
        it.setMargins(
                it.leftMargin,
                it.topMargin,
                it.rightMargin,
                bottom
        )
    }.also {
        layoutParams = it
    }
}

/**
 * @receiver [View]
 */
fun View.setLeftMargin(left: Int) {
    (if (layoutParams == null) ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) else layoutParams as ViewGroup.MarginLayoutParams).also {
        it.setMargins(
                left,
                it.topMargin,
                it.rightMargin,
                it.bottomMargin
        )
    }.also {
        layoutParams = it
    }
}

/**
 * @receiver [View]
 */
fun View.setRightMargin(right: Int) {
    (if (layoutParams == null) ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) else layoutParams as ViewGroup.MarginLayoutParams).also {
        it.setMargins(
                it.leftMargin,
                it.topMargin,
                right,
                it.bottomMargin
        )
    }.also {
        layoutParams = it
    }
}

/**
 * @receiver [View]
 */
fun View.setTopMargin(top: Int) {
    (if (layoutParams == null) ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) else layoutParams as ViewGroup.MarginLayoutParams).also {
        it.setMargins(
                it.leftMargin,
                top,
                it.rightMargin,
                it.bottomMargin
        )
    }.also {
        layoutParams = it
    }
}

/**
 * @receiver [View]
 */
fun View.setMargins(margin: Int) {
    (if (layoutParams == null) ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) else layoutParams as ViewGroup.MarginLayoutParams).also {
        it.setMargins(
                margin,
                margin,
                margin,
                margin
        )
    }.also {
        layoutParams = it
    }
}

/**
 * This sets the html text on a text view, and it also removes right double quotation marks from link urls.
 * @receiver [TextView]
 */
fun TextView.setHtmlText(html: String) = Html.fromHtml(html, 0).let { sequence ->
    SpannableStringBuilder(sequence).run {
        // All spans are collected before any are replaced, so the new ClickableSpans are never
        // visited by this loop.
        getSpans(0, sequence.length, URLSpan::class.java).forEach {
            replaceUrlSpan(this, it, context)
        }

        text = this
        // Without LinkMovementMethod, taps never reach ClickableSpan.onClick.
        movementMethod = LinkMovementMethod.getInstance()
        // A label with no link takes no touches (the movement method would keep them), so a tap on it opens its row.
        if (getSpans(0, length, android.text.style.ClickableSpan::class.java).isEmpty()) movementMethod = null
    }
}
