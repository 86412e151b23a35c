/*
 * Shows a contact's details: the name, tappable contact rows, an export entry, and a licenses
 * entry that appears only when the launch intent asks for it. Each profile emission from the
 * shared view model runs bindProfile, which rebinds every section. Taps hand off to
 * ProfileActivity helpers (openLink, sendEmail, dialPhone), to CallMessageBottomSheet, or to
 * system intents for maps, contact insertion and the license screen. Which rows and sections
 * appear depends on blank checks of the profile's fields.
 */
package com.ralmetia.contacts.controllers

import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import app.contacts.ContactProfileViewModel
import com.ralmetia.contacts.views.CallMessageBottomSheet
import com.ralmetia.core.controllers.SNFragment
import app.loans.ImageLoader
import contacts.AbstractContact
import contacts.ActionItem
import contacts.AddressContact
import contacts.ContactItem
import contacts.MenuItem2 as MenuItem
import databinding.FragmentProfileInfoBinding
import java.util.Locale
import javax.inject.Inject
import app.ui.util.hide
import app.ui.util.show
import app.graphql.ResourceIds
import app.di.ComponentInjector

class ProfileInfoFragment: SNFragment() {

    private lateinit var binding: FragmentProfileInfoBinding

    /**
     * This is the same activity-owned instance that ProfileActionsFragment observes.
     */
    val viewModel by activityViewModels<ContactProfileViewModel>()

    @Inject lateinit var factory: ImageLoader

