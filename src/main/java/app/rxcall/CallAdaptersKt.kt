/*
 * Adds Apollo-call extensions that bridge the call's coroutine Flow to RxJava 2; toFlowable
 * converts the response stream, and the Single variants build on it by requiring exactly one
 * response.
 */
package app.rxcall

import com.apollographql.apollo3.ApolloCall
import com.apollographql.apollo3.api.ApolloResponse
import com.apollographql.apollo3.api.Operation
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.asCoroutineDispatcher
import kotlinx.coroutines.rx2.asFlowable

  /**
   * The flow from toFlow() is collected on a coroutine dispatcher backed by the given scheduler.
   */
  fun <D : Operation.Data> ApolloCall<D>.toFlowable(scheduler: Scheduler): Flowable<ApolloResponse<D>> =
            this.toFlow().asFlowable(scheduler.asCoroutineDispatcher())


/**
 * singleOrError fails with NoSuchElementException on an empty stream and IllegalArgumentException
 * when a second response arrives.
 */
fun <D : Operation.Data> ApolloCall<D>.toSingleDefault(scheduler: Scheduler = Schedulers.io()): Single<ApolloResponse<D>> =
    this.toFlowable(scheduler).singleOrError()!!

/**
 * Same behaviour as toSingleDefault under a shorter name.
 */
fun <D : Operation.Data> ApolloCall<D>.toSingle(scheduler: Scheduler = Schedulers.io()): Single<ApolloResponse<D>> =
    toSingleDefault(scheduler)
