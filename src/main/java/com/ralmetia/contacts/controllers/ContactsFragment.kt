/*
 * Shows a paged, pull-to-refresh list of contacts for one ContactSource taken from the arguments,
 * and passes taps to the host activity when it implements ContactSelectionListener. onViewCreated
 * wires the adapters, click streams, permission prompt and loading and error observers, then posts
 * loadContactsIfPermitted, which subscribes the activity-scoped view model's paged list to update.
 * For phone contacts, contactsPermissionGranted is null before any request, then true or false,
 * and this decides whether to request READ_CONTACTS, show the prompt or load. Outside the chooser,
 * with "hasRefreshedContactUI" on, it also shows a recents strip, a share button and sticky
 * headers, and records picks of app users and prospects through a mutation.
 */
package com.ralmetia.contacts.controllers

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import app.attrs2.ResourceIdsC
import app.contacts.ContactHeaderCallbacks
import app.contacts.ContactListViewModel
import app.contacts.ContactsAdapter
import app.contacts.ContactsAdapter2
import app.contacts.StickyHeaderDecoration
import app.contacts2.ContactMetaStore
import app.contacts3.ContactSource
import app.di.ComponentInjector
import app.di.providers.AnalyticsTracker
import app.graphql.ResourceIds
import app.graphql.UpdateUserRecentActivityMutation
import app.loans.ImageLoader
import app.loans.LoanManager
import app.profile.ProfileRepository
import app.profile.ShareController
import app.auth2.SessionStorage
import app.auth2.UserPermissions
import app.rxcall.toSingleDefault
import app.ui.util.attachKeyboardDismiss
import extensions.getErrorMessage
import app.ui.util.hide
import app.ui.util.isLoggedIn
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.show
import app.ui.util.showShortToastText
import app.ui.util.toObservable
import api.ApiClients
import contacts.AbstractContact
import databinding.ContactsBinding
import io.reactivex.Completable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject

class ContactsFragment : SNFragment() {


    companion object {

        /**
         * The keys "SOURCE_TYPE" and "FROM_CONTACT_CHOOSER" are read back in onCreateView, so both
         * places must use the same strings; the source is stored by its enum name.
         */
        fun newInstance(contactsSource: ContactSource, fromContactChooser: Boolean): ContactsFragment {
            val contactsFragment = ContactsFragment()
            val args = Bundle()
            args.putString("SOURCE_TYPE", contactsSource.name)
            args.putBoolean("FROM_CONTACT_CHOOSER", fromContactChooser)
            contactsFragment.arguments = args
            return contactsFragment
        }
    }

    interface ContactSelectionListener {
        fun onContactSelected(contact: AbstractContact?, source: ContactSource)
    }

    /**
     * Returns null when the host activity does not implement the interface, and then selections
     * and the search button notify no one.
     */
    private fun getSelectionListener(): ContactSelectionListener? =
        activity as? ContactSelectionListener


    /**
     * Scoped to the host activity, so every fragment of that activity shares one view model, and
     * its calls are keyed by source.
     */
    private val viewModel: ContactListViewModel by activityViewModels()

    /**
     * Tri-state: null means READ_CONTACTS has not been requested from here yet, true means the
     * list was loaded, and false means it was denied or later revoked.
     */
    private var contactsPermissionGranted: Boolean? = null
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>

    @Inject
    lateinit var picassoUtils: ImageLoader

    @Inject
    lateinit var contactsRepository: ShareController

    @Inject
    lateinit var contactsCache: LoanManager


    @Inject
    lateinit var userPermissions: UserPermissions

    @Inject
    lateinit var app: GlobalApplication

    @Inject
    lateinit var pagedContactsHistory: ContactMetaStore

    @Inject
    lateinit var snServiceProvider: ApiClients

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var sessionStorage: SessionStorage

    private lateinit var binding: ContactsBinding
    /**
     * Holds only the latest recents subscription, so observeContacts can dispose it before
     * subscribing again.
     */
    private var ownerDisposable: Disposable? = null
    private lateinit var source: ContactSource
    private var fromContactChooser: Boolean = false

