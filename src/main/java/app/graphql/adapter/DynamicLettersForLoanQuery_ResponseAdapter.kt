/*
 * Maps the JSON of the dynamic letter query into DynamicLettersForLoanQuery.Data through three
 * nested adapters. Data reads the optional array under dynamicLetterArtifacts,
 * DynamicLetterArtifact reads the eight keys of each element, and DynamicLetter reads the guid of
 * an element's optional nested letter. Dates are read and written by the adapter found in
 * CustomScalarAdapters for the DateTime type, so both directions depend on that registration.
 */
package app.graphql.adapter

import app.graphql.DynamicLettersForLoanQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import java.util.Date
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of DynamicLettersForLoanQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object DynamicLettersForLoanQuery_ResponseAdapter {

  object Data : Adapter<DynamicLettersForLoanQuery.Data> {
    private val RESPONSE_NAMES: List<String> = listOf("dynamicLetterArtifacts")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersForLoanQuery.Data {
      var _dynamicLetterArtifacts: List<DynamicLettersForLoanQuery.DynamicLetterArtifact>? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // The chain works from the inside out: obj() parses one object, list() repeats it over a
          // JSON array, and nullable() lets only the whole array be null, not a single element.
          0 -> _dynamicLetterArtifacts = DynamicLetterArtifact.obj().list().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DynamicLettersForLoanQuery.Data(
        dynamicLetterArtifacts = _dynamicLetterArtifacts
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersForLoanQuery.Data) {
      writer.name("dynamicLetterArtifacts")
      DynamicLetterArtifact.obj().list().nullable().toJson(writer, customScalarAdapters, value.dynamicLetterArtifacts)
    }
  }

  object DynamicLetterArtifact : Adapter<DynamicLettersForLoanQuery.DynamicLetterArtifact> {
    /**
     * The position of each name is the index that the when below matches, so reordering or
     * inserting a name here means renumbering the branches.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid", "createdAt", "updatedAt", "letterName", "letterAmount", "imageUrl", "borrowerFullName", "dynamicLetter")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersForLoanQuery.DynamicLetterArtifact {
      var _guid: String? = null
      var _createdAt: Date? = null
      var _updatedAt: Date? = null
      var _letterName: String? = null
      var _letterAmount: String? = null
      var _imageUrl: String? = null
      var _borrowerFullName: String? = null
      var _dynamicLetter: DynamicLettersForLoanQuery.DynamicLetter? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          // The scalar adapter is looked up in customScalarAdapters on every read, and nullable()
          // lets a JSON null pass through as null.
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          2 -> _updatedAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          // Keys missing from the response leave their variable null, so an element {"guid":"g1"}
          // yields an artifact with only guid set and the other seven fields null.
          3 -> _letterName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          4 -> _letterAmount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          5 -> _imageUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          6 -> _borrowerFullName = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          7 -> _dynamicLetter = DynamicLetter.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only guid is forced with !!, so it is the single key whose absence throws a
      // NullPointerException; the other seven values are passed on as read.
      return DynamicLettersForLoanQuery.DynamicLetterArtifact(
        guid = _guid!!,
        createdAt = _createdAt,
        updatedAt = _updatedAt,
        letterName = _letterName,
        letterAmount = _letterAmount,
        imageUrl = _imageUrl,
        borrowerFullName = _borrowerFullName,
        dynamicLetter = _dynamicLetter
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersForLoanQuery.DynamicLetterArtifact) {
      // Keys are written in the same order as RESPONSE_NAMES, and each nullable field is written
      // as an explicit JSON null rather than left out.
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
      writer.name("createdAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("updatedAt")
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.updatedAt)
      writer.name("letterName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterName)
      writer.name("letterAmount")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterAmount)
      writer.name("imageUrl")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.imageUrl)
      writer.name("borrowerFullName")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.borrowerFullName)
      writer.name("dynamicLetter")
      DynamicLetter.obj().nullable().toJson(writer, customScalarAdapters, value.dynamicLetter)
    }
  }

  /**
   * Reads the same single guid key as DynamicLetterAdapter and is the adapter used for the
   * dynamicLetter field of each artifact.
   */
  object DynamicLetter : Adapter<DynamicLettersForLoanQuery.DynamicLetter> {
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersForLoanQuery.DynamicLetter {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A nested letter object without guid throws here, and the exception ends the read of the
      // enclosing artifact as well.
      return DynamicLettersForLoanQuery.DynamicLetter(
        guid = _guid!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersForLoanQuery.DynamicLetter) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
