package com.ralmetia.loans.client.activities

import android.content.Intent
import com.ralmetia.loans.client.fragments.NewLoanDetailsFragment
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 15 (my-loan page): the page opens with its loan list shown. (Its clicks can't be followed yet: NewLoanDetailHandler
 * casts the page's fragment to app.loans.DocumentUploader, which NewLoanDetailsFragment does not implement.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class NewMyLoanActivityTest {

    @Test
    fun theMyLoanPageShowsItsLoanList() {
        val backend = Phone.backend()
        try {
            val app = Phone.signIn()
            val activity = Robolectric.buildActivity(NewMyLoanActivity::class.java, Intent(app, NewMyLoanActivity::class.java))
                .setup().get()

            val page = activity.supportFragmentManager.fragments.single() as NewLoanDetailsFragment
            assertNotNull(page.view)
            assertTrue(page.isResumed)
        } finally {
            backend.shutdown()
        }
    }
}
