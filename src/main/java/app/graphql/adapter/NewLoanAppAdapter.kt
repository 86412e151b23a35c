/*
 * Maps the borrower action button, made of three required scalars and one optional string, between
 * JSON and LoanAppButtonQuery.Borrower_action_button. fromJson fills nullable locals as each key
 * is matched and checks the required ones only when building the result, so key order does not
 * matter. toJson writes all four keys on every call, writing loanAppGuid as null when it has no
 * value.
 */
package app.graphql.adapter

import app.graphql.LoanAppButtonQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * [Adapter] for [LoanAppButtonQuery.Borrower_action_button].
 *
 * Four scalar fields with no nested objects; `title`, `buttonMessage` and
 * `startNewLoanApp` are required, `loanAppGuid` may be null.
 */
object NewLoanAppAdapter : Adapter<LoanAppButtonQuery.Borrower_action_button> {

    /**
     * Indexes 0 to 3 in this list must line up with the branches in fromJson.
     */
    private val RESPONSE_NAMES = listOf("title", "buttonMessage", "startNewLoanApp", "loanAppGuid")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanAppButtonQuery.Borrower_action_button {
        var title: String? = null
        var buttonMessage: String? = null
        // Declared as Boolean? so that a missing key is not confused with false.
        var startNewLoanApp: Boolean? = null
        var loanAppGuid: String? = null

        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> buttonMessage = StringAdapter.fromJson(reader, customScalarAdapters)
                2 -> startNewLoanApp = BooleanAdapter.fromJson(reader, customScalarAdapters)
                // Read with NullableStringAdapter, so a JSON null for this key yields null.
                3 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // For example, {"title":"Apply","buttonMessage":"Go","startNewLoanApp":true} yields
        // loanAppGuid = null, while the same object without title throws NullPointerException at
        // title!!.
        return LoanAppButtonQuery.Borrower_action_button(
            title = title!!,
            buttonMessage = buttonMessage!!,
            startNewLoanApp = startNewLoanApp!!,
            loanAppGuid = loanAppGuid,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanAppButtonQuery.Borrower_action_button,
    ) {
        writer.apply {
            // Each name call must come before the value it labels, and the semicolons keep each
            // pair on one line.
            name("title"); StringAdapter.toJson(this, customScalarAdapters, value.title)
            name("buttonMessage"); StringAdapter.toJson(this, customScalarAdapters, value.buttonMessage)
            name("startNewLoanApp"); BooleanAdapter.toJson(this, customScalarAdapters, value.startNewLoanApp)
            name("loanAppGuid"); NullableStringAdapter.toJson(this, customScalarAdapters, value.loanAppGuid)
        }
    }
}