    // region Lifecycle =================================
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectProfileInfoFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentProfileInfoBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bound to viewLifecycleOwner, so bindProfile only runs while the binding belongs to a
        // live view.
        viewModel.profile.observe(viewLifecycleOwner) { profile -> bindProfile(profile) }
    }

    private fun bindProfile(profile: AddressContact) {
        bindName(profile)
        bindActions(profile)
        // bindLicenses reads the activity's intent rather than the profile, so it gives the same
        // result on every emission.
        bindLicenses()
        bindExportButton(profile)
    }
    // endregion

    // region Name ======================================
    private fun bindName(profile: AddressContact) {
        // isBlank treats a whitespace-only name as absent, so the name container is hidden.
        if (!profile.fullName.isBlank()) {
            show(binding.nameContainer)
            show(binding.nameText)
            binding.nameText.text = profile.fullName
        } else {
            hide(binding.nameContainer)
            hide(binding.nameText)
        }
    }
    // endregion

    // region Export ====================================
    private fun bindExportButton(profile: AddressContact) {
        // The listener keeps the profile from this emission; the next emission replaces the list,
        // and with it the listener.
        val onClick = View.OnClickListener { v -> exportContact(profile, v) }
        val toggle = MenuItem(onClick, getString(ResourceIds.exportContactLabel), MenuItem.ActionType.EXPORT)
        binding.exportList.list = listOf(toggle)
    }

    private fun exportContact(profile: AddressContact, view: View) {
        try {
            // Insert.ACTION with the Contacts content type asks a contacts app to open a
            // pre-filled new-contact form; nothing is saved unless the user confirms there.
            val intent = Intent(ContactsContract.Intents.Insert.ACTION)
            intent.type = ContactsContract.Contacts.CONTENT_TYPE

            // The name is always put, even when blank; the other fields below are only added when
            // they are not blank.
            intent.putExtra(ContactsContract.Intents.Insert.NAME, profile.fullName)

            // Each value is paired with a type extra: email as work, phone as mobile, office phone
            // as a secondary work phone, and address as a work postal address.
            if(!profile.email.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL, profile.email)
            }
            if(!profile.email.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK)
            }

            if(!profile.formattedPhone.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE, profile.formattedPhone)
            }
            if(!profile.formattedPhone.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE)
            }

            if(!profile.formattedOfficePhone.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, profile.formattedOfficePhone)
            }
            if(!profile.formattedOfficePhone.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK)
            }

            if(!profile.fullAddress.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, profile.fullAddress)
            }
            if(!profile.fullAddress.isBlank()) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK)
            }

            // DATA takes a list of data rows, so the website goes in as one website row.
            if(!profile.website.isBlank()) {
                val website = ContentValues()
                website.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.Website.CONTENT_ITEM_TYPE)
                website.put(ContactsContract.CommonDataKinds.Website.URL, profile.website)
                intent.putParcelableArrayListExtra(ContactsContract.Intents.Insert.DATA, arrayListOf(website))
            }

            // If no app handles the intent, the catch below shows a short toast instead.
            startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(context, getString(ResourceIds.noContactsAppMessage), Toast.LENGTH_SHORT).show()
        }
    }
    // endregion

    // region Actions ===================================
    private fun bindActions(profile: AddressContact) {
        val actions = ArrayList<ActionItem>()

        if (!profile.website.isBlank()) {
            val onClick = View.OnClickListener { v -> onWebClick(profile, v) }
            val a = ActionItem(onClick, getString(ResourceIds.websiteLabel), "sn_icon_earth", profile.website)
            // Every row is inserted at index 0, so the final order is the reverse of the code:
            // mobile, office phone, email, address, website. A profile with only an email and a
            // website yields [email, website].
            actions.add(0, a)
        }

        if (!profile.fullAddress.isBlank()) {
            val onClick = View.OnClickListener { v -> onMapClick(profile, v) }
            val a = ActionItem(onClick, getString(ResourceIds.addressLabel), "sn_icon_map", profile.fullAddress)
            actions.add(0, a)
        }

        if (!profile.email.isBlank()) {
            val onClick = View.OnClickListener { v -> onEmailClick(profile, v) }
            val a = ActionItem(onClick, getString(ResourceIds.emailLabel), "sn_icon_mail", profile.email)
            actions.add(0, a)
        }

        if (!profile.formattedOfficePhone.isBlank()) {
            val onClick = View.OnClickListener { v -> onPhoneClick(profile, v) }
            val a = ActionItem(onClick, getString(ResourceIds.officePhoneLabel), "sn_icon_phone", profile.formattedOfficePhone)
            actions.add(0, a)
        }

        // Team members get a different label for the same formattedPhone field.
        val mobileLabel = if(profile is AbstractContact.TeamMemberContact) {
            ResourceIds.teamMemberPhoneLabel
        } else {
            ResourceIds.mobilePhoneLabel
        }
        if (!profile.formattedPhone.isBlank()) {
            val onClick = View.OnClickListener { v -> onMobileClick(profile, v) }
            val a = ActionItem(onClick, getString(mobileLabel), "sn_icon_mobile_phone2", profile.formattedPhone)
            actions.add(0, a)
        }

        binding.contactInfoList.list = actions
    }

    private fun onWebClick(profile: AddressContact, view: View) {
        (activity as ProfileActivity).openLink(ContactItem(
            null,
            null,
            profile.website,
            null,
            null,
            null,
            emptyMap(),
            false,
            false,
            false,
            false))
    }

    private fun onMapClick(profile: AddressContact, view: View) {
        // Uri.encode escapes the address for the query; for example "1 Main St" becomes
        // "geo:0,0?q=1%20Main%20St". Locale.ENGLISH keeps the formatting independent of the device
        // locale.
        val uri = String.format(Locale.ENGLISH, "geo:0,0?q=%s", Uri.encode(profile.fullAddress))

        val mapsIntent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
        startActivity(mapsIntent)
    }

    private fun onEmailClick(profile: AddressContact, view: View) {
        (activity as ProfileActivity).sendEmail(profile.email)
    }

    private fun onPhoneClick(profile: AddressContact, view: View) {
        (activity as ProfileActivity).dialPhone(profile.formattedOfficePhone)
    }

    private fun onMobileClick(profile: AddressContact, view: View) {
        // A team member without allowTextOption is dialled directly. Every other case, including
        // non-team contacts, gets the bottom sheet with the number.
        if(profile is AbstractContact.TeamMemberContact && !profile.allowTextOption) {
            (activity as ProfileActivity).dialPhone(profile.formattedPhone)
        } else {
            CallMessageBottomSheet.show(
                (activity as ProfileActivity).supportFragmentManager,
                profile.formattedPhone)
        }
    }
    // endregion

    // region Licenses ==================================
    private fun bindLicenses() {
        // The safe calls yield null when there is no activity or intent, and "== true" turns that
        // null into false, so the licenses stay hidden.
        if (activity?.intent?.getBooleanExtra("SHOW_LICENSES", false) == true) {
            show(binding.licensesTitle)
            show(binding.licensesList)
            // The licenses section and the footer are never shown together.
            hide(binding.footer)

            val licenses = MenuItem(View.OnClickListener { v -> openLicenses(v) }, getString(ResourceIds.licensesLabel),
                MenuItem.ActionType.LICENSES)
            binding.licensesList.list = listOf(licenses)
        } else {
            hide(binding.licensesTitle)
            hide(binding.licensesList)
            show(binding.footer)
        }
    }

    private fun openLicenses(view: View) {
        val licenseIntent = Intent(context, LicenseActivity::class.java)
        // The license screen receives the view model's contactID under the "CONTACT_ID" extra.
        licenseIntent.putExtra("CONTACT_ID", viewModel.contactID)
        startActivity(licenseIntent)
    }
    // endregion

    companion object {
        /**
         * No arguments are needed, since everything comes from the shared view model and the
         * activity's intent.
         */
        fun newInstance() = ProfileInfoFragment()
    }
}
