package app.dashboard.fragment

import h7.b_2
import h7.d_2
import h7.o_2
import l7.f_2
import l7.g_2

/**
 * Reads an object whose only field is guid. Any index other than 0 ends the loop.
 */
public object GuidFragmentAdapter2 : b_2<CompleteActivityDetailsFragment.Guid> {
  private val RESPONSE_NAMES: List<String> = listOf("guid")

  override fun b(reader: f_2, customScalarAdapters: o_2):
          CompleteActivityDetailsFragment.Guid {
    var _guid: String? = null
    while (true) {
      when (reader.c1(RESPONSE_NAMES)) {
        0 -> _guid = d_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // A missing guid throws a NullPointerException at the !!, so no Guid is ever built with a null
    // guid.
    return CompleteActivityDetailsFragment.Guid(
      guid = _guid!!
    )
  }

  override fun a(writer: g_2, customScalarAdapters: o_2, `value`: CompleteActivityDetailsFragment.Guid) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: g_2,
    customScalarAdapters: o_2,
    `value`: CompleteActivityDetailsFragment.Guid,
  ) {
    writer.p1("guid")
    d_2.a.a(writer, customScalarAdapters, value.guid)
  }
}
