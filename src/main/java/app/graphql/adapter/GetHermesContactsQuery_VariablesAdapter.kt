/*
 * Writes the seven optional variables of the contacts query in a fixed order, skipping each one
 * that is Optional.Absent. The input objects owner, filters and order go through their app
 * adapters wrapped as obj().nullable().present(). The paging values first, last, before and after
 * use nullable scalar adapters. serialize is a thin entry point to toJson.
 */
package app.graphql.adapter

import app.adapters.ContactsFilterAdapter
import app.adapters.GuidTypeInputAdapter
import app.adapters.SortInputAdapter
import app.graphql.GetHermesContactsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.present

/**
 * Writes the variables of GetHermesContactsQuery. Absent optional variables are left out; the type is input
 * only, so reading one throws.
 */
object GetHermesContactsQuery_VariablesAdapter : Adapter<GetHermesContactsQuery> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GetHermesContactsQuery {
    throw IllegalStateException("Input type used in output position")
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsQuery) {
    // present() unwraps Optional.Present, and nullable() then allows the inner value to be null.
    // So Present(null) writes "owner": null, while Absent writes nothing.
    if (value.owner is Optional.Present) {
      writer.name("owner")
      GuidTypeInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.owner)
    }
    if (value.filters is Optional.Present) {
      writer.name("filters")
      ContactsFilterAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.filters)
    }
    if (value.order is Optional.Present) {
      writer.name("order")
      SortInputAdapter.obj().nullable().present().toJson(writer, customScalarAdapters, value.order)
    }
    // Example: first = Present(20) and after = Present("c"), with every other variable Absent,
    // writes only "first": 20 and then "after": "c".
    if (value.first is Optional.Present) {
      writer.name("first")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.first)
    }
    if (value.last is Optional.Present) {
      writer.name("last")
      NullableIntAdapter.present().toJson(writer, customScalarAdapters, value.last)
    }
    if (value.before is Optional.Present) {
      writer.name("before")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.before)
    }
    if (value.after is Optional.Present) {
      writer.name("after")
      NullableStringAdapter.present().toJson(writer, customScalarAdapters, value.after)
    }
  }

  /**
   * Same as toJson. The caller must already have opened the enclosing object on writer.
   */
  fun serialize(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GetHermesContactsQuery) {
    toJson(writer, customScalarAdapters, value)
  }
}
