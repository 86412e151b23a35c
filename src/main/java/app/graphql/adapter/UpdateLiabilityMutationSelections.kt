/*
 * Parses and writes the UpdateLiabilityMutation result. updateLiability holds a required success
 * flag and an optional updatedLiability object whose fields come from LiabilityFragment.
 * UpdatedLiability is reached through obj(true), which buffers the object: its fromJson reads
 * __typename, rewinds, and lets LiabilityFragmentAdapter read the same object again from the
 * start. Writing puts __typename and the fragment's fields into one JSON object.
 */
package app.graphql.adapter

import app.dashboard.fragment.LiabilityFragment
import app.dashboard.fragment.LiabilityFragmentAdapter
import app.graphql.UpdateLiabilityMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of UpdateLiabilityMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object UpdateLiabilityMutationSelections : Adapter<UpdateLiabilityMutation.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("updateLiability")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiabilityMutation.Data {
    var _updateLiability: UpdateLiabilityMutation.UpdateLiability? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _updateLiability = UpdateLiability.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return UpdateLiabilityMutation.Data(
      updateLiability = _updateLiability
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLiabilityMutation.Data) {
    writer.name("updateLiability")
    UpdateLiability.obj().nullable().toJson(writer, customScalarAdapters, value.updateLiability)
  }

  object UpdateLiability : Adapter<UpdateLiabilityMutation.UpdateLiability> {
    /**
     * Index 0 maps to success and index 1 to updatedLiability in the when below, so the two must
     * change together.
     */
    private val RESPONSE_NAMES: List<String> = listOf("success", "updatedLiability")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiabilityMutation.UpdateLiability {
      var _success: Boolean? = null
      var _updatedLiability: UpdateLiabilityMutation.UpdatedLiability? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter takes no null, so success must be a real true or false. An absent key
          // is caught by the !! when the object is built.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          // The buffering from obj(true) is what lets UpdatedLiability.fromJson call
          // reader.rewind() and read the object a second time.
          1 -> _updatedLiability = UpdatedLiability.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return UpdateLiabilityMutation.UpdateLiability(
        success = _success!!,
        updatedLiability = _updatedLiability
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLiabilityMutation.UpdateLiability) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
      writer.name("updatedLiability")
      UpdatedLiability.obj(true).nullable().toJson(writer, customScalarAdapters, value.updatedLiability)
    }
  }

  object UpdatedLiability : Adapter<UpdateLiabilityMutation.UpdatedLiability> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): UpdateLiabilityMutation.UpdatedLiability {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // Only __typename is taken on this first pass. The object's other fields are left for
          // the fragment adapter after the rewind.
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message when the object has no __typename, before
      // the fragment is read.
      check(___typename != null) {
        "__typename was not found"
      }

      // Moves back to the start of the buffered object so LiabilityFragmentAdapter sees every
      // field, including those this loop passed over.
      reader.rewind()
      val _liabilityFragment = LiabilityFragmentAdapter.fromJson(reader, customScalarAdapters)

      return UpdateLiabilityMutation.UpdatedLiability(
        __typename = ___typename!!,
        liabilityFragment = _liabilityFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: UpdateLiabilityMutation.UpdatedLiability) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // There is no obj() wrapper here, so the fragment adapter writes into the object already
      // opened for UpdatedLiability, right after __typename.
      LiabilityFragmentAdapter.toJson(writer, customScalarAdapters, value.liabilityFragment)
    }
  }
}
