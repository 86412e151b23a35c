/*
 * Holds a title, message and intent, and supplies a click listener that, unless another was set,
 * starts the intent from the given context.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.view.View

class IntentLauncher(private val context: Context) {

    var title: String? = null
    var message: String? = null
    var intent: Intent? = null
    var clickListener: View.OnClickListener? = null
        get() = field ?: View.OnClickListener { launchIntent(this, it) }

    private fun launchIntent(launcher: IntentLauncher, view: View) {
        context.startActivity(intent)
    }
}
