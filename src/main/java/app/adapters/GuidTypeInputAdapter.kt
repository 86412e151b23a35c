/*
 * Writes a ContactOwner input object as two required keys, guid and type, into an object the
 * caller has already opened, and rejects any attempt to parse one.
 */
package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.ContactOwner

object GuidTypeInputAdapter : Adapter<ContactOwner> {

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ContactOwner {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ContactOwner) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
        writer.name("type")
        // type is not written as a plain string; its encoding is delegated to OwnerTypeAdapter.
        OwnerTypeAdapter.toJson(writer, customScalarAdapters, value.type)
    }
}
