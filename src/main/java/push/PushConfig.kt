package push

import app.json.toRequestConverter

/**
 * The push-messaging settings sent to the server, field name to value.
 */
data class PushConfig(val fields: Map<String, Any?>) {
    companion object {
        val serializer = toRequestConverter<PushConfig> { it.fields }
    }
}
