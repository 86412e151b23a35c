/*
 * Opens the loan officer selector as a signed-in user with loan app access and picks an officer
 * through the activity's view model. It then finishes the screen and reads the saved loan filters
 * back, expecting the picked officer's id as the servicer profile filter.
 */
package com.ralmetia.loSelector.controllers

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.loans2.LoansViewModel
import app.selection.SelectableLo
import com.apollographql.apollo3.api.Optional
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** The pipeline filters: a loan officer picked in the selector filters the next loan list query by that officer. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class LOFilterActivityTest {

    @Test
    fun closingTheSelectorKeepsThePickedOfficerAsTheLoanFilter() {
        val backend = Phone.backend()
        try {
            val app = Phone.signIn("user_has_loan_app_access" to true)
            val intent = Intent(app, LOFilterActivity::class.java).putExtra("loans_source", "loans")
            val activity = Robolectric.buildActivity(LOFilterActivity::class.java, intent).setup().get()
            // ViewModelProvider keyed on the activity returns the LoansViewModel scoped to that
            // activity, so the pick below goes through that screen's state.
            val model = ViewModelProvider(activity)[LoansViewModel::class.java]

            model.selectLoan(SelectableLo("Pat Lee", "SP9"))
            activity.finish()

            // runBlocking lets the test wait for the coroutine call that reads the filters.
            val filters = runBlocking { model.loanFiltersRepo.loadFilterSummary() }
            assertEquals(Optional.Present(listOf("SP9")), filters.servicerProfileIds)
        } finally {
            backend.shutdown()
        }
    }
}
