/*
 * Each proceed call hands the request to the interceptor at index with a new chain one step
 * further; proceeding past the last interceptor fails the check.
 */
package net.belrerel

import kotlinx.coroutines.flow.Flow

internal class RealInterceptorChain(
    private val interceptors: List<Interceptor2>,
    private val index: Int
) : Chain {

    override fun proceed(request: Request): Flow<*> {
        check(index < interceptors.size)

        val interceptor = interceptors[index]
        return interceptor.intercept(request, RealInterceptorChain(interceptors, index + 1))
    }
}
