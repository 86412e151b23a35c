package com.ralmetia.callerid

import android.net.Uri
import android.provider.ContactsContract.PhoneLookup
import app.prefs.BoolPref
import contacts.AbstractContact
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import org.json.JSONObject
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Job 79: the dialer asks the app's directory for a number's caller, found in the app's contact cache. */
@RunWith(RobolectricTestRunner::class)
class CallerIDProviderTest {

    private val lookup = Uri.parse("content://com.ralmetia.loans.client.sn_caller_id.s__30551/phone_lookup/%2B1%20415-555-0123")
    private val columns = arrayOf(PhoneLookup._ID, PhoneLookup.DISPLAY_NAME)

    /**
     * The test build unpacks only the classes of the library's archive, not its assets, so the number metadata the provider
     * reads from its assets is read here from the archive in the local Maven repository (same files, same parser).
     */
    private val archive = java.util.zip.ZipFile(File(System.getProperty("user.home"),
        ".m2/repository/io/michaelrocks/libphonenumber-android/8.13.35/libphonenumber-android-8.13.35.aar"))

    private fun provider() = Robolectric.buildContentProvider(CallerIDProvider::class.java).create().get().also {
        val fromArchive = PhoneNumberUtil.createInstance { name -> archive.getInputStream(archive.getEntry("assets$name")) }
        CallerIDProvider::class.java.getDeclaredField("phoneUtil").apply { isAccessible = true }.set(it, fromArchive)
        val contact = AbstractContact.ExternalContact.ExternalUserJsonMapper.map(
            JSONObject("""{"guid":"c-1","name":"Dana","last_name":"Reyes","phone":"4155550123"}"""))
        it.contactsCache.saveContacts(listOf(contact)).blockingAwait()
    }

    @Test
    fun aCachedContactsNumberGivesTheirName() {
        val provider = provider()
        provider.prefs.setFlag(BoolPref.CALLER_ID_ENABLED, true)
        val cursor = provider.query(lookup, columns, null, null, null)!!
        assertEquals(1, cursor.count)
        cursor.moveToFirst()
        assertEquals("Dana Reyes", cursor.getString(1))
    }

    @Test
    fun withCallerIdOffOrAnUnknownNumberNoNameIsGiven() {
        val provider = provider()
        provider.prefs.setFlag(BoolPref.CALLER_ID_ENABLED, false)
        assertNull(provider.query(lookup, columns, null, null, null))
        provider.prefs.setFlag(BoolPref.CALLER_ID_ENABLED, true)
        val other = Uri.parse("content://com.ralmetia.loans.client.sn_caller_id.s__30551/phone_lookup/2125550199")
        assertEquals(0, provider.query(other, columns, null, null, null)!!.count)
    }
}
