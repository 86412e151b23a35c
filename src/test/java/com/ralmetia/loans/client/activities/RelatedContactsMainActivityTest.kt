package com.ralmetia.loans.client.activities

import android.content.Intent
import androidx.lifecycle.ViewModelProvider
import app.data.loans.LoanViewModel
import backend.Backend
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.LocalEnvApplication
import start.Phone

/**
 * Job 38: a loan's agents and partners screen shows the seller's agent in its own slot and lists the loan's other
 * partners, those reached through the loan after them, without listing the agent a second time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = LocalEnvApplication::class)
class RelatedContactsMainActivityTest {

    private fun partner(id: String, name: String) = """{"id": "$id", "guid": "g-$id", "full_name": "$name", "profile_img_url": null,
        "phone": "555-0100", "unformatted_phone": "5550100", "unformatted_office_phone": null, "email": "$id@example.com",
        "user": {"company": {"name": "Acme Realty"}}}"""

    @Test
    fun showsTheAgentAndListsTheOtherPartners() {
        val backend = Backend(JSONObject("""{"graphql": {
          "getPartnersForLoan": {"data": {"loan": {"buyer_agent": null,
            "seller_agent": {"__typename": "LoanPartner", "id": "p-1", "full_name": "Sam Seller", "partner": ${partner("p-1", "Sam Seller")}},
            "partners": [${partner("p-1", "Sam Seller")}, ${partner("p-2", "Tia Title")}]}}},
          "getPartnersThroughLoan": {"data": {"loan": {"partners": [${partner("p-3", "Ina Inspector")}]}}}}}""")).start()
        try {
            Phone.signIn(*Phone.loanOfficer)
            val intent = Intent(RuntimeEnvironment.getApplication(), RelatedContactsMainActivity::class.java).putExtra("LOAN_GUID", "loan-1")
            val activity = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, intent).setup().get()
            val viewModel = ViewModelProvider(activity)[LoanViewModel::class.java]
            assertTrue(Phone.idleUntil { viewModel.listItemsLive.value != null })
            assertEquals("Sam Seller", viewModel.primaryItemLive.value?.fullName)
            assertEquals(listOf("Tia Title", "Ina Inspector"), viewModel.listItemsLive.value!!.map { it.fullName })
            assertEquals(false, viewModel.loading.value)
            assertTrue(backend.received.containsAll(listOf("GRAPHQL getPartnersForLoan", "GRAPHQL getPartnersThroughLoan")))
        } finally {
            backend.shutdown()
        }
    }
}
