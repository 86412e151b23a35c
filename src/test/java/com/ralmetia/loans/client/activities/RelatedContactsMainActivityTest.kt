package com.ralmetia.loans.client.activities

import android.content.Intent
import app.auth2.SessionStorage
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone

/**
 * Job 38: a loan's agents and partners screen shows the seller's agent in its own slot and lists the loan's other
 * partners, those reached through the loan after them, without listing the agent a second time.
 */
@RunWith(start.StartApp.Runner::class)
@Config(qualifiers = "w411dp-h891dp", application = start.OwnPortEnvApplication::class)
class RelatedContactsMainActivityTest {

    private fun partner(id: String, name: String) = """{"id": "$id", "guid": "g-$id", "full_name": "$name", "profile_img_url": null,
        "phone": "555-0100", "unformatted_phone": "5550100", "unformatted_office_phone": null, "email": "$id@example.com",
        "user": {"company": {"name": "Acme Realty"}}}"""

    @Test
    fun showsTheAgentAndListsTheOtherPartners() {
        val backend = Phone.backend(JSONObject("""{"graphql": {
          "getPartnersForLoan": {"data": {"loan": {"buyer_agent": null,
            "seller_agent": {"__typename": "LoanPartner", "id": "p-1", "full_name": "Sam Seller", "partner": ${partner("p-1", "Sam Seller")}},
            "partners": [${partner("p-1", "Sam Seller")}, ${partner("p-2", "Tia Title")}]}}},
          "getPartnersThroughLoan": {"data": {"loan": {"partners": [${partner("p-3", "Ina Inspector")}]}}}}}"""))
        try {
            val app = RuntimeEnvironment.getApplication() as com.ralmetia.GlobalApplication
            Phone.online()
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to 7, "account_type" to "servicer", "guid" to "lo-guid",
                "active" to true, "accountLocked" to false, "session_last_updated" to System.currentTimeMillis().toString()))
            val intent = Intent(app, RelatedContactsMainActivity::class.java).putExtra("LOAN_GUID", "loan-1")
            val activity = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(activity).containsAll(listOf("Sam Seller", "Tia Title", "Ina Inspector")) })
            val texts = Phone.texts(activity)
            assertTrue(texts.toString(), texts.containsAll(listOf("Sam Seller", "Tia Title", "Ina Inspector")))
            assertEquals(1, texts.count { it == "Sam Seller" })
            assertTrue(backend.received.containsAll(listOf("GRAPHQL getPartnersForLoan", "GRAPHQL getPartnersThroughLoan")))
        } finally {
            backend.shutdown()
        }
    }
}
