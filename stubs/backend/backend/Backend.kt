package backend

// Stand-in for the app's backend, which can't be had: GraphQL at <base>/graphql, the REST services of api/ and the chat
// WebSocket, served on this machine by OkHttp's MockWebServer. It answers from the data it keeps (stubs/backend/data.json,
// then what the app sends): a GraphQL operation by its name, a REST call by method and path; a body sent to a path it has no
// answer for is kept and read back by the next GET of that path; a chat socket's messages go to every open socket.

import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

class Backend(data: JSONObject = JSONObject(File("stubs/backend/data.json").readText())) {

    private val graphql: JSONObject = data.optJSONObject("graphql") ?: JSONObject()
    private val rest: JSONObject = data.optJSONObject("rest") ?: JSONObject()
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val server = MockWebServer()

    /** Every request the app sent, as "METHOD path" (GraphQL ones as "GRAPHQL operationName"), in order. */
    val received = CopyOnWriteArrayList<String>()

    /** The body of each request in [received], at the same index. */
    val bodies = CopyOnWriteArrayList<String>()

    init {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = answer(request)
        }
    }

    /** Listens on this machine; the app reaches it through its `local` environment (http://localhost:3000). */
    fun start(port: Int = 3000): Backend = apply { server.start(port) }

    fun shutdown() = server.shutdown()

    private fun answer(request: RecordedRequest): MockResponse {
        val path = request.path.orEmpty().substringBefore('?')
        if (request.getHeader("Upgrade").equals("websocket", ignoreCase = true)) {
            received += "SOCKET $path"
            bodies += ""
            return MockResponse().withWebSocketUpgrade(ChatRoom())
        }
        if (path.endsWith("/graphql")) return graphql(request)
        val key = "${request.method} $path"
        received += key
        bodies += request.body.clone().readUtf8()
        synchronized(rest) {
            rest.opt(key)?.let { return json(it) }
            val body = request.body.readUtf8()
            return when (request.method) {
                "GET" -> MockResponse().setResponseCode(404).setBody("""{"error":"not found"}""")
                "DELETE" -> { rest.remove("GET $path"); json(JSONObject()) }
                else -> {
                    val sent = body.trim().takeIf { it.startsWith("{") || it.startsWith("[") }
                    if (sent != null) rest.put("GET $path", if (sent.startsWith("{")) JSONObject(sent) else JSONArray(sent))
                    json(JSONObject())
                }
            }
        }
    }

    private fun graphql(request: RecordedRequest): MockResponse {
        val body = request.body.readUtf8()
        val operation = runCatching { JSONObject(body).optString("operationName") }.getOrDefault("")
            .ifEmpty { request.requestUrl?.queryParameter("operationName").orEmpty() }
        received += "GRAPHQL $operation"
        bodies += body
        val kept = graphql.opt(operation)
            ?: JSONObject().put("data", JSONObject.NULL)
                .put("errors", JSONArray().put(JSONObject().put("message", "$operation: no data kept for it")))
        return json(kept)
    }

    private fun json(value: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(value.toString())

    /** One chat socket: what a client sends reaches every open socket, the sender's included, as the server echoes it. */
    private inner class ChatRoom : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) { sockets += webSocket }
        override fun onMessage(webSocket: WebSocket, text: String) { sockets.forEach { it.send(text) } }
        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) { sockets -= webSocket; webSocket.close(code, null) }
        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) { sockets -= webSocket }
    }
}
