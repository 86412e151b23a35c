package app.graphql.adapter

import app.graphql.ServicerActivationCodeQuery

object PublicAdapter: h7.b_2<ServicerActivationCodeQuery.Data> {
   private val FIELDS = listOf("public")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): ServicerActivationCodeQuery.Data {
      // public is only a modifier keyword in Kotlin, so it can name this variable without
      // escaping.
      var public: ServicerActivationCodeQuery.Public? = null
      while (true) {
         when (reader.c1(FIELDS)) {
            // Other indices end the loop, and a missing field leaves public null.
            0 -> public = h7.d_2.b(h7.d_2.d(PublicObjectAdapter)).b(reader, customScalarAdapters)

            else -> break
         }
      }

      return ServicerActivationCodeQuery.Data(
            public = public,

            )
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: ServicerActivationCodeQuery.Data) {
      writer.p1("public")
      h7.d_2.b(h7.d_2.d(PublicObjectAdapter)).a(writer, customScalarAdapters, value.public)
   }
}
