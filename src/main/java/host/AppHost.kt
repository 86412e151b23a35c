package host

/**
 * The long-lived object that [app.lifecycle.LifecycleCallbacks] reports to.
 */
interface AppHost {
    /**
     * Makes sure the host's state is set up before it is used.
     */
    fun ensureReady()

    /**
     * Frees memory according to a ComponentCallbacks2 trim level.
     */
    fun trimMemory(level: Int)
}
