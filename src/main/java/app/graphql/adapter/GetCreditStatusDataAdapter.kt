/*
 * Turns the JSON data of a credit status response into a GetCreditStatusQuery.Data tree and writes
 * that tree back. The root adapter reads three keys and passes each value to CreditTypes,
 * CreditState or CreditReport. CreditState uses the two authorization-state adapters, and
 * CreditReport goes down through CreditDetail into CreditScore. Each fromJson collects fields into
 * nullable locals inside a loop over reader.selectName, then builds the model, so keys may arrive
 * in any order. Each toJson writes only name/value pairs in a fixed order and leaves the enclosing
 * braces to the obj() wrapper or to the caller.
 */
package app.graphql.adapter

import app.adapters.CodeAdapter
import app.adapters.CreditTypeAdapter
import app.adapters.IdentifierAdapter
import app.graphql.GetCreditStatusQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import lending.BorrowerAuthorizationState as AuthorizationState
import lending.CreditBorrowerType
import lending.CreditState as CreditStateType
import lending.CreditType

/**
 * Reads and writes the response data of GetCreditStatusQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetCreditStatusDataAdapter : Adapter<GetCreditStatusQuery.Data> {
  /**
   * The position of a name in this list is the index selectName returns and the when branches
   * switch on. Reordering the list means reordering the branches to match.
   */
  private val RESPONSE_NAMES: List<String> = listOf("creditTypes", "creditState", "creditReports")

  /**
   * Reads keys until selectName gives a result outside 0..2. A key that appears twice keeps its
   * last value. The !! checks run only after the loop, so a missing creditTypes, creditState or
   * creditReports throws a NullPointerException while Data is built, not while reading.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.Data {
    var _creditTypes: GetCreditStatusQuery.CreditTypes? = null
    var _creditState: GetCreditStatusQuery.CreditState? = null
    var _creditReports: List<GetCreditStatusQuery.CreditReport>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _creditTypes = CreditTypes.obj().fromJson(reader, customScalarAdapters)
        1 -> _creditState = CreditState.obj().fromJson(reader, customScalarAdapters)
        // Each array element must be a JSON object, because the chain has no inner nullable() and
        // so does not turn a null entry into null. An empty array gives an empty list.
        2 -> _creditReports = CreditReport.obj().list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetCreditStatusQuery.Data(
      creditTypes = _creditTypes!!,
      creditState = _creditState!!,
      creditReports = _creditReports!!
    )
  }

  /**
   * Emits the three keys in RESPONSE_NAMES order, each through the same adapter chain that
   * fromJson uses, so the output can be read back by fromJson.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.Data) {
    writer.name("creditTypes")
    CreditTypes.obj().toJson(writer, customScalarAdapters, value.creditTypes)
    writer.name("creditState")
    CreditState.obj().toJson(writer, customScalarAdapters, value.creditState)
    writer.name("creditReports")
    CreditReport.obj().list().toJson(writer, customScalarAdapters, value.creditReports)
  }

  /**
   * Both flags are required. A missing softCreditCheck or hardCreditCheck fails at its !! when the
   * model is built.
   */
  object CreditTypes : Adapter<GetCreditStatusQuery.CreditTypes> {
    private val RESPONSE_NAMES: List<String> = listOf("softCreditCheck", "hardCreditCheck")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.CreditTypes {
      var _softCreditCheck: Boolean? = null
      var _hardCreditCheck: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _softCreditCheck = BooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hardCreditCheck = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCreditStatusQuery.CreditTypes(
        softCreditCheck = _softCreditCheck!!,
        hardCreditCheck = _hardCreditCheck!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.CreditTypes) {
      writer.name("softCreditCheck")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.softCreditCheck)
      writer.name("hardCreditCheck")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hardCreditCheck)
    }
  }

  /**
   * Reads a state value through IdentifierAdapter plus two nested authorization objects. Only the
   * co-borrower object may be null or absent.
   */
  object CreditState : Adapter<GetCreditStatusQuery.CreditState> {
    private val RESPONSE_NAMES: List<String> = listOf("state", "borrowerAuthorizationState", "coBorrowerAuthorizationState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.CreditState {
      // CreditStateType is the imported lending.CreditState, aliased because this nested object
      // already uses the name CreditState.
      var _state: CreditStateType? = null
      var _borrowerAuthorizationState: GetCreditStatusQuery.BorrowerAuthorizationState? = null
      var _coBorrowerAuthorizationState: GetCreditStatusQuery.CoBorrowerAuthorizationState? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _state = IdentifierAdapter.fromJson(reader, customScalarAdapters)
          1 -> _borrowerAuthorizationState = BorrowerAuthorizationState.obj().fromJson(reader, customScalarAdapters)
          // nullable() turns a JSON null into null, and an absent key also leaves the local null.
          // The built model cannot tell these two cases apart.
          2 -> _coBorrowerAuthorizationState = CoBorrowerAuthorizationState.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: an object with state and borrowerAuthorizationState but no
      // coBorrowerAuthorizationState key builds with coBorrowerAuthorizationState null. Dropping
      // borrowerAuthorizationState instead throws here.
      return GetCreditStatusQuery.CreditState(
        state = _state!!,
        borrowerAuthorizationState = _borrowerAuthorizationState!!,
        coBorrowerAuthorizationState = _coBorrowerAuthorizationState
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.CreditState) {
      writer.name("state")
      IdentifierAdapter.toJson(writer, customScalarAdapters, value.state)
      writer.name("borrowerAuthorizationState")
      BorrowerAuthorizationState.obj().toJson(writer, customScalarAdapters, value.borrowerAuthorizationState)
      writer.name("coBorrowerAuthorizationState")
      // Writes the key even when the value is null, which produces an explicit JSON null rather
      // than leaving the key out.
      CoBorrowerAuthorizationState.obj().nullable().toJson(writer, customScalarAdapters, value.coBorrowerAuthorizationState)
    }
  }

  /**
   * A report has six fields. guid, creditType, updatedDate and creditDetails are required.
   * qualifyingScore and imageUrl go through nullable scalar adapters and may be null or missing.
   */
  object CreditReport : Adapter<GetCreditStatusQuery.CreditReport> {
    private val RESPONSE_NAMES: List<String> = listOf("guid", "creditType", "updatedDate", "qualifyingScore", "imageUrl", "creditDetails")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.CreditReport {
      var _guid: String? = null
      var _creditType: CreditType? = null
      var _updatedDate: String? = null
      var _qualifyingScore: Int? = null
      var _imageUrl: String? = null
      var _creditDetails: List<GetCreditStatusQuery.CreditDetail>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _creditType = CreditTypeAdapter.fromJson(reader, customScalarAdapters)
          2 -> _updatedDate = StringAdapter.fromJson(reader, customScalarAdapters)
          3 -> _qualifyingScore = NullableIntAdapter.fromJson(reader, customScalarAdapters)
          4 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // A list of CreditDetail objects, each of which carries its own list of CreditScore
          // objects.
          5 -> _creditDetails = CreditDetail.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Example: a report holding the four required keys but neither qualifyingScore nor imageUrl
      // builds with both of those null. A report lacking updatedDate throws at updatedDate =
      // _updatedDate!!.
      return GetCreditStatusQuery.CreditReport(
        guid = _guid!!,
        creditType = _creditType!!,
        updatedDate = _updatedDate!!,
        qualifyingScore = _qualifyingScore,
        imageUrl = _imageUrl,
        creditDetails = _creditDetails!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.CreditReport) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("creditType")
      CreditTypeAdapter.toJson(writer, customScalarAdapters, value.creditType)
      writer.name("updatedDate")
      StringAdapter.toJson(writer, customScalarAdapters, value.updatedDate)
      writer.name("qualifyingScore")
      NullableIntAdapter.toJson(writer, customScalarAdapters, value.qualifyingScore)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("creditDetails")
      CreditDetail.obj().list().toJson(writer, customScalarAdapters, value.creditDetails)
    }
  }

  /**
   * Wraps a single optional enum field. A JSON null and an absent key both leave
   * authorizationState null, and this object is built in either case.
   */
  object BorrowerAuthorizationState : Adapter<GetCreditStatusQuery.BorrowerAuthorizationState> {
    private val RESPONSE_NAMES: List<String> = listOf("authorizationState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.BorrowerAuthorizationState {
      var _authorizationState: AuthorizationState? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // nullable() handles a JSON null before AuthorizationStateAdapter runs, so the
          // nextString()!! in that adapter only ever sees a non-null token.
          0 -> _authorizationState = AuthorizationStateAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCreditStatusQuery.BorrowerAuthorizationState(
        authorizationState = _authorizationState
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.BorrowerAuthorizationState) {
      writer.name("authorizationState")
      AuthorizationStateAdapter.nullable().toJson(writer, customScalarAdapters, value.authorizationState)
    }
  }

  /**
   * Same shape and logic as BorrowerAuthorizationState. It is a separate object because it builds
   * a different model type, GetCreditStatusQuery.CoBorrowerAuthorizationState.
   */
  object CoBorrowerAuthorizationState : Adapter<GetCreditStatusQuery.CoBorrowerAuthorizationState> {
    private val RESPONSE_NAMES: List<String> = listOf("authorizationState")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.CoBorrowerAuthorizationState {
      var _authorizationState: AuthorizationState? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _authorizationState = AuthorizationStateAdapter.nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCreditStatusQuery.CoBorrowerAuthorizationState(
        authorizationState = _authorizationState
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.CoBorrowerAuthorizationState) {
      writer.name("authorizationState")
      AuthorizationStateAdapter.nullable().toJson(writer, customScalarAdapters, value.authorizationState)
    }
  }

  /**
   * Pairs a borrower type, decoded by CodeAdapter into CreditBorrowerType, with a required list of
   * CreditScore objects.
   */
  object CreditDetail : Adapter<GetCreditStatusQuery.CreditDetail> {
    private val RESPONSE_NAMES: List<String> = listOf("borrowerType", "creditScores")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.CreditDetail {
      var _borrowerType: CreditBorrowerType? = null
      var _creditScores: List<GetCreditStatusQuery.CreditScore>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // borrowerType has no nullable() step, and a missing key fails at its !! during
          // construction.
          0 -> _borrowerType = CodeAdapter.fromJson(reader, customScalarAdapters)
          1 -> _creditScores = CreditScore.obj().list().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCreditStatusQuery.CreditDetail(
        borrowerType = _borrowerType!!,
        creditScores = _creditScores!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.CreditDetail) {
      writer.name("borrowerType")
      CodeAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
      writer.name("creditScores")
      CreditScore.obj().list().toJson(writer, customScalarAdapters, value.creditScores)
    }
  }

  /**
   * Both bureau and score are required. score uses the non-null IntAdapter, so a JSON null there
   * fails inside IntAdapter while reading, before the !! is reached.
   */
  object CreditScore : Adapter<GetCreditStatusQuery.CreditScore> {
    private val RESPONSE_NAMES: List<String> = listOf("bureau", "score")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetCreditStatusQuery.CreditScore {
      var _bureau: String? = null
      var _score: Int? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _bureau = StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _score = IntAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetCreditStatusQuery.CreditScore(
        bureau = _bureau!!,
        score = _score!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetCreditStatusQuery.CreditScore) {
      writer.name("bureau")
      StringAdapter.toJson(writer, customScalarAdapters, value.bureau)
      writer.name("score")
      IntAdapter.toJson(writer, customScalarAdapters, value.score)
    }
  }

  /**
   * Maps the enum to and from its string form: fromJson reads the next string and looks it up with
   * fromRawValue, and toJson writes rawValue. In this file it is only used behind nullable(), so a
   * JSON null never reaches it.
   */
  object AuthorizationStateAdapter : Adapter<AuthorizationState> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AuthorizationState =
      AuthorizationState.fromRawValue(reader.nextString()!!)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AuthorizationState) {
      writer.value(value.rawValue)
    }
  }
}
