package tasks

import android.net.Uri
import app.dashboard.state.PendingTask

/**
 * The borrower task screens of the dashboard: a task's detail, the task overview and the signing
 * screen. Each names the route it is registered under.
 */
sealed class TaskScreen(val route: String) {

    /** One task; title, urgency type and message travel in the route as query arguments. */
    object Detail : TaskScreen("task_detail/{taskId}?title={title}&type={type}&message={message}") {
        /**
         * The route of task [id]. [task] is the task as the dashboard knows it; the screen reads it
         * again by id, so only the id and the texts go into the route.
         */
        fun createRoute(title: String, type: String, message: String?, id: String, task: PendingTask?): String {
            val taskId = task?.id?.takeIf { it == id } ?: id
            return "task_detail/${Uri.encode(taskId)}?title=${Uri.encode(title)}" +
                "&type=${Uri.encode(type)}&message=${Uri.encode(message.orEmpty())}"
        }
    }

    object Overview : TaskScreen("task_overview")

    object Signing : TaskScreen("task_signing")
}
