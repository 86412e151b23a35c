package app.contacts3

import android.content.Intent
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.auth2.UserPermissions
import com.ralmetia.share.controllers.ChooseContactActivity
import com.ralmetia.share.controllers.ShareActivity
import com.ralmetia.share.dialogs.ShareAppDialog
import contacts.ContactID
import kotlinx.parcelize.Parcelize

/**
 * What an app share starts from: whose profile is shared (servicerID, the own profile when null),
 * the partner who co-brands it, the recipient's role and, once known, the recipient's details.
 * It travels between the share screens as the "SHARE_EXTRA" parcelable and is filled in step by
 * step: role, then existing or new contact, then the contact's details.
 */
@Parcelize
class ShareRequest(
    var servicerID: ContactID? = null,
    var partnerID: ContactID? = null,
    var role: ContactRole? = null,
    /** Null until the user picks an existing contact (false) or a new one (true). */
    var isNewContact: Boolean? = null,
    var email: String = "",
    var phone: String = "",
    var firstName: String = "",
    var lastName: String = "",
    var includeLinks: Boolean = false,
    var roleSelected: Boolean = false,
    var quickShareHidden: Boolean = false,
    /** Set once the recipient's details are complete, so the share screen opens directly. */
    var done: Boolean = false,
    var message: String = "",
    var name: String = "",
    var allowed: Boolean = true,
) : Parcelable {

    /** The recipient's email, as the share wizard reads it. */
    val email2: String
        get() = email

    /** The recipient's first name, as the share wizard reads it. */
    val title: String
        get() = firstName

    /** The recipient's phone, as the share wizard reads it. */
    val phoneNumber: String
        get() = phone

    /** Whether a partner is attached to the share. */
    val partnerLinked: Boolean
        get() = partnerID != null

    /** The partner this request is about, if any. */
    val contactId: ContactID?
        get() = partnerID

    /** The shared profile, used when the request names no partner. */
    val fallbackContactId: ContactID?
        get() = servicerID

    /**
     * Goes to the next screen the request still needs: the share dialog while the role or the
     * existing/new choice is open (with the share flow off the dialog offers plain text and email
     * sharing), the contact chooser for an existing contact when the share flow is on, else the
     * share screen, a screen of its own that offers text and email sharing.
     */
    fun launch(context: FragmentActivity, userPermissions: UserPermissions, requestCode: Int = REQUEST_CODE) {
        if (role == null || (isNewContact == null && !done)) {
            ShareAppDialog.newInstance(this).show(context.supportFragmentManager, "ShareAppDialog")
            return
        }
        val target = if (isNewContact == false && !done && userPermissions.isFeatureEnabled("shareFlowEnabled")) ChooseContactActivity::class.java else ShareActivity::class.java
        context.startActivityForResult(Intent(context, target).putExtra(EXTRA, this), requestCode)
    }

    /** Opens the share screen with what the request holds, once the contact has been chosen. */
    fun launchShare(context: FragmentActivity, @Suppress("UNUSED_PARAMETER") userPermissions: UserPermissions) {
        done = true
        context.startActivityForResult(Intent(context, ShareActivity::class.java).putExtra(EXTRA, this), REQUEST_CODE)
    }

    fun open(context: FragmentActivity, userPermissions: UserPermissions) = launch(context, userPermissions)

    fun start(context: FragmentActivity, userPermissions: UserPermissions) = launch(context, userPermissions)

    fun send(context: FragmentActivity, userPermissions: UserPermissions) = launch(context, userPermissions)

    fun share(context: FragmentActivity, userPermissions: UserPermissions) = launch(context, userPermissions)

    fun startShareFlow(context: FragmentActivity, userPermissions: UserPermissions) = launch(context, userPermissions)

    companion object {
        const val EXTRA = "SHARE_EXTRA"

        /** The callers' onActivityResult shows the share success message for this code. */
        const val REQUEST_CODE = 123
    }
}
