package app.adapters

import lending.FilterLoanType

/**
 * Writes a FilterLoanType as an input object. A property becomes a key only when it is an
 * h7.f0_2.c_2, so a filter left in any other state adds no key at all.
 */
object LoanFilterAdapter : h7.b_2<FilterLoanType> {
    override fun b(
        reader: l7.f_2,
        customScalarAdapters: h7.o_2,
    ): FilterLoanType {
        // This type is only ever written, so reading one always throws IllegalStateException.
        throw IllegalStateException("Input type used in output position")
    }

    override fun a(
        writer: l7.g_2,
        customScalarAdapters: h7.o_2,
        value: FilterLoanType,
    ) {
        if (value.active is h7.f0_2.c_2) {
            // Key strings are snake_case literals and do not follow Kotlin property renames. Name
            // and value are written as a pair, name first, and must stay together.
            writer.p1("active")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.active)
        }
        if (value.branches is h7.f0_2.c_2) {
            writer.p1("branches")
            // The list-valued filters (branches, completed_milestones, effective_closing_date,
            // loan_folders, loan_property_state, loan_purpose, loan_type, regions, servicer_guids,
            // servicer_profile_ids) share this nested adapter chain. If a property's type changes,
            // its chain here has to change with it.
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.branches)
        }
        if (value.completedMilestone is h7.f0_2.c_2) {
            writer.p1("completed_milestone")
            // completed_milestone and current_milestone go through h7.d_2.i as single values,
            // unlike their plural list counterparts. The flags use h7.d_2.l.
            h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.completedMilestone)
        }
        if (value.completedMilestones is h7.f0_2.c_2) {
            writer.p1("completed_milestones")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.completedMilestones)
        }
        if (value.currentMilestone is h7.f0_2.c_2) {
            writer.p1("current_milestone")
            h7.d_2.e(h7.d_2.i).d(writer, customScalarAdapters, value.currentMilestone)
        }
        if (value.display is h7.f0_2.c_2) {
            writer.p1("display")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.display)
        }
        if (value.effectiveClosingDate is h7.f0_2.c_2) {
            writer.p1("effective_closing_date")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.effectiveClosingDate)
        }
        if (value.hasAppraisals is h7.f0_2.c_2) {
            writer.p1("has_appraisals")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.hasAppraisals)
        }
        if (value.hasCompletedAppraisals is h7.f0_2.c_2) {
            writer.p1("has_completed_appraisals")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.hasCompletedAppraisals)
        }
        if (value.hasCreditReports is h7.f0_2.c_2) {
            writer.p1("has_credit_reports")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.hasCreditReports)
        }
        if (value.hasLoanDocs is h7.f0_2.c_2) {
            writer.p1("has_loan_docs")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.hasLoanDocs)
        }
        if (value.hasPreApprovalLetterSent is h7.f0_2.c_2) {
            writer.p1("has_pre_approval_letter_sent")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.hasPreApprovalLetterSent)
        }
        if (value.hasPrequalLetterSent is h7.f0_2.c_2) {
            writer.p1("has_prequal_letter_sent")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.hasPrequalLetterSent)
        }
        if (value.hasVoaReportsToApprove is h7.f0_2.c_2) {
            writer.p1("has_voa_reports_to_approve")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.hasVoaReportsToApprove)
        }
        if (value.isConnected is h7.f0_2.c_2) {
            writer.p1("is_connected")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.isConnected)
        }
        if (value.loanFolders is h7.f0_2.c_2) {
            writer.p1("loan_folders")
            // The check looks only at the wrapper, so an h7.f0_2.c_2 holding an empty list still
            // writes the key.
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.loanFolders)
        }
        if (value.loanPropertyState is h7.f0_2.c_2) {
            writer.p1("loan_property_state")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.loanPropertyState)
        }
        if (value.loanPurpose is h7.f0_2.c_2) {
            writer.p1("loan_purpose")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.loanPurpose)
        }
        if (value.loanType is h7.f0_2.c_2) {
            writer.p1("loan_type")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.loanType)
        }
        if (value.rateLocked is h7.f0_2.c_2) {
            writer.p1("rate_locked")
            h7.d_2.e(h7.d_2.l).d(writer, customScalarAdapters, value.rateLocked)
        }
        if (value.regions is h7.f0_2.c_2) {
            writer.p1("regions")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.regions)
        }
        if (value.servicerGuids is h7.f0_2.c_2) {
            writer.p1("servicer_guids")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.servicerGuids)
        }
        if (value.servicerProfileIds is h7.f0_2.c_2) {
            writer.p1("servicer_profile_ids")
            h7.d_2.e(h7.d_2.b(h7.d_2.a(h7.d_2.a))).d(writer, customScalarAdapters, value.servicerProfileIds)
        }
    }
}
