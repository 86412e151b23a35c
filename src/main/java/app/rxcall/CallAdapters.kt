package app.rxcall

import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class CallAdapters {

    companion object {

        /**
         * Both default to the io scheduler. The single fails unless the call emits exactly one
         * value.
         */
        fun toSingle(call: g7.a_2, scheduler: Scheduler = Schedulers.io()): Single<Any?> =
            call.toSingleDefault(scheduler)

        fun toFlowable(call: g7.a_2, scheduler: Scheduler = Schedulers.io()): Flowable<Any?> =
            call.toFlowable(scheduler)
    }
}
