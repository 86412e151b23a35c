/*
 * Describes one GraphQL query that looks up a servicer profile by sacCode under the public root
 * field. The Apollo runtime reads id(), name() and document() to send the operation. It calls
 * serializeVariables to write sacCode through GetPublicLOProfileQueryAdapter. It then parses the
 * reply, using the adapter from adapter(), into the nested data classes. Each data class mirrors
 * one selection set of OPERATION_DOCUMENT, so the classes and the document must change together.
 */
package app.graphql

import app.dashboard.fragment.EhLogosFragment
import app.graphql.adapter.GetPublicLOProfileQueryAdapter
import app.graphql.adapter.GetPublicLOProfileQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetPublicLOProfileQuery(
  val sacCode: String,
) : Query<GetPublicLOProfileQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  override fun document(): String = OPERATION_DOCUMENT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    GetPublicLOProfileQueryAdapter.toJson(writer, customScalarAdapters, this)
  }

  override fun adapter(): Adapter<Data> = GetPublicLOProfileQueryDataAdapter.obj()

  data class Data(
    val `public`: Public?,
  ) : Query.Data

  data class Public(
    val servicer_profile: Servicer_profile?,
  )

  data class Servicer_profile(
    val id: String,
    val presigned_profile_url: String?,
    val name: String?,
    val last_name: String?,
    val unformatted_phone: String?,
    val office_unformatted_phone: String?,
    val title: String?,
    val email: String?,
    val website: String?,
    val license: String?,
    val effective_company_address: String?,
    val state: String?,
    val effective_company_logo_url: String?,
    val effective_privacy_policy_link: String?,
    val effective_terms_of_use_link: String?,
    val consumer_access_link: String?,
    val effectiveEhLogos: List<EffectiveEhLogo>?,
    val state_lics: List<State_lic>?,
    val effective_company_name: String?,
    val short_url: String?,
    val default_sac_id: String?,
  )

  /**
   * Holds each logo's concrete __typename next to the EhLogosFragment data, which selects iconUrl
   * and name.
   */
  data class EffectiveEhLogo(
    val __typename: String,
    val ehLogosFragment: EhLogosFragment,
  )

  /**
   * Pairs a non-null State_license, from which only state is selected, with a nullable
   * state_license_val.
   */
  data class State_lic(
    val state_license: State_license,
    val state_license_val: String?,
  )

  data class State_license(
    val state: String?,
  )

  companion object {
    const val OPERATION_ID: String = "403ca078ed18a3950391626055adc5299a34a9dbef2dfc4344e4a0c94247e049"

    /**
     * Uses \$ so Kotlin keeps the variable names literal rather than treating them as templates.
     * The fragment definition is appended because the query spreads ...EhLogosFragment and both
     * must travel in one document.
     */
    val OPERATION_DOCUMENT: String =
        "query getPublicLOProfile(\$sacCode: String!) { public { servicer_profile(servicer_activation_code: \$sacCode) { id presigned_profile_url name last_name unformatted_phone office_unformatted_phone title email website license effective_company_address state effective_company_logo_url effective_privacy_policy_link effective_terms_of_use_link consumer_access_link effectiveEhLogos { __typename ...EhLogosFragment } state_lics { state_license { state } state_license_val } effective_company_name short_url default_sac_id } } }  fragment EhLogosFragment on ServicerProfileEhLogo { iconUrl name }"

    const val OPERATION_NAME: String = "getPublicLOProfile"
  }
}
