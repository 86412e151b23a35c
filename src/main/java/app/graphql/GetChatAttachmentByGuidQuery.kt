/*
 * Fetches one chat attachment by its guid. The single variable is written as JSON through the
 * variables adapter, the companion's text is sent as the document, and the reply is parsed through
 * the response adapter into Data and ChannelMessageAttachment. The attachment's selected fields
 * sit in chatAttachmentFragment.
 */
package app.graphql

import app.dashboard.fragment.MessageNode
import app.graphql.adapter.GetChatAttachmentByGuidQuery_ResponseAdapter
import app.graphql.adapter.GetChatAttachmentByGuidQuery_VariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetChatAttachmentByGuidQuery(
    val guid: String,
) : Query<GetChatAttachmentByGuidQuery.Data> {

    /**
     * Writes guid, which the query declares as a non-null ID.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        GetChatAttachmentByGuidQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Reads the JSON object under data into Data. Its shape follows the selection in getQueryText.
     */
    override fun adapter(): Adapter<Data> = GetChatAttachmentByGuidQuery_ResponseAdapter.obj()

    override fun document(): String = Companion.getQueryText()

    /**
     * A constant identifier tied to this exact query text.
     */
    override fun id(): String = "9c32d112047c5578eae19db9fd18dded31f9bb568072d001e9383911e4452af9"

    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    /**
     * Equals the operation name declared in the query text.
     */
    override fun name(): String = "getChatAttachmentByGuid"

    companion object {
        /** GraphQL document of this query, including the fragment it uses. */
        fun getQueryText(): String = "query getChatAttachmentByGuid(\$guid: ID!) { channelMessageAttachment(guid: \$guid) { __typename ...ChatAttachmentFragment } }  fragment ChatAttachmentFragment on ChannelMessageAttachment { guid attachmentType imageThumbnailUrl fileUrl fileType displayText objectType objectGuid }"
    }

    /**
     * channelMessageAttachment is null when no attachment is returned for the guid.
     */
    data class Data(
        val channelMessageAttachment: ChannelMessageAttachment?
    ) : Query.Data

    /**
     * __typename sits next to the fragment fields because the query selects it before spreading
     * ChatAttachmentFragment.
     */
    data class ChannelMessageAttachment(
        val __typename: String,
        val chatAttachmentFragment: MessageNode
    )

}
