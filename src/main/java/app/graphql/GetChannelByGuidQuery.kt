package app.graphql

import app.dashboard.fragment.MessageDetail
import app.graphql.adapter.GetChannelByGuidResponseAdapter
import app.graphql.adapter.GetChannelByGuidVariablesAdapter
import h7.b_2
import h7.d
import h7.d0_2
import h7.i0_2
import h7.o_2
import l7.g_2

data class GetChannelByGuidQuery(val guid: String) : i0_2<GetChannelByGuidQuery.Data> {

    /**
     * channel is nullable, so callers must handle a null result.
     */
    data class Data(val channel: GetChannelByGuidQuery.Channel?): d0_2.a_2 {

    }

    /**
     * chatChannelFragment is typed MessageDetail and carries the fields of the ChatChannelFragment
     * spread.
     */
    data class Channel(val __typename: String, val chatChannelFragment: MessageDetail) {

    }

    override fun a(writer: g_2, customScalarAdapters: o_2) {
      GetChannelByGuidVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun b(): b_2<GetChannelByGuidQuery.Data> {
      return GetChannelByGuidResponseAdapter.d()
    }

    override fun c(): String {
      return document()
    }

    override fun id(): String {
      return ID
    }

    override fun name(): String {
      return OPERATION_NAME
    }

    companion object {
      /**
       * This is the fixed value returned by id(). Editing document() does not update it.
       */
      const val ID: String = "649cce68be6d13c40556ab080f70072244b445b30adcb4fc3c8d77901b48a391"

      /**
       * Must match the operation name written in document().
       */
      const val OPERATION_NAME: String = "getChannelByGuid"

      fun document(): String {
        return "query getChannelByGuid(\$guid: ID!) { channel(guid: \$guid) { __typename ...ChatChannelFragment } }  fragment ChatChannelFragment on Channel { id guid displayName unread previewText updatedAt userGuidsString users { name lastName guid profileImageUrl isMe email contactTypeFormatted } }"
      }
    }
}
