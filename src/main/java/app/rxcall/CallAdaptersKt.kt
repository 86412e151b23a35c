package app.rxcall

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.asFlowable

  /**
   * The flow from i() is collected on a coroutine dispatcher backed by the given scheduler.
   */
  fun g7.a_2.toFlowable(scheduler: Scheduler): Flowable<Any?> =
            this.i().asFlowable(scheduler.asCoroutineDispatcher())


/**
 * singleOrError fails if the flow completes empty or emits more than one item.
 */
fun g7.a_2.toSingleDefault(scheduler: Scheduler = Schedulers.io()): Single<Any?> =
    this.toFlowable(scheduler).singleOrError()!!
