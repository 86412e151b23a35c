/*
 * Declares the underwriting query and parses its response with hand-written adapters nested in the
 * same shape as the data classes: ResponseAdapter reads the root, UnderwritingAdapter reads each
 * underwriting object, and RecommendationAdapter reads each recommendation. The recommendation is
 * read in two passes. The first pass picks out __typename; the reader is then rewound so that
 * RecommendationModelAdapter can build the fragment model from the same object. The toJson methods
 * write the same keys back in the same nesting.
 */
package app.graphql

import app.dashboard.fragment.RecommendationModel
import app.dashboard.fragment.RecommendationModelAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import lending.AutomatedUnderwritingSystem

/**
 * Asks whether the loan can be underwritten by the given AUS: success when a new run can start,
 * otherwise the summary of the loan's latest findings (AusFindingsSummaryType) when there is one.
 */
data class UnderwritingRequest(
  val loanGuid: String,
  val ausType: AutomatedUnderwritingSystem
) : Query<UnderwritingRequest.Data> {
  override fun document(): String = Document.text

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "underwritingRequest"

  /**
   * This is fixed text, not derived from Document.text, so the two have to be kept in step by
   * hand.
   */
  override fun id(): String = "b7becb327827c0e607d90e324cce9f363a70fb40a556aeb07288adeb420ca241"

  override fun adapter(): Adapter<Data> = ResponseAdapter.obj()

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("loanGuid")
    StringAdapter.toJson(writer, customScalarAdapters, loanGuid)
    writer.name("ausType")
    // The enum goes out as its rawValue string, which is how a GraphQL enum value such as
    // AutomatedUnderwritingSystemType is sent in JSON variables.
    StringAdapter.toJson(writer, customScalarAdapters, ausType.rawValue)
  }

  companion object Document {
    /**
     * Only success and __typename are read by the adapters in this file; the fragment's fields are
     * left to RecommendationModelAdapter.
     */
    val text: String
      get() = """query underwritingRequest(${'$'}loanGuid: ID!, ${'$'}ausType: AutomatedUnderwritingSystemType!) { underwriting(loan_guid: ${'$'}loanGuid, aus_type: ${'$'}ausType) { success recommendation { __typename ...AusFindingsSummaryType } } }  fragment AusFindingsSummaryType on AusFinding { aus_identifier submission_date recommendation analysis { ltv housing_expense_ratio total_expense_ratio } loan_detail { loan_type_code interest_rate combined_loan_amount } }"""
  }

  data class Data(
    val underwriting: Underwriting?
  ) : Query.Data

  data class Underwriting(
    val success: Boolean?,
    val recommendation: Recommendation?
  )

  data class Recommendation(
    val __typename: String,
    val model: RecommendationModel
  )

  object ResponseAdapter : Adapter<Data> {
    private val RESPONSE_NAMES: List<String> = listOf("underwriting")

    /**
     * Each call to selectName returns the index of a key in RESPONSE_NAMES, and the loop stops on
     * any other result. If the underwriting key never appears, the method returns Data with a null
     * underwriting instead of failing.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
      var _underwriting: Underwriting? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The nullable() wrapper turns a JSON null into null; any other value is read as an
          // object by UnderwritingAdapter.
          0 -> _underwriting = UnderwritingAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Data(underwriting = _underwriting)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
      writer.name("underwriting")
      UnderwritingAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.underwriting)
    }
  }

  object UnderwritingAdapter : Adapter<Underwriting> {
    private val RESPONSE_NAMES: List<String> = listOf("success", "recommendation")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Underwriting {
      var _success: Boolean? = null
      var _recommendation: Recommendation? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) buffers the recommendation object, which is what lets RecommendationAdapter
          // rewind and read it a second time.
          1 -> _recommendation = RecommendationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return Underwriting(success = _success, recommendation = _recommendation)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Underwriting) {
      writer.name("success")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("recommendation")
      // Writing uses the same wrapping as reading, so a parsed Underwriting serializes back to the
      // same shape.
      RecommendationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.recommendation)
    }
  }

  object RecommendationAdapter : Adapter<Recommendation> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Recommendation {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A recommendation object without __typename throws IllegalStateException, which fails the
      // whole response parse rather than yielding a partial Data.
      check(___typename != null) {
        "__typename was not found"
      }

      // The first pass may have skipped fields it does not know. Rewinding back to the start of
      // the object lets RecommendationModelAdapter see every field, and this depends on the
      // buffering set up by obj(true).
      reader.rewind()
      val _model = RecommendationModelAdapter.fromJson(reader, customScalarAdapters)

      return Recommendation(__typename = ___typename, model = _model)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Recommendation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The model is written into the same object after __typename, not under a key of its own,
      // which mirrors how it was read.
      RecommendationModelAdapter.toJson(writer, customScalarAdapters, value.model)
    }
  }
}
