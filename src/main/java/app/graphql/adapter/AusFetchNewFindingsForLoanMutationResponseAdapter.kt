/*
 * Converts the JSON response of AusFetchNewFindingsForLoanMutation into its data classes and back.
 * Data holds fetch_new_findings, which carries an aus_findings object, parsed by
 * AusResultModelAdapter after its __typename is checked, and a list of errors with message and
 * type. The aus_findings object is read through a buffered wrapper so its adapter can read it
 * twice: once to find __typename and once, after rewind, for the fragment fields. On output the
 * fragment's fields are written into the same object right after __typename.
 */
package app.graphql.adapter

import app.adapters.StringWrapperAdapter
import app.dashboard.fragment.AusResultModel
import app.dashboard.fragment.AusResultModelAdapter
import app.graphql.AusFetchNewFindingsForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import lending.AusActionableError

/**
 * Reads and writes the response data of AusFetchNewFindingsForLoanMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object AusFetchNewFindingsForLoanMutationResponseAdapter : Adapter<AusFetchNewFindingsForLoanMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("fetch_new_findings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.Data {
    var _fetch_new_findings: AusFetchNewFindingsForLoanMutation.Fetch_new_findings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _fetch_new_findings = Fetch_new_findings.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusFetchNewFindingsForLoanMutation.Data(
      fetch_new_findings = _fetch_new_findings
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation.Data) {
    writer.name("fetch_new_findings")
    Fetch_new_findings.obj().nullable().toJson(writer, customScalarAdapters, value.fetch_new_findings)
  }

  object Fetch_new_findings : Adapter<AusFetchNewFindingsForLoanMutation.Fetch_new_findings> {
    /**
     * Index 0 is aus_findings and index 1 is errors; either one may be absent or null, and then it
     * stays null.
     */
    private val RESPONSE_NAMES: List<String> = listOf("aus_findings", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.Fetch_new_findings {
      var _aus_findings: AusFetchNewFindingsForLoanMutation.Aus_findings? = null
      var _errors: List<AusFetchNewFindingsForLoanMutation.Error>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole aus_findings object so that Aus_findings.fromJson can call
          // rewind on it and read it a second time.
          0 -> _aus_findings = Aus_findings.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // errors is a nullable list of Error objects: JSON null gives null and [] gives an empty
          // list.
          1 -> _errors = Error.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AusFetchNewFindingsForLoanMutation.Fetch_new_findings(
        aus_findings = _aus_findings,
        errors = _errors
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation.Fetch_new_findings) {
      writer.name("aus_findings")
      Aus_findings.obj(true).nullable().toJson(writer, customScalarAdapters, value.aus_findings)
      writer.name("errors")
      Error.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  object Aus_findings : Adapter<AusFetchNewFindingsForLoanMutation.Aus_findings> {
    /**
     * Only __typename is matched on the first pass; every other key is skipped here and left for
     * the fragment adapter after the rewind.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.Aus_findings {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // When no __typename key was seen, check throws IllegalStateException with this message
      // before the fragment adapter runs.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind returns the buffered reader to the start of this object, so AusResultModelAdapter
      // sees all of its keys, including those skipped above.
      reader.rewind()
      val _ausFindingsType = AusResultModelAdapter.fromJson(reader, customScalarAdapters)

      return AusFetchNewFindingsForLoanMutation.Aus_findings(
        __typename = ___typename!!,
        ausFindingsType = _ausFindingsType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation.Aus_findings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same open object with no name of its own,
      // so __typename and the fragment fields end up side by side.
      AusResultModelAdapter.toJson(writer, customScalarAdapters, value.ausFindingsType)
    }
  }

  object Error : Adapter<AusFetchNewFindingsForLoanMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("message", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsForLoanMutation.Error {
      var _message: String? = null
      var _type: AusActionableError? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() checks for JSON null first, so a null type stays null without
          // StringWrapperAdapter being called.
          1 -> _type = StringWrapperAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AusFetchNewFindingsForLoanMutation.Error(
        message = _message,
        type = _type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsForLoanMutation.Error) {
      // Both keys are always written, with null values as JSON null.
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("type")
      StringWrapperAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
