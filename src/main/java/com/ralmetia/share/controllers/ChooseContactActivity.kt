/*
 * Contact picker for a share. After the base class loads the share target, onProfileSelected wires
 * the close button and the search bar, builds tabs from permissions and the request's role, and
 * streams search text to the view model. A contact picked in a ContactsFragment tab arrives
 * through onContactSelected, and finishShare copies its name, email and phone into the shared
 * ShareRequest. When a contact has several addresses and none is preset, a dialog asks for one and
 * then calls finishShare again. Once the fields are filled, the share is launched and the screen
 * closes.
 */
package com.ralmetia.share.controllers

import android.app.AlertDialog
import android.os.Bundle
import android.view.View
import android.widget.EditText
import androidx.activity.viewModels
import app.contacts.ContactListViewModel
import contacts.ContactRole
import app.contacts3.ContactSource
import app.contacts3.ShareRequest
import app.contacts3.ShareTarget
import app.databinding.ChooseContactBinding
import app.di.ComponentInjector
import app.graphql.ResourceIds
import app.ui2.TextViewHelper.bindTextView
import com.ralmetia.contacts.controllers.ContactsFragment
import com.ralmetia.contacts.controllers.ContactsPagerAdapter
import contacts.AbstractContact
import contacts.ContactType
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit

class ChooseContactActivity : AbstractShareActivity(), ContactsFragment.ContactSelectionListener {
    private val viewModel: ContactListViewModel by viewModels()
    private lateinit var binding: ChooseContactBinding

