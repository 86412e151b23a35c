/*
 * Checks the caller-id directory provider that the manifest declares. directory() takes the
 * running provider instance, saves two contacts into its contact cache and sets the caller-id
 * flag. Queries through the content resolver then reach that same instance, so its cache and flag
 * decide the answer. One test looks up a cached number and the other covers caller id turned off
 * and a number not in the cache.
 */
package com.ralmetia.callerid

import android.Manifest
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract.PhoneLookup
import app.prefs.BoolPref
import contacts.AbstractContact
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The dialer asks the app's contacts directory for a number's caller, found in the app's contact cache. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class CallerIDProviderTest {

    /**
     * Must match the authority the manifest declares, since the first test resolves the provider
     * by it.
     */
    private val authority = "com.ralmetia.loans.client.sn_caller_id.s__30551"
    private val app = RuntimeEnvironment.getApplication()
    private val columns = arrayOf(PhoneLookup._ID, PhoneLookup.DISPLAY_NAME)

    /**
     * Uri.encode escapes the "+" and spaces of a formatted number so it stays one path segment.
     */
    private fun lookup(number: String) = Uri.parse("content://$authority/phone_lookup/" + Uri.encode(number))

    /** The directory the manifest declares, its contact cache holding two of the app's contacts. */
    private fun directory(callerId: Boolean): CallerIDProvider {
        // localContentProvider returns the provider object itself, so changes made here are seen
        // by later resolver queries.
        val provider = app.contentResolver.acquireContentProviderClient(authority)!!.localContentProvider as CallerIDProvider
        // blockingAwait waits until the cache is written, so the queries below find the contacts.
        provider.contactsCache.saveContacts(listOf(
            """{"guid":"c-1","name":"Dana","last_name":"Reyes","phone":"4155550123"}""",
            """{"guid":"c-2","name":"Lee","last_name":"Park","phone":"2125550199"}""",
        ).map { AbstractContact.ExternalContact.ExternalUserJsonMapper.map(JSONObject(it)) }).blockingAwait()
        provider.prefs.setFlag(BoolPref.CALLER_ID_ENABLED, callerId)
        return provider
    }

    @Test
    fun aCachedContactsNumberGivesTheirName() {
        directory(callerId = true)
        val info = app.packageManager.resolveContentProvider(authority, PackageManager.GET_META_DATA)!!
        assertTrue(info.exported)
        assertEquals(Manifest.permission.BIND_DIRECTORY_SEARCH, info.readPermission)

        // The lookup carries a country code and punctuation while the cache holds ten bare digits,
        // so this shows the match ignores formatting. Column 1 is DISPLAY_NAME, the first name and
        // last name joined by a space.
        val cursor = app.contentResolver.query(lookup("+1 415-555-0123"), columns, null, null, null)!!
        assertEquals(1, cursor.count)
        cursor.moveToFirst()
        assertEquals("Dana Reyes", cursor.getString(1))
    }

    @Test
    fun withCallerIdOffOrAnUnknownNumberNoNameIsGiven() {
        val provider = directory(callerId = false)
        // With caller id off the query returns no cursor at all, which differs from the empty
        // cursor an unknown number gives below.
        assertNull(app.contentResolver.query(lookup("+1 415-555-0123"), columns, null, null, null))
        provider.prefs.setFlag(BoolPref.CALLER_ID_ENABLED, true)
        assertEquals(0, app.contentResolver.query(lookup("3105550100"), columns, null, null, null)!!.count)
    }
}
