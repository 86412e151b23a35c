package util

import android.app.Activity
import com.ralmetia.GlobalApplication
import com.ralmetia.borrowerTasks.views.TaskScreenConfig

/** The task screen's configuration for the session [activity] runs in. */
fun taskScreenConfig(activity: Activity): TaskScreenConfig =
    TaskScreenConfig(isSignedIn = (activity.application as GlobalApplication).isSignedIn())
