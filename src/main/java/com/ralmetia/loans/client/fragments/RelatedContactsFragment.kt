/*
 * Shows the related contacts of one loan: a seller agent card, a buyer agent card and a list of
 * other partners, all fed from a LoanViewModel shared with the host activity. newInstance stores
 * the contact source name and the loan guid as arguments. onCreateView inflates a layout only for
 * the PARTNERS source, and loadContacts then asks the view model to load the loan and observes
 * four LiveData streams that bind the two cards, the list and the loading state. An empty card
 * opens agent selection, a filled card opens the unlink bottom sheet, and a list item opens
 * partner selection. Results from these screens come back through onActivityResult and start a new
 * load.
 */
package com.ralmetia.loans.client.fragments

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import resources.Colors
import resources.Drawables
import app.contacts3.ContactSource
import app.data.loans.LoanViewModel
import app.di.ComponentInjector
import res.Strings
import app.loan.RelatedContactPartner
import app.loans3.ItemDiffAdapter
import app.ui.util.hide
import app.ui.util.show
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.loans.client.activities.RelatedContactsAgentSelectActivity
import com.ralmetia.loans.client.activities.RelatedContactsOtherPartnerSelectActivity
import com.ralmetia.loans.client.dialogs.UnrelateContactBottomSheet
import databinding.RelatedContactsBinding

class RelatedContactsFragment : SNFragment() {

    /**
     * Read from the arguments on each loadContacts call and null until the first one; it is passed
     * on to every launched screen and to the unlink sheet.
     */
    private var loanGuid: String? = null
    /**
     * Set in onCreateView before the binding is chosen; it decides whether any view exists at all.
     */
    private lateinit var source: ContactSource
    /**
     * Stays null for every source except PARTNERS, and then each binding?.let block below does
     * nothing.
     */
    private var binding: RelatedContactsBinding? = null
    /**
     * Scoped to the activity, so the loaded loan and agents outlive this fragment's view and are
     * shared with the activity's other fragments.
     */
    private val viewModel by activityViewModels<LoanViewModel>()

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectRelatedContactsFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A missing argument becomes "", and valueOf then throws IllegalArgumentException, as it
        // does for any unknown name; newInstance stores contactsSource.name, so the name converts
        // back to the same constant.
        val sourceType = arguments?.getString(SOURCE_TYPE).orEmpty()
        source = ContactSource.valueOf(sourceType)

        binding = when (source) {
            ContactSource.PARTNERS -> RelatedContactsBinding.inflate(inflater, container, false)
            else -> null
        }

