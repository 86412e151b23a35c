/*
 * Turns Apollo GraphQL responses into payment-layer lists. Each merchant is copied field by field
 * from merchantFragment into a BorrowerPaymentMerchant, and a missing verificationLanguage becomes
 * an empty string. Task template nodes go through BorrowerPaymentTaskTemplate.responseMapper. Both
 * return an empty list when the response has no data, and ContactMapper forwards to the same
 * extension functions.
 */
package app.format2

import app.graphql.MerchantsQuery
import app.graphql.NexusPayTaskTemplatesQuery
import com.apollographql.apollo3.api.ApolloResponse
import payment.BorrowerPaymentMerchant
import payment.BorrowerPaymentTaskTemplate

fun ApolloResponse<MerchantsQuery.Data>.toContacts(): List<BorrowerPaymentMerchant> {
  return data?.merchants?.map {
    it.merchantFragment.let { fragment ->
      BorrowerPaymentMerchant(
        id = fragment.id(),
        guid = fragment.guid(),
        nickname = fragment.nickname(),
        creditAllowed = fragment.creditAllowed(),
        achAllowed = fragment.achAllowed(),
        splitAllowed = fragment.splitAllowed(),
        isTest = fragment.isTest(),
        verificationLanguage = fragment.verificationLanguage().orEmpty()
      )
    }
  }.orEmpty()
}

fun ApolloResponse<NexusPayTaskTemplatesQuery.NexusPayTaskTemplatesData>.toContactItems(): List<BorrowerPaymentTaskTemplate> {
  // Drops null nodes, nodes without a fragment and fragments whose isEnabled is false, so three
  // nodes with one disabled give two items.
  return data?.nexusPayTaskTemplates?.nodes?.mapNotNull {
    it?.taskTemplateFragment?.takeIf { fragment -> fragment.isEnabled }?.let { fragment ->
      BorrowerPaymentTaskTemplate.responseMapper(fragment)
    }
  }?.toMutableList() ?: mutableListOf()
}

/**
 * The mappers in call form, for callers that name them through ContactMapper.
 */
object ContactMapper {
  fun toContacts(response: ApolloResponse<MerchantsQuery.Data>): List<BorrowerPaymentMerchant> = response.toContacts()

  /**
   * Returns a new mutable list built from the extension's result.
   */
  fun toContactItems(response: ApolloResponse<NexusPayTaskTemplatesQuery.NexusPayTaskTemplatesData>): MutableList<BorrowerPaymentTaskTemplate> =
    response.toContactItems().toMutableList()
}
