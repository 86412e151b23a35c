/*
 * Decodes and encodes the CompensafeHeldQuery response. Data wraps an optional lbaWareHeld object,
 * which carries a list of held transactions and a balance summary. Every leaf is a nullable string
 * or double, so no object at or below lbaWareHeld fails for a missing key; a key that never
 * appears leaves its field null. Each fromJson builds its object only after its selectName loop
 * ends. Each toJson writes every key, including null ones, in the order of its RESPONSE_NAMES.
 */
package app.graphql.adapter

import app.graphql.CompensafeHeldQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CompensafeHeldQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CompensafeHeldQueryResponseAdapter : Adapter<CompensafeHeldQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("lbaWareHeld")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeHeldQuery.Data {
    var _lbaWareHeld: CompensafeHeldQuery.LbaWareHeld? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A null or missing lbaWareHeld gives a Data with a null lbaWareHeld; the nullable()
        // wrapper does not call the nested adapter for JSON null.
        0 -> _lbaWareHeld = LbaWareHeld.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompensafeHeldQuery.Data(
      lbaWareHeld = _lbaWareHeld
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeHeldQuery.Data) {
    writer.name("lbaWareHeld")
    LbaWareHeld.obj().nullable().toJson(writer, customScalarAdapters, value.lbaWareHeld)
  }

  object LbaWareHeld : Adapter<CompensafeHeldQuery.LbaWareHeld> {
    /**
     * The index returned by selectName is the position in this list, so the when branches below
     * must stay aligned with it: 0 is heldCurrentTransactions and 1 is heldBalanceSummary.
     */
    private val RESPONSE_NAMES: List<String> = listOf("heldCurrentTransactions", "heldBalanceSummary")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeHeldQuery.LbaWareHeld {
      var _heldCurrentTransactions: List<CompensafeHeldQuery.HeldCurrentTransaction>? = null
      var _heldBalanceSummary: CompensafeHeldQuery.HeldBalanceSummary? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The list itself may be null, but its elements carry no nullable() wrapper, so each
          // entry must be an object. An empty array gives an empty list.
          0 -> _heldCurrentTransactions = HeldCurrentTransaction.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _heldBalanceSummary = HeldBalanceSummary.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompensafeHeldQuery.LbaWareHeld(
        heldCurrentTransactions = _heldCurrentTransactions,
        heldBalanceSummary = _heldBalanceSummary
      )
    }

    /**
     * Writes no braces of its own; the obj() wrapper in the parent opens and closes this object
     * around the two keys.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeHeldQuery.LbaWareHeld) {
      writer.name("heldCurrentTransactions")
      HeldCurrentTransaction.obj().list().nullable().toJson(writer, customScalarAdapters, value.heldCurrentTransactions)
      writer.name("heldBalanceSummary")
      HeldBalanceSummary.obj().nullable().toJson(writer, customScalarAdapters, value.heldBalanceSummary)
    }
  }

  object HeldCurrentTransaction : Adapter<CompensafeHeldQuery.HeldCurrentTransaction> {
    private val RESPONSE_NAMES: List<String> = listOf("adjType", "tranAmt")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeHeldQuery.HeldCurrentTransaction {
      var _adjType: String? = null
      var _tranAmt: Double? = null

      // If a key repeats, the later value overwrites the earlier one, since each branch simply
      // reassigns its variable.
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _tranAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // For example, {"adjType":"X","tranAmt":12.5} gives adjType X and tranAmt 12.5, while
      // {"tranAmt":3} leaves adjType null.
      return CompensafeHeldQuery.HeldCurrentTransaction(
        adjType = _adjType,
        tranAmt = _tranAmt
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeHeldQuery.HeldCurrentTransaction) {
      writer.name("adjType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
      writer.name("tranAmt")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.tranAmt)
    }
  }

  object HeldBalanceSummary : Adapter<CompensafeHeldQuery.HeldBalanceSummary> {
    private val RESPONSE_NAMES: List<String> = listOf("totalBalance", "previousBalance")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeHeldQuery.HeldBalanceSummary {
      var _totalBalance: Double? = null
      var _previousBalance: Double? = null

      while (true) {
        // Both keys go through the same double adapter, so a JSON integer such as 100 is read as
        // 100.0.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _totalBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _previousBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompensafeHeldQuery.HeldBalanceSummary(
        totalBalance = _totalBalance,
        previousBalance = _previousBalance
      )
    }

    /**
     * Null balances are written as explicit JSON nulls rather than being left out.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeHeldQuery.HeldBalanceSummary) {
      writer.name("totalBalance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalBalance)
      writer.name("previousBalance")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.previousBalance)
    }
  }
}
