/*
 * Converts the data root of ObLockRateMutation to and from JSON. Its only field, ob_lock_rate, is
 * a nested object that ObLockRateDataAdapter parses and writes. obj() supplies the surrounding
 * object boundaries, and nullable() passes a JSON null through unchanged.
 */
package app.graphql.adapter

import app.graphql.ObLockRateMutation.Data
import app.graphql.ObLockRateMutation.Ob_lock_rate as ObLockRate
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

public object ObLockRateAdapter : Adapter<Data> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "ob_lock_rate",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Data {
    // Null when the response omits ob_lock_rate or sends null. In both cases Data is built with a
    // null ob_lock_rate rather than failing.
    var ob_lock_rate: ObLockRate? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ob_lock_rate =
            ObLockRateDataAdapter.obj().nullable().fromJson(reader,
            customScalarAdapters)
        else -> break
      }
    }
    return Data(
      ob_lock_rate = ob_lock_rate
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Data,
  ) {
    writer.name("ob_lock_rate")
    ObLockRateDataAdapter.obj().nullable().toJson(writer,
        customScalarAdapters, value.ob_lock_rate)
  }
}
