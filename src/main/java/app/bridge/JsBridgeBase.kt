package app.bridge

import android.webkit.JavascriptInterface
import app.di.providers.AnalyticsTracker
import com.ralmetia.GlobalApplication
import javax.inject.Inject
import logging.Logger2

/**
 * Base for JavaScript bridges. logUtils is injected in this initializer, which runs before any
 * subclass initializer, so subclasses can use it from their own.
 */
abstract class JsBridgeBase {

    @Inject
    lateinit var logUtils: AnalyticsTracker

    init {
        // Injects logUtils
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * Run callback safely, catching any exceptions and logging them.
     */
    fun runSafely(execute: () -> Unit) =
            try {
                execute.invoke()
            } catch (e: Exception) {
                logUtils.reportError(e)
                e.printStackTrace()
            }

    /**
     * Log a message from Javascript.
     */
    @JavascriptInterface
    fun log(message: String) =
            runSafely {
                Logger2.log(message)
            }

    /**
     * Log an event message from Javascript to the analytics tracker.
     */
    @JavascriptInterface
    fun logEvent(message: String) =
            runSafely {
                logUtils.logEvent(message)
            }
}
