package com.tinder.scarlet.lifecycle

// Stand-in for Scarlet 0.1.12's LifecycleRegistry (see com/tinder/scarlet/Scarlet.kt): a lifecycle whose
// state the app sets with onNext. States are passed on as they come (the app uses no throttle).

import com.tinder.scarlet.Lifecycle
import java.util.concurrent.CopyOnWriteArrayList

class LifecycleRegistry(private val throttleTimeoutMillis: Long = 0L) : Lifecycle {
    private val listeners = CopyOnWriteArrayList<(Lifecycle.State) -> Unit>()

    @Volatile
    private var state: Lifecycle.State? = null

    override fun observe(listener: (Lifecycle.State) -> Unit) {
        listeners.add(listener)
        state?.let(listener)
    }

    fun onNext(state: Lifecycle.State) {
        if (this.state == state) return
        this.state = state
        listeners.forEach { it(state) }
    }
}
