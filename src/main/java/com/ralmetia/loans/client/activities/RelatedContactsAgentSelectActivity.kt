/*
 * Lets the user pick a partner contact for a loan and closes once the loan has been loaded with
 * that partner. onCreate reads the loan GUID, title and selection type from the intent, builds a
 * Compose toolbar, and observes a paged partner list. Each list it emits goes through update,
 * which switches between the empty state, the plain list and search results, then calls
 * showContacts to place the add-partner controls. A debounced search field sends the query to the
 * contacts view model, and swipe-to-refresh reloads the list. Both a partner tapped in the list
 * and one returned by the share flow go to agentSelectViewModel.loadLoanWithCallback, whose
 * callback sets the result and finishes.
 */
package com.ralmetia.loans.client.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.compose.material3.Text
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.jakewharton.rxbinding3.widget.textChanges
import contacts.AbstractContact
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.loans.client.R
import com.ralmetia.share.controllers.UnifiedShareFlowActivity
import app.avatar.BackButton as BackNavigationIcon
import app.avatar.SNUIToolbar as ToolbarView
import app.loans3.AlphabetHeaderCallbacks
import app.loans3.ContactAdapter
import app.loans3.HeaderDecoration
import app.contacts.ContactListViewModel
import databinding.RelatedContactsAgentSelectBinding
import app.di.ComponentInjector as AppComponent
import app.contacts3.ContactSource
import app.ui.util.getErrorMessage
import app.ui.util.hide
import app.ui.util.isLoggedIn
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.show
import app.ui.util.showShortToastText
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.ReplaySubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import app.data.loans.LoanViewModel
import app.prefs.AppPreferences
import app.ui.theme.AppTheme
import theme.toolbarBackground

class RelatedContactsAgentSelectActivity : SNAppCompatActivity() {

    /** The feature flags are the user's permissions. */
    private fun getFeatureFlags() = userPermissions

    /**
     * Filled by appComponent.inject in setupComponent.
     */
    @Inject
    lateinit var presenter: AppPreferences

    private lateinit var binding: RelatedContactsAgentSelectBinding
    private lateinit var adapter: ContactAdapter

    private val agentSelectViewModel: LoanViewModel by viewModels()
    private val contactsViewModel: ContactListViewModel by viewModels()
    /**
     * Source handed to refreshContacts; it matches the PARTNERS source observed in onCreate.
     */
    private val contactType = ContactSource.PARTNERS
    /**
     * Both are read from the intent in onCreate; loanGuid stays null when the LOAN_GUID extra is
     * absent and is passed on as it is.
     */
    private var loanGuid: String? = null
    private var partnerOnly: Boolean? = null

    /**
     * A ReplaySubject of size 1 keeps only the latest query, so a later subscriber receives that
     * one value first.
     */
    private val searchSubject: Subject<String> = ReplaySubject.createWithSize(1)
    /**
     * Read by update to choose between the empty title and the no-match title, and between header
     * decorations and the search-results message.
     */
    private var searchQuery = ""

    // Either pins the add-partner bar below a scrolling list or shows the inline add-partner button.
    private fun showContacts(list: PagedList<AbstractContact>?) {
        // With the flag off, the layout is left as it is and the add-partner views stay as
        // onCreate set them.
        if (!getFeatureFlags().isEnabled("unified_share_flow_enabled")) return
        binding.apply {
            // The first branch applies when the list is longer than the screen, as
            // isContactsVisible reports; the second applies when every item fits.
            if (isContactsVisible() && !list.isNullOrEmpty()) {
                clNoContacts.show()
                sivAddPartnerEmpty.hide()

                ConstraintSet().apply {
                    clone(clParent)
                    // Ties the list's bottom to the top of the add-partner container, so the list
                    // ends above that bar.
                    connect(
                        R.id.related_contacts_list,
                        ConstraintSet.BOTTOM,
                        R.id.add_partner_container,
                        ConstraintSet.TOP,
                        0
                    )
                }.applyTo(clParent)

                // The height is set after applyTo because applyTo rewrites each child's layout
                // params from the cloned set. MATCH_CONSTRAINT lets the list fill the space up to
                // the bar and scroll. Assigning layoutParams back makes the view lay itself out
                // again.
                rvContacts.layoutParams.apply {
                    height = ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
                }.also { rvContacts.layoutParams = it }

            } else if (!list.isNullOrEmpty()) {
                clNoContacts.hide()
                sivAddPartnerEmpty.show()

                ConstraintSet().apply {
                    clone(clParent)
                    // With no bottom constraint and WRAP_CONTENT below, the list is only as tall
                    // as its items, and the inline button shows just under it.
                    clear(R.id.related_contacts_list, ConstraintSet.BOTTOM)
                }.applyTo(clParent)

                rvContacts.layoutParams.apply {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }.also { rvContacts.layoutParams = it }

            } else {
                clNoContacts.hide()
                sivAddPartnerEmpty.hide()
            }
        }
    }

