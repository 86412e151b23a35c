package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Only id and guid are required. A response missing either one throws NullPointerException at the
 * !! below, while a missing name stays null.
 */
object GuidNameAdapter : b_2<GuidNameFragment.Data> {
  override fun b(reader: f_2, customScalarAdapters: o_2): GuidNameFragment.Data {
    var id: String? = null
    var guid: String? = null
    var name: String? = null

    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> id = d_2.a.b(reader, customScalarAdapters)
        1 -> guid = d_2.a.b(reader, customScalarAdapters)
        2 -> name = d_2.i.b(reader, customScalarAdapters)
        else -> break
      }
    }

    return GuidNameFragment.Data(
      id = id!!,
      guid = guid!!,
      name = name,
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, value: GuidNameFragment.Data) {
    writer.p1("id")
    d_2.a.a(writer, customScalarAdapters, value.id)
    writer.p1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.p1("name")
    d_2.i.a(writer, customScalarAdapters, value.name)
  }

  /**
   * Index 0 is "id" and 1 is "guid", matching the branches in b(). Reordering this list swaps the
   * two values.
   */
  private val RESPONSE_NAMES = listOf("id", "guid", "name")
}
