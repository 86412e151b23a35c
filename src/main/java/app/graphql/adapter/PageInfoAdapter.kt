package app.graphql.adapter

import app.graphql.PartnersQuery

object PageInfoAdapter: h7.b_2<PartnersQuery.PageInfo> {
   /**
    * Branch numbers in b follow this order: hasNextPage 0, startCursor 1, endCursor 2,
    * hasPreviousPage 3. Keep both in step.
    */
   private val FIELDS = listOf("hasNextPage", "startCursor", "endCursor", "hasPreviousPage")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): PartnersQuery.PageInfo {
      var hasNextPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null
      var hasPreviousPage: Boolean? = null
      while (true) {
         when (reader.c1(FIELDS)) {
            0 -> hasNextPage = h7.d_2.f.b(reader, customScalarAdapters)
            1 -> startCursor = h7.d_2.i.b(reader, customScalarAdapters)
            2 -> endCursor = h7.d_2.i.b(reader, customScalarAdapters)
            3 -> hasPreviousPage = h7.d_2.f.b(reader, customScalarAdapters)
            else -> break
         }
      }

      // Both page flags are required, and a missing one makes its !! throw NullPointerException.
      // Either cursor may be null.
      return PartnersQuery.PageInfo(
            hasNextPage = hasNextPage!!,
            startCursor = startCursor,
            endCursor = endCursor,
            hasPreviousPage = hasPreviousPage!!,

            )
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: PartnersQuery.PageInfo) {
      writer.p1("hasNextPage")
      h7.d_2.f.a(writer, customScalarAdapters, value.hasNextPage)
      writer.p1("startCursor")
      h7.d_2.i.a(writer, customScalarAdapters, value.startCursor)
      writer.p1("endCursor")
      h7.d_2.i.a(writer, customScalarAdapters, value.endCursor)
      writer.p1("hasPreviousPage")
      h7.d_2.f.a(writer, customScalarAdapters, value.hasPreviousPage)

   }

}
