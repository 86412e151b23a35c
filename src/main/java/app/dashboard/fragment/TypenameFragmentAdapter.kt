package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Reads and writes one "__typename" key into DividerDto.typename.
 */
object TypenameFragmentAdapter : b_2<DividerDto> {
  override fun b(reader: f_2, customScalarAdapters: o_2): DividerDto
      {
    var typename: String? = null
    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> typename = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // !! throws NullPointerException when "__typename" never appeared.
    return DividerDto(
      typename = typename!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: DividerDto,
  ) {
    writer.p1("__typename")
    d_2.a.a(writer, customScalarAdapters, value.typename)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "__typename"
  )
}
