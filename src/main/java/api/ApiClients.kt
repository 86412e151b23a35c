package api

import app.auth2.EnvironmentManager
import app.graphql.CommandEndpoint
import app.json.TypeAdapterRegistry
import app.mapper2.DateAdapter
import feed2.FeedConverterFactory
import h7.p_2
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import vp.t
import wp.g_2

/*
 * Holds the REST services and GraphQL clients for the current environment.
 * They are rebuilt with updateEnvironment() when the environment changes.
 */class ApiClients(val httpClient: OkHttpClient) {
    var service: MainApi
    var timeoutService: UploadApi
    var apolloClient: g7.b_2
    var longTimeoutApolloClient: g7.b_2

    /**
     * The GraphQL URL is the base URL plus "/graphql", so a base URL of "host" gives
     * "host/graphql". A base URL ending in "/" would give a doubled slash.
     */
    private fun createApolloClient(env: CommandEndpoint): g7.b_2 {
        return q7.b_2.a(g7.b_2.a_2().k(String.format("%s/graphql", env.baseUrl)), httpClient)
                .a(p_2(
                        "ISO8601DateTime",
                        "kotlin.any"), DateAdapter())
                .b()
    }

    /**
     * newBuilder() keeps the shared client's settings and changes only the three timeouts, each
     * set to 240 seconds.
     */
    private fun createLongTimeoutApolloClient(env: CommandEndpoint): g7.b_2 {
        // Same client with 240-second timeouts
        val timeoutClient = httpClient.newBuilder()
                .connectTimeout(240L, TimeUnit.SECONDS)
                .writeTimeout(240L, TimeUnit.SECONDS)
                .readTimeout(240L, TimeUnit.SECONDS)
                .build()
        return q7.b_2.a(g7.b_2.a_2().k(String.format("%s/graphql", env.baseUrl)), timeoutClient)
                .a(p_2(
                        "ISO8601DateTime",
                        "kotlin.any"), DateAdapter())
                .b()
    }

    private fun createTimeoutService(env: CommandEndpoint): UploadApi {
        // Same client with 240-second timeouts
        val timeoutClient = httpClient.newBuilder()
                .connectTimeout(240L, TimeUnit.SECONDS)
                .writeTimeout(240L, TimeUnit.SECONDS)
                .readTimeout(240L, TimeUnit.SECONDS)
                .build()
        return t.b_2()
                .c(env.baseUrl)
                .b(TypeAdapterRegistry())
                .a(g_2.d(Schedulers.b()))
                .g(timeoutClient)
                .e().b(UploadApi::class.java)
    }

    /**
     * Only this service adds FeedConverterFactory; the upload service does not.
     */
    private fun createService(env: CommandEndpoint): MainApi {
        return t.b_2()
                .c(env.baseUrl)
                .b(TypeAdapterRegistry())
                .b(FeedConverterFactory())
                .a(g_2.d(Schedulers.b()))
                .g(httpClient)
                .e().b(MainApi::class.java)
    }

    /**
     * All four clients are rebuilt for the new environment. References taken earlier still point
     * at the old base URL.
     */
    fun updateEnvironment(env: CommandEndpoint) {
        service = createService(env)
        timeoutService = createTimeoutService(env)
        apolloClient = createApolloClient(env)
        longTimeoutApolloClient = createLongTimeoutApolloClient(env)
    }

    /**
     * Building everything from the default environment here means no property is unset before
     * updateEnvironment() runs.
     */
    init {
        service = createService(EnvironmentManager.defaultEnv)
        timeoutService = createTimeoutService(EnvironmentManager.defaultEnv)
        apolloClient = createApolloClient(EnvironmentManager.defaultEnv)
        longTimeoutApolloClient = createLongTimeoutApolloClient(EnvironmentManager.defaultEnv)
    }
}
