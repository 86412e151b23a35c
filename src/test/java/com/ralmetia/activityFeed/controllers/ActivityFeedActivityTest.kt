package com.ralmetia.activityFeed.controllers

import androidx.recyclerview.widget.RecyclerView
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.OwnPortEnvApplication
import start.Phone

/**
 * The activity feed of a signed-in loan officer lists the open tasks of the officer's profile as cards with
 * their content (title, date, loan), beside the welcome and messages cards with theirs; a task opens its loan, from its card
 * and from the task page.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = OwnPortEnvApplication::class)
class ActivityFeedActivityTest {

    @Test
    fun showsTheOfficersOpenTasksAsCards() {
        val task = { n: Int, title: String -> """{"cursor": "c$n", "loan_task": {"__typename": "LoanTask", "eventId": "ev-$n", "eventName": "doc_uploaded",
            "verb": "uploaded", "activityActor": null, "activityObject": {"class_name": "Loan", "guid": "loan-$n"}, "title": "$title",
            "subtitle": "Loan 100$n", "actions": [{"action": "VIEW_DOCUMENT", "action_name": "View", "text": "View", "icon": null,
            "argument": {"__typename": "Loan", "className": "Loan", "guid": "loan-$n"}}], "icon": "doc", "guid": "t-$n",
            "created_at": "2024-05-01T10:00:00Z", "viewed_at": null, "completed_at": null}}""" }
        val backend = Phone.backend(JSONObject("""{"graphql": {
            "getLOProfile": {"data": {"servicer_activation_code": {"servicer_profile": {"__typename": "ServicerProfile", "guid": "lo-guid",
                "id": "7", "name": "Lee", "lastName": "Officer"}, "partner": null}, "app_user": null}},
            "ActivityFeedLoanTaskHomeScreen": {"data": {"servicer_profile": {"unresolved_loan_tasks_count": 2,
                "unresolved_loan_tasks_icons": [], "loan_tasks": {"edges": [${task(1, "Ann uploaded a W-2")}, ${task(2, "Ben signed the disclosures")}]}}}},
            "activityFeedPagedResolvedLoanTasks": {"data": {"servicer_profile": {"resolved_loan_tasks_count": 2, "resolved_loan_tasks": {
                "pageInfo": {"endCursor": "c4", "hasNextPage": false, "startCursor": "c3"}, "edges": [${task(3, "Cal signed the note")}, ${task(4, "Dee closed her loan")}]}}}}}}"""))
        try {
            Phone.online()
            SessionStorage(RuntimeEnvironment.getApplication() as GlobalApplication)
                .putAll(mapOf("token" to "t1", "account_type" to "servicer", "guid" to "lo-guid", "first_name" to "Lee"))
            val activity = Robolectric.buildActivity(ActivityFeedActivity::class.java).setup().get()
            // The fixed cards carry their content under their titles, and the first task card its own.
            val cards = listOf(activity.getString(app.R.string.af_onboarding_body, "Lee"), activity.getString(app.R.string.af_messages_unread, 0),
                "Ben signed the disclosures", "05/01/2024", "Loan 1002")
            assertTrue(Phone.texts(activity).toString(), Phone.idleUntil(30) { Phone.texts(activity).containsAll(cards) })
            // A task tapped shows its open action, which opens the task's loan.
            Phone.tap(activity, "Ben signed the disclosures")
            Phone.tap(activity, activity.getString(app.R.string.openButtonLabel))
            val opened = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
            assertTrue(opened?.toString(), opened?.component?.className == com.ralmetia.loans.client.activities.LoanDetailsV2::class.java.name)
            // Further down, the other task card with its content.
            val list = activity.findViewById<RecyclerView>(activity.resources.getIdentifier("card_list", "id", activity.packageName))
            list.scrollToPosition(list.adapter!!.itemCount - 1)
            assertTrue(Phone.texts(activity).toString(), Phone.idleUntil(30) { Phone.texts(activity).containsAll(listOf("Ann uploaded a W-2", "Loan 1001")) })
            // The open tasks are asked for once the officer's profile is there.
            val received = backend.received.toList()
            assertTrue(received.toString(), received.indexOf("GRAPHQL getLOProfile") in 0 until received.indexOf("GRAPHQL ActivityFeedLoanTaskHomeScreen"))
            // The task page the home menu opens: as its tip says, a task tapped opens the loan it belongs to, each its own.
            val page = Robolectric.buildActivity(ActivityFeedActivity::class.java, android.content.Intent(activity, ActivityFeedActivity::class.java)
                .putExtra("fragmentNumber", 1)).setup().get()
            // The list settles (no row still loading "…"), and a finger swiping up to its end brings the resolved tasks.
            val tasks = page.findViewById<RecyclerView>(app.R.id.dynamic_recycler_view)!!
            assertTrue(Phone.texts(page).toString(), Phone.idleUntil { Phone.texts(page).let { "Ben signed the disclosures" in it && "…" !in it } })
            assertTrue(Phone.texts(page).toString(), Phone.idleUntil { swipeUp(page, tasks); Phone.texts(page).let { "Dee closed her loan" in it && "…" !in it } && !tasks.canScrollVertically(1) })
            for ((title, loan) in listOf("Dee closed her loan" to "loan-4", "Ann uploaded a W-2" to "loan-1", "Ben signed the disclosures" to "loan-2")) {
                Phone.tap(page, title)
                assertTrue(title, Phone.idleUntil { org.robolectric.Shadows.shadowOf(page).peekNextStartedActivity() != null })
                val loanPage = org.robolectric.Shadows.shadowOf(page).nextStartedActivity
                assertTrue(loanPage?.extras.toString(), loanPage?.component?.className == com.ralmetia.loans.client.activities.LoanDetailsV2::class.java.name &&
                    loanPage.getParcelableExtra<app.loan.LoanKey>("abstract_loan_id")?.guid == loan)
            }
        } finally {
            backend.shutdown()
        }
    }

    /** The feed, turned with the phone and then left, leaves nothing of it listening to the messages. */
    @Test
    fun theFeedLeftStopsListeningToTheMessages() {
        val backend = Phone.backend()
        try {
            Phone.online()
            SessionStorage(RuntimeEnvironment.getApplication() as GlobalApplication)
                .putAll(mapOf("token" to "t1", "account_type" to "servicer", "guid" to "lo-guid", "first_name" to "Lee"))
            val screen = Robolectric.buildActivity(ActivityFeedActivity::class.java).setup()
            val messages = screen.get().viewModel.messageRepository.messages
            assertTrue(Phone.idleUntil { messages.hasObservers() })
            screen.recreate()
            screen.get().finish()
            screen.pause().stop().destroy()
            assertTrue(Phone.idleUntil { !messages.hasObservers() })
        } finally {
            backend.shutdown()
        }
    }

    /** A finger drawn quickly up over [list], from its foot to its top, through the window. */
    private fun swipeUp(activity: android.app.Activity, list: android.view.View) {
        val at = IntArray(2).also { list.getLocationInWindow(it) }
        val down = android.os.SystemClock.uptimeMillis()
        for (i in 0..8) {
            val action = when (i) { 0 -> android.view.MotionEvent.ACTION_DOWN; 8 -> android.view.MotionEvent.ACTION_UP; else -> android.view.MotionEvent.ACTION_MOVE }
            val event = android.view.MotionEvent.obtain(down, down + i * 10L, action, at[0] + list.width / 2f, at[1] + list.height * (0.9f - 0.1f * i), 0)
            event.source = android.view.InputDevice.SOURCE_TOUCHSCREEN
            activity.dispatchTouchEvent(event)
            event.recycle()
        }
    }
}
