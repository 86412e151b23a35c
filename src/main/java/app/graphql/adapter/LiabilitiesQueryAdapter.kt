/*
 * Decodes the liabilities array into LiabilitiesQuery.Data, where each element keeps its
 * __typename next to a LiabilityFragment read from the very same JSON object. Each element is
 * buffered with obj(true). Liability.fromJson can then scan the buffer for __typename, rewind it,
 * and let LiabilityFragmentAdapter read the object again from its start. Writing reverses this,
 * emitting __typename followed by the fragment's own keys in one flat object.
 */
package app.graphql.adapter

import app.dashboard.fragment.LiabilityFragment
import app.dashboard.fragment.LiabilityFragmentAdapter
import app.graphql.LiabilitiesQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of LiabilitiesQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object LiabilitiesQueryAdapter : Adapter<LiabilitiesQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("liabilities")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilitiesQuery.Data {
    var _liabilities: List<LiabilitiesQuery.Liability>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers each element so the rewind inside Liability.fromJson is possible. The
        // array has no nullable() wrapper, so it is expected to be non-null.
        0 -> _liabilities = Liability.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An absent liabilities key makes !! throw NullPointerException; an empty array yields an
    // empty list.
    return LiabilitiesQuery.Data(
      liabilities = _liabilities!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilitiesQuery.Data) {
    writer.name("liabilities")
    Liability.obj(true).list().toJson(writer, customScalarAdapters, value.liabilities)
  }

  object Liability : Adapter<LiabilitiesQuery.Liability> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LiabilitiesQuery.Liability {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Every element must carry __typename; without it, check throws IllegalStateException with
      // this message before the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // The loop above has consumed the buffered object up to its end, so this resets the reader
      // to the object's start. The fragment pass then sees every key, including those the loop
      // skipped.
      reader.rewind()
      val _liabilityFragment = LiabilityFragmentAdapter.fromJson(reader, customScalarAdapters)

      return LiabilitiesQuery.Liability(
        __typename = ___typename!!,
        liabilityFragment = _liabilityFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LiabilitiesQuery.Liability) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment adapter writes its keys directly into the object that already holds
      // __typename, with no name of its own, so the output stays one flat object.
      LiabilityFragmentAdapter.toJson(writer, customScalarAdapters, value.liabilityFragment)
    }
  }
}