    private fun update(list: PagedList<AbstractContact>?) {
        // A null list counts as empty, so the empty state also shows before any data arrives.
        if (list.isNullOrEmpty()) {
            binding.rvContacts.hide()
            binding.tvInfoMessage.show()
            binding.tvEmptyTitle.text = if (searchQuery.isEmpty()) {
                getString(R.string.no_partners_title)
            } else {
                // With a non-empty query the title includes it, so it reads as no match for that
                // text.
                getString(R.string.no_partners_matching, searchQuery)
            }
            binding.tvInfoMessage.text = getString(R.string.no_partners_message)
            binding.emptyStateView.show()
            binding.clNoContacts.hide()
        } else {
            binding.rvContacts.show()
            if (searchQuery.isEmpty()) {
                // Alphabet headers are shown only for the full list; search results drop every
                // decoration.
                ensureItemDecoration()
                binding.tvInfoMessage.hide()
            } else {
                removeItemDecorations()
                binding.tvInfoMessage.text = getString(R.string.partner_search_results_message)
                binding.tvInfoMessage.show()
            }
            binding.emptyStateView.hide()
            (binding.rvContacts.adapter as? ContactAdapter)?.submitList(list)
        }
        // Each emitted list stops the refresh spinner, so a refresh or selection ends it once new
        // data arrives.
        setLoading(false)
        showContacts(list)
    }

    private fun isContactsVisible(): Boolean {
        // Example: with 20 items and position 11 the last one visible, 11 < 19 gives true. With an
        // empty adapter the last index is -1, and -1 < -1 gives false.
        val manager = binding.rvContacts.layoutManager as LinearLayoutManager
        val adapter = binding.rvContacts.adapter ?: return false
        val lastVisibleItemPosition = manager.findLastVisibleItemPosition()
        val lastItemPosition = adapter.itemCount - 1
        return lastVisibleItemPosition < lastItemPosition
    }

    /**
     * Logs the error and stops the refresh spinner; a null error only stops the spinner.
     */
    override fun handleError(e: Throwable?) {
        e?.let {
            it.printStackTrace()
            errorLogger.logException(it)
        }
        setLoading(false)
    }

