/*
 * Tests that drive RelatedContactsMainActivity for loan-1 against canned GraphQL answers: the
 * loan's partners, the partners reached through the loan, an agent page for the picker, and the
 * update and remove mutations. The single test checks the listing and the colours of a linked row.
 * It then starts the agent picker from the intent the screen fires, picks an agent, and reads the
 * update mutation's variables. Finally it unlinks the seller's agent through the bottom sheet and
 * reads the remove mutation's variables. Mutation bodies are found through the index of their
 * operation name in backend.received.
 */
package com.ralmetia.loans.client.activities

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import app.attrs2.ResourceIdsA
import app.auth2.SessionStorage
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.Phone

/**
 * A loan's agents and partners screen shows the seller's agent in its own slot and lists the loan's other
 * partners, those reached through the loan after them, without listing the agent a second time; the empty buyer's slot
 * opens the agent picker, which lists the agents and sets the one tapped; the agent is unlinked.
 */
@RunWith(start.StartApp.Runner::class)
@Config(qualifiers = "w411dp-h891dp", application = start.OwnPortEnvApplication::class)
class RelatedContactsMainActivityTest {

    /**
     * The id is reused in the guid as "g-id" and in the email. Both agents and partners checked
     * below are matched by this guid.
     */
    private fun partner(id: String, name: String) = """{"id": "$id", "guid": "g-$id", "full_name": "$name", "profile_img_url": null,
        "phone": "555-0100", "unformatted_phone": "5550100", "unformatted_office_phone": null, "email": "$id@example.com",
        "user": {"company": {"name": "Acme Realty"}}}"""

    /**
     * First and last name are separate fields, which is why the picker's texts include each of
     * them on its own.
     */
    private fun agent(id: String, first: String, last: String) = """{"__typename": "Partner", "id": "$id", "guid": "g-$id", "title": null,
        "name": "$first", "last_name": "$last", "phone": null, "unformatted_phone": null, "unformatted_office_phone": null, "partner_can_cobrand": null,
        "servicer_activation_code": null, "formatted_address": null, "email": null, "website": null, "bio": null, "license": null,
        "profile_file_name": null, "street1": null, "street2": null, "city": null, "state": null, "profile_img_url": null, "header_img_url": null,
        "company_name": "Acme Realty", "zip": null, "primary_contact": null, "send_install_notifications": null, "email_milestone_progress": null,
        "push_milestone_progress": null, "push_document_upload_notification": null, "enrollment_status": null,
        "can_be_edited_by_other_personas": null, "servicer_profile": null, "invite_pending": null}"""

