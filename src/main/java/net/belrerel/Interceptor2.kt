package net.belrerel

import com.apollographql.apollo3.api.ApolloRequest
import kotlinx.coroutines.flow.Flow

typealias Request = ApolloRequest<*>

/**
 * One link of an interceptor chain: [proceed] hands the request to the next interceptor.
 */
interface Chain {
    fun proceed(request: Request): Flow<*>
}

/**
 * Sees every request on its way out and returns the responses, calling [Chain.proceed] to pass
 * the request on.
 */
interface Interceptor2 {
    fun intercept(request: Request, chain: Chain): Flow<*>
}
