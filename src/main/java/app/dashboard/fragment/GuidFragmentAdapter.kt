package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Reads and writes only the "guid" key. Any other index from reader.c1 ends the loop.
 */
object GuidFragmentAdapter : b_2<CompleteActivityDetailsFragment.GuidFragment> {
  override fun b(reader: f_2,
      customScalarAdapters: o_2): CompleteActivityDetailsFragment.GuidFragment {
    var guid: String? = null
    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> guid = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // guid!! throws NullPointerException when no "guid" key was read.
    return CompleteActivityDetailsFragment.GuidFragment(
      guid = guid!!
    )
  }

  override fun a(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: CompleteActivityDetailsFragment.GuidFragment,
  ) {
    writer.p1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
  }

  private val RESPONSE_NAMES: List<String> = listOf(
    "guid"
  )
}
