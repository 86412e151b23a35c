/*
 * Parses and emits the two top-level selections of BorrowerContextCheckQuery, passing each to a
 * nested object adapter wrapped in obj().nullable(). fromJson loops over the keys and hands each
 * recognised one to ContextPickerContext or Loan. It builds Data once the loop ends. toJson
 * mirrors this by writing every key, nulls included, in a fixed order. Neither pass opens or
 * closes the outer object, so the caller positions the reader and writer.
 */
package app.graphql.adapter

import app.graphql.BorrowerContextCheckQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerContextCheckQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BorrowerContextCheckQueryDataAdapter : Adapter<BorrowerContextCheckQuery.Data> {
  /**
   * The position of each name fixes its index in the when below: 0 is contextPickerContext and 1
   * is loan. Reordering this list without changing the branches would swap the two fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("contextPickerContext", "loan")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerContextCheckQuery.Data {
    var _contextPickerContext: BorrowerContextCheckQuery.ContextPickerContext? = null
    var _loan: BorrowerContextCheckQuery.Loan? = null

    // Keys may arrive in any order. Each match sets its variable, and a repeated key overwrites
    // the earlier value. Any result other than 0 or 1 ends the loop.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _contextPickerContext = ContextPickerContext.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> _loan = Loan.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Both properties are nullable, so a response lacking either key still builds Data. For
    // example, {"loan":{"active":true}} gives contextPickerContext = null and loan.active = true.
    return BorrowerContextCheckQuery.Data(
      contextPickerContext = _contextPickerContext,
      loan = _loan
    )
  }

  /**
   * Both keys are written even when their values are null, with null emitted through the nullable
   * wrapper.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerContextCheckQuery.Data) {
    writer.name("contextPickerContext")
    ContextPickerContext.obj().nullable().toJson(writer, customScalarAdapters, value.contextPickerContext)
    writer.name("loan")
    Loan.obj().nullable().toJson(writer, customScalarAdapters, value.loan)
  }

  object ContextPickerContext : Adapter<BorrowerContextCheckQuery.ContextPickerContext> {
    /**
     * The six names map by position to branches 0 to 5. All six values are nullable, so an absent
     * key leaves its variable null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("sideMenuTitle", "sideMenuSubtitle", "appUserGuid", "loanGuid", "loanAppGuid", "showSwitchLoan")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerContextCheckQuery.ContextPickerContext {
      var _sideMenuTitle: String? = null
      var _sideMenuSubtitle: String? = null
      var _appUserGuid: String? = null
      var _loanGuid: String? = null
      var _loanAppGuid: String? = null
      var _showSwitchLoan: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _sideMenuTitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _sideMenuSubtitle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _appUserGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _loanGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _showSwitchLoan = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // No field is checked for presence, so an empty object {} yields a ContextPickerContext
      // whose six properties are all null.
      return BorrowerContextCheckQuery.ContextPickerContext(
        sideMenuTitle = _sideMenuTitle,
        sideMenuSubtitle = _sideMenuSubtitle,
        appUserGuid = _appUserGuid,
        loanGuid = _loanGuid,
        loanAppGuid = _loanAppGuid,
        showSwitchLoan = _showSwitchLoan
      )
    }

    /**
     * The field order matches RESPONSE_NAMES, and each key is written even for a null value, so
     * reading this output back with fromJson sets every property.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerContextCheckQuery.ContextPickerContext) {
      writer.name("sideMenuTitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sideMenuTitle)
      writer.name("sideMenuSubtitle")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.sideMenuSubtitle)
      writer.name("appUserGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.appUserGuid)
      writer.name("loanGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanGuid)
      writer.name("loanAppGuid")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
      writer.name("showSwitchLoan")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.showSwitchLoan)
    }
  }

  object Loan : Adapter<BorrowerContextCheckQuery.Loan> {
    /**
     * Loan selects one nullable Boolean, so 0 is the only match and any other result ends the
     * loop.
     */
    private val RESPONSE_NAMES: List<String> = listOf("active")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerContextCheckQuery.Loan {
      var _active: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _active = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing active key gives Loan(active = null) rather than an error.
      return BorrowerContextCheckQuery.Loan(
        active = _active
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerContextCheckQuery.Loan) {
      writer.name("active")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.active)
    }
  }
}
