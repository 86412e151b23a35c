/*
 * Maps the pagination block PartnersQuery.PageInfo between JSON and Kotlin. fromJson collects four
 * fields by their FIELDS index, in whatever order the keys arrive. It then builds PageInfo,
 * requiring both booleans and allowing either cursor to be null. toJson writes all four keys in
 * FIELDS order, nulls included.
 */
package app.graphql.adapter

import app.graphql.PartnersQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PageInfoAdapter: Adapter<PartnersQuery.PageInfo> {
   /**
    * Branch numbers in fromJson follow this order: hasNextPage 0, startCursor 1, endCursor 2,
    * hasPreviousPage 3. Keep both in step.
    */
   private val FIELDS = listOf("hasNextPage", "startCursor", "endCursor", "hasPreviousPage")

   override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PartnersQuery.PageInfo {
      var hasNextPage: Boolean? = null
      var startCursor: String? = null
      var endCursor: String? = null
      var hasPreviousPage: Boolean? = null
      // Example: the keys endCursor "b", hasNextPage true and hasPreviousPage false arrive as
      // branches 2, 0 and 3, and then selectName ends the loop. startCursor stays null, and the
      // result is PageInfo(true, null, "b", false).
      while (true) {
         when (reader.selectName(FIELDS)) {
            0 -> hasNextPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
            // Both cursors go through NullableStringAdapter, so a JSON null cursor is kept as
            // null.
            1 -> startCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            2 -> endCursor = NullableStringAdapter.fromJson(reader, customScalarAdapters)
            3 -> hasPreviousPage = BooleanAdapter.fromJson(reader, customScalarAdapters)
            else -> break
         }
      }

      // Either !! throws NullPointerException if its boolean key never appeared, so a response
      // missing hasNextPage or hasPreviousPage fails here.
      return PartnersQuery.PageInfo(
            hasNextPage = hasNextPage!!,
            startCursor = startCursor,
            endCursor = endCursor,
            hasPreviousPage = hasPreviousPage!!,

            )
   }

   override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PartnersQuery.PageInfo) {
      writer.name("hasNextPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasNextPage)
      writer.name("startCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.startCursor)
      writer.name("endCursor")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.endCursor)
      writer.name("hasPreviousPage")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.hasPreviousPage)

   }

}
