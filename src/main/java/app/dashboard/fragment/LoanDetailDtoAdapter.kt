/*
 * Converts one loan detail section object to a LoanDetailDto and back. Three string keys map
 * straight to fields. section_loan goes through SectionLoanAdapter, and each item of the
 * section_value array goes through SectionValueAdapter. Both nested adapters read __typename
 * first, rewind the buffered object, and then let LoanDetailSectionAdapter or
 * LoanDetailKeyValueDtoAdapter read the same keys again. All five fields may be null, so a section
 * object with no known keys still yields a LoanDetailDto of nulls.
 */
package app.dashboard.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the LoanDetailFragment fields of one loan detail section.
 */
object LoanDetailDtoAdapter : Adapter<LoanDetailDto> {
  /**
   * The order gives the when branch numbers in fromJson; for example section_value is index 4.
   */
  private val RESPONSE_NAMES: List<String> = listOf("section_identifier", "section_label", "section_loan", "section_type", "section_value")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailDto {
    var _sectionIdentifier: String? = null
    var _sectionLabel: String? = null
    var _sectionLoan: LoanDetailDto.SectionLoan? = null
    var _sectionType: String? = null
    var _sectionValue: List<LoanDetailDto.SectionValue?>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _sectionIdentifier = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        1 -> _sectionLabel = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        2 -> _sectionLoan = SectionLoanAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> _sectionType = NullableStringAdapter.fromJson(reader, customScalarAdapters)
        // Reading the wrappers outward: each item is a buffered object or null, the items form a
        // list, and the whole list may be null. So [null, {...}] gives a two-item list whose first
        // item is null.
        4 -> _sectionValue = SectionValueAdapter.obj(true).nullable().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return LoanDetailDto(
      sectionIdentifier = _sectionIdentifier,
      sectionLabel = _sectionLabel,
      sectionLoan = _sectionLoan,
      sectionType = _sectionType,
      sectionValue = _sectionValue
    )
  }

  /**
   * Writes the five keys into an already open object in RESPONSE_NAMES order, each null written as
   * a JSON null through its nullable wrapper.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailDto) {
    writer.name("section_identifier")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionIdentifier)
    writer.name("section_label")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionLabel)
    writer.name("section_loan")
    SectionLoanAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.sectionLoan)
    writer.name("section_type")
    NullableStringAdapter.toJson(writer, customScalarAdapters, value.sectionType)
    writer.name("section_value")
    SectionValueAdapter.obj(true).nullable().list().nullable().toJson(writer, customScalarAdapters, value.sectionValue)
  }

  /**
   * Reads __typename, then rewinds and reads the same object again as a LoanDetailSection, so both
   * parts come from one set of keys.
   */
  object SectionLoanAdapter : Adapter<LoanDetailDto.SectionLoan> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailDto.SectionLoan {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Without __typename the read stops with IllegalStateException, and nothing is rewound.
      check(___typename != null) {
        "__typename was not found"
      }

      // rewind depends on the obj(true) buffering at the call site in LoanDetailDtoAdapter.
      reader.rewind()
      val _loan = LoanDetailSectionAdapter.fromJson(reader, customScalarAdapters)

      return LoanDetailDto.SectionLoan(__typename = ___typename, loan = _loan)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailDto.SectionLoan) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      LoanDetailSectionAdapter.toJson(writer, customScalarAdapters, value.loan)
    }
  }

  /**
   * Uses the same two-pass read as SectionLoanAdapter, but the second pass fills a
   * LoanDetailKeyValueDto from key, value and value_type.
   */
  object SectionValueAdapter : Adapter<LoanDetailDto.SectionValue> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LoanDetailDto.SectionValue {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      check(___typename != null) {
        "__typename was not found"
      }

      reader.rewind()
      val _keyValue = LoanDetailKeyValueDtoAdapter.fromJson(reader, customScalarAdapters)

      return LoanDetailDto.SectionValue(__typename = ___typename, keyValue = _keyValue)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LoanDetailDto.SectionValue) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The key, value and value_type fields are written flat beside __typename in the item's
      // object.
      LoanDetailKeyValueDtoAdapter.toJson(writer, customScalarAdapters, value.keyValue)
    }
  }
}
