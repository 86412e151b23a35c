/*
 * Lets the user build a list of links for a saved contact and checks them before the share bottom
 * sheet opens. Link types are loaded once in init by a coroutine tied to this fragment's
 * lifecycle. Each tap on the add button appends a card with URL, title and, when types have
 * loaded, a type spinner; each card's remove button detaches it again. On send, after a login
 * check, validateLinks reads every card back from the container. It stores the links with valid
 * URLs in the activity-scoped view model and opens the sheet only when every card passes.
 */
package com.ralmetia.share.controllers

import android.content.Context
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import databinding.LinkCardBinding
import databinding.ShareFlowLinksBinding
import databinding.SpinnerHeaderBinding
import databinding.SpinnerItemBinding
import app.attrs2.ResourceIdsC
import app.di.ComponentInjector
import javax.inject.Inject
import kotlinx.coroutines.rx2.await
import app.profile.LinkRepository
import app.loan2.Borrower.BorrowerType
import contacts.ContactItem
import app.bridge.NotifyBridge
import app.ui.util.StringUtils
import app.ui.util.dpToRoundedPx
import app.ui.util.getErrorMessage
import app.ui.util.hide
import app.ui.util.isLoggedIn
import app.ui.util.setBottomMargin
import app.ui.util.setLeftMargin
import app.ui.util.setLowElevation
import app.ui.util.setRightMargin
import app.ui.util.show
import app.contacts3.ContactsViewModel
import kotlin.coroutines.cancellation.CancellationException

class UnifiedShareFlowCustomLinksFragment : SNFragment() {

    @Inject
    lateinit var linkUtils: LinkRepository

    @Inject
    lateinit var toaster: NotifyBridge

    /**
     * Scoped to the activity, so it is shared with other fragments there; it supplies the partner
     * flag and contact and receives the validated links.
     */
    private val viewModel: ContactsViewModel by activityViewModels()
    private lateinit var binding: ShareFlowLinksBinding
    lateinit var inflater: LayoutInflater
    /**
     * Reassigned by every createLinkCard call, so it only ever refers to the most recently created
     * card.
     */
    private lateinit var cardBinding: LinkCardBinding

    /**
     * Stays empty until the load in init succeeds; cards created before then get no spinner items.
     */
    var linkTypes: List<ContactItem> = emptyList()

    init {
        // The block waits until the lifecycle reaches CREATED and is cancelled with it; that
        // cancellation is rethrown silently rather than shown as an error.
        lifecycleScope.launchWhenCreated {
            try {
                // The contact reference may be null when no current contact data is set.
                linkTypes = linkUtils.getLinksSingle(
                    viewModel.isPartnerAccount(),
                    viewModel.currentContactData.value?.contactRef
                ).await()
            } catch (e: Exception) {
                // Types stay empty, so cards are added without type spinner items.
                if (e !is CancellationException) showError(e)
            }
        }
    }

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectUnifiedShareFlowCustomLinksFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(LayoutRes.customLinksFragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Kept in a field because createLinkCard inflates every card and spinner view with it.
        inflater =
            context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        binding = ShareFlowLinksBinding.bind(view)

        // Header
        binding.header.text = getString(ResourceIds.shareLinksHeader, viewModel.savedContact.name)

        // Add button
        binding.addButton.apply {
            setLabel(context.getString(ResourceIds.addLinkLabel))
            setImageDrawable(ContextCompat.getDrawable(context, ResourceIdsC.addLinkIcon))
            setOnClickListener { addLinkView(it) }
        }

        // Send button
        binding.sendButton.setOnClickListener { onSendClicked(it) }
    }

    private fun addLinkView(button: View) {
        binding.shareFlowLinkContainer.addView(createLinkCard())
    }

