package push

import app.json.toRequestConverter

/**
 * The device's push preferences sent to the server, field name to value.
 */
data class PushSettings(val fields: Map<String, Any?>) {
    companion object {
        val serializer = toRequestConverter<PushSettings> { it.fields }
    }
}
