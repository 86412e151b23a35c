/*
 * Converts the JSON response of AusFetchNewFindingsSummaryForLoanMutation into its data classes
 * and back. It selects the same keys as AusFetchNewFindingsForLoanMutationResponseAdapter, but
 * RecommendationModelAdapter parses the aus_findings object. Reading aus_findings takes two passes
 * over a buffered copy of the object: the first finds __typename, and the second, after rewind,
 * feeds the fragment adapter. Errors arrive as a nullable list of message and type pairs.
 */
package app.graphql.adapter

import app.dashboard.fragment.RecommendationModelAdapter
import lending.AusActionableError
import app.adapters.StringWrapperAdapter
import app.graphql.AusFetchNewFindingsSummaryForLoanMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of AusFetchNewFindingsSummaryForLoanMutation: the summary of the new
 * findings, read through AusFindingsSummaryType, and the errors.
 */
object AusFetchNewFindingsSummaryForLoanMutationResponseAdapter : Adapter<AusFetchNewFindingsSummaryForLoanMutation.Data> {
  /**
   * Only fetch_new_findings is matched; selectName skips any other key at this level.
   */
  private val RESPONSE_NAMES: List<String> = listOf("fetch_new_findings")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation.Data {
    var _fetch_new_findings: AusFetchNewFindingsSummaryForLoanMutation.Fetch_new_findings? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _fetch_new_findings = Fetch_new_findingsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return AusFetchNewFindingsSummaryForLoanMutation.Data(
      fetch_new_findings = _fetch_new_findings
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation.Data) {
    writer.name("fetch_new_findings")
    Fetch_new_findingsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.fetch_new_findings)
  }

  object Fetch_new_findingsAdapter : Adapter<AusFetchNewFindingsSummaryForLoanMutation.Fetch_new_findings> {
    /**
     * Index 0 is aus_findings and index 1 is errors, matching the when branches below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("aus_findings", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation.Fetch_new_findings {
      var _aus_findings: AusFetchNewFindingsSummaryForLoanMutation.Aus_findings? = null
      var _errors: List<AusFetchNewFindingsSummaryForLoanMutation.Error>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The true passed to obj buffers the aus_findings object; Aus_findingsAdapter needs this
          // to rewind and read the object a second time.
          0 -> _aus_findings = Aus_findingsAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          // A JSON null for errors gives null and [] gives an empty list; ErrorAdapter reads each
          // element as an object.
          1 -> _errors = ErrorAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AusFetchNewFindingsSummaryForLoanMutation.Fetch_new_findings(
        aus_findings = _aus_findings,
        errors = _errors
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation.Fetch_new_findings) {
      writer.name("aus_findings")
      Aus_findingsAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.aus_findings)
      writer.name("errors")
      ErrorAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
  }

  object Aus_findingsAdapter : Adapter<AusFetchNewFindingsSummaryForLoanMutation.Aus_findings> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation.Aus_findings {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // This pass reads only __typename; the object's other keys are skipped here and picked
          // up after the rewind.
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A missing __typename throws IllegalStateException with this message. Because check is a
      // contract function, ___typename is smart-cast to String below, so the constructor call
      // needs no !!.
      check(___typename != null) {
        "__typename was not found"
      }

      // Going back to the start of the buffered object lets RecommendationModelAdapter read every
      // key of aus_findings, not just the keys that follow __typename.
      reader.rewind()
      val _ausFindingsSummaryType = RecommendationModelAdapter.fromJson(reader, customScalarAdapters)

      return AusFetchNewFindingsSummaryForLoanMutation.Aus_findings(__typename = ___typename, ausFindingsSummaryType = _ausFindingsSummaryType)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation.Aus_findings) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // This is written with no name in front, so the fragment's keys land in the same object as
      // __typename.
      RecommendationModelAdapter.toJson(writer, customScalarAdapters, value.ausFindingsSummaryType)
    }
  }

  object ErrorAdapter : Adapter<AusFetchNewFindingsSummaryForLoanMutation.Error> {
    private val RESPONSE_NAMES: List<String> = listOf("message", "type")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFetchNewFindingsSummaryForLoanMutation.Error {
      var _message: String? = null
      var _type: AusActionableError? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _message = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // nullable() checks for JSON null first, so StringWrapperAdapter runs only on a non-null
          // value and type stays null otherwise.
          1 -> _type = StringWrapperAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return AusFetchNewFindingsSummaryForLoanMutation.Error(
        message = _message,
        type = _type
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFetchNewFindingsSummaryForLoanMutation.Error) {
      // Both keys are written even when null, as JSON null.
      writer.name("message")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.message)
      writer.name("type")
      StringWrapperAdapter.nullable().toJson(writer, customScalarAdapters, value.type)
    }
  }
}
