/*
 * Converts the GetVOIEOrdersQuery response between JSON and Kotlin. voieOrders is read as a
 * non-null array, and each element goes through the buffered VoieOrder adapter. That adapter scans
 * the element for __typename, rewinds it, and has OrderFragmentAdapter read it again to fill the
 * fragment field. Writing emits the array in the same shape.
 */
package app.graphql.adapter

import fragment.OrderFragmentAdapter
import app.graphql.GetVOIEOrdersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GetVOIEOrdersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GetVOIEOrdersQueryAdapter : Adapter<GetVOIEOrdersQuery.Data> {
  /**
   * selectName returns 0 for voieOrders; any other result ends the read loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("voieOrders")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIEOrdersQuery.Data {
    var _voieOrders: List<GetVOIEOrdersQuery.VoieOrder>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // list() expects a JSON array and applies the buffered object adapter to each element; an
        // empty array gives an empty list.
        0 -> _voieOrders = VoieOrder.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing voieOrders key leaves the variable null, and the !! then throws
    // NullPointerException.
    return GetVOIEOrdersQuery.Data(
      voieOrders = _voieOrders!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIEOrdersQuery.Data) {
    writer.name("voieOrders")
    VoieOrder.obj(true).list().toJson(writer, customScalarAdapters, value.voieOrders)
  }

  object VoieOrder : Adapter<GetVOIEOrdersQuery.VoieOrder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetVOIEOrdersQuery.VoieOrder {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Each order element must carry __typename, or reading stops here with
      // IllegalStateException.
      check(___typename != null) {
        "__typename was not found"
      }

      // Replays the buffered element from its start for OrderFragmentAdapter; this relies on
      // obj(true) at the call site.
      reader.rewind()
      val _vOIEOrderFragment = OrderFragmentAdapter.fromJson(reader, customScalarAdapters)

      return GetVOIEOrdersQuery.VoieOrder(
        __typename = ___typename!!,
        vOIEOrderFragment = _vOIEOrderFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetVOIEOrdersQuery.VoieOrder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields are written into the same element object, following __typename.
      OrderFragmentAdapter.toJson(writer, customScalarAdapters, value.vOIEOrderFragment)
    }
  }
}
