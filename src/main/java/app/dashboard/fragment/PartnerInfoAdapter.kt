package app.dashboard.fragment

import app.dashboard.fragment.PartnerFragment.PartnerInfo

object PartnerInfoAdapter : h7.b_2<PartnerInfo> {
  private val FIELD_NAMES: List<String> = listOf("id", "guid", "effective_company_name")

  override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2):
      PartnerInfo {
    var id: String? = null
    var guid: String? = null
    var effectiveCompanyName: String? = null
    loop@ while (true) {
      when (reader.c1(FIELD_NAMES)) {
        0 -> id = h7.d_2.a.b(reader, customScalarAdapters)
        1 -> guid = h7.d_2.a.b(reader, customScalarAdapters)
        // Unlike id and guid, this field is read through a different adapter and is passed on
        // without `!!`, so it may be null or missing.
        2 -> effectiveCompanyName = h7.d_2.i.b(reader,
            customScalarAdapters)
        else -> break@loop
      }
    }
    // A missing id or guid throws NullPointerException here.
    return PartnerInfo(
        id = id!!,
        guid = guid!!,
        effectiveCompanyName = effectiveCompanyName
    )
  }

  override fun a(
    writer: l7.g_2,
    customScalarAdapters: h7.o_2,
    `value`: PartnerInfo
  ) {
    writer.p1("id")
    h7.d_2.a.a(writer, customScalarAdapters, value.id)
    writer.p1("guid")
    h7.d_2.a.a(writer, customScalarAdapters, value.guid)
    writer.p1("effective_company_name")
    h7.d_2.i.a(writer, customScalarAdapters,
        value.effectiveCompanyName)
  }
}
