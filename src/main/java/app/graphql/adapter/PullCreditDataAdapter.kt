/*
 * Reads and writes the result of PullCreditMutation. The data root holds an optional pullCredit
 * object, and that object holds one required success flag. The root adapter reaches the nested
 * PullCredit adapter through obj() and nullable().
 */
package app.graphql.adapter

import app.graphql.PullCreditMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of PullCreditMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object PullCreditDataAdapter : Adapter<PullCreditMutation.PullCreditData> {
  private val RESPONSE_NAMES: List<String> = listOf("pullCredit")

  /**
   * A missing or null pullCredit gives PullCreditData with pullCredit null, so the caller sees
   * null instead of an exception.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PullCreditMutation.PullCreditData {
    var _pullCredit: PullCreditMutation.PullCredit? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _pullCredit = PullCredit.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return PullCreditMutation.PullCreditData(
      pullCredit = _pullCredit
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PullCreditMutation.PullCreditData) {
    writer.name("pullCredit")
    PullCredit.obj().nullable().toJson(writer, customScalarAdapters, value.pullCredit)
  }

  object PullCredit : Adapter<PullCreditMutation.PullCredit> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    /**
     * success is read with BooleanAdapter. The loop keeps taking keys until selectName returns a
     * value with no branch.
     */
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PullCreditMutation.PullCredit {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // An object without success fails at !!, so any PullCredit that gets built carries true or
      // false.
      return PullCreditMutation.PullCredit(
        success = _success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PullCreditMutation.PullCredit) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
