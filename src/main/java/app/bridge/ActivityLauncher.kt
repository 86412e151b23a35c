/*
 * Subclasses supply an activity class, and launch builds an explicit intent for it and starts it;
 * a null class makes launch do nothing.
 */
package app.bridge

import android.content.Context
import android.content.Intent

abstract class ActivityLauncher {

    abstract val activityClass: Class<*>?

    open fun launch(context: Context) {
        createIntent(context)?.let { intent ->
            context.startActivity(intent)
        }
    }

    fun createIntent(context: Context): Intent? {
        val clazz = activityClass ?: return null
        return Intent(context, clazz)
    }

}
