/*
 * Converts the User selection of GetPartnersForLoanQuery between JSON and model objects. fromJson
 * walks the keys of the current object and hands each known key to the matching field adapter, and
 * toJson writes the same keys back. The nested Company adapter is reached through
 * obj().nullable(), which opens and closes the company object and turns a JSON null into a null
 * company.
 */
package app.graphql.adapter

import app.graphql.GetPartnersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes one User object of GetPartnersForLoanQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UserAdapter2 : Adapter<GetPartnersForLoanQuery.User> {
  /**
   * Each key's position in this list is the case label it gets in fromJson, so this list and the
   * when branches must change together.
   */
  private val RESPONSE_NAMES: List<String> = listOf("company")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.User {
    var _company: GetPartnersForLoanQuery.Company? = null

    // The loop ends once selectName stops returning a listed index. A company key that never
    // appears leaves _company null, which the model accepts.
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _company = Company.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return GetPartnersForLoanQuery.User(
      company = _company
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.User) {
    writer.name("company")
    // The company key is always written, as an explicit JSON null when value.company is null.
    Company.obj().nullable().toJson(writer, customScalarAdapters, value.company)
  }

  /**
   * Reads only the keys inside the company object, because obj() in the parent has already opened
   * it and will close it.
   */
  object Company : Adapter<GetPartnersForLoanQuery.Company> {
    private val RESPONSE_NAMES: List<String> = listOf("name")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetPartnersForLoanQuery.Company {
      var _name: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _name = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return GetPartnersForLoanQuery.Company(
        name = _name!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetPartnersForLoanQuery.Company) {
      writer.name("name")
      StringAdapter.toJson(writer, customScalarAdapters, value.name)
    }
  }
}
