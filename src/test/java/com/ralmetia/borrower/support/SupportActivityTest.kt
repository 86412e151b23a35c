/*
 * Builds SupportActivity twice against one backend that answers only getLOProfile. The first
 * instance serves only for its loProfileProvider: getProfile(true) is subscribed to and the team
 * members' names are checked. The second is the screen whose texts, dial intent and back handling
 * are checked. The last assertion requires getLOProfile to be the only distinct request line, so
 * loading the profile and showing the screen may ask nothing else.
 */
package com.ralmetia.borrower.support

import android.content.Intent
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import contacts.LOProfile
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone

/**
 * The drawer's "Support" for borrowers: the loan officer's profile, sent with the borrower's team as a list, is
 * loaded as the dashboard loads it; the support screen shows the officer, a tap on the number dials it and back
 * leaves the screen.
 */
@RunWith(RobolectricTestRunner::class)
// A phone of common size: at 320dp wide the contact column leaves the number no width.
@Config(qualifiers = "w411dp-h891dp", application = start.OwnPortEnvApplication::class)
class SupportActivityTest {

    /**
     * Builds a TeamMember entry: full_name joins name and last with a space, every member gets the
     * same phone and the role is fixed to processor.
     */
    private fun member(guid: String, name: String, last: String) = """{"__typename":"TeamMember","guid":"$guid","id":"$guid",
        "presigned_profile_url":null,"name":"$name","last_name":"$last","full_name":"$name $last","unformatted_phone":"5552220001",
        "role_type":"processor","role_type_formatted":"Processor","email":null,"feature_setting":null}"""

    @Test
    fun theTeamsOfficerShowsAndHisNumberIsDialled() {
        val backend = Phone.backend(JSONObject("""{"graphql":{"getLOProfile":{"data":{
            "servicer_activation_code":{"servicer_profile":{"__typename":"ServicerProfile","guid":"LO1","id":"11","name":"Dana",
              "lastName":"Cole","unformatted_phone":"5551230000","title":"Loan officer","email":"dana@bank.example"},"partner":null},
            "app_user":{"team_members":[${member("TM1", "Rita", "Moss")},${member("TM2", "Omar", "Diaz")}]}}}}}"""))
        try {
            Phone.online()
            val context = RuntimeEnvironment.getApplication() as GlobalApplication
            SessionStorage(context).putAll(mapOf("token" to "t1", "account_type" to "app_user", "guid" to "U1"))
            val first = Robolectric.buildActivity(SupportActivity::class.java, Intent(context, SupportActivity::class.java)).setup().get()
            var profile: LOProfile? = null
            // The subscription stores the emitted profile in the local var, and the next line
            // waits until that var is set.
            first.loProfileProvider.getProfile(true).subscribe { profile = it }
            assertTrue(Phone.idleUntil { profile != null })
            // The expected values match the full_name fields ("Rita Moss"), not the name fields
            // ("Rita"), and keep the order of the team_members array.
            assertEquals(listOf("Rita Moss", "Omar Diaz"), profile!!.teamMembers.map { it.name })

            val screen = Robolectric.buildActivity(SupportActivity::class.java, Intent(context, SupportActivity::class.java)).setup().get()
            // This wait's result is not asserted; the next line repeats the check with the text
            // list as its message, so a timeout shows what the screen held.
            Phone.idleUntil { Phone.texts(screen).containsAll(listOf("Dana Cole", "(555) 123-0000", "dana@bank.example")) }
            assertTrue(Phone.texts(screen).toString(), Phone.texts(screen).containsAll(listOf("Dana Cole", "(555) 123-0000", "dana@bank.example")))

            // The number is tapped first, then the option labelled with callNumberLabel formatted
            // with that same number.
            Phone.tap(screen, "(555) 123-0000")
            Phone.tap(screen, screen.getString(app.R.string.callNumberLabel, "(555) 123-0000"))
            val dial = shadowOf(screen).nextStartedActivity
            assertEquals(Intent.ACTION_DIAL, dial.action)
            // The tel: URI carries the formatted number run through Uri.encode, with its
            // parentheses, space and dash, not the raw digits 5551230000.
            assertEquals("tel:" + android.net.Uri.encode("(555) 123-0000"), dial.dataString)

            screen.onBackPressedDispatcher.onBackPressed()
            assertTrue(screen.isFinishing)
            // distinct collapses repeats, so the profile may be fetched more than once, but no
            // other request may appear.
            assertEquals(listOf("GRAPHQL getLOProfile"), backend.received.distinct())
        } finally {
            backend.shutdown()
        }
    }
}
