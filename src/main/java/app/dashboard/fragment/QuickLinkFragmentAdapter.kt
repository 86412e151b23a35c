/*
 * Converts QuickLinkFragment to and from the flat fields of one JSON object: __typename, title and
 * action are required, while actionUrl and launchBrowser are optional. Reading collects each key
 * into a local and then builds the model. Writing goes through writeValue, which toJson simply
 * calls; it emits name/value pairs only, with no braces of its own.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter


/**
 * Reads and writes QuickLinkFragment in place, from the keys of its GraphQL selection; the nested objects
 * have their own adapters below.
 */
object QuickLinkFragmentAdapter : Adapter<QuickLinkFragment> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename", "title", "action", "actionUrl", "launchBrowser")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): QuickLinkFragment {
    var ___typename: String? = null
    var _title: String? = null
    var _action: String? = null
    var _actionUrl: String? = null
    var _launchBrowser: Boolean? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _title = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _action = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> _actionUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // NullableBooleanAdapter accepts JSON null, so "launchBrowser": null and an absent key
        // both give null.
        4 -> _launchBrowser = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing __typename, title or action leaves its local null, and !! throws
    // NullPointerException here; e.g. {"__typename":"Q","title":"T"} fails on action.
    return QuickLinkFragment(
      __typename = ___typename!!,
      title = _title!!,
      action = _action!!,
      actionUrl = _actionUrl,
      launchBrowser = _launchBrowser
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuickLinkFragment) {
    writeValue(writer, customScalarAdapters, value)
  }

  fun writeValue(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: QuickLinkFragment) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("action")
    StringAdapter.toJson(writer, customScalarAdapters, value.action)
    writer.name("actionUrl")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.actionUrl)
    writer.name("launchBrowser")
    NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.launchBrowser)
  }
}