    /**
     * Returns every view, ViewGroups included, parent first and then its children depth-first.
     */
    private fun views(v: View): List<View> = if (v is ViewGroup) listOf(v) + (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else listOf(v)

    @Test
    fun showsTheAgentAndListsTheOtherPartners() {
        // The seller's agent p-1 is also in the loan's partners list, so the screen has to avoid
        // listing them twice. p-3 comes only through the loan. Both mutations answer with an empty
        // loan.
        val backend = Phone.backend(JSONObject("""{"graphql": {
          "getPartnersForLoan": {"data": {"loan": {"buyer_agent": null,
            "seller_agent": {"__typename": "LoanPartner", "id": "p-1", "full_name": "Sam Seller", "partner": ${partner("p-1", "Sam Seller")}},
            "partners": [${partner("p-1", "Sam Seller")}, ${partner("p-2", "Tia Title")}]}}},
          "getPartnersThroughLoan": {"data": {"loan": {"partners": [${partner("p-3", "Ina Inspector")}]}}},
          "partners": {"data": {"servicer_profile": {"partners": {"pageInfo": {"hasNextPage": false, "startCursor": null, "endCursor": null,
            "hasPreviousPage": false}, "filteredTotal": 2, "nodes": [${agent("a-1", "Bea", "Buyer")}, ${agent("a-2", "Cal", "Cole")}]}}}},
          "updateLoanPartner": {"data": {"update_loan_partners": {"loan": {"buyer_agent": null, "seller_agent": null, "partners": []}}}},
          "removeLoanPartnerFromLoan": {"data": {"remove_loan_partner": {"loan": {"buyer_agent": null, "seller_agent": null, "partners": []}}}}}}"""))
        try {
            val app = RuntimeEnvironment.getApplication() as com.ralmetia.GlobalApplication
            Phone.online()
            // A servicer session is written before the activity is built, so the screen loads as a
            // signed-in loan officer.
            SessionStorage(app).putAll(mapOf("token" to "t1", "user_id" to 7, "account_type" to "servicer", "guid" to "lo-guid",
                "active" to true, "accountLocked" to false, "session_last_updated" to System.currentTimeMillis().toString()))
            val intent = Intent(app, RelatedContactsMainActivity::class.java).putExtra("LOAN_GUID", "loan-1")
            val activity = Robolectric.buildActivity(RelatedContactsMainActivity::class.java, intent).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(activity).containsAll(listOf("Ina Inspector", "Sam Seller", "No buyer's agents yet")) })
            val texts = Phone.texts(activity)
            assertTrue(texts.toString(), texts.containsAll(listOf("Related contacts", "Sam Seller", "Tia Title", "Ina Inspector")))
            // Exactly one occurrence: the seller's agent is not listed again among the partners.
            assertEquals(1, texts.count { it == "Sam Seller" })
            // The seller's agent sits in the seller's slot, above the empty buyer's slot.
            assertTrue(texts.toString(), "No seller's agents yet" !in texts && texts.indexOf("Sam Seller") < texts.indexOf("No buyer's agents yet"))
            assertTrue(backend.received.containsAll(listOf("GRAPHQL getPartnersForLoan", "GRAPHQL getPartnersThroughLoan")))
            // A linked partner's row is drawn apart from an unlinked one's, and its role reads on it.
            val role = views(activity.window.decorView).first { it is TextView && it.text.toString() == "Loan Partner" } as TextView
            // Walks up from the role text through its parents until one has a ColorDrawable
            // background; firstNotNullOf throws if none does.
            val fill = generateSequence<View>(role) { it.parent as? View }.firstNotNullOf { (it.background as? ColorDrawable)?.color }
            // The fill must differ from the unlinked colour, and the role text must reach a 4.5
            // contrast ratio against it.
            assertTrue(fill != activity.getColor(ResourceIdsA.unlinkedColor) && ColorUtils.calculateContrast(role.currentTextColor, fill) >= 4.5)

            // The empty buyer's slot opens the agent picker; the agent tapped there is set as the loan's buyer's agent.
            Phone.tap(activity, "No buyer's agents yet")
            // Robolectric records the intent but does not start the activity, so the picker is
            // built from that consumed intent.
            val opened = org.robolectric.Shadows.shadowOf(activity).nextStartedActivity
            val picker = Robolectric.buildActivity(RelatedContactsAgentSelectActivity::class.java, opened).setup().get()
            assertTrue(Phone.idleUntil { Phone.texts(picker).containsAll(listOf("Bea", "Buyer", "Cal", "Cole", "Acme Realty")) })
            Phone.tap(picker, "Bea")
            // The picker must both send the update and finish itself.
            assertTrue(Phone.idleUntil { "GRAPHQL updateLoanPartner" in backend.received && picker.isFinishing })
            val set = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL updateLoanPartner")]).getJSONObject("variables")
            // The guid is "g-" followed by the agent id, so the first agent's is g-a-1.
            assertEquals("g-a-1", set.getJSONObject("loan_partner").getString("partner_guid"))
            assertTrue(set.getJSONObject("loan_partner").getBoolean("is_buyer_agent"))

            // The agent tapped offers to unlink them; "Yes" asks the server to take them off the loan.
            Phone.tap(activity, "Sam Seller")
            // A lambda, so each call searches again: the top-level fragments and their children,
            // for an UnrelateContactBottomSheet's dialog window.
            val sheet = { activity.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }
                .filterIsInstance<UnrelateContactBottomSheet>().firstOrNull()?.dialog?.window?.decorView }
            assertTrue(Phone.idleUntil { sheet() != null })
            // isShown skips a "Yes" text that exists but is hidden.
            val yes = views(sheet()!!).first { it is TextView && it.isShown && it.text.toString() == "Yes" }
            (yes.parent as View).performClick()
            assertTrue(Phone.idleUntil { "GRAPHQL removeLoanPartnerFromLoan" in backend.received })
            val sent = JSONObject(backend.bodies[backend.received.indexOf("GRAPHQL removeLoanPartnerFromLoan")]).getJSONObject("variables")
            assertEquals("g-p-1", sent.getJSONObject("loan_partner").getString("partner_guid"))
            // The seller's agent is removed, so is_buyer_agent must be false.
            assertFalse(sent.getJSONObject("loan_partner").getBoolean("is_buyer_agent"))
        } finally {
            backend.shutdown()
        }
    }
}
