/*
 * Shows a contact's links and actions as two lists, fed by the activity-scoped
 * ContactProfileViewModel. The profile observer sets both section titles, and each linkStatus
 * result rebuilds both lists from scratch. A click on either list goes to the hosting
 * ProfileActivity's openLink. The binding is created in onCreateView, and the observers are
 * registered later in onViewCreated, so every callback finds it in place.
 */
package com.ralmetia.contacts.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.contacts.ContactProfileViewModel
import com.ralmetia.core.controllers.SNFragment
import app.loans.ImageLoader
import contacts.AddressContact
import contacts.ContactItem
import contacts.ContactLinkItem
import contacts.LinkResult
import contacts.MenuItem2 as MenuItem
import databinding.FragmentProfileActionsBinding
import javax.inject.Inject
import app.ui.util.hide
import app.ui.util.show
import app.graphql.ResourceIds
import app.di.ComponentInjector
import app.format.drawableResId

class ProfileActionsFragment: SNFragment() {

    private lateinit var binding: FragmentProfileActionsBinding

    /**
     * activityViewModels returns the instance owned by the host activity, so this fragment and
     * ProfileInfoFragment observe the same profile.
     */
    val viewModel by activityViewModels<ContactProfileViewModel>()

    @Inject lateinit var factory: ImageLoader

    // region Lifecycle =================================
    override fun injectDependencies(appComponent: ComponentInjector) {
        // Called through SNFragment to fill the @Inject field factory.
        appComponent.injectProfileActionsFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = FragmentProfileActionsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Observers are bound to viewLifecycleOwner, so they stop when the view is destroyed and
        // never write to a binding from an old view.
        viewModel.profile.observe(viewLifecycleOwner) {  updateCounts(it) }
        viewModel.linkStatus.observe(viewLifecycleOwner) { bindState(it) }
    }

    private fun updateCounts(profile: AddressContact) {
        // Both titles are format strings filled with the same value; for a contact whose firstName
        // is "Ana", each title gets "Ana" inserted.
        binding.linksTitle.text = getString(ResourceIds.linksTitleFormat, profile.count)
        binding.actionsTitle.text = getString(ResourceIds.actionsTitleFormat, profile.count)
    }

    private fun bindState(result: LinkResult) {
        // Links and actions arrive together in one LinkResult, so one emission updates both
        // sections.
        showLinkList(result.links)
        showActions(result.actions)
    }
    // endregion

    // region Actions ===================================
    private fun showActions(items: List<ContactItem>) {
        // An empty list hides both the list and its title, so no header is shown without rows
        // under it.
        if (items.isNotEmpty()) {
            show(binding.actionsList)
            show(binding.actionsTitle)
            binding.actionsList.list = items.map { item ->
                val onClick = View.OnClickListener { v -> onActionClick(item, v) }
                // A null, empty or whitespace-only title falls back to the website label; for
                // example, a title of "  " shows that label.
                val itemTitle = if(item.title.isNullOrBlank()) getString(ResourceIds.websiteLabel) else item.title
                ContactLinkItem(onClick, itemTitle, item.icon.getIconRes(), item.link)
            }
        } else {
            hide(binding.actionsList)
            hide(binding.actionsTitle)
        }
    }

    private fun onActionClick(item: ContactItem, view: View) {
        (activity as ProfileActivity).openLink(item)
    }
    // endregion

    // region LinkList ==================================
    private fun showLinkList(items: List<ContactItem>) {
        // Unlike the actions section, linksSection is shown in both branches; only its title and
        // list are toggled.
        if (items.isNotEmpty()) {
            show(binding.linksSection)
            show(binding.linksTitle)
            show(binding.linksList)
            binding.linksList.list = items.map { item ->
                MenuItem(View.OnClickListener { v -> onLinkClick(item, v) }, item.label, MenuItem.ActionType.LINK)
            }
        } else {
            show(binding.linksSection)
            hide(binding.linksTitle)
            hide(binding.linksList)
        }
    }

    /**
     * Link rows and action rows both reach ProfileActivity.openLink with their ContactItem; the
     * clicked view is not used.
     */
    private fun onLinkClick(item: ContactItem, view: View) {
        (activity as ProfileActivity).openLink(item)
    }
    // endregion

    /** The drawable of an icon name ("sn-icon-…" names are drawable names with "_" for "-"). */
    private fun String?.getIconRes(): Int = drawableResId(requireContext())

    /** The name the section titles are formatted with: the contact's first name. */
    private val AddressContact.count: String
        get() = firstName

    companion object {
        /**
         * Takes no arguments, because all data comes from the shared view model.
         */
        fun newInstance() = ProfileActionsFragment()
    }
}
