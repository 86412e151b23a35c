package app.graphql.adapter

import app.graphql.OrderAusMutation

object OrderAusAdapter: h7.b_2<OrderAusMutation.OrderAusData> {
   private val FIELDS = listOf("orderAus")

   override fun b(reader: l7.f_2, customScalarAdapters: h7.o_2): OrderAusMutation.OrderAusData {
      var orderAus: OrderAusMutation.OrderAusOrder? = null
      while (true) {
         // orderAus is optional. Any index other than 0 ends the loop, and a missing orderAus
         // reaches OrderAusData as null.
         when (reader.c1(FIELDS)) {
            0 -> orderAus = h7.d_2.b(h7.d_2.d(OrderAusItemAdapter)).b(reader, customScalarAdapters)

            else -> break
         }
      }

      val returnValue =
            OrderAusMutation.OrderAusData(
            orderAus = orderAus,

            )
      return returnValue
   }

   override fun a(writer: l7.g_2, customScalarAdapters: h7.o_2, value: OrderAusMutation.OrderAusData) {
      // The key is written even when orderAus is null.
      writer.p1("orderAus")
      h7.d_2.b(
            h7.d_2.d(OrderAusItemAdapter))
            .a(
            writer, customScalarAdapters, value.orderAus)

   }

}
