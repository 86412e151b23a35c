/*
 * Supplies caller-ID names to the Android contacts provider by acting as a read-only contacts
 * directory. onCreate sets up the phone parser and label, injects dependencies and registers two
 * URI patterns, and query dispatches on the matched code. The directory pattern returns one row
 * describing the directory. The phone_lookup pattern parses the number, looks up its national
 * number in contactsCache and returns at most one row.
 */
package com.ralmetia.callerid

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import app.auth2.UserPermissions
import app.contacts2.ContactRepository
import app.graphql.ResourceIds
import app.prefs.AppPreferences
import app.prefs.BoolPref
import logging.Logger2
import com.ralmetia.GlobalApplication
import io.michaelrocks.libphonenumber.android.NumberParseException
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import javax.inject.Inject

class CallerIDProvider : ContentProvider() {
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH)
    private lateinit var phoneUtil: PhoneNumberUtil
    private lateinit var label: String

    @Inject
    lateinit var dataStore: UserPermissions

    @Inject
    lateinit var contactsCache: ContactRepository

    @Inject
    lateinit var prefs : AppPreferences

    override fun onCreate(): Boolean {
        phoneUtil = PhoneNumberUtil.createInstance(context)
        // Without a context the label is an empty string, so rows still get a non-null label.
        label = context?.getString(ResourceIds.callerIdLabel) ?: ""

        // Injection happens here, so dataStore, contactsCache and prefs can be used from query on.
        GlobalApplication.appComponent().inject(this)

        // Code 1 answers directory listings; code 2 answers lookups whose single segment after
        // phone_lookup is the number.
        uriMatcher.addURI("com.ralmetia.loans.client.sn_caller_id.s__30551", "directories", 1)
        uriMatcher.addURI("com.ralmetia.loans.client.sn_caller_id.s__30551", "phone_lookup/*", 2)
        return true
    }

    @Suppress("SpellCheckingInspection")
    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {

        Logger2.logger.log("SN Caller ID: (uri) $uri")

        val match = uriMatcher.match(uri)
        when (match) {
            1 -> {
                val cursor = MatrixCursor(projection)
                // Without a projection no row is added and the cursor stays empty.
                if (projection != null) {
                    // Columns map one to one in projection order, and unknown ones get null so the
                    // row length matches; for example, [DISPLAY_NAME, PHOTO_ID] becomes [label,
                    // null].
                    val row = projection.map {
                        when (it) {
                            ContactsContract.Directory.DISPLAY_NAME -> label
                            ContactsContract.Directory.TYPE_RESOURCE_ID -> ResourceIds.callerIdDirectoryType
                            ContactsContract.Directory.ACCOUNT_NAME -> label
                            ContactsContract.Directory.ACCOUNT_TYPE -> label
                            ContactsContract.Directory.EXPORT_SUPPORT -> ContactsContract.Directory.EXPORT_SUPPORT_SAME_ACCOUNT_ONLY
                            ContactsContract.Directory.SHORTCUT_SUPPORT -> ContactsContract.Directory.SHORTCUT_SUPPORT_NONE
                            else -> null
                        }
                    }
                    cursor.addRow(row)
                }
                return cursor
            }

            2 -> {
                // With caller ID turned off in preferences, lookups return null rather than an
                // empty cursor.
                if(!prefs.getFlag(BoolPref.CALLER_ID_ENABLED)) {
                    return null
                }
                // Index 1 is the segment after phone_lookup, so phone_lookup/2125550100 yields
                // 2125550100.
                val phoneNumber = uri.pathSegments[1]
                val phone = try {
                    // US is only the default region for numbers without a leading + and country
                    // code.
                    phoneUtil.parse(phoneNumber, "US")
                } catch (e: NumberParseException) {
                    // An unparseable number gives an empty cursor, meaning no match.
                    return MatrixCursor(projection)
                }

                Logger2.logger.log("SN Caller ID: (phone number) ${phone.nationalNumber}")

                val cursor = MatrixCursor(projection)

                // Only the national number is searched, so +1 212 555 0100 is looked up as
                // 2125550100.
                val contact = contactsCache.findContactByPhone(phone.nationalNumber.toString())
                if (contact != null && projection != null) {
                    val row = projection.map {
                        when (it) {
                            // Each match reports _ID -1, the provider label and the contact's full
                            // name.
                            ContactsContract.PhoneLookup._ID -> -1
                            ContactsContract.PhoneLookup.LABEL -> label
                            ContactsContract.PhoneLookup.DISPLAY_NAME -> contact.fullName
                            else -> null
                        }
                    }
                    cursor.addRow(row)
                }
                return cursor
            }
            else -> return null
        }
    }

    override fun getType(uri: Uri): String? = null

    /**
     * Insert, update and delete all throw UnsupportedOperationException.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = throw UnsupportedOperationException()

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        throw UnsupportedOperationException()
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        throw UnsupportedOperationException()
    }
}
