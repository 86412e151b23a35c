/*
 * Parses an item by reading its __typename, then rewinding and letting ItemVariantFragmentAdapter
 * parse the whole object again. No type condition is tested, so that fragment is read for every
 * item. Writing mirrors this by emitting __typename followed by the fragment's fields in one
 * object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object ItemFragmentAdapter : Adapter<ItemResponse.Item> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ItemResponse.Item {
    var _typename: String? = null
    var _itemVariantFragment: ItemVariantFragment? = null
    // Only __typename is matched here; the first other key ends the scan.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object again
    reader.rewind()
    _itemVariantFragment = ItemVariantFragmentAdapter.fromJson(reader, customScalarAdapters)
    // _typename!! is evaluated only after the fragment has been parsed, so an item lacking
    // __typename fails with NullPointerException after that work is done.
    return ItemResponse.Item(
      typename = _typename!!,
      itemVariantFragment = _itemVariantFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ItemResponse.Item) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemResponse.Item,
  ) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's keys go into the same object after __typename, which mirrors how fromJson reads them
    // back.
    ItemVariantFragmentAdapter.writeValue(writer, customScalarAdapters, value.itemVariantFragment)
  }
}
