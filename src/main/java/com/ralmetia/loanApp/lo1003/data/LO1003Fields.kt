/*
 * Read-only extension properties that expose nested fields of the note, reject and loan app data
 * GraphQL operations under camelCase names. Each returns the field it wraps, with no conversion.
 * Nullability follows each wrapped field: the top-level accessors, the sent dates, the submitted
 * flag, the note and the logs may be null, while updatedAt, createdAt and allowReturn are
 * non-null.
 */
package com.ralmetia.loanApp.lo1003.data

import app.graphql.CreateLoanAppNoteMutation
import app.graphql.GetLoanAppDataQuery
import app.graphql.RejectLoanAppMutation
import app.graphql.UpdateLoanAppNoteMutation
import java.util.Date

// The LO1003 view model reads the loan app operations' fields under their camelCase names; the
// operation classes keep the schema's snake_case names. These read the same fields.

val CreateLoanAppNoteMutation.Data.createUserLoanAppNote: CreateLoanAppNoteMutation.Create_user_loan_app_note?
    get() = create_user_loan_app_note

val CreateLoanAppNoteMutation.Create_user_loan_app_note.userLoanAppNote: CreateLoanAppNoteMutation.User_loan_app_note?
    get() = user_loan_app_note

val CreateLoanAppNoteMutation.User_loan_app_note.updatedAt: Date
    get() = updated_at

val UpdateLoanAppNoteMutation.Data.updateUserLoanAppNote: UpdateLoanAppNoteMutation.Update_user_loan_app_note?
    get() = update_user_loan_app_note

val UpdateLoanAppNoteMutation.Update_user_loan_app_note.userLoanAppNote: UpdateLoanAppNoteMutation.User_loan_app_note?
    get() = user_loan_app_note

val UpdateLoanAppNoteMutation.User_loan_app_note.updatedAt: Date
    get() = updated_at

val RejectLoanAppMutation.Data.rejectUserLoanApp: RejectLoanAppMutation.Reject_user_loan_app?
    get() = reject_user_loan_app

val RejectLoanAppMutation.Reject_user_loan_app.userLoanApp: RejectLoanAppMutation.User_loan_app?
    get() = user_loan_app

val GetLoanAppDataQuery.Data.userLoanApp: GetLoanAppDataQuery.User_loan_app?
    get() = user_loan_app

val GetLoanAppDataQuery.User_loan_app.allowReturn: Boolean
    get() = allow_return

val GetLoanAppDataQuery.User_loan_app.preappSentDate: Date?
    get() = preapp_sent_date

val GetLoanAppDataQuery.User_loan_app.prequalSentDate: Date?
    get() = prequal_sent_date

/**
 * Nullable unlike allowReturn, so null here is a third state apart from false.
 */
val GetLoanAppDataQuery.User_loan_app.submittedByLo: Boolean?
    get() = submitted_by_lo

val GetLoanAppDataQuery.User_loan_app.userLoanAppNote: GetLoanAppDataQuery.User_loan_app_note?
    get() = user_loan_app_note

/**
 * A caller walking the logs meets two levels of null: the list itself and each of its entries.
 */
val GetLoanAppDataQuery.User_loan_app.userLoanAppLogs: List<GetLoanAppDataQuery.User_loan_app_log?>?
    get() = user_loan_app_logs

val GetLoanAppDataQuery.User_loan_app_note.updatedAt: Date
    get() = updated_at

val GetLoanAppDataQuery.User_loan_app_log.createdAt: Date
    get() = created_at
