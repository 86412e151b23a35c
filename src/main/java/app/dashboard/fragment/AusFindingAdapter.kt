/*
 * Converts one AUS finding between JSON and AusFinding. fromJson fills nineteen locals from keys
 * in any order, with each enum, double, boolean and date value going through its own adapter, then
 * builds the data class. toJson writes the same nineteen keys back in list order. The
 * recommendations and documents lists use the nested RecommendationAdapter and DocumentAdapter,
 * which read each element twice: once to find __typename, then again from the start for the
 * fragment fields.
 */
package app.dashboard.fragment

import app.adapters.LimitedLoanTypeAdapter
import lending.LimitedLoanType
import app.adapters.RiskAssessmentEnumAdapter
import lending.RiskAssessmentEnum
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the AusFinding fields of one object, guid required.
 * Properties are the camelCase of the response keys.
 */
object AusFindingAdapter : Adapter<AusFinding> {
  /**
   * The index here is the branch number in fromJson: guid is 0 and documents is 18, so the list
   * and the when must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("guid", "riskAssessment", "loanType", "purchasePrice", "loanAmount", "loanToValueRatio", "combinedLoanToValueRatio", "highTotalLoanToValueRatio", "paymentInterestTaxInsurance", "liabilities", "frontendDebtToIncomeRatio", "backendDebtToIncomeRatio", "assetsRequired", "assetsVerified", "propertyWaiver", "status", "submissionAt", "recommendations", "documents")

  /**
   * For {"loanType": ..., "guid": "g1"} selectName returns 2 then 0, so key order does not matter;
   * a key given twice keeps its later value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFinding {
    var _guid: String? = null
    var _riskAssessment: RiskAssessmentEnum? = null
    var _loanType: LimitedLoanType? = null
    var _purchasePrice: Double? = null
    var _loanAmount: Double? = null
    var _loanToValueRatio: Double? = null
    var _combinedLoanToValueRatio: Double? = null
    var _highTotalLoanToValueRatio: Double? = null
    var _paymentInterestTaxInsurance: Double? = null
    var _liabilities: Double? = null
    var _frontendDebtToIncomeRatio: Double? = null
    var _backendDebtToIncomeRatio: Double? = null
    var _assetsRequired: Double? = null
    var _assetsVerified: Double? = null
    var _propertyWaiver: Boolean? = null
    var _status: String? = null
    var _submissionAt: Date? = null
    var _recommendations: List<AusFinding.Recommendation>? = null
    var _documents: List<AusFinding.Document>? = null

    // Any index outside 0..18 breaks the loop, which is how the end of the object stops the read.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
        // RiskAssessmentEnumAdapter and LimitedLoanTypeAdapter are wrapped with nullable(), so a
        // JSON null gives a null field rather than reaching the enum adapter.
        1 -> _riskAssessment = RiskAssessmentEnumAdapter.nullable().fromJson(reader, customScalarAdapters)
        2 -> _loanType = LimitedLoanTypeAdapter.nullable().fromJson(reader, customScalarAdapters)
        3 -> _purchasePrice = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        4 -> _loanAmount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        5 -> _loanToValueRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        6 -> _combinedLoanToValueRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        7 -> _highTotalLoanToValueRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        8 -> _paymentInterestTaxInsurance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        9 -> _liabilities = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        10 -> _frontendDebtToIncomeRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        11 -> _backendDebtToIncomeRatio = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        12 -> _assetsRequired = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        13 -> _assetsVerified = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        14 -> _propertyWaiver = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        15 -> _status = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // The Date adapter is looked up in customScalarAdapters under the date-time custom scalar
        // type, so the date's text form is decided by whatever adapter was registered there.
        16 -> _submissionAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
        // Each list element is read as a buffered object by RecommendationAdapter, which must
        // rewind it; a JSON null list gives null, while an empty array gives an empty list.
        17 -> _recommendations = RecommendationAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        18 -> _documents = DocumentAdapter.obj(true).list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The whole object has been consumed by now, so a missing guid surfaces here as a
    // NullPointerException from !! rather than during the loop.
    return AusFinding(
      guid = _guid!!,
      riskAssessment = _riskAssessment,
      loanType = _loanType,
      purchasePrice = _purchasePrice,
      loanAmount = _loanAmount,
      loanToValueRatio = _loanToValueRatio,
      combinedLoanToValueRatio = _combinedLoanToValueRatio,
      highTotalLoanToValueRatio = _highTotalLoanToValueRatio,
      paymentInterestTaxInsurance = _paymentInterestTaxInsurance,
      liabilities = _liabilities,
      frontendDebtToIncomeRatio = _frontendDebtToIncomeRatio,
      backendDebtToIncomeRatio = _backendDebtToIncomeRatio,
      assetsRequired = _assetsRequired,
      assetsVerified = _assetsVerified,
      propertyWaiver = _propertyWaiver,
      status = _status,
      submissionAt = _submissionAt,
      recommendations = _recommendations,
      documents = _documents
    )
  }

  /**
   * Writes only name and value pairs, with nulls as JSON null, so all nineteen keys always appear
   * and the caller supplies the surrounding braces.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFinding) {
    writer.name("guid")
    StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    writer.name("riskAssessment")
    RiskAssessmentEnumAdapter.nullable().toJson(writer, customScalarAdapters, value.riskAssessment)
    writer.name("loanType")
    LimitedLoanTypeAdapter.nullable().toJson(writer, customScalarAdapters, value.loanType)
    writer.name("purchasePrice")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.purchasePrice)
    writer.name("loanAmount")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanAmount)
    writer.name("loanToValueRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.loanToValueRatio)
    writer.name("combinedLoanToValueRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.combinedLoanToValueRatio)
    writer.name("highTotalLoanToValueRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.highTotalLoanToValueRatio)
    writer.name("paymentInterestTaxInsurance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.paymentInterestTaxInsurance)
    writer.name("liabilities")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.liabilities)
    writer.name("frontendDebtToIncomeRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.frontendDebtToIncomeRatio)
    writer.name("backendDebtToIncomeRatio")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.backendDebtToIncomeRatio)
    writer.name("assetsRequired")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.assetsRequired)
    writer.name("assetsVerified")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.assetsVerified)
    writer.name("propertyWaiver")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.propertyWaiver)
    writer.name("status")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.status)
    writer.name("submissionAt")
    // Uses the same registered date-time adapter as fromJson, so any change of date format happens
    // in one place.
    customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.submissionAt)
    writer.name("recommendations")
    RecommendationAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.recommendations)
    writer.name("documents")
    DocumentAdapter.obj(true).list().nullable().toJson(writer, customScalarAdapters, value.documents)
  }

  /**
   * Reads one recommendation in two passes over the same buffered object: first only __typename,
   * then the whole object again for AusRecommendation.
   */
  object RecommendationAdapter : Adapter<AusFinding.Recommendation> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFinding.Recommendation {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An element without __typename fails here with IllegalStateException, before any fragment
      // field is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind returns to the start of this element and relies on the buffered reader that
      // obj(true) gives each list element; the fragment adapter then sees every key, __typename
      // included.
      reader.rewind()
      val _ausRecommendation = AusRecommendationAdapter.fromJson(reader, customScalarAdapters)

      return AusFinding.Recommendation(__typename = ___typename, ausRecommendation = _ausRecommendation)
    }

    /**
     * No nested object is opened before AusRecommendationAdapter is called, matching the read
     * side, where both passes read the same object.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFinding.Recommendation) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AusRecommendationAdapter.toJson(writer, customScalarAdapters, value.ausRecommendation)
    }
  }

  /**
   * The same two-pass read as RecommendationAdapter, with AusDocumentAdapter doing the second
   * pass; a document object that lacks guid fails there after __typename was found.
   */
  object DocumentAdapter : Adapter<AusFinding.Document> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AusFinding.Document {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      // As in RecommendationAdapter, rewind lets AusDocumentAdapter start over at this element's
      // first key.
      reader.rewind()
      val _ausDocument = AusDocumentAdapter.fromJson(reader, customScalarAdapters)

      return AusFinding.Document(__typename = ___typename, ausDocument = _ausDocument)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AusFinding.Document) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // AusDocumentAdapter writes its three pairs without braces, so they land in the same object
      // as the __typename just written.
      AusDocumentAdapter.toJson(writer, customScalarAdapters, value.ausDocument)
    }
  }
}
