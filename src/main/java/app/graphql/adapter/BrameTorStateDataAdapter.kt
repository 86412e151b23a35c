/*
 * Decodes four independent, nullable top-level fields. Three of them, latestFinding, du and lpa,
 * share one shape: each object is buffered, read once for __typename, rewound, and read again as a
 * whole by AusFindingAdapter, giving a typename plus an AusFinding. The fourth,
 * checkAusIntegrationStatus, is a plain object of two nullable booleans read in one pass. Since
 * nothing at the top level is required, a body with none of these keys still builds a Data whose
 * fields are all null.
 */
package app.graphql.adapter

import app.dashboard.fragment.AusFinding
import app.dashboard.fragment.AusFindingAdapter
import app.graphql.BrameTorStateQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of BrameTorStateQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object BrameTorStateDataAdapter : Adapter<BrameTorStateQuery.Data> {
  /**
   * Positions fix the when branches: 0 is latestFinding, 1 is du, 2 is lpa, 3 is
   * checkAusIntegrationStatus. selectName skips other keys and returns -1 at the end of the
   * object.
   */
  private val RESPONSE_NAMES: List<String> = listOf("latestFinding", "du", "lpa", "checkAusIntegrationStatus")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrameTorStateQuery.Data {
    var _latestFinding: BrameTorStateQuery.LatestFinding? = null
    var _du: BrameTorStateQuery.Du? = null
    var _lpa: BrameTorStateQuery.Lpa? = null
    var _checkAusIntegrationStatus: BrameTorStateQuery.CheckAusIntegrationStatus? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // The three finding-shaped fields use obj(true) because their adapters rewind;
        // CheckAusIntegrationStatus reads in one pass and is left unbuffered.
        0 -> _latestFinding = LatestFinding.obj(true).nullable().fromJson(reader, customScalarAdapters)
        1 -> _du = Du.obj(true).nullable().fromJson(reader, customScalarAdapters)
        2 -> _lpa = Lpa.obj(true).nullable().fromJson(reader, customScalarAdapters)
        3 -> _checkAusIntegrationStatus = CheckAusIntegrationStatus.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No !! is used here, so a missing key and a JSON null both give a null field. Example:
    // {"du":{...},"lpa":null} sets du and leaves latestFinding, lpa and checkAusIntegrationStatus
    // null.
    return BrameTorStateQuery.Data(
      latestFinding = _latestFinding,
      du = _du,
      lpa = _lpa,
      checkAusIntegrationStatus = _checkAusIntegrationStatus
    )
  }

  /**
   * Every key is written even when its value is null, so a round trip turns a missing key into an
   * explicit null.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrameTorStateQuery.Data) {
    writer.name("latestFinding")
    LatestFinding.obj(true).nullable().toJson(writer, customScalarAdapters, value.latestFinding)
    writer.name("du")
    Du.obj(true).nullable().toJson(writer, customScalarAdapters, value.du)
    writer.name("lpa")
    Lpa.obj(true).nullable().toJson(writer, customScalarAdapters, value.lpa)
    writer.name("checkAusIntegrationStatus")
    CheckAusIntegrationStatus.obj().nullable().toJson(writer, customScalarAdapters, value.checkAusIntegrationStatus)
  }

  object LatestFinding : Adapter<BrameTorStateQuery.LatestFinding> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrameTorStateQuery.LatestFinding {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A finding object must carry __typename even though the field is nullable: {} fails here
      // with IllegalStateException, while a JSON null is handled by nullable() and never reaches
      // this adapter.
      check(___typename != null) {
        "__typename was not found"
      }

      // Replays the buffered object so AusFindingAdapter reads it from the first key; the loop
      // above has already consumed all keys.
      reader.rewind()
      val _ausFinding = AusFindingAdapter.fromJson(reader, customScalarAdapters)

      return BrameTorStateQuery.LatestFinding(
        __typename = ___typename!!,
        ausFinding = _ausFinding
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrameTorStateQuery.LatestFinding) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // AusFindingAdapter writes its fields into the object opened by obj(), after __typename.
      AusFindingAdapter.toJson(writer, customScalarAdapters, value.ausFinding)
    }
  }

  object Du : Adapter<BrameTorStateQuery.Du> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrameTorStateQuery.Du {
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

      // This is the same two-pass read as LatestFinding: the object is replayed from its start for
      // AusFindingAdapter.
      reader.rewind()
      val _ausFinding = AusFindingAdapter.fromJson(reader, customScalarAdapters)

      return BrameTorStateQuery.Du(
        __typename = ___typename!!,
        ausFinding = _ausFinding
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrameTorStateQuery.Du) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AusFindingAdapter.toJson(writer, customScalarAdapters, value.ausFinding)
    }
  }

  object Lpa : Adapter<BrameTorStateQuery.Lpa> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrameTorStateQuery.Lpa {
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

      // Lpa repeats the pattern of Du and LatestFinding, but each is a separate object, so editing
      // one leaves the other two unchanged.
      reader.rewind()
      val _ausFinding = AusFindingAdapter.fromJson(reader, customScalarAdapters)

      return BrameTorStateQuery.Lpa(
        __typename = ___typename!!,
        ausFinding = _ausFinding
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrameTorStateQuery.Lpa) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      AusFindingAdapter.toJson(writer, customScalarAdapters, value.ausFinding)
    }
  }

  object CheckAusIntegrationStatus : Adapter<BrameTorStateQuery.CheckAusIntegrationStatus> {
    private val RESPONSE_NAMES: List<String> = listOf("hasDu", "hasLpa")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BrameTorStateQuery.CheckAusIntegrationStatus {
      var _hasDu: Boolean? = null
      var _hasLpa: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // NullableBooleanAdapter accepts JSON null, and a missing key also leaves the value
          // null, so each flag can be true, false or null.
          0 -> _hasDu = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          1 -> _hasLpa = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return BrameTorStateQuery.CheckAusIntegrationStatus(
        hasDu = _hasDu,
        hasLpa = _hasLpa
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BrameTorStateQuery.CheckAusIntegrationStatus) {
      writer.name("hasDu")
      // Both flags are always written, nulls included, in the order hasDu then hasLpa.
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasDu)
      writer.name("hasLpa")
      NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.hasLpa)
    }
  }
}
