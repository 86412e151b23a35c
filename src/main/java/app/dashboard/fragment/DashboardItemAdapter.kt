/*
 * Decodes and encodes a dashboard item whose shape depends on its __typename. fromJson first scans
 * for __typename and fails if it is absent. For each of five type conditions that matches, it
 * rewinds the reader and lets that fragment's adapter parse the same object again, leaving every
 * other fragment null. writeValue reverses this by writing __typename and then the fields of each
 * non-null fragment into one open object.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.possibleTypes

public object DashboardItemAdapter : Adapter<ItemVariantDto> {
  private val RESPONSE_NAMES: List<String> = listOf("__typename")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
          ItemVariantDto {
    var __typename: String? = null
    var _tidbit: TidbitDto? = null
    var _flag: FlagDto? = null
    var _title: TitleDto? = null
    var _loanStep: LoanStep? = null
    var _illustration: IllustrationDto? = null
    // selectName returns 0 for __typename, and any other result ends the loop, so __typename is
    // only found if the scan reaches it before another key stops it.
    loop@ while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break@loop
      }
    }
    // Without __typename no type condition below can be tested, so a missing one throws
    // IllegalStateException with this message.
    check(__typename != null) {
      "__typename was not found"
    }
    // each fragment is read only when the typename matches its type condition
    if (possibleTypes("Tidbit").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _tidbit = TidbitAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("Divider").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _flag = FlagAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("Title").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _title = TitleAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("Milestone").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _loanStep = LoanStepAdapter.fromJson(reader, customScalarAdapters)
    }
    if (possibleTypes("ZeroStateCard").evaluate(customScalarAdapters.adapterContext.variables(), __typename, customScalarAdapters.adapterContext, null)) {
      reader.rewind()
      _illustration = IllustrationAdapter.fromJson(reader, customScalarAdapters)
    }
    return ItemVariantDto(
      typename = __typename,
      tidbit = _tidbit,
      flag = _flag,
      title = _title,
      loanStep = _loanStep,
      illustration = _illustration
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: ItemVariantDto) {
    writeValue(writer, customScalarAdapters, value)
  }

  public fun writeValue(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    `value`: ItemVariantDto,
  ) {
    // There is no beginObject or endObject here, so the caller must already have opened the object
    // that __typename and the fragment fields go into.
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
    if (value.tidbit != null) {
      TidbitAdapter.writeValue(writer, customScalarAdapters, value.tidbit)
    }
    if (value.flag != null) {
      FlagAdapter.writeValue(writer, customScalarAdapters, value.flag)
    }
    if (value.title != null) {
      TitleAdapter.writeValue(writer, customScalarAdapters, value.title)
    }
    if (value.loanStep != null) {
      LoanStepAdapter.writeValue(writer, customScalarAdapters, value.loanStep)
    }
    if (value.illustration != null) {
      IllustrationAdapter.writeValue(writer, customScalarAdapters, value.illustration)
    }
  }
}
