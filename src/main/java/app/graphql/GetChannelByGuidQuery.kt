/*
 * Loads a single chat channel by GUID as an Apollo query. guid is the only variable and is written
 * by the variables adapter in serializeVariables. The response adapter fills Data with a nullable
 * Channel. That Channel carries the __typename and the data selected by the ChatChannelFragment
 * spread. The operation text, id and name are fixed in the companion object.
 */
package app.graphql

import app.dashboard.fragment.MessageDetail
import app.graphql.adapter.GetChannelByGuidResponseAdapter
import app.graphql.adapter.GetChannelByGuidVariablesAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class GetChannelByGuidQuery(val guid: String) : Query<GetChannelByGuidQuery.Data> {

    data class Data(val channel: GetChannelByGuidQuery.Channel?): Query.Data {

    }

    /**
     * chatChannelFragment holds the fields selected by the ChatChannelFragment spread, although
     * its declared type is MessageDetail.
     */
    data class Channel(val __typename: String, val chatChannelFragment: MessageDetail) {

    }

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      GetChannelByGuidVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun adapter(): Adapter<GetChannelByGuidQuery.Data> {
      return GetChannelByGuidResponseAdapter.obj()
    }

    override fun document(): String {
      return Companion.document()
    }

    override fun id(): String {
      return ID
    }

    /**
     * Describes the response root as a field called data of the Query type, the object under which
     * channel is selected.
     */
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Query").build()).build()

    override fun name(): String {
      return OPERATION_NAME
    }

    companion object {
      const val ID: String = "649cce68be6d13c40556ab080f70072244b445b30adcb4fc3c8d77901b48a391"

      const val OPERATION_NAME: String = "getChannelByGuid"

      fun document(): String {
        // Besides the channel's own fields, the fragment returns the channel's users list, each
        // entry with its isMe flag and formatted contact type.
        return "query getChannelByGuid(\$guid: ID!) { channel(guid: \$guid) { __typename ...ChatChannelFragment } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
      }
    }
}
