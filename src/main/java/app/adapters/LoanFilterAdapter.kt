/*
 * Turns a FilterLoanType into snake_case name/value pairs and refuses to read one back. toJson
 * never begins or ends an object, so the caller must open the enclosing JSON object before calling
 * it and close it afterward. Each property has its own guarded block. The blocks run in a fixed
 * sequence, and that sequence is the key order of the output. Flags, single strings and string
 * lists each use a matching built-in adapter.
 */
package app.adapters

import lending.FilterLoanType
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.present

/**
 * Writes a FilterLoanType as an input object. A property becomes a key only when it is an
 * Optional.Present, so a filter left in any other state adds no key at all.
 */
object LoanFilterAdapter : Adapter<FilterLoanType> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): FilterLoanType {
        // Every call throws IllegalStateException before anything is read, so the reader's
        // position is unchanged.
        throw IllegalStateException("Input type used in output position")
    }

    /**
     * Each name() is paired with exactly one value inside the same block. Moving a name() outside
     * its check would leave a key with no value whenever that property is absent.
     */
    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: FilterLoanType,
    ) {
        // Optional.Present(null) passes this check and writes "active": null, while Absent writes
        // nothing. A null filter and an unset filter therefore stay distinguishable in the JSON.
        if (value.active is Optional.Present) {
            writer.name("active")
            // present() unwraps the Optional, and NullableBooleanAdapter then writes true, false
            // or null.
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.active)
        }
        if (value.branches is Optional.Present) {
            writer.name("branches")
            // The chain works inside out. present() unwraps the Optional, nullable() writes JSON
            // null for a null list, list() writes an array, and StringAdapter writes each element
            // as a non-null string. Example: Present(listOf("A", "B")) gives "branches":
            // ["A","B"], and Present(null) gives "branches": null.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.branches)
        }
        if (value.completedMilestone is Optional.Present) {
            writer.name("completed_milestone")
            // completed_milestone and current_milestone go through NullableStringAdapter as single values,
            // unlike their plural list counterparts. The flags use NullableBooleanAdapter.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.completedMilestone)
        }
        if (value.completedMilestones is Optional.Present) {
            writer.name("completed_milestones")
            // completed_milestones is a separate key from completed_milestone. If both are set,
            // both are sent, and nothing here reconciles them.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.completedMilestones)
        }
        if (value.currentMilestone is Optional.Present) {
            writer.name("current_milestone")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.currentMilestone)
        }
        if (value.display is Optional.Present) {
            writer.name("display")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.display)
        }
        if (value.effectiveClosingDate is Optional.Present) {
            writer.name("effective_closing_date")
            // effectiveClosingDate goes out as a plain string list through the same chain as
            // branches. No date formatting happens here, so values must already be in the form the
            // server expects.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.effectiveClosingDate)
        }
        if (value.hasAppraisals is Optional.Present) {
            writer.name("has_appraisals")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasAppraisals)
        }
        if (value.hasCompletedAppraisals is Optional.Present) {
            writer.name("has_completed_appraisals")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasCompletedAppraisals)
        }
        if (value.hasCreditReports is Optional.Present) {
            writer.name("has_credit_reports")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasCreditReports)
        }
        if (value.hasLoanDocs is Optional.Present) {
            writer.name("has_loan_docs")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasLoanDocs)
        }
        if (value.hasPreApprovalLetterSent is Optional.Present) {
            writer.name("has_pre_approval_letter_sent")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasPreApprovalLetterSent)
        }
        if (value.hasPrequalLetterSent is Optional.Present) {
            writer.name("has_prequal_letter_sent")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasPrequalLetterSent)
        }
        if (value.hasVoaReportsToApprove is Optional.Present) {
            writer.name("has_voa_reports_to_approve")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.hasVoaReportsToApprove)
        }
        if (value.isConnected is Optional.Present) {
            writer.name("is_connected")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.isConnected)
        }
        if (value.loanFolders is Optional.Present) {
            writer.name("loan_folders")
            // The check looks only at the wrapper, so an Optional.Present holding an empty list still
            // writes the key.
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.loanFolders)
        }
        if (value.loanPropertyState is Optional.Present) {
            writer.name("loan_property_state")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.loanPropertyState)
        }
        if (value.loanPurpose is Optional.Present) {
            writer.name("loan_purpose")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.loanPurpose)
        }
        if (value.loanType is Optional.Present) {
            writer.name("loan_type")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.loanType)
        }
        if (value.rateLocked is Optional.Present) {
            writer.name("rate_locked")
            NullableBooleanAdapter.present().toJson(writer, customScalarAdapters, value.rateLocked)
        }
        if (value.regions is Optional.Present) {
            writer.name("regions")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.regions)
        }
        // servicer_guids and servicer_profile_ids come from separate properties with separate
        // checks. Setting one never writes the other.
        if (value.servicerGuids is Optional.Present) {
            writer.name("servicer_guids")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.servicerGuids)
        }
        if (value.servicerProfileIds is Optional.Present) {
            writer.name("servicer_profile_ids")
            StringAdapter.list().nullable().present().toJson(writer, customScalarAdapters, value.servicerProfileIds)
        }
    }
}
