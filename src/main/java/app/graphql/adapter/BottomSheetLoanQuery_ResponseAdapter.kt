/*
 * Decodes a data object with three fields, each through its own nested adapter. loan is read in
 * two passes over a buffered object and handed as a whole to BottomSheetLoanFragmentAdapter.
 * creditState yields a lending.CreditState via IdentifierAdapter, and latestFinding yields a Date
 * through whichever adapter customScalarAdapters holds for the date-time scalar. loan and
 * latestFinding may be null, while creditState and, inside a present finding, submissionAt must be
 * there. toJson writes all three keys every time, with JSON null for a null loan or finding.
 */
package app.graphql.adapter

import app.adapters.IdentifierAdapter
import app.dashboard.fragment.BottomSheetLoanFragmentAdapter
import app.graphql.BottomSheetLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of BottomSheetLoanQuery: the loan through
 * BottomSheetLoanFragment, the credit state and the latest AUS finding. creditState is required.
 */
object BottomSheetLoanQuery_ResponseAdapter : Adapter<BottomSheetLoanQuery.Data> {
  /**
   * Index order drives the when branches: 0 is loan, 1 is creditState, 2 is latestFinding;
   * selectName skips unknown keys.
   */
  private val RESPONSE_NAMES: List<String> = listOf("loan", "creditState", "latestFinding")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanQuery.Data {
    var _loan: BottomSheetLoanQuery.Loan? = null
    var _creditState: BottomSheetLoanQuery.CreditState? = null
    var _latestFinding: BottomSheetLoanQuery.LatestFinding? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Only loan rewinds later, so it alone uses obj(true); CreditState and LatestFinding are
        // read in one pass and stay unbuffered.
        0 -> _loan = Loan.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> _creditState = CreditState.obj().fromJson(reader, customScalarAdapters)
        2 -> _latestFinding = LatestFinding.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // Example: a body with only creditState yields null loan and null latestFinding, while a body
    // missing creditState throws NullPointerException at the !!.
    return BottomSheetLoanQuery.Data(
      loan = _loan,
      creditState = _creditState!!,
      latestFinding = _latestFinding
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanQuery.Data) {
    writer.name("loan")
    Loan.obj(true).nullable().toJson(writer, customScalarAdapters, value.loan)
    writer.name("creditState")
    CreditState.obj().toJson(writer, customScalarAdapters, value.creditState)
    writer.name("latestFinding")
    // nullable() writes JSON null for a null finding, so the key always appears in the output,
    // unlike an absent optional variable.
    LatestFinding.obj().nullable().toJson(writer, customScalarAdapters, value.latestFinding)
  }

  object Loan : Adapter<BottomSheetLoanQuery.Loan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanQuery.Loan {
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

      // Rewinds the buffered loan so BottomSheetLoanFragmentAdapter reads it from the first key;
      // without obj(true), the object could not be replayed.
      reader.rewind()
      val _bottomSheetLoanFragment = BottomSheetLoanFragmentAdapter.fromJson(reader, customScalarAdapters)

      return BottomSheetLoanQuery.Loan(__typename = ___typename, bottomSheetLoanFragment = _bottomSheetLoanFragment)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanQuery.Loan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      BottomSheetLoanFragmentAdapter.toJson(writer, customScalarAdapters, value.bottomSheetLoanFragment)
    }
  }

  object CreditState : Adapter<BottomSheetLoanQuery.CreditState> {
    private val RESPONSE_NAMES: List<String> = listOf("state")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanQuery.CreditState {
      var _state: lending.CreditState? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The value must decode to a lending.CreditState, and the !! below rejects a missing
          // state key.
          0 -> _state = IdentifierAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BottomSheetLoanQuery.CreditState(
        state = _state!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanQuery.CreditState) {
      writer.name("state")
      IdentifierAdapter.toJson(writer, customScalarAdapters, value.state)
    }
  }

  object LatestFinding : Adapter<BottomSheetLoanQuery.LatestFinding> {
    private val RESPONSE_NAMES: List<String> = listOf("submissionAt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BottomSheetLoanQuery.LatestFinding {
      var _submissionAt: Date? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The Date adapter is looked up in customScalarAdapters by the type from
          // Iso8601DateTimeTypes.getDateTimeType(), so one must be registered for that type;
          // toJson uses the same lookup.
          0 -> _submissionAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A finding object without submissionAt throws here even though latestFinding itself is
      // nullable: {"latestFinding":null} is fine, but {"latestFinding":{}} is not.
      return BottomSheetLoanQuery.LatestFinding(
        submissionAt = _submissionAt!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BottomSheetLoanQuery.LatestFinding) {
      writer.name("submissionAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).toJson(writer, customScalarAdapters, value.submissionAt)
    }
  }
}
