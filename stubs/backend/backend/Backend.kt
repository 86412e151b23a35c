package backend

// Stand-in for the app's backend, which can't be had: GraphQL at <base>/graphql, the REST services of api/ and the chat
// WebSocket, served on this machine by OkHttp's MockWebServer. It answers from the data it keeps (stubs/backend/data.json,
// then what the app sends): a GraphQL operation by its name, a REST call by method and path; a body sent to a path it has no
// answer for is kept and read back by the next GET of that path; a chat socket's messages go to every open socket.
// Sign-in (POST /auth/v1/sync, from "auth" when no fixed answer is kept): a chosen action answers its step; an email and
// password are checked against the users kept: the right ones answer with that user's session, wrong ones with the step
// that asked for them and the server's error.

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
    private val auth: JSONObject? = data.optJSONObject("auth")
    private val sockets = CopyOnWriteArrayList<WebSocket>()
    private val server = MockWebServer()

    /** Every request the app sent, as "METHOD path" (GraphQL ones as "GRAPHQL operationName"), in order. */
    val received = CopyOnWriteArrayList<String>()

    /** The body of each request in [received], at the same index. */
    val bodies = CopyOnWriteArrayList<String>()

    /**
     * Keeps one request: its body first, under one lock, so whoever finds the request in [received] (requests come in on
     * threads of their own) finds its body in [bodies] at the same index.
     */
    private fun record(request: String, body: String) = synchronized(received) { bodies += body; received += request }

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
            record("SOCKET $path", "")
            return MockResponse().withWebSocketUpgrade(ChatRoom())
        }
        if (path.endsWith("/graphql")) return graphql(request)
        val key = "${request.method} $path"
        record(key, request.body.clone().readUtf8())
        synchronized(rest) {
            rest.opt(key)?.let { return json(it) }
            val body = request.body.readUtf8()
            if (key == "POST /auth/v1/sync" && auth != null) return json(signIn(auth, JSONObject(body)))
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
        record("GRAPHQL $operation", body)
        val kept = graphql.opt(operation)
            ?: JSONObject().put("data", JSONObject.NULL)
                .put("errors", JSONArray().put(JSONObject().put("message", "$operation: no data kept for it")))
        return json(kept)
    }

    /** The sign-in step that answers [sent] (the attempt's values the app sends). */
    private fun signIn(auth: JSONObject, sent: JSONObject): JSONObject {
        val steps = auth.getJSONObject("steps")
        val values = JSONObject().put("auth_guid", sent.optString("auth_guid").ifBlank { "auth-${System.nanoTime()}" })
        if (!sent.has("password")) {
            return JSONObject(steps.optJSONObject(sent.optString("action"))?.toString() ?: auth.getJSONObject("start").toString())
                .put("values", values)
        }
        val users = auth.getJSONArray("users")
        val user = (0 until users.length()).map { users.getJSONObject(it) }
            .firstOrNull { it.optString("email").equals(sent.optString("email").trim(), ignoreCase = true) }
        if (user != null && user.optString("password") == sent.optString("password")) {
            return JSONObject().put("success", true).put("current_state", "auth_complete").put("values", values)
                .put("authenticated_data", user.getJSONObject("session"))
        }
        // The step that asked for the password, again, with the email kept and the error shown on it.
        val step = JSONObject(steps.keys().asSequence().map { steps.getJSONObject(it) }
            .first { it.optJSONObject("current_state_definition")?.toString().orEmpty().contains("\"password\"") }.toString())
        step.getJSONObject("current_state_definition").put("error", auth.getString("error"))
        return step.put("error", auth.getString("error")).put("values", values.put("email", sent.optString("email")))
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
