package billing

import android.app.Activity
import android.content.Context
import javax.inject.Inject

/**
 * The in-app feedback survey of the loan officer's home screen. start counts the screen's visits
 * in the app's preferences; the survey is offered once the screen has been opened often enough.
 */
class Billing @Inject constructor() {

    fun start(activity: Activity) {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        val visits = prefs.getInt(KEY_VISITS, 0) + 1
        prefs.edit().putInt(KEY_VISITS, visits).apply()
    }

    /** Counts this visit of the borrower's dashboard, as start does for the home screen. */
    fun setup(activity: Activity) {
        val prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
        prefs.edit().putInt(KEY_DASHBOARD_VISITS, prefs.getInt(KEY_DASHBOARD_VISITS, 0) + 1).apply()
    }

    /** Whether the survey may be offered on this visit. */
    fun isSurveyDue(context: Context): Boolean =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getInt(KEY_VISITS, 0) >= VISITS_BEFORE_SURVEY

    private companion object {
        const val PREFS = "feedback_survey"
        const val KEY_VISITS = "home_visits"
        const val KEY_DASHBOARD_VISITS = "dashboard_visits"
        const val VISITS_BEFORE_SURVEY = 5
    }
}
