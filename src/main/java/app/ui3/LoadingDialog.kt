/*
 * Builds a modal progress dialog in code. The init block stacks a ProgressBar above a message
 * TextView in a padded vertical LinearLayout. setMessage later swaps the text and hides the view
 * when the text is null or empty. Each companion create and show name calls show() on the new
 * dialog before returning it.
 */
package app.ui3

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A small modal dialog with a spinner and an optional message. The constructors only build it;
 * the companion's create and show functions build it and show it at once. dismiss and
 * dismissLoading accept null and dialogs that are already gone.
 */
class LoadingDialog(context: Context, message: CharSequence?) : Dialog(context) {

    /**
     * The cast gives null a type, so this call selects the primary constructor.
     */
    constructor(context: Context) : this(context, null as CharSequence?)

    /**
     * The text is read before the dialog is built. An unknown resource id makes getString throw
     * Resources.NotFoundException.
     */
    constructor(context: Context, messageRes: Int) : this(context, context.getString(messageRes))

    private val messageView: TextView

    init {
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // 24dp in pixels, truncated. At density 2.75 this is 66.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        messageView = TextView(context).apply {
            text = message
            visibility = if (message.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
            // Half the padding, 33 px at that density, goes above the text to separate it from the
            // spinner.
            setPadding(0, padding / 2, 0, 0)
        }
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(messageView)
        }
        setContentView(content)
        // Touches outside don't close the dialog. Cancelable is left at its default, so the back
        // key can still cancel it.
        setCanceledOnTouchOutside(false)
    }

    fun setMessage(message: CharSequence?) {
        messageView.text = message
        messageView.visibility = if (message.isNullOrEmpty()) android.view.View.GONE else android.view.View.VISIBLE
    }

    companion object {
        /**
         * show() runs before the dialog is returned.
         */
        private fun shown(dialog: LoadingDialog): LoadingDialog = dialog.also { it.show() }

        fun create(context: Context): LoadingDialog = shown(LoadingDialog(context))

        fun create(context: Context, messageRes: Int): LoadingDialog = shown(LoadingDialog(context, messageRes))

        fun create(context: Context, message: String?): LoadingDialog = shown(LoadingDialog(context, message))

        fun createWithMessage(context: Context, message: String?): LoadingDialog = create(context, message)

        fun createWithResId(context: Context, messageRes: Int): LoadingDialog = create(context, messageRes)

        fun createLoading(context: Context): LoadingDialog = create(context)

        fun createLoading(context: Context, messageRes: Int): LoadingDialog = create(context, messageRes)

        fun show(context: Context): LoadingDialog = create(context)

        /**
         * title becomes the message under the spinner, since the window has no title.
         */
        fun show(context: Context, title: Int): LoadingDialog = create(context, title)

        fun show(context: Context, title: String?): LoadingDialog = create(context, title)

        fun showWithMessage(context: Context, message: String?): LoadingDialog = create(context, message)

        fun showWithMessage(context: Context, messageRes: Int): LoadingDialog = create(context, messageRes)

        fun showLoading(context: Context): LoadingDialog = create(context)

        fun dismiss(dialog: DialogInterface?) {
            // A Dialog that is not showing is left alone. A DialogInterface that is not a Dialog
            // is always dismissed, and a null one does nothing.
            if (dialog is Dialog && !dialog.isShowing) return
            try {
                dialog?.dismiss()
            } catch (e: IllegalArgumentException) {
                // The window was already detached with its activity.
            }
        }

        /**
         * Another name for dismiss.
         */
        fun dismissLoading(dialog: DialogInterface?) = dismiss(dialog)
    }
}
