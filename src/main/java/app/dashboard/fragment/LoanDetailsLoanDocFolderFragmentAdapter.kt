/*
 * Converts a document-folder task to a LoanDetailsLoanDocFolderFragment and back. fromJson reads
 * __typename, and only for "LoanDocFolder" rewinds and lets OnLoanDocFolderAdapter read the seven
 * folder fields from the same object; other typenames leave onLoanDocFolder null. toJson writes
 * __typename and then, when present, the folder fields under the same JSON names used for reading.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes the LoanDetailsLoanDocFolderFragment selection: __typename and, for a LoanDocFolder, its fields.
 */
object LoanDetailsLoanDocFolderFragmentAdapter : Adapter<LoanDetailsLoanDocFolderFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFolderFragment {
    var ___typename: String? = null

    // The scan skips every folder field and ends at the close of the object.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException here.
    check(___typename != null) {
      "__typename was not found"
    }

    var _onLoanDocFolder: LoanDetailsLoanDocFolderFragment.OnLoanDocFolder? = null
    // Example: {"__typename":"LoanDocFolder","folderName":"Pay stubs"} gives folderName "Pay
    // stubs" and the other six fields null; "LoanDoc" as typename gives onLoanDocFolder null.
    if (___typename == "LoanDocFolder") {
      reader.rewind()
      _onLoanDocFolder = OnLoanDocFolderAdapter.fromJson(reader, customScalarAdapters)
    }

    return LoanDetailsLoanDocFolderFragment(__typename = ___typename, onLoanDocFolder = _onLoanDocFolder)
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onLoanDocFolder != null) {
      OnLoanDocFolderAdapter.toJson(writer, customScalarAdapters, value.onLoanDocFolder)
    }
  }

  object OnLoanDocFolderAdapter : Adapter<LoanDetailsLoanDocFolderFragment.OnLoanDocFolder> {
    /**
     * Wire names differ from property names for four fields: "status_message" fills statusMessage
     * and the three owning_* keys fill the owning*Guid properties. Renaming a property does not
     * change the key read, and a camelCase "statusMessage" in the JSON would be skipped.
     */
    private val RESPONSE_NAMES: List<String> = listOf("folderGuid", "folderName", "folderStatus", "status_message", "owning_loan_guid", "owning_user_loan_app_guid", "owning_app_user_guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailsLoanDocFolderFragment.OnLoanDocFolder {
      var _folderGuid: String? = null
      var _folderName: String? = null
      var _folderStatus: String? = null
      var _statusMessage: String? = null
      var _owningLoanGuid: String? = null
      var _owningUserLoanAppGuid: String? = null
      var _owningAppUserGuid: String? = null

      // A field absent from the JSON keeps its initial null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _folderGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _folderName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _folderStatus = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _statusMessage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // Index 4 is "owning_loan_guid" by its place in RESPONSE_NAMES; the branch numbers must
          // track that list.
          4 -> _owningLoanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _owningUserLoanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _owningAppUserGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return LoanDetailsLoanDocFolderFragment.OnLoanDocFolder(
        folderGuid = _folderGuid,
        folderName = _folderName,
        folderStatus = _folderStatus,
        statusMessage = _statusMessage,
        owningLoanGuid = _owningLoanGuid,
        owningUserLoanAppGuid = _owningUserLoanAppGuid,
        owningAppUserGuid = _owningAppUserGuid
      )
    }

    /**
     * toJson writes the same snake_case keys it reads, and writes all seven, nulls included, so a
     * round trip keeps the key names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailsLoanDocFolderFragment.OnLoanDocFolder) {
      writer.name("folderGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.folderGuid)
      writer.name("folderName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.folderName)
      writer.name("folderStatus")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.folderStatus)
      writer.name("status_message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.statusMessage)
      writer.name("owning_loan_guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.owningLoanGuid)
      writer.name("owning_user_loan_app_guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.owningUserLoanAppGuid)
      writer.name("owning_app_user_guid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.owningAppUserGuid)
    }
  }
}
