/*
 * Builds a GraphQL query for one findings request and decodes its answer with adapters written in
 * this file. serializeVariables writes the single required variable. The response goes through
 * ResponseAdapter, which hands the nested object to StateAdapter. StateAdapter turns the state
 * string into AusRequestStateType and keeps findings as a nullable list of nullable strings.
 */
package app.graphql

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import lending.AusRequestStateType

/**
 * The state of one AUS findings request (the guid ausRun or ausActiveRequestQuery returned): still
 * running, finished, or failed with the findings' messages.
 */
data class FindingsRequest(val requestGuid: String) : Query<FindingsRequest.Data> {
  /**
   * The document lives in the companion object Document, whose text getter returns the same string
   * on each call.
   */
  override fun document(): String = Document.text

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "findingsRequest"

  /**
   * This is a fixed hash, so changing Document.text means replacing this id as well.
   */
  override fun id(): String = "501bdb27a0c78cb4222109133a8c7661ba8dcfa668a9a493a46116d17a94ed83"

  override fun adapter(): Adapter<Data> = ResponseAdapter.obj()

  /**
   * requestGuid is non-null, matching the ID! type, so StringAdapter writes it with no null case.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("requestGuid")
    StringAdapter.toJson(writer, customScalarAdapters, requestGuid)
  }

  companion object Document {
    /**
     * ${'$'} puts a literal dollar sign into the raw string, so the text sent reads $requestGuid.
     */
    val text: String
      get() = """query findingsRequest(${'$'}requestGuid: ID!) { findingsRequest(guid: ${'$'}requestGuid) { state findings } }"""
  }

  data class Data(
    val findingsRequest: FindingsRequest.FindingsRequestState?
  ) : Query.Data

  data class FindingsRequestState(
    val state: AusRequestStateType?,
    val findings: List<String?>?
  )

  object ResponseAdapter : Adapter<Data> {
    private val RESPONSE_NAMES: List<String> = listOf("findingsRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var _findingsRequest: FindingsRequestState? = null

      // Reads until selectName returns an index this when doesn't handle; a key that never shows
      // up leaves its value null.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj() reads a JSON object with StateAdapter, and nullable() passes a JSON null through
          // as null.
          0 -> _findingsRequest = StateAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Data(findingsRequest = _findingsRequest)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("findingsRequest")
      StateAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.findingsRequest)
    }
  }

  object StateAdapter : Adapter<FindingsRequestState> {
    private val RESPONSE_NAMES: List<String> = listOf("state", "findings")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FindingsRequestState {
      var _state: AusRequestStateType? = null
      var _findings: List<String?>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // A JSON null skips safeValueOf and leaves state null.
          0 -> _state = NullableStringAdapter.fromJson(reader, customScalarAdapters)?.let { AusRequestStateType.safeValueOf(it) }
          1 -> _findings = NullableStringAdapter.list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return FindingsRequestState(state = _state, findings = _findings)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FindingsRequestState) {
      writer.name("state")
      // Writes the enum's rawValue, or null when state is null, so the output carries the string
      // form rather than the Kotlin enum.
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.state?.rawValue)
      writer.name("findings")
      NullableStringAdapter.list().nullable().toJson(writer, customScalarAdapters, value.findings)
    }
  }
}
