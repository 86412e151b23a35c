package routes

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.ralmetia.contacts.controllers.ContactPageActivity
import contacts.ContactID
import javax.inject.Inject

/**
 * The destinations of the contact page's nav graph.
 */
sealed class ContactRoute(val route: String) {
    data object Contact : ContactRoute("contact")
    data object Partner : ContactRoute("partner")
    data object PartnerAddress : ContactRoute("partner_address")
    data object WebLinks : ContactRoute("web_links")

    /** Carries the license text, URL-encoded, as its "license" argument. */
    data object License : ContactRoute("license?license={license}") {
        const val baseRoute = "license"

        fun withLicense(license: String): String = baseRoute + "?license=" + Uri.encode(license)
    }

    data object Loans : ContactRoute("loans")
}

/**
 * Opens contact pages.
 */
class ContactNavigator @Inject constructor() {

    /** Opens the page of the contact, under the key ContactPageActivity reads. */
    fun openContact(context: Context, contactId: ContactID) {
        val intent = Intent(context, ContactPageActivity::class.java)
        intent.putExtra("CONTACT_ID", contactId)
        context.startActivity(intent)
    }
}
