/*
 * Converts a LoanDetailsContextFragment to and from JSON. The outer adapter reads a single field,
 * loanDetailsContext, whose value is a nested object: obj() opens and closes that object around
 * LoanDetailsContextAdapter, and nullable() accepts a JSON null in its place. No __typename is
 * read and nothing rewinds, so decoding never depends on the object's type. toJson writes only
 * keys, leaving the enclosing object to the caller.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanDetailsContextFragment fields.
 */
object LoanDetailsContextFragmentAdapter : Adapter<LoanDetailsContextFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("loanDetailsContext")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsContextFragment {
    // A missing loanDetailsContext key and an explicit JSON null both end up as a null context.
    var _loanDetailsContext: LoanDetailsContextFragment.LoanDetailsContext? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _loanDetailsContext = LoanDetailsContextAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDetailsContextFragment(
      loanDetailsContext = _loanDetailsContext
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsContextFragment) {
    writer.name("loanDetailsContext")
    LoanDetailsContextAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanDetailsContext)
  }

  object LoanDetailsContextAdapter : Adapter<LoanDetailsContextFragment.LoanDetailsContext> {
    /**
     * The position in this list is the index selectName returns, e.g. loanDocFolderGuid gives 3;
     * the when branches below rely on this order.
     */
    private val RESPONSE_NAMES: List<String> = listOf("appUserGuid", "loanGuid", "loanAppGuid", "loanDocFolderGuid", "canUploadDocs")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsContextFragment.LoanDetailsContext {
      var _appUserGuid: String? = null
      var _loanGuid: String? = null
      var _loanAppGuid: String? = null
      var _loanDocFolderGuid: String? = null
      var _canUploadDocs: Boolean? = null

      // Every field is optional: absent keys stay null, and a later duplicate key overwrites an
      // earlier one.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _appUserGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _loanDocFolderGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // canUploadDocs stays null when the value is JSON null; it does not default to false.
          4 -> _canUploadDocs = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsContextFragment.LoanDetailsContext(
        appUserGuid = _appUserGuid,
        loanGuid = _loanGuid,
        loanAppGuid = _loanAppGuid,
        loanDocFolderGuid = _loanDocFolderGuid,
        canUploadDocs = _canUploadDocs
      )
    }

    /**
     * All five keys are written each time, so a key absent on input comes back out as an explicit
     * null.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsContextFragment.LoanDetailsContext) {
      writer.name("appUserGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
      writer.name("loanGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
      writer.name("loanAppGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
      writer.name("loanDocFolderGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanDocFolderGuid)
      writer.name("canUploadDocs")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.canUploadDocs)
    }
  }
}
