/*
 * Reads and writes the activity feed's verification_order, whose contents come from the VoaFields
 * fragment rather than from fields selected here. The nested VerificationOrder adapter reads
 * __typename first. It then rewinds the reader to the start of the object and lets
 * VoaFieldsAdapter read the same keys again. This is why the outer adapter wraps it in obj(true),
 * which buffers the object so that rewinding is possible. When writing, __typename and the
 * fragment's fields go into one shared JSON object.
 */
package app.graphql.adapter

import app.dashboard.fragment.VoaFields
import app.dashboard.fragment.VoaFieldsAdapter
import app.graphql.ActivityFeedVoaQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of ActivityFeedVoaQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object ActivityFeedVoaAdapter : Adapter<ActivityFeedVoaQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("verification_order")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedVoaQuery.Data {
    var _verificationOrder: ActivityFeedVoaQuery.VerificationOrder? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj(true) buffers the whole verification_order object so the rewind inside
        // VerificationOrder.fromJson can work. A plain obj() here would leave that rewind
        // unsupported.
        0 -> _verificationOrder = VerificationOrder.obj(true).nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return ActivityFeedVoaQuery.Data(
      verificationOrder = _verificationOrder
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedVoaQuery.Data) {
    writer.name("verification_order")
    VerificationOrder.obj(true).nullable().toJson(writer, customScalarAdapters, value.verificationOrder)
  }

  object VerificationOrder : Adapter<ActivityFeedVoaQuery.VerificationOrder> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedVoaQuery.VerificationOrder {
      var _typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> _typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // __typename must be present before the fragment is read. If it is absent, this throws
      // IllegalStateException with the given message.
      check(_typename != null) {
        "__typename was not found"
      }

      // Rewinding makes VoaFieldsAdapter see every key from the start, including the ones the loop
      // above skipped.
      reader.rewind()
      val _voaFields = VoaFieldsAdapter.fromJson(reader, customScalarAdapters)

      return ActivityFeedVoaQuery.VerificationOrder(
        typename = _typename!!,
        voaFields = _voaFields
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActivityFeedVoaQuery.VerificationOrder) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // No key name is written here. The fragment adapter adds its own keys to the object that
      // already holds __typename.
      VoaFieldsAdapter.toJson(writer, customScalarAdapters, value.voaFields)
    }
  }
}
