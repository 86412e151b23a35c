/*
 * Writes the three required string variables of ContactsQuery, ownerGuid, ownerType and
 * contactType, in that order into an object the caller has already opened.
 */
package app.graphql.adapter

import app.graphql.ContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Writes the variables of ContactsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object ContactsQuery_VariablesAdapter : Adapter<ContactsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactsQuery) {
    // None of the three is Optional, so each call writes all three keys; there is no skip branch
    // like the one the Optional variables elsewhere in this package use.
    writer.name("ownerGuid")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerGuid)
    writer.name("ownerType")
    StringAdapter.toJson(writer, customScalarAdapters, value.ownerType)
    writer.name("contactType")
    StringAdapter.toJson(writer, customScalarAdapters, value.contactType)
  }
}
