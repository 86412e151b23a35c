package app.graphql.adapter

import app.graphql.HermesSyncRequestMutation

object SyncRequestAdapter: h7.b_2<HermesSyncRequestMutation.HermesSyncContacts> {
   private val FIELDS = listOf("syncRequest")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): HermesSyncRequestMutation.HermesSyncContacts {
      var syncRequest: HermesSyncRequestMutation.SyncRequest? = null
      while (true) {
         when (reader.c1(FIELDS)) {
            // Unlike the sibling adapters, this field goes through h7.d_2.c with true and is then
            // asserted non-null at construction.
            0 -> syncRequest = h7.d_2.c(SyncRequestObjectAdapter, true).b(reader, customScalarAdapters)
            else -> break
         }
      }

      // A response without syncRequest makes the !! throw NullPointerException.
      return HermesSyncRequestMutation.HermesSyncContacts(
            syncRequest = syncRequest!!,

            )
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: HermesSyncRequestMutation.HermesSyncContacts) {
      writer.p1("syncRequest")
      h7.d_2.c(SyncRequestObjectAdapter, true).a(writer, customScalarAdapters, value.syncRequest)

   }

}
