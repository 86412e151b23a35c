package app.graphql

import app.mapper2.DateAdapter
import app.network.util.configureClient
import backend.Backend
import com.apollographql.apollo3.ApolloClient
import com.apollographql.apollo3.api.CustomScalarType
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.net.ServerSocket

/** Job 8 (bind the app to a lender from a link): the activation code looked up on the backend stand-in. */
class ServicerActivationCodeQueryTest {

    private val port = ServerSocket(0).use { it.localPort }
    private var backend: Backend? = null

    private fun client(graphql: String): ApolloClient {
        backend = Backend(JSONObject("""{"graphql":$graphql}""")).start(port)
        // Built as the app builds its GraphQL client (api/ApiClients.kt, app/network/util/NetworkUtils.kt).
        return ApolloClient.Builder().serverUrl("http://localhost:$port/graphql")
            .configureClient(OkHttpClient())
            .addCustomScalarAdapter(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter())
            .build()
    }

    @After
    fun stop() {
        backend?.shutdown()
    }

    @Test
    fun theCodeForALinksKeyIsReturned() {
        val apollo = client("""{"servicerActivationCode":{"data":{"public":{"servicer_activation_code":{"code":"SAC123"}}}}}""")

        val response = runBlocking { apollo.query(ServicerActivationCodeQuery(Optional.Present("k-9"))).execute() }

        assertEquals("SAC123", response.data?.public?.servicer_activation_code?.code)
        assertEquals(listOf("GRAPHQL servicerActivationCode"), backend!!.received)
    }

    @Test
    fun anUnknownKeyGivesNoCode() {
        val apollo = client("""{"servicerActivationCode":{"data":{"public":{"servicer_activation_code":null}}}}""")

        val response = runBlocking { apollo.query(ServicerActivationCodeQuery(Optional.Absent)).execute() }

        assertNull(response.data?.public?.servicer_activation_code)
        assertNull(response.errors)
    }
}
