/*
 * Maps a DrawsFragment JSON tree to the data classes and back, using one adapter object per nested
 * type. The top-level fromJson reads the two balances directly. It hands "recaptured" to
 * RecapturedAdapter, which reads its "transactions" through TransactionAdapter. It hands each
 * element of "balanceTypes" to BalanceTypeAdapter, which reads its "draws" through DrawAdapter.
 * Every nested call is wrapped in obj() to consume the object's braces, in list() for arrays, and
 * in nullable() so that a JSON null gives null. No key is required at any level, so an absent key
 * yields null instead of an exception.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableDoubleAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the DrawsFragment fields of one object.
 * Properties are the camelCase of the response keys.
 */
object DrawsFragmentAdapter : Adapter<DrawsFragment> {
  /**
   * Each key's position is its when branch in fromJson. Adding a key means adding a branch with
   * the matching index.
   */
  private val RESPONSE_NAMES: List<String> = listOf("totalBalance", "previousBalance", "recaptured", "balanceTypes")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrawsFragment {
    var _totalBalance: Double? = null
    var _previousBalance: Double? = null
    var _recaptured: DrawsFragment.Recaptured? = null
    var _balanceTypes: List<DrawsFragment.BalanceType>? = null

    // selectName returns the index of the next known key. Any other result breaks out, after which
    // the collected values are used as they stand.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _totalBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        1 -> _previousBalance = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
        // This reads the whole recaptured object through RecapturedAdapter before the loop
        // continues. For example, {"type":"x","total":5.0,"transactions":[{"amount":2.5}]} becomes
        // Recaptured("x", 5.0, [Transaction(2.5, null)]).
        2 -> _recaptured = RecapturedAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        // A JSON null gives a null list. An array is read element by element, each element as an
        // object by BalanceTypeAdapter.
        3 -> _balanceTypes = BalanceTypeAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // There is no !! anywhere in these adapters, so {} produces a DrawsFragment with all four
    // fields null.
    return DrawsFragment(
      totalBalance = _totalBalance,
      previousBalance = _previousBalance,
      recaptured = _recaptured,
      balanceTypes = _balanceTypes
    )
  }

  /**
   * Writes the four keys in the same order they are listed in RESPONSE_NAMES. A null recaptured or
   * balanceTypes is written as a JSON null rather than omitted.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrawsFragment) {
    writer.name("totalBalance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.totalBalance)
    writer.name("previousBalance")
    NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.previousBalance)
    writer.name("recaptured")
    RecapturedAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.recaptured)
    writer.name("balanceTypes")
    BalanceTypeAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.balanceTypes)
  }

  /**
   * Reads one recaptured transaction. Its amount comes from the key "amount", unlike a draw, which
   * uses "drwAmt".
   */
  object TransactionAdapter : Adapter<DrawsFragment.Transaction> {
    private val RESPONSE_NAMES: List<String> = listOf("amount", "adjType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrawsFragment.Transaction {
      var _amount: Double? = null
      var _adjType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _amount = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DrawsFragment.Transaction(
        amount = _amount,
        adjType = _adjType
      )
    }

    /**
     * Writes the amount and adjType keys that fromJson reads, so a transaction read back from this
     * output gives an equal Transaction.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrawsFragment.Transaction) {
      writer.name("amount")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.amount)
      writer.name("adjType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
    }
  }

  /**
   * Maps the recaptured group. Its transactions come from TransactionAdapter, so changes to
   * transaction keys belong there.
   */
  object RecapturedAdapter : Adapter<DrawsFragment.Recaptured> {
    private val RESPONSE_NAMES: List<String> = listOf("type", "total", "transactions")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrawsFragment.Recaptured {
      var _type: String? = null
      var _total: Double? = null
      var _transactions: List<DrawsFragment.Transaction>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          1 -> _total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          // The "transactions" key must hold an array of objects or null. Each object is passed to
          // TransactionAdapter.fromJson.
          2 -> _transactions = TransactionAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DrawsFragment.Recaptured(
        type = _type,
        total = _total,
        transactions = _transactions
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrawsFragment.Recaptured) {
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("total")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
      writer.name("transactions")
      TransactionAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.transactions)
    }
  }

  /**
   * Reads one draw of a balance group. The key "drwAmt" fills drwAmt and "adjType" fills adjType,
   * so {"drwAmt":100.0} gives Draw(100.0, null).
   */
  object DrawAdapter : Adapter<DrawsFragment.Draw> {
    private val RESPONSE_NAMES: List<String> = listOf("drwAmt", "adjType")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrawsFragment.Draw {
      var _drwAmt: Double? = null
      var _adjType: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _drwAmt = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          1 -> _adjType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DrawsFragment.Draw(
        drwAmt = _drwAmt,
        adjType = _adjType
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrawsFragment.Draw) {
      writer.name("drwAmt")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.drwAmt)
      writer.name("adjType")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.adjType)
    }
  }

  /**
   * Maps one balance group. Its draws are read and written through DrawAdapter, and its type and
   * total are read directly.
   */
  object BalanceTypeAdapter : Adapter<DrawsFragment.BalanceType> {
    private val RESPONSE_NAMES: List<String> = listOf("draws", "type", "total")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DrawsFragment.BalanceType {
      var _draws: List<DrawsFragment.Draw>? = null
      var _type: String? = null
      var _total: Double? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // "draws" is listed first in RESPONSE_NAMES, so it is index 0 here, even though it may
          // appear anywhere in the JSON object.
          0 -> _draws = DrawAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
          1 -> _type = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          2 -> _total = NullableDoubleAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DrawsFragment.BalanceType(
        draws = _draws,
        type = _type,
        total = _total
      )
    }

    /**
     * Writes draws first, then type and total, matching RESPONSE_NAMES. Each draw is written as a
     * nested object by DrawAdapter.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DrawsFragment.BalanceType) {
      writer.name("draws")
      DrawAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.draws)
      writer.name("type")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.type)
      writer.name("total")
      NullableDoubleAdapter.toJson(writer, customScalarAdapters, value.total)
    }
  }
}
