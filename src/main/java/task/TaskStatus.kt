package task

/** Where a borrower's task stands, as its card shows it. */
enum class TaskStatus {
    Pending,
    Incomplete,
    Urgent,
    Completed,
    Rejected
}
