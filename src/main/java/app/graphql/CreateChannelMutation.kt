/*
 * Describes the GraphQL mutation that creates a chat channel for a list of user guids with a
 * confirmation flag, and the typed shape of its reply. The Apollo runtime calls serializeVariables
 * to write user_guids and confirmed into the request. It parses the response through the data
 * adapter into Data, then CreateChannel, then Channel. From Channel the data branches into users
 * and message nodes, and each node carries ChatMessageDetails fragment data.
 */
package app.graphql

import app.dashboard.fragment.ChatMessageDetails
import app.graphql.adapter.CreateChannelMutationDataAdapter
import app.graphql.adapter.CreateChannelMutationVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import java.util.Date

/**
 * Both variables are non-null in DOCUMENT ([String!]! and Boolean!), so they are always written,
 * even when the list is empty.
 */
data class CreateChannelMutation(
  val user_guids: List<String>,
  val confirmed: Boolean,
) : Mutation<CreateChannelMutation.Data> {
  override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

  override fun name(): String = "createChannel"
  override fun document(): String = DOCUMENT
  /**
   * The response JSON is read by the data adapter, wrapped with obj() so it parses an object into
   * Data.
   */
  override fun adapter(): Adapter<Data> = CreateChannelMutationDataAdapter.obj()
  override fun id(): String = OPERATION_ID
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = CreateChannelMutationVariablesAdapter.writeVariables(writer, customScalarAdapters, this)

  /**
   * createChannel is nullable, so callers must handle a reply that carries no result object.
   */
  data class Data(
    val createChannel: CreateChannel?,
  ) : Mutation.Data

  /**
   * errors is untyped (List<Any?>?), so any entries returned in the errors field must be inspected
   * by the caller.
   */
  data class CreateChannel(
    val channel: Channel?,
    val errors: List<Any?>?,
  )

  data class Channel(
    val id: String,
    val guid: String,
    val displayName: String?,
    val unread: Boolean,
    val previewText: String?,
    val updatedAt: Date?,
    val users: List<User>?,
    val messages: Messages?,
  )

  data class User(
    val guid: String,
    val name: String,
    val lastName: String,
    val profileImageUrl: String?,
    val fullName: String,
    val isMe: Boolean,
    val email: String?,
    val contactTypeFormatted: String?,
  )

  /**
   * This is filled from channelMessages through the messages alias, with no order or first
   * argument.
   */
  data class Messages(
    val nodes: List<Node>?,
  )

  /**
   * __typename is requested beside the fragment spread, so the parser can read ChatMessageDetails
   * from the same JSON object.
   */
  data class Node(
    val __typename: String,
    val chatMessageDetails: ChatMessageDetails,
  )

  companion object {
    val OPERATION_ID: String = "cdc05529ee4ce48d13a4132f7763f3e45f1a0eabf8a35ed0aaf89d80ecc490dd"

    /**
     * ${'$'} yields a literal dollar sign, because a bare $ would start a Kotlin string template;
     * the ChatMessageDetails definition is appended because the body spreads it.
     */
    val DOCUMENT: String = "mutation createChannel(${'$'}user_guids: [String!]!, ${'$'}confirmed: Boolean!) { createChannel(chatUserGuids: ${'$'}user_guids, confirmed: ${'$'}confirmed) { channel { id guid displayName unread previewText updatedAt users { guid name lastName profileImageUrl fullName isMe email contactTypeFormatted } messages: channelMessages { nodes { __typename ...ChatMessageDetails } } } errors } }  fragment ChatMessageDetails on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }"
  }
}