    /** The host activity's analytics, where this list logs its events and errors. */
    private fun analyticsTracker(): AnalyticsTracker = (requireActivity() as SNAppCompatActivity).logUtils

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectContactsFragment(this)
    }


    /**
     * Trace for phone contacts without permission: the first call sees null, hides the list, shows
     * the prompt and launches the request. If the user denies, the callback sets false and calls
     * this again, which then does nothing, so the prompt stays up. If the user grants, the
     * permission check passes and the paged list is observed. Other sources skip the permission
     * check entirely.
     */
    private fun loadContactsIfPermitted() {
        if (source == ContactSource.PHONE_CONTACTS) {
            if (contactsPermissionGranted == false) {
                // do nothing
            } else if (ContextCompat.checkSelfPermission(
                    requireContext(),
                    android.Manifest.permission.READ_CONTACTS
                ) == PackageManager.PERMISSION_GRANTED
            ) {
                binding.contactListContainer.show()
                viewModel
                    .pagedContacts(source)
                    .observe(viewLifecycleOwner, ::update)
                contactsPermissionGranted = true
            } else {
                binding.contactListContainer.hide()
                setRefreshing(false)
                binding.permissionPrompt.visibility = View.VISIBLE
                if (contactsPermissionGranted == null) {
                    //request permission for first time...
                    requestPermissionLauncher.launch(android.Manifest.permission.READ_CONTACTS)
                } else {
                    contactsPermissionGranted = false
                }
            }
        } else {
            viewModel
                .pagedContacts(source)
                .observe(viewLifecycleOwner, ::update)
            // The recents stream drops repeated equal lists and then emits only after 500 ms
            // without a new value. A null list is shown as empty.
            if (!fromContactChooser && userPermissions.hasFeature("hasRefreshedContactUI")) {
                viewModel
                    .fetchOwnerObservable(
                        source,
                        userPermissions.currentUser().userGuid(),
                        sessionStorage.getString("account_type") ?: ""
                    )
                    ?.observeOn(AndroidSchedulers.mainThread())
                    ?.distinctUntilChanged()
                    ?.debounce(500, TimeUnit.MILLISECONDS)
                    ?.subscribe({ contacts -> showContacts(contacts ?: listOf()) }, { it.printStackTrace() })
                    ?.let { addViewModelDisposable(it) }
            }
        }
    }

    private fun setRefreshing(refreshing: Boolean) {
        binding.contactListContainer.isRefreshing = refreshing
    }


    /**
     * The listener hears about every contact first; only AppUserContact and ProspectContact also
     * record recent activity, and only in the refreshed UI outside the chooser.
     */
    private fun select(contact: AbstractContact) {
        getSelectionListener()?.onContactSelected(contact, source)
        when (contact) {
            is AbstractContact.AppUserContact,
            is AbstractContact.ProspectContact -> {
                if (!fromContactChooser && userPermissions.hasFeature("hasRefreshedContactUI")) {
                    // The contact's own key guid is sent as the mutation guid. Once the mutation
                    // completes, observeContacts reloads the recents strip; failures go to the
                    // analytics tracker.
                    val createObservable = createSelectionCompletable(contact, contact.contactKey.guid)
                        .subscribe({ observeContacts() }, analyticsTracker()::logException)
                    trackDisposable(createObservable)
                }
            }

            else -> Unit
        }
    }

    /**
     * The two branches differ only in contact_type, "app_user" or "prospect". The mutation result
     * is discarded, and the Completable completes once it returns.
     */
    private fun createSelectionCompletable(contact: AbstractContact, userGuid: String): Completable {
        return if (contact is AbstractContact.AppUserContact) {
            snServiceProvider.apolloClient
                .mutate(UpdateUserRecentActivityMutation(guid = userGuid, contact_type = "app_user"))
                .toSingleDefault()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapCompletable { Completable.complete() }
        } else {
            snServiceProvider.apolloClient
                .mutate(UpdateUserRecentActivityMutation(guid = userGuid, contact_type = "prospect"))
                .toSingleDefault()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .flatMapCompletable { Completable.complete() }
        }
    }


    /**
     * Runs on each paged-list emission. The permission prompt shows only for phone contacts whose
     * permission was denied and whose list is empty.
     */
    private fun update(contactList: PagedList<AbstractContact>?) {
        val count = contactList?.size ?: 0
        if (source == ContactSource.PHONE_CONTACTS && contactsPermissionGranted == false && count == 0) {
            binding.permissionPrompt.show()
        } else {
            binding.permissionPrompt.hide()
        }
        (binding.contactsList.adapter as? ContactsAdapter)?.submitList(contactList)
        if (!fromContactChooser && userPermissions.hasFeature("hasRefreshedContactUI")) {
            // The share button needs both the "unified_share_flow_enabled" feature and isFlagOn,
            // and the profile is fetched again on every list update. If the fetch fails, the
            // button is hidden and the error goes to showError.
            if (userPermissions.hasFeature("unified_share_flow_enabled") && userPermissions.isFlagOn()) {
                profileProvider.getProfile(false).subscribe({ profile ->
                    binding.shareButton.show()
                    binding.shareButton.setOnClickListener {
                        analyticsTracker().logEvent("SHARE_flow_start")
                        val intent = Intent(activity, UnifiedShareFlowActivity::class.java)
                        // The partner is added to the intent when the flag is on or the profile
                        // has a partner. The share flow starts with request code 123.
                        if (userPermissions.isFlagOn() || profile.partner != null) {
                            intent.putExtra("partner", profile.partner)
                        }
                        startActivityForResult(intent, 123)
                    }

                }, {
                    showError(it)
                    binding.shareButton.hide()
                }).apply {
                    trackDisposable(this)
                }
            } else {
                binding.shareButton.hide()
            }
            // In the refreshed UI an empty or null list swaps the list for the empty view;
            // otherwise the empty view is always hidden.
            if (contactList?.isNotEmpty() == true) {
                binding.emptyView.hide()
                binding.contactListContainer.show()
            } else {
                binding.emptyView.show()
                binding.contactListContainer.hide()
            }
        } else {
            binding.emptyView.hide()
        }
        (binding.contactsList.adapter as? ContactsAdapter)?.submitList(contactList)
        // Any emission ends a pull-to-refresh spinner that is still running.
        if (binding.contactListContainer.isRefreshing) {
            binding.contactListContainer.isRefreshing = false
        }
        // The tab shows the stored filtered total instead of the loaded count when count is
        // non-zero, not above the total, and the total exceeds 20. For example, count 20 with
        // total 150 shows 150, count 20 with total 15 shows 20, and count 10 with total 20 shows
        // 10, because 20 < 20 is false.
        val activity = activity
        if (activity is TabbedContactsActivity) {
            var totalCount = 0
            for (contactType in source.types()) {
                totalCount += pagedContactsHistory.getContactMeta(contactType)?.filteredTotal ?: 0
            }
            activity.updateTabTitleFor(
                source,
                if (count != 0 && count <= totalCount && 20 < totalCount) {
                    totalCount
                } else {
                    count
                }
            )
        }
    }


    /**
     * The host must be an SNAppCompatActivity. A "REFRESH_CONTACTS_FRAGMENT" broadcast shows the
     * spinner and reloads, just like a manual pull.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (context as SNAppCompatActivity)
            .registerReceiver("REFRESH_CONTACTS_FRAGMENT") {
                setRefreshing(true)
                reloadContacts()
            }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The Activity Result API requires registration before the fragment is started, so this
        // happens in onCreate. The callback stores the answer and re-runs the load with it.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
                contactsPermissionGranted = isGranted
                loadContactsIfPermitted()
            }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (container != null) {
            binding = ContactsBinding.inflate(inflater, container, false)
        }
        // Reads back what newInstance stored. The source must be set before onViewCreated, because
        // the adapters and observers are keyed on it.
        source = ContactSource.valueOf(arguments?.getString("SOURCE_TYPE") ?: "")
        fromContactChooser = arguments?.getBoolean("FROM_CONTACT_CHOOSER") ?: false
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.attachKeyboardDismiss()
        binding.emptyView.hide()
        val contactsAdapter = ContactsAdapter(
            picassoUtils = picassoUtils,
            context = view.context,
            compactMode = !fromContactChooser && userPermissions.hasFeature("hasRefreshedContactUI")
        )
        binding.contactsList.adapter = contactsAdapter
        trackDisposable(
            contactsAdapter.getClicks().subscribe(::select)
        )
        binding.contactsList.layoutManager = LinearLayoutManager(view.context).apply {
            orientation = LinearLayoutManager.VERTICAL
        }
        if (!fromContactChooser && userPermissions.hasFeature("hasRefreshedContactUI")) {
            // The lambda scrolls the recents list back to its first item; ContactsAdapter2 decides
            // when to call it.
            val recentAdapter = ContactsAdapter2(picassoUtils = picassoUtils, context = view.context) {
                binding.recentList.scrollToPosition(0)
            }
            binding.recentList.adapter = recentAdapter
            trackDisposable(
                recentAdapter.getClicks().subscribe(::select)
            )

            // Pull-to-refresh only while the app bar is fully expanded
            binding.appBarLayout.addOnOffsetChangedListener { _, verticalOffset ->
                binding.contactListContainer.isEnabled = verticalOffset == 0
            }
        }

        binding.searchButton.setOnClickListener {
            analyticsTracker().logEvent("SHARE_select_new_contact_from_search")
            getSelectionListener()?.onContactSelected(null, source)
        }
        binding.permissionPrompt.setOnClickListener {
            // While a rationale can still be shown, resetting the flag to null makes
            // loadContactsIfPermitted ask again. Otherwise the system dialog will not appear, so
            // the app's settings page opens and the host activity finishes.
            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CONTACTS)) {
                contactsPermissionGranted = null
                loadContactsIfPermitted()
            } else {
                val intent = Intent()
                intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                val uri = Uri.fromParts("package", app.packageName, null)
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                intent.data = uri
                startActivity(intent)
                activity?.finish()
            }
        }
        binding.shareButton.setInnerText(getString(ResourceIds.shareFlowLabel))
        binding.shareButton.setImageDrawable(
            ResourcesCompat.getDrawable(resources, ResourceIdsC.shareFlowIcon, null)
        )
        if (!fromContactChooser && userPermissions.hasFeature("hasRefreshedContactUI")) {
            // The headers are computed from the main contacts adapter, so they follow that
            // adapter's list.
            binding.contactsList.addItemDecoration(
                StickyHeaderDecoration(
                    context,
                    ContactHeaderCallbacks(contactsAdapter)
                )
            )
        }
        binding.contactListContainer.applyColorScheme()
        // Errors from the primary stream go to showError, which also stops the refresh spinner.
        viewModel
            .getPrimaryLiveData(source)
            .observe(viewLifecycleOwner) { error: Throwable? -> showError(error) }
        // The loading flag starts as false, skips repeats and waits 500 ms before changing the
        // indicator, so loads shorter than that never show it.
        addViewModelDisposable(
            viewModel
                .getSecondaryLiveData(source)
                .toObservable(this)
                .startWith(false)
                .distinctUntilChanged()
                .debounce(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { isLoading ->
                    try {
                        if (isLoading) {
                            binding.loadingIndicator.show()
                        } else {
                            binding.loadingIndicator.hide()
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
        )

        // Posting delays the first load until after the main thread finishes its current work,
        // instead of running it inside onViewCreated.
        Handler(Looper.getMainLooper()).post { loadContactsIfPermitted() }
        binding.contactListContainer.setOnRefreshListener {
            reloadContacts()
        }
    }

    /**
     * An empty list hides the whole recents strip. A non-empty one shows it, hides the empty view
     * and replaces the strip's items.
     */
    private fun showContacts(contacts: List<AbstractContact>) {
        if (contacts.isEmpty()) {
            binding.recentListContainer.hide()
        } else {
            binding.recentListContainer.show()
            binding.emptyView.hide()
            (binding.recentList.adapter as? ContactsAdapter2)?.submitList(contacts)
        }
    }

    /**
     * Disposing first keeps at most one recents subscription running, even when selections and
     * refreshes call this again and again.
     */
    private fun observeContacts() {
        ownerDisposable?.dispose()
        ownerDisposable = viewModel
            .fetchOwnerObservable(
                source,
                userPermissions.currentUser().userGuid(),
                sessionStorage.getString("account_type") ?: ""
            )
            ?.observeOn(AndroidSchedulers.mainThread())
            ?.distinctUntilChanged()
            ?.debounce(500, TimeUnit.MILLISECONDS)
            ?.subscribe({ contacts -> showContacts(contacts ?: listOf()) }, { it.printStackTrace() })
            ?.also { trackDisposable(it) }
    }

    /**
     * Does nothing when the fragment has no context. When the user is logged out, it stops the
     * spinner and shows a toast instead of refreshing.
     */
    private fun reloadContacts() {
        context?.let { context ->
            if (context.isLoggedIn) {
                val viewModel = viewModel
                viewModel.refreshContacts(source)
                // The recents strip is hidden until the new subscription emits a non-empty list
                // through showContacts.
                if (!fromContactChooser && userPermissions.hasFeature("hasRefreshedContactUI")) {
                    binding.recentListContainer.hide()
                    observeContacts()
                }
            } else {
                setRefreshing(false)
                context.showShortToastText(context.getErrorMessage())
            }
        }
    }

    /**
     * A null error still stops the refresh spinner, so the primary stream can clear the refreshing
     * state without reporting anything.
     */
    override fun showError(error: Throwable?) {
        if (error != null) {
            error.printStackTrace()
            analyticsTracker().logException(error)
        }
        setRefreshing(false)
    }

}