    override fun setupComponent(appComponent: AppComponent) {
        appComponent.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 775 is the request code used when onCreate starts UnifiedShareFlowActivity.
        if (requestCode == 775) {
            val agentGuid = data?.extras?.getString("AGENT_GUID") ?: return
            // Returns early when the share flow returns no data or no AGENT_GUID extra, as when
            // the user backs out without choosing a partner.
            agentSelectViewModel.loadLoanWithCallback(
                loanGuid = loanGuid,
                partnerGuid = agentGuid,
                isBuyerAgent = partnerOnly != true
            ) {
                // Same result and finish as select, so both ways of choosing a partner end alike.
                setResult(1221)
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called after super.onCreate and before the content is set, so the open animation applies
        // to this activity's entry.
        overridePendingTransition(
            R.anim.activity_open_enter,
            R.anim.activity_open_exit
        )
        binding = RelatedContactsAgentSelectBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val title = intent.extras?.getString("AGENT_SELECT_TITLE")
        loanGuid = intent.extras?.getString("LOAN_GUID")
        // Bundle.getInt returns 0 for a missing key, so an absent type selects partner-only. When
        // there are no extras at all, null == 0 is false. isBuyerAgent is partnerOnly != true, so
        // type 0 gives false and any other type gives true.
        partnerOnly = intent.extras?.getInt("AGENT_SELECT_TYPE") == 0

        binding.composeCommon.apply {
            setContent {
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                AppTheme {
                    rememberSystemUiController().setSystemBarsColor(toolbarBackground, darkIcons = true)
                    ToolbarView(
                        centerTitle = true,
                        navigationIcon = { tint ->
                            BackNavigationIcon(tint) {
                                onBackPressedDispatcher.onBackPressed()
                            }
                        },
                        title = { Text(title ?: "") }
                    )
                }
            }
        }

        adapter = ContactAdapter(applicationContext)
        binding.rvContacts.adapter = adapter

        // Each tapped contact goes straight to select; the subscription is registered through
        // addDisposable.
        addDisposable(adapter.getClicks().subscribe(::select))

        val manager = WrapContentLinearLayoutManager(applicationContext)
        manager.orientation = LinearLayoutManager.VERTICAL
        binding.rvContacts.layoutManager = manager
        // Adds the header decoration before any data arrives; update adds or removes it later as
        // the query changes.
        ensureItemDecoration()

        binding.relatedContactSwipeLayout.apply {
            applyColorScheme()
        }

        // Observed with the activity as lifecycle owner, so update runs on the main thread while
        // the activity is active.
        contactsViewModel.pagedContacts(ContactSource.PARTNERS).observe(this, ::update)

        binding.searchBar.snClearIcon.setOnClickListener {
            // Clearing the text emits through textChanges like typing does, so the query resets
            // through the same path.
            binding.searchBar.snSearchTextView.setText("")
        }
        // textChanges emits the current text on subscribe, then every edit. debounce passes a
        // value only after 100 ms without edits and delivers it off the main thread, so observeOn
        // moves the work back before views or fields are touched.
        addDisposable(
            binding.searchBar.snSearchTextView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ search ->
                    contactsViewModel.updateSearchQuery(search.toString())
                    // searchQuery is assigned after updateSearchQuery, and update reads it to pick
                    // the empty title and the decoration mode.
                    searchSubject.onNext(search.toString())
                    searchQuery = search.toString()
                }, {
                    handleError(it)
                })
        )

        // distinctUntilChanged passes only changes between blank and non-blank, so the clear
        // icon's visibility is set only when that state flips. The initial emission hides the icon
        // for an empty field.
        addDisposable(
            binding.searchBar.snSearchTextView.textChanges()
                .debounce(100, TimeUnit.MILLISECONDS)
                .map(CharSequence::isBlank)
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    binding.searchBar.snClearIcon.visibility = if (it) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
        )
        // The spinner started by the swipe is stopped by update when the refreshed list arrives,
        // by handleError, or by refreshData when logged out.
        binding.relatedContactSwipeLayout.setOnRefreshListener { refreshData() }

        if (getFeatureFlags().isEnabled("unified_share_flow_enabled")) {
            // One listener serves all three add-partner views, and its request code is the one
            // onActivityResult matches.
            val onClickListener = View.OnClickListener {
                val shareIntent = Intent(this, UnifiedShareFlowActivity::class.java)
                shareIntent.putExtra("FORCE_PARTNER_ONLY_SHARE", true)
                startActivityForResult(shareIntent, 775)
            }

            with(binding) {
                sivAddPartner.setOnClickListener(onClickListener)
                sivAddPartnerEmpty.setOnClickListener(onClickListener)
                sivNoContacts.setOnClickListener(onClickListener)

                sivAddPartner.setInnerText(getString(R.string.add_new_lender_partner))
                sivAddPartnerEmpty.setInnerText(getString(R.string.add_new_lender_partner))
                sivNoContacts.setInnerText(getString(R.string.add_new_lender_partner))

                sivAddPartner.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_lp_add
                    )
                )
                sivAddPartnerEmpty.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_lp_add
                    )
                )
                sivNoContacts.setImageDrawable(
                    ContextCompat.getDrawable(
                        applicationContext,
                        R.drawable.ic_lp_add
                    )
                )
            }
        } else {
            // With the flag off, the empty-state add-partner views are hidden.
            with(binding) {
                clNoContacts.hide()
                sivAddPartnerEmpty.hide()
                sivNoContacts.hide()
            }
        }
    }

    private fun setLoading(visible: Boolean) {
        binding.relatedContactSwipeLayout.isRefreshing = visible
    }

    private fun select(contact: AbstractContact) {
        // The spinner stays on until the loan loads and the activity finishes.
        setLoading(true)

        agentSelectViewModel.loadLoanWithCallback(
            loanGuid = loanGuid,
            partnerGuid = contact.contactKey.guid,
            isBuyerAgent = partnerOnly != true
        ) {
            setResult(1221)
            finish()
        }
    }

    private fun refreshData() {
        // Refreshes only when logged in. Otherwise it stops the spinner at once and shows a short
        // error toast.
        applicationContext?.let { ctx ->
            if (ctx.isLoggedIn()) {
                contactsViewModel.refreshContacts(contactType)
            } else {
                setLoading(false)
                ctx.showShortToastText(ctx.getErrorMessage())
            }
        }
    }

    private fun ensureItemDecoration() {
        // The count check keeps repeated calls from update from stacking more header decorations.
        if (binding.rvContacts.itemDecorationCount == 0) {
            binding.rvContacts.addItemDecoration(
                HeaderDecoration(
                    applicationContext,
                    AlphabetHeaderCallbacks(adapter),
                    R.color.contact_header_text
                )
            )
        }
    }

    private fun removeItemDecorations() {
        // Always removes index 0 until none remain, which also clears decorations not added by
        // ensureItemDecoration.
        while (binding.rvContacts.itemDecorationCount > 0) {
            binding.rvContacts.removeItemDecorationAt(0)
        }
    }

    class WrapContentLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
        // Swallows the index errors RecyclerView can throw on inconsistent adapter updates.
        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (er: IndexOutOfBoundsException) {
                er.printStackTrace()
            }
        }
    }

    companion object
}
