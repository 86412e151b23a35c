/*
 * Turns the JSON of the query's data into DefaultPartnerQuery.Data and back by nesting three
 * adapters. The top level hands the "user" object to User, which hands "partner" to Partner.
 * Partner reads __typename and then passes the same partner object again to
 * PartnerFragmentAdapter. Each level wraps the next with obj(), which opens and closes its JSON
 * object, and with nullable(), so a JSON null gives a null property.
 */
package app.graphql.adapter

import app.dashboard.fragment.PartnerFragment
import app.dashboard.fragment.PartnerFragmentAdapter
import app.graphql.DefaultPartnerQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of DefaultPartnerQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object DefaultPartnerQueryDataAdapter : Adapter<DefaultPartnerQuery.Data> {
  private val RESPONSE_NAMES: List<String> = listOf("user")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultPartnerQuery.Data {
    var _user: DefaultPartnerQuery.User? = null

    while (true) {
      // Index 0 is the only known key, and any other result from selectName ends the loop. If
      // "user" never appears, _user stays null, the same result as {"user":null}.
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> _user = User.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    return DefaultPartnerQuery.Data(
      user = _user
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultPartnerQuery.Data) {
    writer.name("user")
    User.obj().nullable().toJson(writer, customScalarAdapters, value.user)
  }

  object User : Adapter<DefaultPartnerQuery.User> {
    private val RESPONSE_NAMES: List<String> = listOf("partner")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultPartnerQuery.User {
      var _partner: DefaultPartnerQuery.Partner? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // obj(true) buffers the partner object so that Partner.fromJson can rewind the reader
          // and parse the same object a second time.
          0 -> _partner = Partner.obj(true).nullable().fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      return DefaultPartnerQuery.User(
        partner = _partner
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultPartnerQuery.User) {
      writer.name("partner")
      Partner.obj(true).nullable().toJson(writer, customScalarAdapters, value.partner)
    }
  }

  object Partner : Adapter<DefaultPartnerQuery.Partner> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DefaultPartnerQuery.Partner {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Unlike the !! used in other adapters, a missing __typename fails here with an
      // IllegalStateException carrying this message, and it fails before the fragment is parsed.
      check(___typename != null) {
        "__typename was not found"
      }

      // Rewinding returns to the start of the buffered object, so the fragment adapter reads the
      // whole object from its first key, not from where the loop above stopped.
      reader.rewind()
      val _partnerFragment = PartnerFragmentAdapter.fromJson(reader, customScalarAdapters)

      return DefaultPartnerQuery.Partner(
        __typename = ___typename!!,
        partnerFragment = _partnerFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DefaultPartnerQuery.Partner) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // The fragment writes its own keys into the same object after __typename rather than as a
      // nested object, which matches how fromJson reads both from one object.
      PartnerFragmentAdapter.toJson(writer, customScalarAdapters, value.partnerFragment)
    }
  }
}
