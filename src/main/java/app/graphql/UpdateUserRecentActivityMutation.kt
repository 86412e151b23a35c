/*
 * Defines a GraphQL mutation that records a recent activity of a given contact type for the given
 * guid, optionally at a stated time. UpdateUserRecentActivityAdapter writes the three variables,
 * and UpdateUserRecentActivityDataAdapter parses the reply into Data, which carries a success flag
 * and an optional message.
 */
package app.graphql

import app.graphql.adapter.UpdateUserRecentActivityAdapter
import app.graphql.adapter.UpdateUserRecentActivityDataAdapter
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.ObjectType
import com.apollographql.apollo3.api.Optional
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj

data class UpdateUserRecentActivityMutation(
    val guid: String,
    val contact_type: String,
    val timestamp: Optional<String?> = Optional.Absent
) : Mutation<UpdateUserRecentActivityMutation.Data> {
    override fun document(): String = OPERATION_DOCUMENT
    override fun rootField(): CompiledField = CompiledField.Builder(name = "data", type = ObjectType.Builder(name = "Mutation").build()).build()

    override fun name(): String = "updateUserRecentActivity"

    data class Data(
        val update_recent_activity: Update_recent_activity?
    ) : Mutation.Data

    data class Update_recent_activity(
        val success: Boolean,
        val msg: String?
    )


    companion object {
        val OPERATION_DOCUMENT: String
            get() = "mutation updateUserRecentActivity(\$guid: ID!, \$contact_type: String!, \$timestamp: ISO8601DateTime) { update_recent_activity(guid: \$guid, contact_type: \$contact_type, time: \$timestamp) { success msg } }"
    }

    override fun id(): String = "269db9b33065a2a559b73adb1aeee1d85e0735e950733f12da52b8ba18db1a73"

    @Suppress("ClassName")
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        UpdateUserRecentActivityAdapter.toJson(writer, customScalarAdapters, this)

    }

    @Suppress("ClassName")
    override fun adapter(): Adapter<Data> = UpdateUserRecentActivityDataAdapter.obj()
}
