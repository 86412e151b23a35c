/*
 * Decodes one LiabilityProperty object in two passes. A first scan keeps only __typename, then a
 * rewind lets LiabilityPropertyFragmentAdapter read the same object from its start. The reader
 * passed in must therefore support rewind, as the buffered reader that obj(true) provides does.
 * toJson writes __typename and then the fragment's keys into one object.
 */
package app.graphql.adapter

import app.dashboard.fragment.LiabilityPropertyFragment
import app.dashboard.fragment.LiabilityPropertyFragmentAdapter
import app.graphql.LiabilityPropertiesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Reads and writes one LiabilityProperty object of LiabilityPropertiesQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LiabilityPropertyAdapter : Adapter<LiabilityPropertiesQuery.LiabilityProperty> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilityPropertiesQuery.LiabilityProperty {
    var _typename: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename throws IllegalStateException here, before any fragment field is read.
    check(_typename != null) {
      "__typename was not found"
    }

    // The loop has already consumed the object to its end, so the fragment pass needs this reset
    // to see the keys again.
    reader.rewind()
    val _liabilityPropertyFragment = LiabilityPropertyFragmentAdapter.fromJson(reader, customScalarAdapters)

    return LiabilityPropertiesQuery.LiabilityProperty(
      typename = _typename!!,
      liabilityPropertyFragment = _liabilityPropertyFragment
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilityPropertiesQuery.LiabilityProperty) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    // The fragment's keys are appended to the object that already holds __typename; no separate
    // name or nested object is written.
    LiabilityPropertyFragmentAdapter.toJson(writer, customScalarAdapters, value.liabilityPropertyFragment)
  }
}
