package net.belrerel

import app.network.util.NetworkTransport
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.flowOn
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.Subscription

class TransportInterceptor(
    private val networkTransport: NetworkTransport,
    private val subscriptionNetworkTransport: NetworkTransport,
    private val dispatcher: CoroutineDispatcher
) : Interceptor2 {

    /**
     * Queries and mutations both go to networkTransport without calling the chain, so this must
     * end the chain. Subscriptions go to subscriptionNetworkTransport. Other operation types throw.
     * flowOn moves the upstream work to dispatcher.
     */
    override fun intercept(request: Request, chain: Chain) =
        when (request.operation) {
            is Query -> networkTransport.execute(request)
            is Mutation -> networkTransport.execute(request)
            is Subscription -> subscriptionNetworkTransport.execute(request)
            else -> error("")
        }.flowOn(dispatcher)
}
