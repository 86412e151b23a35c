package app.auth2

import io.reactivex.Completable
import io.reactivex.schedulers.Schedulers

/**
 * Session change events: handlers are registered per event and run, in the order they were
 * registered, whenever that event is fired. A handler registered as async runs on the io
 * scheduler; the others run on the calling thread. A failing handler is logged and does not stop
 * the rest.
 */
class ConfigManager {

    enum class SessionEvent {
        LOGGED_IN,
        LOGGED_OUT,
        MANUAL_LOGGED_OUT
    }

    private class Handler(val name: String, val async: Boolean, val event: SessionEvent, val action: () -> Unit)

    private val handlers = mutableListOf<Handler>()

    @Synchronized
    fun registerHandler(name: String, async: Boolean, event: SessionEvent, action: () -> Unit) {
        handlers.add(Handler(name, async, event, action))
    }

    fun notify(event: SessionEvent) {
        val toRun = synchronized(this) { handlers.filter { it.event == event } }
        for (handler in toRun) {
            if (handler.async) {
                Completable.fromAction { handler.action() }
                    .subscribeOn(Schedulers.io())
                    .subscribe({}, { it.printStackTrace() })
            } else {
                try {
                    handler.action()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /** A session was stored where there was none: the user signed in. */
    fun notifySessionChanged() = notify(SessionEvent.LOGGED_IN)

    fun notifyLoggedIn() = notify(SessionEvent.LOGGED_IN)

    fun notifyLoggedOut() = notify(SessionEvent.LOGGED_OUT)

    /** The user signed out: cached data is wiped, and so are scanned documents. */
    fun reset() {
        notify(SessionEvent.LOGGED_OUT)
        notify(SessionEvent.MANUAL_LOGGED_OUT)
    }
}
