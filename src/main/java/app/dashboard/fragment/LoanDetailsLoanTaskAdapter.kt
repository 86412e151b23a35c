/*
 * Converts a loan task object to and from LoanDetailsLoanTask by letting six fragment adapters
 * read the same object in turn. It first requires __typename, then rewinds before every fragment
 * so that each one starts from the object's beginning. The caller must therefore supply a
 * rewindable reader, as the obj(true) wrapper in LoanDetailsLoanTaskFragmentAdapter does. When
 * writing, __typename comes first, and each non-null fragment then writes its own names into the
 * same open object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the task of a loan task row, each kind through its own fragment.
 */
object LoanDetailsLoanTaskAdapter : Adapter<LoanDetailsLoanTask> {
  /**
   * Only __typename is captured in this first pass; the fragments pick up the rest.
   */
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanTask {
    var ___typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Without __typename the task is rejected with IllegalStateException before any fragment
    // adapter runs.
    check(___typename != null) {
      "__typename was not found"
    }

    // Each fragment adapter scans past the object's names, so the reader is reset before every one
    // of the six calls. Dropping one of these rewinds would make the next fragment start from the
    // wrong position.
    reader.rewind()
    // Every fragment adapter receives the whole object, whatever the __typename is, and decides
    // for itself whether it holds data. Because each one starts after a rewind, none depends on
    // what an earlier one read.
    val _loanDetailsAddLoanTaskFragment = LoanDetailsAddLoanTaskFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsCustomFormRequestFragment = LoanDetailsCustomFormRequestFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsDisclosuresFragment = LoanDetailsDisclosuresFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsContinueLoanAppFragment = LoanDetailsContinueLoanAppFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsLoanDocFolderFragment = LoanDetailsLoanDocFolderFragmentAdapter.fromJson(reader, customScalarAdapters)
    reader.rewind()
    val _loanDetailsLoanDocFragment = LoanDetailsLoanDocFragmentAdapter.fromJson(reader, customScalarAdapters)

    return LoanDetailsLoanTask(
      __typename = ___typename,
      loanDetailsAddLoanTaskFragment = _loanDetailsAddLoanTaskFragment,
      loanDetailsCustomFormRequestFragment = _loanDetailsCustomFormRequestFragment,
      loanDetailsDisclosuresFragment = _loanDetailsDisclosuresFragment,
      loanDetailsContinueLoanAppFragment = _loanDetailsContinueLoanAppFragment,
      loanDetailsLoanDocFolderFragment = _loanDetailsLoanDocFolderFragment,
      loanDetailsLoanDocFragment = _loanDetailsLoanDocFragment
    )
  }

  /**
   * Fragments are written in the same order they are read; a null fragment is skipped and
   * contributes no keys.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanTask) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.loanDetailsAddLoanTaskFragment != null) {
      LoanDetailsAddLoanTaskFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsAddLoanTaskFragment)
    }
    if (value.loanDetailsCustomFormRequestFragment != null) {
      LoanDetailsCustomFormRequestFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsCustomFormRequestFragment)
    }
    if (value.loanDetailsDisclosuresFragment != null) {
      LoanDetailsDisclosuresFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsDisclosuresFragment)
    }
    if (value.loanDetailsContinueLoanAppFragment != null) {
      LoanDetailsContinueLoanAppFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsContinueLoanAppFragment)
    }
    if (value.loanDetailsLoanDocFolderFragment != null) {
      LoanDetailsLoanDocFolderFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsLoanDocFolderFragment)
    }
    if (value.loanDetailsLoanDocFragment != null) {
      LoanDetailsLoanDocFragmentAdapter.toJson(writer, customScalarAdapters, value.loanDetailsLoanDocFragment)
    }
  }
}
