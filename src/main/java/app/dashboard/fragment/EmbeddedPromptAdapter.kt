/*
 * Converts EmbeddedPrompt.Data between JSON and Kotlin. fromJson() stores each value in a nullable
 * local, chosen by the index selectName() reports in RESPONSE_NAMES, and builds Data once the loop
 * ends. toJson() writes the same six keys. Five fields are required, and only loanAppGuid may be
 * missing or null.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object EmbeddedPromptAdapter : Adapter<EmbeddedPrompt.Data> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EmbeddedPrompt.Data {
    // Every local starts as null, so the build step can tell which keys never arrived. If a key
    // appears twice, the last value read is kept.
    var title: String? = null
    var description: String? = null
    var buttonText: String? = null
    var useEmbedded: Boolean? = null
    var allowChanges: Boolean? = null
    var loanAppGuid: String? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The non-null StringAdapter and BooleanAdapter branches serve the fields that Data
        // declares as non-null.
        0 -> title = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> description = StringAdapter.fromJson(reader, customScalarAdapters)
        2 -> buttonText = StringAdapter.fromJson(reader, customScalarAdapters)
        3 -> useEmbedded = BooleanAdapter.fromJson(reader, customScalarAdapters)
        4 -> allowChanges = BooleanAdapter.fromJson(reader, customScalarAdapters)
        5 -> loanAppGuid = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // The !! checks throw NullPointerException when title, description, buttonText, useEmbedded or
    // allowChanges was absent, so a partial object is never returned.
    return EmbeddedPrompt.Data(
      title = title!!,
      description = description!!,
      buttonText = buttonText!!,
      useEmbedded = useEmbedded!!,
      allowChanges = allowChanges!!,
      loanAppGuid = loanAppGuid,
    )
  }

  /**
   * Writes every key in RESPONSE_NAMES order with the same spelling, so fromJson() can read the output
   * back.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EmbeddedPrompt.Data) {
    writer.name("title")
    StringAdapter.toJson(writer, customScalarAdapters, value.title)
    writer.name("description")
    StringAdapter.toJson(writer, customScalarAdapters, value.description)
    writer.name("buttonText")
    StringAdapter.toJson(writer, customScalarAdapters, value.buttonText)
    writer.name("useEmbedded")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.useEmbedded)
    writer.name("allowChanges")
    BooleanAdapter.toJson(writer, customScalarAdapters, value.allowChanges)
    writer.name("loanAppGuid")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.loanAppGuid)
  }

  /**
   * Each position matches a fromJson() branch; for example, "useEmbedded" at index 3 feeds
   * useEmbedded. Adding a key needs a new branch and a new writer entry as well.
   */
  private val RESPONSE_NAMES = listOf("title", "description", "buttonText", "useEmbedded", "allowChanges", "loanAppGuid")
}
