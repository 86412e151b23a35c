/*
 * Maps the raw strings of the GraphQL enum ActivityFeedSettingEnum to Kotlin constants, one per
 * string, each keeping that string in rawValue. Decoding goes through fromRawValue, which returns
 * the matching constant, or UNKNOWN__ for any string it does not know. Unknown input therefore
 * yields a value instead of an exception. Most settings come in threes: a base visibility setting
 * plus variants ending in _for_servicer_profiles and _for_team_members.
 */
package lending

import com.apollographql.apollo3.api.EnumType

/**
 * Constant names match their raw strings exactly, so name and rawValue hold the same text for
 * every constant here, UNKNOWN__ included.
 */
enum class ActivityFeedSetting(val rawValue: String) {
    appraisal_ready_visibility("appraisal_ready_visibility"),
    appraisal_ready_visibility_for_servicer_profiles("appraisal_ready_visibility_for_servicer_profiles"),
    appraisal_ready_visibility_for_team_members("appraisal_ready_visibility_for_team_members"),
    credit_authorization_received_visibility("credit_authorization_received_visibility"),
    credit_authorization_received_visibility_for_servicer_profiles("credit_authorization_received_visibility_for_servicer_profiles"),
    credit_authorization_received_visibility_for_team_members("credit_authorization_received_visibility_for_team_members"),
    credit_report_ready_visibility("credit_report_ready_visibility"),
    credit_report_ready_visibility_for_servicer_profiles("credit_report_ready_visibility_for_servicer_profiles"),
    credit_report_ready_visibility_for_team_members("credit_report_ready_visibility_for_team_members"),
    disclosure_assignment_assigned_to_servicer_visibility("disclosure_assignment_assigned_to_servicer_visibility"),
    disclosure_assignment_assigned_to_servicer_visibility_for_servicer_profiles("disclosure_assignment_assigned_to_servicer_visibility_for_servicer_profiles"),
    disclosure_assignment_assigned_to_servicer_visibility_for_team_members("disclosure_assignment_assigned_to_servicer_visibility_for_team_members"),
    doc_uploaded_visibility("doc_uploaded_visibility"),
    doc_uploaded_visibility_for_servicer_profiles("doc_uploaded_visibility_for_servicer_profiles"),
    doc_uploaded_visibility_for_team_members("doc_uploaded_visibility_for_team_members"),
    loan_app_submitted_visibility("loan_app_submitted_visibility"),
    loan_app_submitted_visibility_for_servicer_profiles("loan_app_submitted_visibility_for_servicer_profiles"),
    loan_app_submitted_visibility_for_team_members("loan_app_submitted_visibility_for_team_members"),
    voa_report_to_review_visibility("voa_report_to_review_visibility"),
    voa_report_to_review_visibility_for_servicer_profiles("voa_report_to_review_visibility_for_servicer_profiles"),
    voa_report_to_review_visibility_for_team_members("voa_report_to_review_visibility_for_team_members"),
    /**
     * Fallback for raw values not listed above. It is left out of the EnumType name list below.
     */
    UNKNOWN__("UNKNOWN__");

    companion object {
        /**
         * Holds the schema name and the raw strings of every constant except UNKNOWN__, in
         * declaration order. Adding a constant means adding its string here too, to keep the two
         * lists in step.
         */
        private val type = EnumType("ActivityFeedSettingEnum", listOf(
            "appraisal_ready_visibility",
            "appraisal_ready_visibility_for_servicer_profiles",
            "appraisal_ready_visibility_for_team_members",
            "credit_authorization_received_visibility",
            "credit_authorization_received_visibility_for_servicer_profiles",
            "credit_authorization_received_visibility_for_team_members",
            "credit_report_ready_visibility",
            "credit_report_ready_visibility_for_servicer_profiles",
            "credit_report_ready_visibility_for_team_members",
            "disclosure_assignment_assigned_to_servicer_visibility",
            "disclosure_assignment_assigned_to_servicer_visibility_for_servicer_profiles",
            "disclosure_assignment_assigned_to_servicer_visibility_for_team_members",
            "doc_uploaded_visibility",
            "doc_uploaded_visibility_for_servicer_profiles",
            "doc_uploaded_visibility_for_team_members",
            "loan_app_submitted_visibility",
            "loan_app_submitted_visibility_for_servicer_profiles",
            "loan_app_submitted_visibility_for_team_members",
            "voa_report_to_review_visibility",
            "voa_report_to_review_visibility_for_servicer_profiles",
            "voa_report_to_review_visibility_for_team_members"
        ))

        /**
         * Compares exactly and case-sensitively, so "DOC_UPLOADED_VISIBILITY" yields UNKNOWN__
         * while "doc_uploaded_visibility" yields doc_uploaded_visibility. Passing "UNKNOWN__"
         * itself also yields UNKNOWN__.
         */
        fun fromRawValue(rawValue: String): ActivityFeedSetting {
            // Scans values() in declaration order, which builds a fresh array on each call and
            // costs up to 22 comparisons. Raw strings are unique, so the first match is the only
            // one.
            for (item in values()) {
                if (item.rawValue == rawValue) return item
            }
            // Reached for empty or unlisted strings, so callers get UNKNOWN__ rather than an
            // exception and must handle it as a real case.
            return UNKNOWN__
        }
    }
}
