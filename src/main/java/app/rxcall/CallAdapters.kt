/*
 * Offers static-style entry points that turn an Apollo call into RxJava 2 types on the io
 * scheduler by default, delegating to the extension functions of this package.
 */
package app.rxcall

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

abstract class CallAdapters {

    companion object {

        /**
         * Emits the one response, or fails if the call yields none or more than one.
         */
        fun <D : Operation.Data> toSingle(call: ApolloCall<D>, scheduler: Scheduler = Schedulers.io()): Single<ApolloResponse<D>> =
            call.toSingleDefault(scheduler)

        fun <D : Operation.Data> toFlowable(call: ApolloCall<D>, scheduler: Scheduler = Schedulers.io()): Flowable<ApolloResponse<D>> =
            call.toFlowable(scheduler)

        /**
         * Identical to toFlowable.
         */
        fun <D : Operation.Data> flowable(call: ApolloCall<D>, scheduler: Scheduler = Schedulers.io()): Flowable<ApolloResponse<D>> =
            call.toFlowable(scheduler)
    }
}
