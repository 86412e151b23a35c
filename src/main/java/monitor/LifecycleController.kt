package monitor

/**
 * Watches one condition of the device (network reachability) and reports changes.
 */
interface LifecycleController {
    /** Whether the condition currently holds. */
    val active: Boolean

    /** Stops watching; no further reports follow. */
    fun shutdown()

    fun interface ComponentStateListener {
        fun onStateChanged(enabled: Boolean)
    }
}

/**
 * A controller that watches nothing and always reports active.
 */
class NoopController : LifecycleController {
    override val active: Boolean get() = true

    override fun shutdown() {}
}
