/*
 * Lets the user pick a contact inside the share flow, from the contact source named by the
 * "SOURCE_TYPE" argument. onCreateView inflates the binding, and onViewCreated then calls
 * loadContacts, so the binding exists before loadContacts uses it. loadContacts connects a compact
 * ContactsAdapter to live data from the fragment-scoped ContactListViewModel, to a debounced
 * search box and to item clicks. A click stores the choice in the activity-scoped
 * ContactsViewModel and pops back to shareFlowDestination.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.auth2.UserPermissions
import rxtext.bindTextView
import com.ralmetia.core.controllers.SNFragment
import app.contacts.ContactListViewModel
import app.contacts.ContactsAdapter
import contacts.AbstractContact
import databinding.UnifiedShareFlowSelectContactBinding
import app.di.ComponentInjector
import app.ui.util.hideKeyboard
import app.ui.util.postOrSetValue
import app.loans.ImageLoader
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import androidx.navigation.findNavController
import resources.R
import app.contacts3.ContactInfo
import app.contacts3.ContactSource
import app.contacts3.ContactsViewModel

class UnifiedShareFlowSelectContactFragment : SNFragment() {

    @Inject
    lateinit var picassoUtils: ImageLoader

    @Inject
    lateinit var permissions: UserPermissions

    private lateinit var binding: UnifiedShareFlowSelectContactBinding

    private val contactsViewModel: ContactListViewModel by viewModels()
    /**
     * Activity-scoped, so the selection written here is still there after this fragment is popped.
     */
    private val shareFlowViewModel: ContactsViewModel by activityViewModels()
    /**
     * Size 1 keeps only the latest query, which a later subscriber receives at once.
     */
    private val searchSubject: Subject<String> = ReplaySubject.createWithSize(1)


    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectUnifiedShareFlowSelectContactFragment(this)
    }

    fun loadContacts(contactsSource: ContactSource) {
        val context = requireActivity()
        val adapter = ContactsAdapter(context, picassoUtils, compactMode = true)
        binding.shareFlowPartnersList.adapter = adapter
        binding.shareFlowPartnersList.setOnTouchListener(this::onTouchHideKeyboard)
        binding.shareFlowPartnersList.layoutManager = LinearLayoutManager(requireActivity()).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        // Only non-SERVICERS sources, and only with link permission, reset the source (deleting
        // existing entries) and filter by the current contact's key. Without current contact data,
        // the key falls back to "".
        val contactKey = if (contactsSource != ContactSource.SERVICERS && permissions.canLinkPartners()) {
            contactsViewModel.resetSource(contactsSource, deleteExisting = true)
            shareFlowViewModel.currentContactData.value?.contactKey ?: ""
        } else {
            ""
        }
        contactsViewModel.getLiveData(contactsSource, contactKey, assigningNetwork = true)
            .observe(viewLifecycleOwner) {
                // Each emission clears the adapter before assigning the new list, so rows from an
                // earlier emission do not stay.
                adapter.contactList = null
                adapter.clear()
                adapter.contactList = it
            }
        trackDisposable(
            binding.searchBar.snSearchTextView.bindTextView()
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribe({
                contactsViewModel.updateSearchQuery(it.toString())
                searchSubject.onNext(it.toString())
            }, { showError(it) }))
        trackDisposable(
            adapter.clicks.subscribe {
                // A PartnerContact sets selectedContact and an LOContact replaces
                // currentContactData. Any other contact type changes nothing but still pops back.
                if (it is AbstractContact.PartnerContact)
                    shareFlowViewModel.selectedContact = ContactInfo(it)
                else if (it is AbstractContact.LOContact)
                    shareFlowViewModel.currentContactData.postOrSetValue(
                        ContactInfo(it))
                // inclusive = false pops back to shareFlowDestination and keeps that
                // destination on the stack.
                binding.shareFlowPartnersList.findNavController()
                    .popBackStack(R.id.shareFlowDestination, false)
            }
        )

    }


    /**
     * Returns false so the touch is not consumed and the list still scrolls.
     */
    private fun onTouchHideKeyboard(v: View, event: MotionEvent): Boolean {
        v.hideKeyboard()
        return false
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing argument gives "", which never matches PARTNERS.name, so assignServicer is
        // skipped.
        val sourceType = arguments?.getString("SOURCE_TYPE") ?: ""
        if (permissions.canLinkPartners() && sourceType == ContactSource.PARTNERS.name) {
            contactsViewModel.assignServicer(
                ContactSource.PARTNERS,
                shareFlowViewModel.currentContactData.value?.contactKey ?: "")
        }
        binding = UnifiedShareFlowSelectContactBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume and always resets PARTNERS, whichever source is shown.
        contactsViewModel.resetSource(ContactSource.PARTNERS, deleteExisting = true)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val savedTypeKey = arguments?.getString("SOURCE_TYPE")
        // A missing argument defaults to PARTNERS. A string that is not a ContactSource name makes
        // valueOf throw IllegalArgumentException.
        val contactsToShow = savedTypeKey?.let { ContactSource.valueOf(savedTypeKey) }
            ?: ContactSource.PARTNERS
        loadContacts(contactsToShow)
    }

    companion object {
        /**
         * Stores the enum name under "SOURCE_TYPE", the key that onCreateView and onViewCreated
         * read back.
         */
        fun createArguments(contactsSource: ContactSource): Bundle {
            return bundleOf("SOURCE_TYPE" to contactsSource.name)
        }

        fun createArgs(contactsSource: ContactSource): Bundle = createArguments(contactsSource)
    }
}
