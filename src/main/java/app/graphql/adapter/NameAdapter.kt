/*
 * Converts the Company object of RemoveLoanPartnerMutation to and from JSON; the object holds one
 * required string, name.
 */
package app.graphql.adapter

import app.graphql.RemoveLoanPartnerMutation.Company
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object NameAdapter : Adapter<Company> {
  private val RESPONSE_NAMES: List<String> = listOf(
    "name",
  )

  public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
      Company {
    // Starts null and is filled only if the response contains "name". The !! that builds Company
    // then throws NullPointerException when the field never appeared.
    var name: String? = null
    while(true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> name = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    return Company(
      name = name!!
    )
  }

  public override fun toJson(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: Company,
  ) {
    writer.name("name")
    StringAdapter.toJson(writer, customScalarAdapters, value.name)
  }
}
