/*
 * Maps one AUS findings summary between JSON and RecommendationModel, with nested AnalysisAdapter
 * and LoanDetailAdapter for the analysis and loan_detail objects. Every field is optional: a
 * missing key or a JSON null yields null. Nested objects are read through obj().nullable(), which
 * opens and closes the inner object around the nested adapter. submission_date is a custom scalar
 * whose Date conversion comes from the CustomScalarAdapters passed in, so reading and writing use
 * the same registered adapter.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the AusFindingsSummaryType fields of one AUS finding.
 */
object RecommendationModelAdapter : Adapter<RecommendationModel> {
  /**
   * The when branches in fromJson depend on these positions, so reordering this list without them
   * would store values in the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("aus_identifier", "submission_date", "recommendation", "analysis", "loan_detail")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationModel {
    var _ausIdentifier: String? = null
    var _submissionDate: Date? = null
    var _recommendation: String? = null
    var _analysis: RecommendationModel.Analysis? = null
    var _loanDetail: RecommendationModel.LoanDetail? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _ausIdentifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Looks up the Date adapter registered for the ISO 8601 date-time type on every call;
        // nullable() turns a JSON null into null without calling that adapter.
        1 -> _submissionDate = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        2 -> _recommendation = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // A JSON null gives a null analysis; an object is entered by obj(), read by
        // AnalysisAdapter, then closed.
        3 -> _analysis = AnalysisAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        4 -> _loanDetail = LoanDetailAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Fields never seen stay at their initial null, so an empty object {} gives a model with all
    // five fields null.
    return RecommendationModel(
      ausIdentifier = _ausIdentifier,
      submissionDate = _submissionDate,
      recommendation = _recommendation,
      analysis = _analysis,
      loanDetail = _loanDetail
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationModel) {
    writer.name("aus_identifier")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.ausIdentifier)
    writer.name("submission_date")
    // Uses the same lookup as fromJson, so both directions share one Date conversion.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.submissionDate)
    writer.name("recommendation")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.recommendation)
    writer.name("analysis")
    AnalysisAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.analysis)
    writer.name("loan_detail")
    LoanDetailAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.loanDetail)
  }

  /**
   * Reads the three ratios of an analysis object, each a nullable double; e.g. {"ltv": 80} gives
   * ltv = 80.0 and the other two null.
   */
  object AnalysisAdapter : Adapter<RecommendationModel.Analysis> {
    private val RESPONSE_NAMES: List<String> = listOf("ltv", "housing_expense_ratio", "total_expense_ratio")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationModel.Analysis {
      var _ltv: Double? = null
      var _housingExpenseRatio: Double? = null
      var _totalExpenseRatio: Double? = null

      // Same read loop as the outer adapter: listed keys in any order, last value wins, and any
      // other selectName result ends the object.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _ltv = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _housingExpenseRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _totalExpenseRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendationModel.Analysis(
        ltv = _ltv,
        housingExpenseRatio = _housingExpenseRatio,
        totalExpenseRatio = _totalExpenseRatio
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationModel.Analysis) {
      writer.name("ltv")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.ltv)
      writer.name("housing_expense_ratio")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.housingExpenseRatio)
      writer.name("total_expense_ratio")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalExpenseRatio)
    }
  }

  /**
   * Reads the loan's type code as a nullable string and its rate and combined amount as nullable
   * doubles.
   */
  object LoanDetailAdapter : Adapter<RecommendationModel.LoanDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("loan_type_code", "interest_rate", "combined_loan_amount")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RecommendationModel.LoanDetail {
      var _loanTypeCode: String? = null
      var _interestRate: Double? = null
      var _combinedLoanAmount: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _loanTypeCode = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _interestRate = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          2 -> _combinedLoanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return RecommendationModel.LoanDetail(
        loanTypeCode = _loanTypeCode,
        interestRate = _interestRate,
        combinedLoanAmount = _combinedLoanAmount
      )
    }

    /**
     * Writes every key even when its value is null, so the output always carries all three names.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: RecommendationModel.LoanDetail) {
      writer.name("loan_type_code")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanTypeCode)
      writer.name("interest_rate")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.interestRate)
      writer.name("combined_loan_amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combinedLoanAmount)
    }
  }
}
