/*
 * Describes the Apollo query that lists chat contacts for a context, given by a guid and a type
 * string that are both required. Variables go out through the variables adapter, and the reply is
 * parsed into Data, which wraps a nullable list of Node records.
 */
package app.graphql

import app.graphql.adapter.GetContactsByContextQuery_ResponseAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * Both properties are non-null because the query declares them as ID! and String!.
 */
data class GetContactsByContextQuery(
  val contextGuid: String,
  val contextType: String,
) : Query<GetContactsByContextQuery.Data> {
  override fun id(): String =
      "68598fb73fe7d6c252c3fc316f75e2082c1ca971f8a8f4f4451336f3a2be2d43"

  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

  override fun name(): String = "getContactsByContext"

  override fun document(): String = CONTACTS_QUERY_TEXT

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters):
      Unit = app.graphql.adapter.GetContactsByContextQuery_VariablesAdapter.toJson(writer,
      customScalarAdapters, this)

  override fun adapter(): Adapter<Data> = GetContactsByContextQuery_ResponseAdapter.obj()

  /**
   * chatContextContacts and its nodes list are both nullable, so a caller can receive null at
   * either level as well as an empty list.
   */
  data class Data(
    val chatContextContacts: ChatContextContacts?,
  ) : Query.Data

  data class ChatContextContacts(
    val nodes: List<Node>?,
  )

  /**
   * guid, firstName, lastName and isMe are always present in a parsed node. The other fields may
   * be null, for example a contact with no email or profile image.
   */
  data class Node(
    val guid: String,
    val firstName: String,
    val lastName: String,
    val contactTypeFormatted: String?,
    val contactType: String?,
    val isMe: Boolean,
    val email: String?,
    val profileImageUrl: String?,
  )

  companion object {
   /**
    * Selects exactly the eight fields held by Node, under the same names, so the JSON keys match
    * the property names.
    */
   val CONTACTS_QUERY_TEXT: String
    get() = """query getContactsByContext(${'$'}contextGuid: ID!, ${'$'}contextType: String!) { chatContextContacts(contextGuid: ${'$'}contextGuid, contextType: ${'$'}contextType) { nodes { guid firstName lastName contactTypeFormatted contactType isMe email profileImageUrl } } }"""
  }
}
