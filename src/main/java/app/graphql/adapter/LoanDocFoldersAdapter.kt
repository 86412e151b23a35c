/*
 * Maps an object with one optional list of folders to and from
 * LoanDocFoldersForLoanAppQuery.User_loan_app. Both directions build the same adapter chain around
 * LoanDocFolderAdapter, so the list itself and each of its entries may be JSON null. Each folder
 * object goes through obj(true), which buffers it before LoanDocFolderAdapter reads it.
 */
package app.graphql.adapter

import app.graphql.LoanDocFoldersForLoanAppQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * [Adapter] for [LoanDocFoldersForLoanAppQuery.User_loan_app] and its nullable
 * `loan_doc_folders` list.
 */
object LoanDocFoldersAdapter : Adapter<LoanDocFoldersForLoanAppQuery.User_loan_app> {

    private val RESPONSE_NAMES = listOf("loan_doc_folders")

    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): LoanDocFoldersForLoanAppQuery.User_loan_app {
        // Stays null when the key is absent, which the result accepts because the field is
        // nullable.
        var loanDocFolders: List<LoanDocFoldersForLoanAppQuery.Loan_doc_folder?>? = null

        // Read until the reader reaches a field that is not in RESPONSE_NAMES
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> {
                    // Read the chain from the inside out: each element is a buffered object or
                    // null, the elements form a list, and the list may itself be null. For
                    // example, [{...}, null] gives a two-item list whose second item is null,
                    // while null gives null.
                    loanDocFolders = LoanDocFolderAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
                }
                else -> break
            }
        }

        return LoanDocFoldersForLoanAppQuery.User_loan_app(
            loan_doc_folders = loanDocFolders,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: LoanDocFoldersForLoanAppQuery.User_loan_app,
    ) {
        writer.apply {
            name("loan_doc_folders")
            // This chain must mirror the one in fromJson so that written output reads back to the
            // same value.
            LoanDocFolderAdapter.obj(true).nullable().list().nullable().toJson(
                this,
                customScalarAdapters,
                value.loan_doc_folders
            )
        }
    }
}
