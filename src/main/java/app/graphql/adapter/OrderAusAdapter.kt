/*
 * Converts OrderAusMutation.OrderAusData to and from JSON, holding one nullable orderAus object.
 * OrderAusItemAdapter handles the object body, wrapped by obj() for the braces and nullable() for
 * JSON null. Reading and writing use the same orderAus key.
 */
package app.graphql.adapter

import app.graphql.OrderAusMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object OrderAusAdapter: Adapter<OrderAusMutation.OrderAusData> {
   private val FIELDS = listOf("orderAus")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OrderAusMutation.OrderAusData {
      var orderAus: OrderAusMutation.OrderAusOrder? = null
      while (true) {
         when (reader.selectName(FIELDS)) {
            // Any selectName result other than 0 ends the loop, leaving orderAus null if the key
            // was never seen.
            0 -> orderAus = OrderAusItemAdapter.obj().nullable().fromJson(reader, customScalarAdapters)

            else -> break
         }
      }

      // orderAus may still be null here, and OrderAusData is built without any non-null check.
      val returnValue =
            OrderAusMutation.OrderAusData(
            orderAus = orderAus,

            )
      return returnValue
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OrderAusMutation.OrderAusData) {
      writer.name("orderAus")
      // A null orderAus is written as JSON null under the orderAus key rather than left out.
      OrderAusItemAdapter.obj().nullable()
            .toJson(
            writer, customScalarAdapters, value.orderAus)

   }

}
