/*
 * Decodes the contextPicker list of BorrowerContextPickerQuery into typed elements, each holding
 * its __typename plus at most one fragment chosen by that name. ContextPicker.fromJson reads each
 * element twice. The first pass finds __typename. Then the reader is rewound and the matching
 * fragment adapter reads the same object from the start. That second pass relies on obj(true),
 * which buffers each element so the rewind can go back. toJson writes __typename, then lets any
 * non-null fragment adapter write its fields into the same object.
 */
package app.graphql.adapter

import app.dashboard.fragment.ButtonDtoAdapter
import app.dashboard.fragment.ContextGroupDtoAdapter
import app.dashboard.fragment.ContextGroupFragment
import app.dashboard.fragment.NoticeDtoAdapter
import app.dashboard.fragment.PropertyCardDtoAdapter
import app.dashboard.fragment.PropertyCardFragment
import app.dashboard.fragment.SmallButtonFragment
import app.dashboard.fragment.SpacerFragment
import app.dashboard.fragment.TitleDtoAdapter
import app.dashboard.fragment.TitleFragment
import app.graphql.BorrowerContextPickerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BorrowerContextPickerQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BorrowerContextPickerQueryDataAdapter : Adapter<BorrowerContextPickerQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("contextPicker")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerContextPickerQuery.Data {
    var _contextPicker: List<BorrowerContextPickerQuery.ContextPicker>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // If the contextPicker key never appears, _contextPicker stays null and the !! below
        // throws NullPointerException.
        0 -> _contextPicker = ContextPicker.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return BorrowerContextPickerQuery.Data(
      contextPicker = _contextPicker!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerContextPickerQuery.Data) {
    writer.name("contextPicker")
    ContextPicker.obj(true).list().toJson(writer, customScalarAdapters, value.contextPicker)
  }

  object ContextPicker : Adapter<BorrowerContextPickerQuery.ContextPicker> {
    /**
     * The first pass collects nothing but __typename. The fragment fields are read later from the
     * rewound reader.
     */
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerContextPickerQuery.ContextPicker {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without a type name no fragment can be picked, so an element lacking __typename fails the
      // read with IllegalStateException carrying this message.
      check(___typename != null) {
        "__typename was not found"
      }

      // Each fragment is read only when __typename names its type.
      var _propertyCardFragment: PropertyCardFragment? = null
      var _titleFragment: TitleFragment? = null
      var _smallButtonFragment: SmallButtonFragment? = null
      var _contextGroupFragment: ContextGroupFragment? = null
      var _spacerFragment: SpacerFragment? = null
      // The match is exact and case-sensitive. A __typename outside these five leaves all
      // fragments null, and the element keeps only its type name. rewind must run before each
      // fragment read, because the first pass has already moved past keys of this object.
      when (___typename) {
        "PropertyCard" -> { reader.rewind(); _propertyCardFragment = PropertyCardDtoAdapter.fromJson(reader, customScalarAdapters) }
        "Title" -> { reader.rewind(); _titleFragment = TitleDtoAdapter.fromJson(reader, customScalarAdapters) }
        "SmallButton" -> { reader.rewind(); _smallButtonFragment = ButtonDtoAdapter.fromJson(reader, customScalarAdapters) }
        "ContextGroup" -> { reader.rewind(); _contextGroupFragment = ContextGroupDtoAdapter.fromJson(reader, customScalarAdapters) }
        "Spacer" -> { reader.rewind(); _spacerFragment = NoticeDtoAdapter.fromJson(reader, customScalarAdapters) }
      }

      return BorrowerContextPickerQuery.ContextPicker(
        __typename = ___typename!!,
        propertyCardFragment = _propertyCardFragment,
        titleFragment = _titleFragment,
        smallButtonFragment = _smallButtonFragment,
        contextGroupFragment = _contextGroupFragment,
        spacerFragment = _spacerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerContextPickerQuery.ContextPicker) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // For a value built by fromJson, at most one fragment is non-null, so at most one of these
      // lines writes fields. They run in this fixed order after __typename.
      value.propertyCardFragment?.let { PropertyCardDtoAdapter.toJson(writer, customScalarAdapters, it) }
      value.titleFragment?.let { TitleDtoAdapter.toJson(writer, customScalarAdapters, it) }
      value.smallButtonFragment?.let { ButtonDtoAdapter.toJson(writer, customScalarAdapters, it) }
      value.contextGroupFragment?.let { ContextGroupDtoAdapter.toJson(writer, customScalarAdapters, it) }
      value.spacerFragment?.let { NoticeDtoAdapter.toJson(writer, customScalarAdapters, it) }
    }
  }
}