    private fun createLinkCard(): View {
        // Inflated without a parent, so the margins below are set in code; each dp value is
        // converted to rounded pixels for the screen density.
        val view = inflater.inflate(LayoutRes.linkCard, null, false)
        view.setLowElevation()
        view.setLeftMargin(dpToRoundedPx(16f, view.resources))
        view.setRightMargin(dpToRoundedPx(16f, view.resources))
        view.setBottomMargin(dpToRoundedPx(12f, view.resources))

        // Set listeners and state
        cardBinding = LinkCardBinding.bind(view)
        // The spinner items below must update this card, not the most recently added one
        val linkCard = cardBinding
        cardBinding.removeButton.setOnClickListener { removeLinkView(view, it) }
        cardBinding.urlInput.hint = getString(ResourceIds.linkUrlHint)
        cardBinding.titleInput.hint = getString(ResourceIds.linkTitleHint)

        val linkTypeSpinner = cardBinding.typeSpinner
        // The first type is the initial selection, so its name and id seed the spinner header.
        if (linkTypes.isNotEmpty()) {
            val linkTypeSpinnerHeaderView = inflater.inflate(LayoutRes.spinnerHeader, null, false)
            val linkTypeSpinnerHeader = SpinnerHeaderBinding.bind(linkTypeSpinnerHeaderView)
            linkTypeSpinnerHeader.label.text = linkTypes.first().name

            linkTypeSpinner.setSpinnerHeaderView(linkTypeSpinnerHeaderView, linkTypes.first().id)
            // For a non-custom type the title is fixed to the type name and hidden; custom types
            // leave the title for the user to type.
            if (!linkTypes.first().custom) {
                linkCard.titleInput.text = linkTypes.first().name
                linkCard.titleInput.hide()
            }

            // Builds one item view per type. Each click closes the spinner, relabels the header,
            // records the chosen id and switches the title input to match the type.
            val linkTypeItems = linkTypes.map { linkType ->
                val linkTypeItemView = inflater.inflate(LayoutRes.spinnerItem, null, false)
                val linkTypeItem = SpinnerItemBinding.bind(linkTypeItemView)
                linkTypeItem.label.movementMethod = ScrollingMovementMethod()
                linkTypeItem.label.text = linkType.name
                linkTypeItem.label.setOnClickListener {
                    linkTypeSpinner.closeSpinner()
                    linkTypeSpinnerHeader.label.text = linkType.name
                    linkTypeSpinner.setSpinnerHeaderView(
                        linkTypeSpinnerHeaderView,
                        linkType.id
                    )
                    if (linkType.custom) {
                        // Cleared so that the name of a previously chosen built-in type is not
                        // kept as the title.
                        linkCard.titleInput.text = ""
                        linkCard.titleInput.show()
                    } else {
                        linkCard.titleInput.text = linkType.name
                        linkCard.titleInput.hide()
                    }
                }
                linkTypeItemView
            }

            linkTypeSpinner.setSpinnerItems(linkTypeItems)
        }

        return view
    }

    private fun removeLinkView(view: View, button: View) {
        // Once removed, the card is no longer a container child, so validateLinks no longer sees
        // it.
        binding.shareFlowLinkContainer.removeView(view)
    }

    private fun onSendClicked(button: View) {
        if (activity?.isLoggedIn() == true) {
            if (validateLinks()) {
                UnifiedShareFlowBottomSheet.FACTORY.create(activity?.supportFragmentManager)
            }
        } else {
            // Falls back to an empty toast message when there is no activity or no error message.
            toaster.showToast(activity?.getErrorMessage() ?: "")
        }
    }

    /**
     * Every card is checked, so all error messages are updated in one pass instead of stopping at
     * the first failure.
     */
    private fun validateLinks(): Boolean {
        var areValid = true
        val contactItems = mutableListOf<ContactItem>()
        binding.shareFlowLinkContainer.children.forEach { view ->
            val linkCardBinding = LinkCardBinding.bind(view)

            // Links entered without a scheme default to https
            var linkBaseUrl = linkCardBinding.urlInput.getText()
            if (!linkBaseUrl.startsWith("http", ignoreCase = true)) {
                linkBaseUrl = "https://$linkBaseUrl"
            }
            if (StringUtils.isValidWebUrl(linkBaseUrl)) {
                linkCardBinding.urlErrorMessage.hide()
                // Only cards with valid URLs are collected, even when their title check below
                // fails.
                contactItems += ContactItem(
                    financialType = linkCardBinding.typeSpinner.selected,
                    baseUrl = linkBaseUrl,
                    title = linkCardBinding.titleInput.text
                )
            } else {
                areValid = false
                linkCardBinding.urlErrorMessage.show()
            }
            // Type id 0 requires a non-blank title. A card with a valid URL but a blank title has
            // already been collected, yet it still makes the result false.
            if (linkCardBinding.typeSpinner.selected.toInt() == 0) {
                areValid = areValid && !linkCardBinding.titleInput.text.isBlank()
                linkCardBinding.titleErrorMessage.visibility =
                    if (linkCardBinding.titleInput.text.isBlank()) View.VISIBLE else View.GONE
            }
        }
        // Replaced on every send attempt, including failed ones, with the cards that passed the
        // URL check.
        viewModel.contactList = contactItems
        return areValid
    }
}
