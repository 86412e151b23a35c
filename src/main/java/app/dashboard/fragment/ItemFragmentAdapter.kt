package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Item has only __typename as a direct field. The ItemVariantFragment fields come from the same
 * object.
 */
public object ItemFragmentAdapter : b_2<ItemResponse.Item> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun b(reader: f_2, customScalarAdapters: o_2):
          ItemResponse.Item {
    var _typename: String? = null
    var _itemVariantFragment: ItemVariantFragment? = null
    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> _typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // rewind so the fragment adapter reads the same object again
    reader.S()
    // This read is unconditional, so it is never skipped because of the typename.
    _itemVariantFragment = ItemVariantFragmentAdapter.b(reader, customScalarAdapters)
    return ItemResponse.Item(
      typename = _typename!!,
      itemVariantFragment = _itemVariantFragment
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: ItemResponse.Item) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: ItemResponse.Item,
  ) {
    writer.p1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
    // The fragment's keys go into the same object after __typename, which mirrors how b reads them
    // back.
    ItemVariantFragmentAdapter.writeValue(writer, customScalarAdapters, value.itemVariantFragment)
  }
}
