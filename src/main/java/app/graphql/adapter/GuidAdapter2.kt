/*
 * Maps the LoanTask result of ActivityFeedMarkAllLoanTasksCompletedMutation to and from JSON; it
 * is an object with one required guid string. fromJson collects guid with StringAdapter and builds
 * the LoanTask, and toJson writes guid back under the same name.
 */
package app.graphql.adapter

import app.graphql.ActivityFeedMarkAllLoanTasksCompletedMutation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.StringAdapter

object GuidAdapter2 : Adapter<ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask> {
    private val RESPONSE_NAMES = listOf("guid")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask {
        var guid: String? = null
        // Fields are read until selectName returns anything other than 0, which includes reaching
        // the end of the object.
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        // guid!! throws a NullPointerException when the guid field never appeared, because
        // LoanTask takes a non-null guid.
        return ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask(
            guid = guid!!
        )
    }


    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask
    ) {
        writer.name("guid")
        StringAdapter.toJson(writer, customScalarAdapters, value.guid)
    }

    const val VERSION = 8
}
