/*
 * Reads one Loan_doc_folder of LoanDocFoldersForLoanAppQuery in two passes over the same object.
 * The first pass picks out __typename. After a rewind, LoanDocFolderFragmentAdapter reads the
 * whole object again for the fragment. Because of the rewind, the reader passed in must be
 * buffered, for example by wrapping this adapter in obj(true). Writing emits __typename followed
 * by the fragment fields.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanDocFolderFragment
import app.dashboard.fragment.LoanDocFolderFragmentAdapter
import app.graphql.LoanDocFoldersForLoanAppQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one Loan_doc_folder object of LoanDocFoldersForLoanAppQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanDocFolderAdapter : Adapter<LoanDocFoldersForLoanAppQuery.Loan_doc_folder> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDocFoldersForLoanAppQuery.Loan_doc_folder {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A folder object without __typename fails here with IllegalStateException before its fragment
    // is read.
    check(___typename != null) {
      "__typename was not found"
    }

    // The rewind returns to the first key of the object, so the fragment adapter sees the keys
    // this loop did not select.
    reader.rewind()
    val _loanDocFolderFragment = LoanDocFolderFragmentAdapter.fromJson(reader, customScalarAdapters)

    return LoanDocFoldersForLoanAppQuery.Loan_doc_folder(
      __typename = ___typename!!,
      loanDocFolderFragment = _loanDocFolderFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDocFoldersForLoanAppQuery.Loan_doc_folder) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    // The fragment fields go into the same object as __typename, not into a nested object.
    LoanDocFolderFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderFragment)
  }
}
