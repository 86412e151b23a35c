/*
 * Represents one row inside a loan detail section and classifies its value by ValueType. Rows are
 * built from JSON by parser or from a LoanDetailKeyValueDto by mapper, and toMap writes the
 * snake_case keys that parser reads.
 */
package app.loan

import app.dashboard.fragment.LoanDetailKeyValueDto
import app.ui.util.optStringOrEmpty
import app.ui.util.optStringOrNull
import org.json.JSONObject

/**
 * Key-value pair for loan details.
 *
 * Maps to: { key, value, value_type, guid, form_type }
 */
data class LoanDetailKeyValue(
    val key: String? = null,
    val value: String? = null,
    val valueType: ValueType? = null,
    val guid: String? = null,
    val formType: String? = null,
) {
    enum class ValueType(val key: String) {
        ADDRESS("address"),
        TEXT("text"),
        EMAIL("email"),
        PHONE("phone"),
        TIMESTAMP("timestamp"),
        VIEW_DOC_ACTION("view_doc_action"),
        FORM_REQUEST_ACTION("form_request_action"),
        FORM_COMPLETE_ACTION("form_complete_action"),
        ACTION_TEXT("action_text"),
        DESCRIPTION("description"),
        PARTNER_HAS_ACCESS("partner_has_access");

        companion object {
            /**
             * Matches the wire key exactly and is case-sensitive; any unlisted string, including
             * "", returns null.
             */
            fun fromKey(key: String) = entries.find { it.key == key }
        }
    }

    /**
     * Converts to Map.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "key" to key,
        "value" to value,
        "value_type" to valueType?.key,
        "guid" to guid,
        "form_type" to formType,
    )

    /**
     * Only the JSON parser fills guid and formType. The DTO mapper sets key, value and valueType
     * and leaves the other two at their null defaults, so a mapped row passed through toMap has
     * null guid and form_type.
     */
    companion object {
        // Parses from JSON
        val parser: (JSONObject) -> LoanDetailKeyValue = { it ->
            LoanDetailKeyValue(
                key = it.optStringOrNull("key"),
                value = it.optStringOrNull("value"),
                valueType = ValueType.fromKey(it.optStringOrEmpty("value_type")),
                guid = it.optStringOrNull("guid"),
                formType = it.optStringOrNull("form_type"),
            )
        }

        // Maps from the DTO
        val mapper: (LoanDetailKeyValueDto) -> LoanDetailKeyValue = { dto ->
            LoanDetailKeyValue(
                key = dto.key,
                value = dto.value,
                valueType = ValueType.fromKey(dto.valueType ?: ""),
            )
        }
    }
}
