package app.graphql.adapter

import app.graphql.ActivityFeedMarkAllLoanTasksCompletedMutation

object GuidAdapter2 : Adapter<ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask> {
    private val RESPONSE_NAMES = listOf("guid")

    /**
     * Only guid is recognised, and the loop exits on the first index outside RESPONSE_NAMES.
     */
    override fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask {
        var guid: String? = null
        loop@ while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> guid = Adapters.StringAdapter.read(reader, customScalarAdapters)
                else -> {
                    break@loop
                }
            }
        }
        // guid is required, so an object missing it fails here with NullPointerException instead
        // of producing a LoanTask.
        return ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask(
            guid = guid!!
        )
    }


    override fun write(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: ActivityFeedMarkAllLoanTasksCompletedMutation.LoanTask
    ) {
        writer.name("guid")
        Adapters.StringAdapter.write(writer, customScalarAdapters, value.guid)
    }

    const val VERSION = 8
}
