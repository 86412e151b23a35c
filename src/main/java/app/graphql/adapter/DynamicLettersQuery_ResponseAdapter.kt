/*
 * Turns the JSON data of DynamicLettersQuery into its Kotlin classes and back, going from the
 * top-level list of letters into each letter and then into its optional artifact. Each fromJson
 * stores fields in local nullable variables, in whatever order the keys arrive. It builds the
 * object once selectName stops returning a listed index. Each toJson writes every field in a fixed
 * order and never opens or closes an object itself; the obj() wrappers around the nested adapters
 * do that. No state is kept between calls.
 */
package app.graphql.adapter

import app.adapters.DynamicLetterTypeAdapter
import app.graphql.DynamicLettersQuery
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
import lending.DynamicLetterType
import lending.Iso8601DateTimeTypes

/**
 * Reads and writes the response data of DynamicLettersQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object DynamicLettersQuery_ResponseAdapter : Adapter<DynamicLettersQuery.Data> {
  /**
   * A key's position in this list is its branch number in fromJson, so reordering the list without
   * the when branches would put values into the wrong fields.
   */
  private val RESPONSE_NAMES: List<String> = listOf("dynamicLetters")

  /**
   * If the dynamicLetters key never appears, the loop ends with _dynamicLetters still null, which
   * the nullable field accepts.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersQuery.Data {
    var _dynamicLetters: List<DynamicLettersQuery.DynamicLetter>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The chain reads inside-out: obj() parses one letter, list() a JSON array of them, and
        // nullable() lets the whole array be null. A null element inside the array is not
        // accepted. Example: an array of two letter objects gives a two-item list, and null gives
        // null.
        0 -> _dynamicLetters = DynamicLetter.obj().list().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DynamicLettersQuery.Data(
      dynamicLetters = _dynamicLetters
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersQuery.Data) {
    writer.name("dynamicLetters")
    // Uses the same chain as fromJson, so reading and writing agree on shape.
    DynamicLetter.obj().list().nullable().toJson(writer, customScalarAdapters, value.dynamicLetters)
  }

  object DynamicLetter : Adapter<DynamicLettersQuery.DynamicLetter> {
    /**
     * Indexes 0 to 3 here are the branch numbers used in fromJson below.
     */
    private val RESPONSE_NAMES: List<String> = listOf("letterAmount", "createdAt", "formType", "artifact")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersQuery.DynamicLetter {
      var _letterAmount: String? = null
      var _createdAt: Date? = null
      var _formType: DynamicLetterType? = null
      var _artifact: DynamicLettersQuery.Artifact? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _letterAmount = NullableStringAdapter.fromJson(reader, customScalarAdapters)
          // createdAt is a custom scalar. The Date adapter is looked up in customScalarAdapters by
          // the DateTime type on every call and wrapped in nullable(), so a JSON null gives a null
          // Date.
          1 -> _createdAt = customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().fromJson(reader, customScalarAdapters)
          // formType has no nullable() wrapper, and the constructor call forces it with !!, so a
          // letter without a formType key cannot be built.
          2 -> _formType = DynamicLetterTypeAdapter.fromJson(reader, customScalarAdapters)
          3 -> _artifact = Artifact.obj().nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Only formType is required; letterAmount, createdAt and artifact may be null or absent.
      return DynamicLettersQuery.DynamicLetter(
        letterAmount = _letterAmount,
        createdAt = _createdAt,
        formType = _formType!!,
        artifact = _artifact
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersQuery.DynamicLetter) {
      writer.name("letterAmount")
      NullableStringAdapter.toJson(writer, customScalarAdapters, value.letterAmount)
      writer.name("createdAt")
      // Same scalar lookup as in fromJson, so the Date goes through the same adapter in both
      // directions.
      customScalarAdapters.responseAdapterFor<Date>(Iso8601DateTimeTypes.getDateTimeType()).nullable().toJson(writer, customScalarAdapters, value.createdAt)
      writer.name("formType")
      DynamicLetterTypeAdapter.toJson(writer, customScalarAdapters, value.formType)
      writer.name("artifact")
      Artifact.obj().nullable().toJson(writer, customScalarAdapters, value.artifact)
    }
  }

  object Artifact : Adapter<DynamicLettersQuery.Artifact> {
    /**
     * A single key; guid is read with the non-null StringAdapter.
     */
    private val RESPONSE_NAMES: List<String> = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DynamicLettersQuery.Artifact {
      var _guid: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _guid = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // guid!! throws if an artifact object arrived without a guid key, even though the artifact
      // itself is nullable in the letter.
      return DynamicLettersQuery.Artifact(
        guid = _guid!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DynamicLettersQuery.Artifact) {
      writer.name("guid")
      StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }
  }
}
