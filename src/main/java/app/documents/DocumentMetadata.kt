package app.documents

import app.json.toMap
import app.json.toResponseConverter

/**
 * A document's metadata as the server answers it, field name to value.
 */
data class DocumentMetadata(val fields: Map<String, Any>) {
    companion object {
        val serializer = toResponseConverter { json -> DocumentMetadata(json.toMap()) }
    }
}
