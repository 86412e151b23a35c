package app.graphql.adapter

import app.graphql.GuidInput

object GuidAdapter: h7.b_2<GuidInput> {
   private val FIELDS = listOf("guid")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): GuidInput {
      var guid: String? = null
      while (true) {
         when (reader.c1(FIELDS)) {
            0 -> guid = h7.d_2.a.b(reader, customScalarAdapters)
            else -> break
         }
      }

      // guid is required. If it never arrived, the !! throws NullPointerException instead of
      // building a GuidInput.
      return GuidInput(
            guid = guid!!,

            )
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: GuidInput) {
      writer.p1("guid")
      h7.d_2.a.a(writer, customScalarAdapters, value.guid)

   }

}
