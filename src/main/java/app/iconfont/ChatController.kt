package app.iconfont

import android.content.Context

/**
 * Holds the application context for icon fonts, which are read outside any screen. The
 * application calls [init] once at start.
 */
object ChatController {
    @Volatile
    private var context: Context? = null

    @JvmStatic
    fun init(context: Context) {
        this.context = context.applicationContext
    }

    /**
     * Throws until [init] has run.
     */
    @JvmStatic
    fun appContext(): Context = checkNotNull(context) { "ChatController.init was not called" }
}
