/*
 * Reads and writes the merchant list response: the top adapter reads a required array, and each
 * element goes through Merchant, which reads __typename, rewinds its buffered object and lets
 * MerchantFragmentAdapter read the fragment fields from it. Writing mirrors this, emitting
 * __typename and then the fragment's keys into the same element object.
 */
package app.graphql.adapter

import app.dashboard.fragment.MerchantFragment
import app.dashboard.fragment.MerchantFragmentAdapter
import app.graphql.MerchantsQuery
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of MerchantsQuery, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object MerchantsDataAdapter : Adapter<MerchantsQuery.Data> {
  /**
   * Returns this same object, so instance and MerchantsDataAdapter refer to one adapter.
   */
  val instance: MerchantsDataAdapter get() = this

  private val RESPONSE_NAMES: List<String> = listOf("merchants")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MerchantsQuery.Data {
    var _merchants: List<MerchantsQuery.Merchant>? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Neither the list nor its elements are nullable, and each element is buffered so Merchant
        // can rewind over it.
        0 -> _merchants = Merchant.obj(true).list().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // An empty array gives an empty merchants list; only a missing key leaves the local null and
    // makes !! throw.
    return MerchantsQuery.Data(
      merchants = _merchants!!
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MerchantsQuery.Data) {
    writer.name("merchants")
    Merchant.obj(true).list().toJson(writer, customScalarAdapters, value.merchants)
  }

  object Merchant : Adapter<MerchantsQuery.Merchant> {
    private val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MerchantsQuery.Merchant {
      var ___typename: String? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ___typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // Throws IllegalStateException with this message when an element lacks __typename.
      check(___typename != null) {
        "__typename was not found"
      }

      // Restarts at the first key of the buffered element so the fragment adapter reads all its
      // fields, not just those after __typename.
      reader.rewind()
      val _merchantFragment = MerchantFragmentAdapter.fromJson(reader, customScalarAdapters)

      return MerchantsQuery.Merchant(
        __typename = ___typename!!,
        merchantFragment = _merchantFragment
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MerchantsQuery.Merchant) {
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
      // Fragment keys go into the element object that __typename was written into, with no key of
      // their own.
      MerchantFragmentAdapter.toJson(writer, customScalarAdapters, value.merchantFragment)
    }
  }
}
