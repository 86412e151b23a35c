/*
 * Decodes LoanActivityEntriesQuery.Data, whose one optional field loanActivityLogAuditLogEntries
 * is an object pairing its __typename with a LoanActivityEntryFragment read from the same JSON.
 * The outer adapter buffers that object with obj(true) and allows null. The inner adapter scans
 * the buffer for __typename, rewinds it and hands it to LoanActivityEntryFragmentAdapter. Writing
 * emits __typename and then the fragment's keys into one object.
 */
package app.graphql.adapter

import app.dashboard.fragment.LoanActivityEntryFragment
import app.dashboard.fragment.LoanActivityEntryFragmentAdapter
import app.graphql.LoanActivityEntriesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LoanActivityEntriesQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LoanActivityEntriesQueryDocument : Adapter<LoanActivityEntriesQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("loanActivityLogAuditLogEntries")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanActivityEntriesQuery.Data {
    var _loanActivityLogAuditLogEntries: LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) is needed here rather than obj(), because the inner fromJson calls
        // reader.rewind(), which needs the object buffered. A JSON null or a missing key leaves
        // the field null.
        0 -> _loanActivityLogAuditLogEntries = LoanActivityLogAuditLogEntries.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanActivityEntriesQuery.Data(
      loanActivityLogAuditLogEntries = _loanActivityLogAuditLogEntries
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanActivityEntriesQuery.Data) {
    writer.name("loanActivityLogAuditLogEntries")
    // A null field is written as an explicit null; otherwise obj(true) opens the object that the
    // inner toJson fills.
    LoanActivityLogAuditLogEntries.obj(true).nullable().toJson(writer, customScalarAdapters, value.loanActivityLogAuditLogEntries)
  }

  object LoanActivityLogAuditLogEntries : Adapter<LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries {
      var ___typename: kotlin.String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the decode stops here with IllegalStateException, before the fragment
      // is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Resets the buffered object to its start, because the scan above has run to its end; the
      // fragment adapter then reads all keys again.
      reader.rewind()
      val _loanActivityEntryFragment = LoanActivityEntryFragmentAdapter.fromJson(reader, customScalarAdapters)

      // __typename!! cannot fail after the check above.
      return LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries(
        __typename = ___typename!!,
        loanActivityEntryFragment = _loanActivityEntryFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanActivityEntriesQuery.LoanActivityLogAuditLogEntries) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its keys flat into the object already holding __typename.
      LoanActivityEntryFragmentAdapter.toJson(writer, customScalarAdapters, value.loanActivityEntryFragment)
    }
  }
}
