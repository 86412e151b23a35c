/*
 * Maps the CompensafeDrawsQuery response through three levels. Data holds an optional lbaWareDraws
 * object, which holds an optional regularDraws object whose content is delegated to
 * DrawsFragmentAdapter. Each level reads with a selectName loop, so keys may arrive in any order.
 * Each level writes its keys in a fixed order inside braces supplied by its caller's obj()
 * wrapper. RegularDraws reads __typename first and then rewinds, which is why it is wrapped as a
 * buffered object.
 */
package app.graphql.adapter

import app.dashboard.fragment.DrawsFragment
import app.dashboard.fragment.DrawsFragmentAdapter
import app.graphql.CompensafeDrawsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of CompensafeDrawsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object CompensafeDrawsDataAdapter : Adapter<CompensafeDrawsQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("lbaWareDraws")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeDrawsQuery.Data {
    var _lbaWareDraws: CompensafeDrawsQuery.LbaWareDraws? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // A JSON null here yields a Data whose lbaWareDraws is null. An absent key leaves the same
        // null, since no field of this object is required.
        0 -> _lbaWareDraws = LbaWareDraws.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return CompensafeDrawsQuery.Data(
      lbaWareDraws = _lbaWareDraws
    )
  }

  /**
   * The key is always written, as null when lbaWareDraws is null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeDrawsQuery.Data) {
    writer.name("lbaWareDraws")
    LbaWareDraws.obj().nullable().toJson(writer, customScalarAdapters, value.lbaWareDraws)
  }

  object LbaWareDraws : Adapter<CompensafeDrawsQuery.LbaWareDraws> {
    private val RESPONSE_NAMES: List<String> = listOf("regularDraws")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeDrawsQuery.LbaWareDraws {
      var _regularDraws: CompensafeDrawsQuery.RegularDraws? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the whole regularDraws object, which is what lets
          // RegularDraws.fromJson rewind after reading __typename.
          0 -> _regularDraws = RegularDraws.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return CompensafeDrawsQuery.LbaWareDraws(
        regularDraws = _regularDraws
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeDrawsQuery.LbaWareDraws) {
      writer.name("regularDraws")
      RegularDraws.obj(true).nullable().toJson(writer, customScalarAdapters, value.regularDraws)
    }
  }

  object RegularDraws : Adapter<CompensafeDrawsQuery.RegularDraws> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CompensafeDrawsQuery.RegularDraws {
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

      // Replays the buffered object from its start so DrawsFragmentAdapter sees every key,
      // including __typename.
      reader.rewind()
      val _drawsFragment = DrawsFragmentAdapter.fromJson(reader, customScalarAdapters)

      return CompensafeDrawsQuery.RegularDraws(
        __typename = ___typename!!,
        drawsFragment = _drawsFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CompensafeDrawsQuery.RegularDraws) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its fields into the same JSON object right after __typename,
      // with no nested key of its own.
      DrawsFragmentAdapter.toJson(writer, customScalarAdapters, value.drawsFragment)
    }
  }
}
