/*
 * Sends a chat message to a channel as an Apollo mutation and parses what the server returns. The
 * three constructor properties become the mutation variables through the variables adapter in
 * serializeVariables. The response adapter builds Data, then the nested CreateChannelMessage, then
 * ChannelMessage. ChannelMessage holds the message's __typename and its ChatMessageDetails
 * fragment. document(), id() and name() forward to the companion constants, so the text sent and
 * the name reported stay tied to one place.
 */
package app.graphql

import app.dashboard.fragment.ChatMessageDetails
import app.graphql.adapter.CreateChannelMessageResponseAdapter
import app.graphql.adapter.CreateChannelMessageVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

/**
 * All three properties are non-null, matching the ID!, ID! and String! types that the document
 * declares for its variables.
 */
data class CreateChannelMessageMutation(
  val channelGuid: String,
  val messageGuid: String,
  val message: String,
) : Mutation<CreateChannelMessageMutation.Data> {

    data class Data(val createChannelMessage: CreateChannelMessageMutation.CreateChannelMessage?): Mutation.Data {

    }

    /**
     * channelMessage is non-null here, while the createChannelMessage result above it in Data may
     * be null.
     */
    data class CreateChannelMessage(val channelMessage: CreateChannelMessageMutation.ChannelMessage) {

    }

    data class ChannelMessage(val __typename: String, val chatMessageDetails: ChatMessageDetails) {

    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      CreateChannelMessageVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<CreateChannelMessageMutation.Data> {
      return CreateChannelMessageResponseAdapter.obj()
    }

    override fun document(): String {
      return Companion.document()
    }

    override fun id(): String {
      return ID
    }

    /**
     * Marks the response root as a field named data of the Mutation type rather than Query, since
     * this operation is a mutation.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String {
      return OPERATION_NAME
    }

    companion object {
      const val ID: String = "f80185e8e15f502c25ff5c7362315c0003d01d1c71f06e7fa80e30b60a374d3a"

      const val OPERATION_NAME: String = "CreateChannelMessage"

      fun document(): String {
        // The fragment aliases fullName to name and channelMessageAttachments to attachments, so
        // the alias keys are the ones that appear in the response JSON.
        return "mutation CreateChannelMessage(\$channelGuid: ID!, \$messageGuid: ID!, \$message: String!) { createChannelMessage(channelGuid: \$channelGuid, messageGuid: \$messageGuid, message: \$message) { channelMessage { __typename ...ChatMessageDetails } } }  fragment ChatMessageDetails on ChannelMessage { guid message createdAt fromMe user { name: fullName } attachments: channelMessageAttachments { attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid } isSystemMessage }"
      }
    }
}
