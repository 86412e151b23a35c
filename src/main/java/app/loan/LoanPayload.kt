package app.loan

import app.json.toMap
import app.json.toResponseConverter

/**
 * A loan as the server answers it, field name to value.
 */
data class LoanPayload(val fields: Map<String, Any>) {
    companion object {
        val serializer = toResponseConverter { json -> LoanPayload(json.toMap()) }
    }
}
