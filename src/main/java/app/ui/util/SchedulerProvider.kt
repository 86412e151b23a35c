/*
 * Base for the scheduler helper objects, giving subclasses the RxJava computation and io
 * schedulers and the Android main-thread scheduler through getters.
 */
package app.ui.util

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class SchedulerProvider {
    protected val computationScheduler: Scheduler
        get() = Schedulers.computation()

    protected val mainScheduler: Scheduler
        get() = AndroidSchedulers.mainThread()

    protected val ioScheduler: Scheduler
        get() = Schedulers.io()
}
