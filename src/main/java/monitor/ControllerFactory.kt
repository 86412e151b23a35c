/*
 * Builds a LifecycleController for network reachability. NetworkController registers a
 * default-network callback as it is constructed. Whenever a network appears or is lost, it calls
 * the listener with the current reachability, until shutdown unregisters the callback.
 * NoopController stands in when the connectivity service is missing or registration throws.
 */
package monitor

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.util.Log

object ControllerFactory {
    /**
     * A controller that follows network reachability and tells [listener] when it changes. When
     * the connectivity service can't be used, the result is a [NoopController]; [logTag] names the
     * log line written then.
     */
    @JvmStatic
    fun create(context: Context, listener: LifecycleController.ComponentStateListener, logTag: String?): LifecycleController {
        // The as? cast yields null rather than throwing when the service is absent or of another
        // type.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        return try {
            if (manager == null) NoopController() else NetworkController(manager, listener)
        } catch (e: Exception) {
            Log.w(logTag ?: "ControllerFactory", "Network monitoring unavailable", e)
            NoopController()
        }
    }
}

private class NetworkController(
    private val manager: ConnectivityManager,
    private val listener: LifecycleController.ComponentStateListener,
) : LifecycleController {

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) = report()

        override fun onLost(network: Network) = report()
    }

    init {
        manager.registerDefaultNetworkCallback(callback)
    }

    /**
     * With no active network, or no capabilities for it, the ?. chain yields null and the
     * comparison gives false; otherwise the result is whether the network has internet capability.
     */
    override val active: Boolean
        get() = manager.getNetworkCapabilities(manager.activeNetwork)
            ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) == true

    private fun report() = listener.onStateChanged(active)

    override fun shutdown() {
        manager.unregisterNetworkCallback(callback)
    }
}
