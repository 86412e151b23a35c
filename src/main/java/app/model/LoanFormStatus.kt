package app.model

import app.json.toMap
import app.json.toResponseConverter

/**
 * A loan form's status as the server answers it, field name to value.
 */
data class LoanFormStatus(val fields: Map<String, Any>) {
    companion object {
        val serializer = toResponseConverter { json -> LoanFormStatus(json.toMap()) }
    }
}
