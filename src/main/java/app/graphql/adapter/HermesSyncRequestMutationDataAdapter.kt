/*
 * Converts the HermesSyncRequestMutation result between JSON and Kotlin through three levels. The
 * outer adapter reads an optional hermesSyncContacts object. HermesSyncContacts reads its required
 * syncRequest through a buffered SyncRequest adapter. SyncRequest reads __typename, rewinds, and
 * lets HermesSyncFragmentAdapter read the same object into hermesSyncFragment. Writing goes down
 * the same chain, emitting the fragment's fields into the syncRequest object after __typename.
 */
package app.graphql.adapter

import app.dashboard.fragment.HermesSyncFragment
import app.dashboard.fragment.HermesSyncFragmentAdapter
import app.graphql.HermesSyncRequestMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of HermesSyncRequestMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object HermesSyncRequestMutationDataAdapter : Adapter<HermesSyncRequestMutation.Data> {
  /**
   * The one recognised key at this level; selectName returns 0 for it.
   */
  private val RESPONSE_NAMES: List<String> = listOf("hermesSyncContacts")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncRequestMutation.Data {
    var _hermesSyncContacts: HermesSyncRequestMutation.HermesSyncContacts? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Unbuffered obj() suffices here because HermesSyncContacts never rewinds; the buffering
        // is applied one level down.
        0 -> _hermesSyncContacts = HermesSyncContacts.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // A missing or null hermesSyncContacts yields Data with a null value, without throwing.
    return HermesSyncRequestMutation.Data(
      hermesSyncContacts = _hermesSyncContacts
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncRequestMutation.Data) {
    writer.name("hermesSyncContacts")
    HermesSyncContacts.obj().nullable().toJson(writer, customScalarAdapters, value.hermesSyncContacts)
  }

  object HermesSyncContacts : Adapter<HermesSyncRequestMutation.HermesSyncContacts> {
    private val RESPONSE_NAMES: List<String> = listOf("syncRequest")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncRequestMutation.HermesSyncContacts {
      var _syncRequest: HermesSyncRequestMutation.SyncRequest? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers syncRequest so that SyncRequest.fromJson can rewind it; dropping the
          // flag would break the replay for the fragment.
          0 -> _syncRequest = SyncRequest.obj(true).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // syncRequest is required once hermesSyncContacts is present; if the key is absent, the !!
      // throws NullPointerException.
      return HermesSyncRequestMutation.HermesSyncContacts(
        syncRequest = _syncRequest!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncRequestMutation.HermesSyncContacts) {
      writer.name("syncRequest")
      SyncRequest.obj(true).toJson(writer, customScalarAdapters, value.syncRequest)
    }
  }

  object SyncRequest : Adapter<HermesSyncRequestMutation.SyncRequest> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): HermesSyncRequestMutation.SyncRequest {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Fails with IllegalStateException when the syncRequest object carries no __typename.
      check(___typename != null) {
        "__typename was not found"
      }

      // Returns to the first key of the buffered syncRequest so the fragment adapter reads it from
      // its start.
      reader.rewind()
      val _hermesSyncFragment = HermesSyncFragmentAdapter.fromJson(reader, customScalarAdapters)

      return HermesSyncRequestMutation.SyncRequest(
        __typename = ___typename!!,
        hermesSyncFragment = _hermesSyncFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: HermesSyncRequestMutation.SyncRequest) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment fields go into the same syncRequest object, with no name of their own.
      HermesSyncFragmentAdapter.toJson(writer, customScalarAdapters, value.hermesSyncFragment)
    }
  }
}
