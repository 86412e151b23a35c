package app.lifecycle

import android.content.ComponentCallbacks2
import android.content.Context
import android.content.res.Configuration
import monitor.ControllerFactory
import monitor.LifecycleController
import monitor.NoopController
import host.AppHost
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Ties component callbacks and controller state changes to an AppHost held only weakly; once the
 * host has been collected, any callback shuts this object down.
 */
class LifecycleCallbacks(
    appHost: AppHost,
    private val context: Context,
    @Volatile private var enabled: Boolean,
) : ComponentCallbacks2, LifecycleController.ComponentStateListener {
    private val appRef = WeakReference(appHost)
    /**
     * A disabled start skips host preparation and uses a NoopController.
     */
    private val controller = if (enabled) {
        appHost.ensureReady()
        ControllerFactory.create(context, this, null)
    } else {
        NoopController()
    }
    private val shutdownStarted = AtomicBoolean()

    init {
        // The constructor flag is replaced by whether the controller actually became active.
        this.enabled = controller.active
    }

    override fun onStateChanged(enabled: Boolean) {
        val appHost = appRef.get()
        appHost?.let {
            it.ensureReady()
            this.enabled = enabled
        } ?: shutdown()
    }

    fun isEnabled() = enabled

    /**
     * Registers for configuration and memory callbacks.
     */
    fun register() {
        context.registerComponentCallbacks(this)
    }

    /**
     * Unregisters the callbacks and shuts the controller down; only the first call has an effect.
     */
    fun shutdown() {
        // getAndSet lets repeated or concurrent calls unregister and shut the controller down only
        // once.
        if (shutdownStarted.getAndSet(true)) return

        context.unregisterComponentCallbacks(this)
        controller.shutdown()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        // Configuration changes are used only to notice a collected host.
        appRef.get() ?: shutdown()
    }

    /**
     * Treats low memory as the most severe trim level (80).
     */
    override fun onLowMemory() {
        onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE)
    }

    /**
     * Forwards the trim level to the host, or shuts down if the host is gone.
     */
    override fun onTrimMemory(level: Int) {
        appRef.get()?.let {
            it.ensureReady()
            it.trimMemory(level)
        } ?: shutdown()
    }
}
