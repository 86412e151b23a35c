/*
 * Describes a parameterless GraphQL query that fetches the current user's partner. Apollo reads
 * the operation text, name and id from this object. It writes no variables and parses the response
 * through the adapter returned by adapter() into a Data tree, where user and partner may each be
 * null. The partner's fields come from the PartnerFragment selection spelled out in the document.
 */
package app.graphql

import app.dashboard.fragment.PartnerFragment
import app.graphql.adapter.DefaultPartnerQueryDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

class DefaultPartnerQuery : Query<DefaultPartnerQuery.Data> {
  override fun id(): String = OPERATION_ID

  override fun document(): String = OPERATION_DOCUMENT

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = OPERATION_NAME

  /**
   * The operation declares no variables, so nothing is written to the writer.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit {
  }

  override fun adapter(): Adapter<Data> = DefaultPartnerQueryDataAdapter.obj()

  /**
   * The query has no constructor state, so any two instances are interchangeable, and equals and
   * hashCode depend only on the class.
   */
  override fun equals(other: Any?): Boolean = other != null && other::class ==
      DefaultPartnerQuery::class

  override fun hashCode(): Int = DefaultPartnerQuery::class.hashCode()

  data class Data(
    val user: User?
  ) : Query.Data

  data class User(
    val partner: Partner?
  )

  /**
   * The document requests __typename alongside the fragment spread, and partnerFragment holds the
   * fields selected by PartnerFragment.
   */
  data class Partner(
    val __typename: String,
    val partnerFragment: PartnerFragment
  )

  companion object {
    const val OPERATION_ID: String =
        "5304e8798466b3ae177a016a3318e7dc7e1734ef4e789e4bc25928aa31fef307"

    val OPERATION_DOCUMENT: String =
        "query GetDefaultPartner { user { partner { __typename ...PartnerFragment } } }  fragment PartnerFragment on Partner { id guid title name last_name phone unformatted_phone unformatted_office_phone partner_can_cobrand servicer_activation_code { short_url id } formatted_address email website bio license profile_file_name street1 street2 city state profile_img_url header_img_url company_name zip primary_contact send_install_notifications email_milestone_progress push_milestone_progress push_document_upload_notification enrollment_status can_be_edited_by_other_personas servicer_profile { id guid effective_company_name } invite_pending }"

    val OPERATION_NAME: String = "GetDefaultPartner"
  }
}
