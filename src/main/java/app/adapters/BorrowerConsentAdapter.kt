package app.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import lending.BorrowerConsent

/**
 * Writes one borrower's consent: which borrower and how the consent was given. The type is input
 * only, so reading one throws.
 */
object BorrowerConsentAdapter : Adapter<BorrowerConsent> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): BorrowerConsent {
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: BorrowerConsent) {
        writer.name("borrowerType")
        CodeAdapter.toJson(writer, customScalarAdapters, value.borrowerType)
        writer.name("consentType")
        StatusAdapter.toJson(writer, customScalarAdapters, value.consentType)
    }
}