        // Returns null, meaning no view, for sources other than PARTNERS.
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.let {
            with(it) {
                recyclerView.layoutManager = LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.VERTICAL
                }
                // The same adapter instance is later recovered by a cast in bindPartnerList, so
                // this must stay an ItemDiffAdapter.
                val adapter = ItemDiffAdapter(context)
                recyclerView.adapter = adapter

                // The click subscription is handed to trackDisposable; each tapped partner opens
                // the other-partner selection screen.
                trackDisposable(adapter.getClicks().subscribe { partner ->
                    selectOtherPartner(partner)
                })

                // Pull to refresh repeats the full load, including the request to the view model.
                swipeRefresh.setOnRefreshListener { loadContacts() }
            }
        }
        // First load; pull to refresh and onActivityResult also lead back to loadContacts.
        loadContacts()
    }

    private fun selectOtherPartner(relatedContactPartner: RelatedContactPartner) {
        val intent = Intent(context, RelatedContactsOtherPartnerSelectActivity::class.java)
        intent.putExtra(RELATED_CONTACT, relatedContactPartner)
        // The current agent values are passed as they stand and are null if the observers have not
        // yet received them.
        intent.putExtra(SELLER_AGENT, viewModel.primaryItemLive.value)
        intent.putExtra(BUYER_AGENT, viewModel.secondaryItemLive.value)
        intent.putExtra(LOAN_GUID, loanGuid)
        // Shares REQUEST_CODE with both agent selection screens, so onActivityResult treats all of
        // them the same way.
        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun unlinkPartner(loanGuid: String, partnerGuid: String, isSeller: Boolean) {
        // The values come back from the bottom sheet callback, not from this fragment's fields.
        viewModel.loadLoanAndPartner(loanGuid, partnerGuid, isSeller)
    }

    private fun loadContacts() {
        loanGuid = arguments?.getString(LOAN_GUID)
        // A null guid is sent as "".
        viewModel.loadLoan(loanGuid.orEmpty())
        // Observers are bound to viewLifecycleOwner and stop delivering once the view is
        // destroyed.
        viewModel.primaryItemLive.observe(viewLifecycleOwner) { bindSellerAgent(it) }
        viewModel.secondaryItemLive.observe(viewLifecycleOwner) { bindBuyerAgent(it) }
        viewModel.listItemsLive.observe(viewLifecycleOwner) { bindPartnerList(it) }
        viewModel.loading.observe(viewLifecycleOwner) { applyLoadingState(it) }
    }

    private fun bindPartnerList(list: List<RelatedContactPartner>?) {
        binding?.let {
            // Both null and a list of zero items show the empty view; the list is still submitted
            // so the adapter shows the same contents.
            if(list.isNullOrEmpty()){
                it.emptyView.show()
            }else{
                it.emptyView.hide()
            }
            val adapter = it.recyclerView.adapter as ItemDiffAdapter
            adapter.submitList(list)

        }
    }

    private fun applyLoadingState(loading: Boolean) {
        binding?.let {
            // While loading, the spinner and loading view replace the list; when loading ends the
            // list is shown again, and the empty view is left as bindPartnerList set it.
            if (loading) {
                it.swipeRefresh.isRefreshing = true
                it.recyclerView.hide()
                it.loadingView.show()
            } else {
                it.swipeRefresh.isRefreshing = false
                it.loadingView.hide()
                it.recyclerView.show()
            }
        }
    }

    private fun bindSellerAgent(relatedContactPartner: RelatedContactPartner?) {
        binding?.sellerCard?.let {
            it.nameText.text =
                if (relatedContactPartner != null && relatedContactPartner.id!=null) {
                    // Shown first and then hidden for a blank subtitle, so a card that was empty
                    // before is reset on each bind.
                    it.subtitleText.show()
                    if (relatedContactPartner.subtitle.isNullOrBlank()) it.subtitleText.hide()
                    else it.subtitleText.text = relatedContactPartner.subtitle

                    // A linked agent gets the linked background and icon; an unlinked one gets the
                    // default background and the unlinked icon.
                    if (relatedContactPartner.isLinked) {
                        it.cardBackground.setBackgroundColor(
                            ResourcesCompat.getColor(
                                resources,
                                Colors.linkedCardBackground,
                                null
                            )
                        )
                        it.iconImage.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                Drawables.linkedIcon,
                                null
                            )
                        )
                    } else {
                        it.cardBackground.setBackgroundColor(
                            ResourcesCompat.getColor(
                                resources,
                                Colors.defaultCardBackground,
                                null
                            )
                        )
                        it.iconImage.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                Drawables.unlinkedIcon,
                                null
                            )
                        )
                    }
                    // The image url is "" when none is set, with the first and last name passed as
                    // a pair.
                    it.avatar.setUserInfoState(
                        relatedContactPartner.profileImgUrl.orEmpty(),
                        relatedContactPartner.firstName to relatedContactPartner.lastName
                    )
                    // The click listener is replaced on each bind, so a card that gets filled
                    // stops opening agent selection and starts opening the unlink sheet.
                    it.root.setOnClickListener { view -> onSellerUnlinkClick(relatedContactPartner, view) }
                    relatedContactPartner.fullName
                } else {
                    it.subtitleText.hide()
                    it.cardBackground.setBackgroundColor(ResourcesCompat.getColor(resources, Colors.defaultCardBackground, null))
                    it.iconImage.setImageDrawable(ResourcesCompat.getDrawable(resources, Drawables.emptyIcon, null))
                    it.avatar.setIconState(Drawables.emptyAvatarIcon)
                    // An empty card opens seller agent selection instead.
                    it.root.setOnClickListener { view -> openSellerAgentSelect(view) }
                    getString(Strings.sellerAgentEmptyTitle)
                }
        }
    }

    private fun onSellerUnlinkClick(relatedContactPartner: RelatedContactPartner, view: View) {
        // false: the seller card holds no buyer's agent. The sheet passes loanGuid, partnerGuid and
        // that flag back to the callback.
        UnrelateContactBottomSheet.create(
            parentFragmentManager,
            loanGuid,
            relatedContactPartner.guid,
            relatedContactPartner,
            false
        ) { loanGuid, partnerGuid, isSeller ->
            unlinkPartner(loanGuid, partnerGuid, isSeller)
        }
    }

    private fun openSellerAgentSelect(view: View) {
        val intent = Intent(context, RelatedContactsAgentSelectActivity::class.java)
        // One selection activity serves both roles; the title and AGENT_SELECT_SELLER (0) tell it
        // which role is being chosen.
        intent.putExtra(AGENT_SELECT_TITLE, getString(Strings.sellerAgentSelectTitle))
        intent.putExtra(
            AGENT_SELECT_TYPE,
            AGENT_SELECT_SELLER
        )
        intent.putExtra(LOAN_GUID, loanGuid)
        startActivityForResult(intent, REQUEST_CODE)
    }

    private fun bindBuyerAgent(relatedContactPartner: RelatedContactPartner?) {
        binding?.buyerCard?.let {
            // Same logic as bindSellerAgent, applied to buyerCard, with the buyer unlink and
            // select actions and the buyer empty title.
            it.nameText.text = if (relatedContactPartner != null && relatedContactPartner.id!=null) {
                it.subtitleText.show()
                if (relatedContactPartner.subtitle .isNullOrBlank()) it.subtitleText.hide()
                else it.subtitleText.text = relatedContactPartner.subtitle

                if (relatedContactPartner.isLinked) {
                    it.cardBackground.setBackgroundColor(ResourcesCompat.getColor(resources, Colors.linkedCardBackground, null))
                    it.iconImage.setImageDrawable(ResourcesCompat.getDrawable(resources, Drawables.linkedIcon, null))
                } else {
                    it.cardBackground.setBackgroundColor(ResourcesCompat.getColor(resources, Colors.defaultCardBackground, null))
                    it.iconImage.setImageDrawable(ResourcesCompat.getDrawable(resources, Drawables.unlinkedIcon, null))
                }
                it.avatar.setUserInfoState(relatedContactPartner.profileImgUrl.orEmpty(), relatedContactPartner.firstName to relatedContactPartner.lastName)
                it.root.setOnClickListener{ view ->onBuyerUnlinkClick(relatedContactPartner, view) }
                relatedContactPartner.fullName
            } else {
                it.subtitleText.hide()
                it.cardBackground.setBackgroundColor(ResourcesCompat.getColor(resources, Colors.defaultCardBackground, null))
                it.iconImage.setImageDrawable(ResourcesCompat.getDrawable(resources, Drawables.emptyIcon, null))
                it.avatar.setIconState(Drawables.emptyAvatarIcon)
                it.root.setOnClickListener{view ->openBuyerAgentSelect(view)}
                getString(Strings.buyerAgentEmptyTitle)
            }
        }
    }

    private fun onBuyerUnlinkClick(relatedContactPartner: RelatedContactPartner, view: View) {
        // true marks this as the buyer card, so the unlink call is made for the buyer's agent.
        UnrelateContactBottomSheet.create(
            parentFragmentManager,
            loanGuid,
            relatedContactPartner.guid,
            relatedContactPartner,
            true
        ) { loanGuid, partnerGuid, isSeller ->
            unlinkPartner(loanGuid, partnerGuid, isSeller)
        }
    }

    private fun openBuyerAgentSelect(view: View) {
        val intent = Intent(context, RelatedContactsAgentSelectActivity::class.java)
        // Here the type is AGENT_SELECT_BUYER (1), with the buyer title.
        intent.putExtra(AGENT_SELECT_TITLE, getString(Strings.buyerAgentSelectTitle))
        intent.putExtra(
            AGENT_SELECT_TYPE,
            AGENT_SELECT_BUYER
        )
        intent.putExtra(LOAN_GUID, loanGuid)
        startActivityForResult(intent, REQUEST_CODE)
    }

    override fun showError(e: Throwable?) {
        // A null error is ignored; any other error is printed and then passed to errorHandler.
        if (e != null) {
            e.printStackTrace()
            errorHandler().handle(e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode and data are not read, so a cancelled selection also reloads.
        if(requestCode== REQUEST_CODE){
            loadContacts()
        }
    }

    companion object {

        /**
         * The LOAN_GUID key is used both for this fragment's arguments and for the extras of every
         * launched screen.
         */
        private const val SOURCE_TYPE = "SOURCE_TYPE"
        private const val LOAN_GUID = "LOAN_GUID"
        private const val RELATED_CONTACT = "RELATED_CONTACT"
        private const val SELLER_AGENT = "SELLER_AGENT"
        private const val BUYER_AGENT = "BUYER_AGENT"
        private const val AGENT_SELECT_TITLE = "AGENT_SELECT_TITLE"
        private const val AGENT_SELECT_TYPE = "AGENT_SELECT_TYPE"
        private const val AGENT_SELECT_SELLER = 0
        private const val AGENT_SELECT_BUYER = 1

        // Any result from the launched selection screens triggers a reload
        private const val REQUEST_CODE = 1221

        /**
         * loanGuid may be null; the fragment then loads with an empty guid.
         */
        fun newInstance(contactsSource: ContactSource, loanGuid: String?): RelatedContactsFragment {
            return RelatedContactsFragment().apply {
                arguments = Bundle().apply {
                    putString(SOURCE_TYPE, contactsSource.name)
                    putString(LOAN_GUID, loanGuid)
                }
            }
        }
    }
}
