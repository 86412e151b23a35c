/*
 * Models one section of a loan's details, typed by SectionType and carrying a label, key-value
 * rows and a nested loan. Instances come from raw JSON through parser or from a LoanDetailDto
 * through mapper, and toMap emits the keys parser reads.
 */
package app.loan

import app.dashboard.fragment.LoanDetailDto
import app.ui.util.optJsonObjectOrEmpty
import app.ui.util.optMappedListOrNull
import app.ui.util.optStringOrEmpty
import app.ui.util.optStringOrNull
import org.json.JSONObject

/**
 * A loan detail section.
 *
 * Maps to: {
 *   section_type,
 *   section_label,
 *   section_value: LoanDetailKeyValue[],
 *   section_loan: LoanDetailSectionLoan
 * }
 */
data class LoanDetail(
    val sectionType: SectionType?,
    val sectionLabel: String?,
    val sectionValue: List<LoanDetailKeyValue>?,
    val sectionLoan: LoanDetailSectionLoan?,
) {
    enum class SectionType(val key: String) {
        LOAN_TASKS("loan_tasks"),
        LOAN_PROGRESS("loan_progress"),
        REQUEST_INFO("request_info"),
        FORM_REQUEST("form_request"),
        KEY_VALUE("key_value"),
        HTML("html"),
        DIVIDER("divider"),
        GRANT_OR_REVOKE_ACCESS("grant_or_revoke_access"),
        HEADER("header");

        companion object {
            /**
             * Matches the wire string exactly and is case-sensitive, so an unlisted key gives null
             * instead of throwing; "Header" or "" both yield null.
             */
            fun fromKey(key: String) = entries.find { it.key == key }
        }
    }

    /**
     * Converts to Map.
     */
    fun toMap(): Map<String, Any?> = mapOf(
        "section_type" to sectionType?.key,
        "section_label" to sectionLabel,
        "section_value" to sectionValue?.map { it.toMap() },
        "section_loan" to sectionLoan?.toMap(),
    )

    /**
     * Both builders pass "" for a missing section_type, so fromKey gives a null type. The JSON
     * parser calls LoanDetailSectionLoan.fromJson even when section_loan is missing. The DTO
     * mapper instead leaves sectionLoan null when the DTO has no loan, and it drops null rows
     * before mapping each row's keyValue.
     */
    companion object {
        // Parses from JSON
        val parser: (JSONObject) -> LoanDetail = { it ->
            LoanDetail(
                sectionType = SectionType.fromKey(it.optStringOrEmpty("section_type")),
                sectionLabel = it.optStringOrNull("section_label"),
                sectionValue = it.optMappedListOrNull("section_value", LoanDetailKeyValue.parser),
                sectionLoan = LoanDetailSectionLoan.fromJson(it.optJsonObjectOrEmpty("section_loan")),
            )
        }

        // Maps from the DTO
        val mapper: (LoanDetailDto) -> LoanDetail = { dto ->
            LoanDetail(
                sectionType = SectionType.fromKey(dto.sectionType ?: ""),
                sectionLabel = dto.sectionLabel,
                sectionValue = dto.sectionValue?.filterNotNull()?.map { LoanDetailKeyValue.mapper(it.keyValue) },
                sectionLoan = dto.sectionLoan?.let { LoanDetailSectionLoan.fromResponse(it.loan) },
            )
        }
    }
}