    /**
     * This overrides the base implementation, so the base injectDependencies hook is never called
     * for this screen.
     */
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectChooseContactActivity(this)
    }

    /**
     * The source tab is ignored. A null contact still goes through finishShare, which marks the
     * request done and launches it unchanged.
     */
    override fun onContactSelected(contact: AbstractContact?, source: ContactSource) {
        finishShare(contact, shareRequest)
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        binding = ChooseContactBinding.inflate(layoutInflater)
        setContentView(binding.root)
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    /**
     * All view wiring happens here, and only after the target loads successfully, so it uses the
     * binding created in onCreate.
     */
    override fun onProfileSelected(selectedProfile: ShareTarget) {
        binding.closeButton.setOnClickListener {
            hideKeyboard()
            finish()
        }

        binding.searchBar.searchTextView.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            (v as EditText).isCursorVisible = hasFocus
        }

        binding.searchBar.clearButton.setOnClickListener {
            binding.searchBar.searchTextView.setText("")
        }

        // The borrowers permission wins whatever the role is. With only the partners permission,
        // the PARTNERS tab appears only for role PARTNER. For example, no borrowers permission,
        // partners permission and role PARTNER gives [PARTNERS, PHONE_CONTACTS]. Every other case
        // gives PHONE_CONTACTS alone.
        val startingTabs: List<ContactSource> = if (userPermissions.canShareWithBorrowers()) {
            listOf(ContactSource.BORROWERS, ContactSource.PHONE_CONTACTS)
        } else if (userPermissions.canShareWithPartners()) {
            when (shareRequest.role) {
                null,
                ContactRole.BORROWER,
                -> listOf(ContactSource.BORROWERS, ContactSource.PHONE_CONTACTS)

                ContactRole.PARTNER -> listOf(ContactSource.PARTNERS, ContactSource.PHONE_CONTACTS)
                else -> listOf(ContactSource.BORROWERS, ContactSource.PHONE_CONTACTS)
            }
        } else if (userPermissions.canShareWithPhoneContacts()) {
            listOf(ContactSource.PHONE_CONTACTS)
        } else {
            listOf(ContactSource.PHONE_CONTACTS)
        }

        binding.viewPager.adapter = ContactsPagerAdapter(this, startingTabs)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        // RxJava's debounce emits on its computation scheduler, so observeOn brings results back
        // to the main thread before views are touched. distinctUntilChanged means the visibility
        // changes only when the text switches between blank and non-blank.
        addDisposable(
            bindTextView(binding.searchBar.searchTextView)
                .debounce(100, TimeUnit.MILLISECONDS)
                .map { it.isBlank() }
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        binding.searchBar.clearButton.visibility = if (it) View.GONE else View.VISIBLE
                    },
                )
        )

        // Every quiet pause of 100 ms sends the whole text as a string, including an empty string
        // after the clear button is used.
        addDisposable(
            bindTextView(binding.searchBar.searchTextView)
                .debounce(100, TimeUnit.MILLISECONDS)
                .map { it.toString() }
                .subscribe {
                    viewModel.issueSearchRequest(it)
                },
        )

        // Focusing the field and showing the keyboard lets the user type a search straight away.
        binding.searchBar.searchTextView.requestFocus()
        toggleKeyboard()
    }

    private fun showEmailChooser(contact: AbstractContact, emails: Array<String>, shareRequest: ShareRequest) {
        AlertDialog.Builder(this)
            .setTitle(ResourceIds.emailChooserTitle)
            .setSingleChoiceItems(emails, 0, null)
            .setPositiveButton(ResourceIds.confirm) { di, _ ->
                di.dismiss()
                // setSingleChoiceItems preselects index 0, so confirming without touching the list
                // picks the first email. Dismissing without confirming leaves the share pending
                // and the screen open.
                shareRequest.email = emails[(di as AlertDialog).listView.checkedItemPosition]
                finishShare(contact, shareRequest)
            }
            .show()
    }

    private fun showPhoneChooser(contact: AbstractContact, phones: Array<String>, shareRequest: ShareRequest) {
        AlertDialog.Builder(this)
            .setTitle(ResourceIds.phoneChooserTitle)
            .setSingleChoiceItems(phones, 0, null)
            .setPositiveButton(ResourceIds.confirm) { di, _ ->
                di.dismiss()
                // As with email, index 0 is preselected, and the chosen phone is stored before
                // finishShare runs again.
                shareRequest.phone = phones[(di as AlertDialog).listView.checkedItemPosition]
                finishShare(contact, shareRequest)
            }
            .show()
    }

    private fun finishShare(contact: AbstractContact?, shareRequest: ShareRequest) {
        if (contact == null) {
            shareRequest.done = true
        } else if (contact is AbstractContact.PhoneContact) {
            shareRequest.firstName = contact.firstName
            shareRequest.lastName = contact.lastName

            // A preset email is kept. Two or more emails open a chooser and return early. One
            // email is taken directly, and none gives an empty string. For example, emails [a, b]
            // with a blank email open the chooser; after b is picked, the second pass skips this
            // block.
            if (shareRequest.email.isBlank()) {
                if (contact.emails.size > 1) {
                    showEmailChooser(contact, contact.emails.toTypedArray(), shareRequest)
                    return
                } else {
                    shareRequest.email = contact.emails.firstOrNull().orEmpty()
                }
            }

            // The same rule applies to phones, so one call can stop at the email chooser and, on
            // its second pass, stop again at the phone chooser.
            if (shareRequest.phone.isBlank()) {
                if (contact.phoneNumberSet.size > 1) {
                    showPhoneChooser(contact, contact.phoneNumberSet.toTypedArray(), shareRequest)
                    return
                } else {
                    shareRequest.phone = contact.phoneNumberSet.firstOrNull().orEmpty()
                }
            }

            shareRequest.done = true

            logUtils.logEvent("SHARE_select_phone_contact")
        } else {
            shareRequest.firstName = contact.firstName
            shareRequest.lastName = contact.lastName

            // App contacts overwrite any preset email and phone with the contact's own email and
            // primary phone.
            shareRequest.email = contact.email
            shareRequest.phone = contact.primaryPhone

            val phones = contact.phoneNumbers

            // A chooser appears only when the primary phone is blank and there are more than two
            // numbers. Exactly one number replaces the primary phone, even if the primary was
            // non-blank.
            if (shareRequest.phone.isBlank() && phones.size > 2) {
                showPhoneChooser(contact, phones.toTypedArray(), shareRequest)
                return
            } else if (phones.size == 1) {
                shareRequest.phone = phones.single()
            }

            if (shareRequest.role == ContactRole.PARTNER && contact.contactKey.contactType == ContactType.PARTNER) {
                shareRequest.partnerID = contact.contactKey
            }

            logUtils.logEvent("SHARE_select_app_contact")
        }

        // Any contact whose key type is PARTNER sets partnerID whatever the role. For a null
        // contact the safe calls give null, so nothing changes.
        if (contact?.contactKey?.contactType == ContactType.PARTNER) {
            shareRequest.partnerID = contact.contactKey
        }

        // The share launches with whatever fields were filled, and then the picker closes.
        shareRequest.launchShare(this, userPermissions)

        finish()
    }
}
