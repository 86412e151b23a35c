/*
 * Tests the loan officer's profile screen against a local backend that serves canned answers. Each
 * test starts the backend, signs in a borrower and opens ProfileActivity with the officer's
 * ContactID. It waits for the screen's texts, taps an entry, then checks the intent the screen
 * started and the calls the backend received. The backend is shut down in a finally block, so a
 * failed assertion does not leave it running.
 */
package com.ralmetia.contacts.controllers

import android.content.ContentValues
import android.content.Intent
import android.provider.ContactsContract
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.core.view.children
import contacts.ContactID
import contacts.ContactType
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone
import java.io.File

/**
 * A borrower opens the loan officer's profile (as the dashboard's contacts sheet opens it); it shows the
 * officer's name and title, its contact rows carry no empty button, and Email writes to the officer; with licences to show, its Licenses entry opens the
 * officer's and the company's licences.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class ProfileActivityTest {

    /** The loan officer's contact and profile links, as the server answers for them. */
    private val officer = """{
        "GET /app_api/v1/contact/servicer/7":{"guid":"lo-guid","sid":"7","servicerName":"Lee","servicerLastName":"Officer",
          "servicerTitle":"Senior Loan Officer","servicerEmail":"lee@example.com","servicerUnformattedPhone":"4155550100",
          "servicerLicense":"NMLS 100200","servicerFormattedAddress":"1 Main Street, Springfield"},
        "GET /api/v1/links":{"links":[{"title":"Apply now","url":"https://lee.example.com/apply"},{"title":"Rates","url":"https://lee.example.com/rates"}]}}"""

    /** Without quick links the profile has no tabs, but its header, buttons and loan page show. */
    @Test
    fun theOfficersProfileShowsAndEmailWritesToThem() {
        // The officer's answers are reused, but the links list is emptied so this profile gets no
        // quick links.
        val backend = Phone.backend(JSONObject("""{"rest":$officer}""").apply { getJSONObject("rest").put("GET /api/v1/links", JSONObject("""{"links":[]}""")) })
        try {
            // The signed-in application is returned so its shadow can be adjusted below.
            val app = Phone.signIn("account_type" to "app_user", "guid" to "U1", "user_id" to 9, "first_name" to "Ann", "last_name" to "Client")
            // No browser with Custom Tabs on this phone.
            shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            // setup() drives the activity through create, start and resume; SHOW_LICENSES false
            // keeps the Licenses entry off.
            val screen = Robolectric.buildActivity(ProfileActivity::class.java, Intent()
                .putExtra("CONTACT_ID", ContactID(ContactType.SERVICER, "lo-guid", "7")).putExtra("SHOW_LICENSES", false)).setup().get()
            // idleUntil returns whether the condition came true, and the shown texts are the
            // failure message; the title is matched by prefix, so extra text after it still
            // passes.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { Phone.texts(screen).let { shown ->
                shown.containsAll(listOf("Lee Officer", "Email", "1 Main Street, Springfield")) && shown.any { it.startsWith("Senior Loan Officer") } } })
            // The contact rows show no button without a label above them.
            val views = generateSequence(listOf<View>(screen.window.decorView)) { level -> level.flatMap { (it as? ViewGroup)?.children.orEmpty() }.ifEmpty { null } }.flatten()
            // Compared against an empty list, so a failure names the offending buttons.
            assertEquals(emptyList<View>(), views.filter { it is Button && it.isShown && it.text.isBlank() }.toList())

            Phone.tap(screen, "Email")
            // The Email tap's intent is the next activity the screen started.
            val email = shadowOf(screen).nextStartedActivity
            // Either form passes: the address in the data string, as in a mailto link, or in the
            // EXTRA_EMAIL array.
            assertTrue(email.toString(), email.dataString.orEmpty().contains("lee@example.com") ||
                email.getStringArrayExtra(Intent.EXTRA_EMAIL)?.contains("lee@example.com") == true)
            // The greeting joins the officer's servicerName and servicerLastName.
            assertEquals("Hi Lee Officer,", email.getStringExtra(Intent.EXTRA_TEXT))
            // Confirms the profile came from the REST contact call, not some other source.
            assertTrue(backend.received.toString(), backend.received.contains("GET /app_api/v1/contact/servicer/7"))
        } finally {
            backend.shutdown()
        }
    }

    @Test
    fun theOfficersLicensesOpenFromTheProfile() {
        // Starts from the shared stub data, which the path resolves against the test's working
        // directory, because the licences come from its GraphQL answer.
        val data = JSONObject(File("stubs/backend/data.json").readText())
        // Copies each of the officer's REST answers over the stub's rest object; same keys are
        // replaced, so the two quick links stay.
        JSONObject(officer).let { rest -> rest.keys().forEach { data.getJSONObject("rest").put(it, rest.get(it)) } }
        // The licences are set on the profile the getLOProfile answer returns.
        val profile = data.getJSONObject("graphql").getJSONObject("getLOProfile").getJSONObject("data")
            .getJSONObject("servicer_activation_code").getJSONObject("servicer_profile")
        // The officer holds two state licences, IL and WI.
        profile.put("state_lics", JSONArray("""[{"__typename":"StateLic","state_license":{"state":"IL"},"state_license_val":"IL-031"},
            {"__typename":"StateLic","state_license":{"state":"WI"},"state_license_val":"WI-442"}]"""))
        // The company holds one licence, also under IL, with a value unlike the officer's so the
        // two lists can be told apart.
        profile.getJSONObject("company").put("state_lics", JSONArray("""[{"__typename":"StateLic","state_license":{"state":"IL"},"state_license_val":"CO-900"}]"""))
        val backend = Phone.backend(data)
        try {
            val phone = Phone.signIn("account_type" to "app_user", "guid" to "U1", "user_id" to 9, "first_name" to "Ann", "last_name" to "Client")
            shadowOf(phone).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val screen = Robolectric.buildActivity(ProfileActivity::class.java, Intent()
                .putExtra("CONTACT_ID", ContactID(ContactType.SERVICER, "lo-guid", "7")).putExtra("SHOW_LICENSES", true)).setup().get()
            // The result is not asserted; the taps below fail if Licenses never shows.
            Phone.idleUntil { Phone.texts(screen).contains("Licenses") }
            // The licenses are on the second tab's page.
            Phone.tap(screen, "Loan")
            Phone.tap(screen, "Licenses")

            // The LicenseActivity is built from the intent the profile started, so it gets
            // whatever extras the Licenses tap put there.
            val licenses = Robolectric.buildActivity(LicenseActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
            // CO-900 is the last text expected, so waiting on it waits for the whole list.
            Phone.idleUntil { Phone.texts(licenses).contains("CO-900") }
            // dropWhile discards the texts above the officer's heading; each state is followed by
            // its value, the officer's before the company's.
            assertEquals(listOf("Lee's licenses", "IL", "IL-031", "WI", "WI-442", "Company licenses", "IL", "CO-900"),
                Phone.texts(licenses).dropWhile { it != "Lee's licenses" })
            // The licence data must come from the getLOProfile GraphQL call.
            assertTrue(backend.received.toString(), backend.received.contains("GRAPHQL getLOProfile"))
        } finally {
            backend.shutdown()
        }
    }

    /** Export contact hands the contacts app the officer's website as a website row. */
    @Test
    fun exportingTheOfficerCarriesTheirWebsite() {
        // Adds servicerWebsite to the contact answer, which the export row below must carry.
        val backend = Phone.backend(JSONObject("""{"rest":$officer}""").apply { getJSONObject("rest").put("GET /api/v1/links", JSONObject("""{"links":[]}"""))
            .getJSONObject("GET /app_api/v1/contact/servicer/7").put("servicerWebsite", "https://lee.example.com") })
        try {
            val app = Phone.signIn("account_type" to "app_user", "guid" to "U1", "user_id" to 9, "first_name" to "Ann", "last_name" to "Client")
            shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
            val screen = Robolectric.buildActivity(ProfileActivity::class.java, Intent()
                .putExtra("CONTACT_ID", ContactID(ContactType.SERVICER, "lo-guid", "7")).putExtra("SHOW_LICENSES", false)).setup().get()
            // The website must be on screen before Export contact is tapped.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { Phone.texts(screen).containsAll(listOf("https://lee.example.com", "Export contact")) })
            Phone.tap(screen, "Export contact")
            val export = shadowOf(screen).nextStartedActivity
            assertEquals(ContactsContract.Intents.Insert.ACTION, export.action)
            // orEmpty turns a missing DATA extra into an empty list, so the comparison below fails
            // with a readable message.
            val rows = export.getParcelableArrayListExtra<ContentValues>(ContactsContract.Intents.Insert.DATA).orEmpty()
            // Exactly one row is expected: the website's MIME type paired with its URL.
            assertEquals(listOf(ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE to "https://lee.example.com"),
                rows.map { it.getAsString(ContactsContract.Data.MIMETYPE) to it.getAsString(ContactsContract.CommonDataKinds.Website.URL) })
        } finally {
            backend.shutdown()
        }
    }
}
