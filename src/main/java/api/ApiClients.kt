/*
 * Builds two Retrofit REST services and two Apollo GraphQL clients on one shared OkHttpClient, all
 * aimed at a single environment's base URL. The init block builds them for
 * EnvironmentManager.defaultEnv, and updateEnvironment replaces all four for a new endpoint. The
 * accessors read the current field on each call, so callers that re-fetch see the rebuilt clients.
 * Long-timeout variants come from httpClient.newBuilder(), so they inherit its settings and change
 * only the three timeouts to 240 seconds.
 */
package api

import app.auth2.EnvironmentManager
import app.graphql.CommandEndpoint
import app.json.TypeAdapterRegistry
import app.mapper2.DateAdapter
import feed2.FeedConverterFactory
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.network.okHttpClient
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory

/*
 * Holds the REST services and GraphQL clients for the current environment.
 * They are rebuilt with updateEnvironment() when the environment changes.
 */class ApiClients(val httpClient: OkHttpClient) {
    /**
     * The getters are renamed because a plain property getter would be named getService() on the
     * JVM and clash with the explicit getService() below.
     */
    @get:JvmName("serviceApi")
    var service: NexusApi
    @get:JvmName("timeoutServiceApi")
    var timeoutService: UploadApi
    @get:JvmName("apolloClientValue")
    var apolloClient: ApolloClient
    /**
     * Needs no JvmName because no explicit getLongTimeoutApolloClient() exists to clash with.
     */
    var longTimeoutApolloClient: ApolloClient

    // The accessor forms the callers use; the GraphQL ones all give the regular client.
    fun getService() = service
    fun getTimeoutService() = timeoutService
    fun getApolloClient() = apolloClient
    fun apiClient() = apolloClient
    fun graphQl() = apolloClient
    fun graphQlClient() = apolloClient
    val graphQl get() = apolloClient
    val graphQlClient get() = apolloClient
    val apiClient get() = apolloClient
    // Pricing searches and their follow-up mutations may run long, so they use the other,
    // long-timeout client.
    val secondaryApiClient get() = longTimeoutApolloClient
    fun pricingClient() = longTimeoutApolloClient
    fun formClient() = apolloClient
    // Device registration calls go through the regular REST service.
    fun deviceApi() = service
    /** The contact endpoints (saving a contact, its tags) live on the main REST service. */
    val contactsApi get() = service

    private fun createApolloClient(env: CommandEndpoint): ApolloClient {
        // The GraphQL endpoint is the base URL with "/graphql" appended, and ISO8601DateTime
        // values are converted by DateAdapter.
        return ApolloClient.Builder().serverUrl(String.format("%s/graphql", env.baseUrl)).okHttpClient(httpClient)
                .addCustomScalarAdapter(CustomScalarType(
                        "ISO8601DateTime",
                        "kotlin.any"), DateAdapter())
                .build()
    }

    private fun createLongTimeoutApolloClient(env: CommandEndpoint): ApolloClient {
        // Same client with 240-second timeouts
        val timeoutClient = httpClient.newBuilder()
                .connectTimeout(240L, TimeUnit.SECONDS)
                .writeTimeout(240L, TimeUnit.SECONDS)
                .readTimeout(240L, TimeUnit.SECONDS)
                .build()
        // This is the same setup as createApolloClient; only the underlying OkHttp client differs.
        return ApolloClient.Builder().serverUrl(String.format("%s/graphql", env.baseUrl)).okHttpClient(timeoutClient)
                .addCustomScalarAdapter(CustomScalarType(
                        "ISO8601DateTime",
                        "kotlin.any"), DateAdapter())
                .build()
    }

    private fun createTimeoutService(env: CommandEndpoint): UploadApi {
        // Same client with 240-second timeouts
        val timeoutClient = httpClient.newBuilder()
                .connectTimeout(240L, TimeUnit.SECONDS)
                .writeTimeout(240L, TimeUnit.SECONDS)
                .readTimeout(240L, TimeUnit.SECONDS)
                .build()
        // Only TypeAdapterRegistry is registered here, so UploadApi calls cannot use the feed
        // converter that the main service has.
        return Retrofit.Builder()
                .baseUrl(env.baseUrl)
                .addConverterFactory(TypeAdapterRegistry())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(timeoutClient)
                .build().create(UploadApi::class.java)
    }

    private fun createService(env: CommandEndpoint): NexusApi {
        // Retrofit tries converter factories in the order they were added, so TypeAdapterRegistry
        // gets the first chance at each type and FeedConverterFactory gets the rest.
        return Retrofit.Builder()
                .baseUrl(env.baseUrl)
                .addConverterFactory(TypeAdapterRegistry())
                .addConverterFactory(FeedConverterFactory())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .client(httpClient)
                .build().create(NexusApi::class.java)
    }

    /**
     * References obtained before this call keep pointing at the old environment's clients.
     */
    fun updateEnvironment(env: CommandEndpoint) {
        service = createService(env)
        timeoutService = createTimeoutService(env)
        apolloClient = createApolloClient(env)
        longTimeoutApolloClient = createLongTimeoutApolloClient(env)
    }

    /**
     * The four properties have no initializers, so Kotlin requires this block to assign every one;
     * it runs after the constructor has set httpClient, which the create functions use.
     */
    init {
        service = createService(EnvironmentManager.defaultEnv)
        timeoutService = createTimeoutService(EnvironmentManager.defaultEnv)
        apolloClient = createApolloClient(EnvironmentManager.defaultEnv)
        longTimeoutApolloClient = createLongTimeoutApolloClient(EnvironmentManager.defaultEnv)
    }
}
