package app.graphql.adapter

import app.graphql.MerchantsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of MerchantsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object MerchantsResponseAdapter : Adapter<MerchantsQuery> {
  val instance: MerchantsResponseAdapter get() = this

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MerchantsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MerchantsQuery) {
    writer.name("companyGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.companyGuid)
  }
}
