package com.ralmetia.loans.client.activities

import android.content.Intent
import com.ralmetia.GlobalApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * The loan's letters ("View all" on the loan details) open the letters web app at the route the loan details
 * build from the environment's address, signed in with the officer's token.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class DynamicLetterWebViewActivityTest {

    @Test
    fun theLoansLettersOpenSignedInWithTheOfficersToken() {
        val application = Phone.signIn(*Phone.loanOfficer)
        val route = "http://localhost:${Phone.port}/letters/loan/loan-1"
        val intent = Intent(application, DynamicLetterWebViewActivity::class.java).putExtra("route", route)
        val screen = Robolectric.buildActivity(DynamicLetterWebViewActivity::class.java, intent).setup().get()
        Phone.idleUntil { shadowOf((application as GlobalApplication).webView()).lastLoadedUrl != null && application.webView().parent != null }

        assertFalse(screen.isFinishing)
        val web = shadowOf((application as GlobalApplication).webView())
        assertEquals("$route?fromMobile=true", web.lastLoadedUrl)
        assertEquals("Token token=tok-1", web.lastAdditionalHttpHeaders["Authorization"])
        assertEquals(screen.binding.webContainer, application.webView().parent)
    }
}
