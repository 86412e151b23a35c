/*
 * Runs the document-request flow against a local stub Backend. A servicer's loan document
 * definitions are queried, the first one is chosen, and a mutation creates a borrower task from
 * its name and description. The backend is started on a free port with canned responses listed
 * under each operation name, and the Apollo client is pointed at it. The backend records the
 * requests it receives, which the test checks for count and order. Each test instance starts its
 * own backend, and the @After method shuts it down.
 */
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
import org.junit.Test
import java.net.ServerSocket

/** Requesting documents from the borrower: pick a document type, then ask the borrower for it. */
class DocRequestOperationsTest {

    /**
     * Binding port 0 lets the OS choose a free port. The socket is closed at once so the backend
     * can bind that port.
     */
    private val port = ServerSocket(0).use { it.localPort }
    /**
     * The definitions response lists two definitions, the second with a null description, and a
     * filteredTotal of 2. The mutation response returns folder guid F77.
     */
    private val backend = Backend(JSONObject("""{"graphql":{
        "servicerLoanDocDefinitions":{"data":{"servicer_profile":{"id":"3","guid":"S1","effectiveLoanDocDefinitions":{
          "filteredTotal":2,"nodes":[
            {"__typename":"LoanDocDefinition","id":"10","name":"Pay stubs","description":"Last 30 days"},
            {"__typename":"LoanDocDefinition","id":"11","name":"Bank statements","description":null}]}}}},
        "createBorrowerTaskWithDescription":{"data":{"create_loan_doc_folder":{"loan_doc_folder":{"guid":"F77"}}}}
      }}""")).start(port)

    // Built as the app builds its GraphQL client (api/ApiClients.kt, app/network/util/NetworkUtils.kt).
    private val apollo = ApolloClient.Builder().serverUrl("http://localhost:$port/graphql")
        .configureClient(OkHttpClient())
        .addCustomScalarAdapter(CustomScalarType("ISO8601DateTime", "kotlin.any"), DateAdapter())
        .build()

    /**
     * Shuts the backend down after each test so its port is released.
     */
    @After
    fun stop() = backend.shutdown()

    @Test
    fun theLendersDocumentTypesAreListedAndTheRequestCreatesAFolder(): Unit = runBlocking {
        val definitions = apollo.query(ServicerLoanDocDefinitionsQuery("S1")).execute()
            .data!!.servicer_profile!!.effectiveLoanDocDefinitions!!
        assertEquals(2, definitions.filteredTotal)
        // Only the first node is used, so chosen is the definition with a non-null description.
        val chosen = definitions.nodes!!.map { it.paginatedServicerLoanDocDefinitionFragment }.first()
        assertEquals("Pay stubs", chosen.name)

        // Positional arguments are loan L1, the chosen name, two Absent values, B1, and the chosen
        // description wrapped in Present, so a null description would be sent as an explicit null.
        val created = apollo.mutation(CreateBorrowerTaskWithDescriptionMutation(Optional.Present("L1"), chosen.name!!,
            Optional.Absent, Optional.Absent, Optional.Present("B1"), Optional.Present(chosen.description))).execute()

        assertEquals("F77", created.data?.create_loan_doc_folder?.loan_doc_folder?.guid)
        // The recorded list shows exactly two requests reached the backend, query before mutation.
        assertEquals(listOf("GRAPHQL servicerLoanDocDefinitions", "GRAPHQL createBorrowerTaskWithDescription"), backend.received)
    }
}
