package models

/**
 * One loan task row of the activity feed task page. A null entry in a task list stands for a row
 * that is still loading.
 */
data class LoanTask(
    val guid: String,
    val type: String,
    val loanGuid: String,
    val loanType: String,
    val borrowerName: String,
    val createdAt: String,
    val resolvedAt: String,
    val title: String,
    val description: String,
    val actions: List<String>,
    val icon: String,
    val eventId: String,
    val payloadType: String,
    val payloadValue: String,
    val url: String,
    val status: String,
)

/**
 * One page of the task feed: the open tasks shown on top ([topItems]), the resolved tasks under
 * them ([taskItems]) and the counts for the header.
 */
data class TaskFeedPage(
    val topItems: MutableList<LoanTask> = mutableListOf(),
    val taskItems: MutableList<LoanTask?> = arrayListOf(),
    val totalCount: Int = 0,
    val totalTasks: Int = 0,
)

/**
 * A further page of resolved tasks: [lastGuid] is the cursor for the next request, [total] the
 * number of resolved tasks on the server.
 */
data class TaskPage(
    var lastGuid: String = "",
    var total: Int = 0,
    var hasNextPage: Boolean = false,
    val items: MutableList<LoanTask?> = arrayListOf(),
) {
    /** Forgets the loaded rows and the cursor, so paging starts again from the top. */
    fun reset() {
        lastGuid = ""
        hasNextPage = true
        items.clear()
    }
}
