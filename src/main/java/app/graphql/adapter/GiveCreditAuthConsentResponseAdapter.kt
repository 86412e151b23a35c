/*
 * Converts the GiveCreditAuthConsentMutation result between JSON and Kotlin. The outer adapter
 * reads an optional creditAuthorizationConsent object and delegates it to the nested
 * CreditAuthorizationConsent adapter. That adapter reads one required success flag. Neither level
 * rewinds, so unbuffered obj() adapters are used throughout.
 */
package app.graphql.adapter

import app.graphql.GiveCreditAuthConsentMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

/**
 * Reads and writes the response data of GiveCreditAuthConsentMutation, one nested adapter per selected object.
 * Keys follow the operation document; a missing non-null field throws when the object is built.
 */
object GiveCreditAuthConsentResponseAdapter : Adapter<GiveCreditAuthConsentMutation.GiveCreditAuthConsentData> {
  /**
   * selectName returns 0 for creditAuthorizationConsent; any other result ends the read loop.
   */
  private val RESPONSE_NAMES: List<String> = listOf("creditAuthorizationConsent")

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiveCreditAuthConsentMutation.GiveCreditAuthConsentData {
    var _creditAuthorizationConsent: GiveCreditAuthConsentMutation.CreditAuthorizationConsent? = null

    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // nullable() accepts a JSON null and gives a null consent.
        0 -> _creditAuthorizationConsent = CreditAuthorizationConsent.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> break
      }
    }

    // No !! here, so a response without creditAuthorizationConsent builds the data with a null
    // value instead of failing.
    return GiveCreditAuthConsentMutation.GiveCreditAuthConsentData(
      creditAuthorizationConsent = _creditAuthorizationConsent
    )
  }

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GiveCreditAuthConsentMutation.GiveCreditAuthConsentData) {
    writer.name("creditAuthorizationConsent")
    CreditAuthorizationConsent.obj().nullable().toJson(writer, customScalarAdapters, value.creditAuthorizationConsent)
  }

  object CreditAuthorizationConsent : Adapter<GiveCreditAuthConsentMutation.CreditAuthorizationConsent> {
    private val RESPONSE_NAMES: List<String> = listOf("success")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GiveCreditAuthConsentMutation.CreditAuthorizationConsent {
      var _success: Boolean? = null

      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          // BooleanAdapter reads a JSON true or false into the flag.
          0 -> _success = BooleanAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }

      // A consent object that lacks success throws NullPointerException at the !!.
      return GiveCreditAuthConsentMutation.CreditAuthorizationConsent(
        success = _success!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GiveCreditAuthConsentMutation.CreditAuthorizationConsent) {
      writer.name("success")
      BooleanAdapter.toJson(writer, customScalarAdapters, value.success)
    }
  }
}
