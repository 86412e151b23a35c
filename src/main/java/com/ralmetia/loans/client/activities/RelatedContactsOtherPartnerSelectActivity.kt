/*
 * Shows one partner contact linked to a loan and lets the user mark that partner as the buyer's
 * agent, the seller's agent, or neither. onCreate reads the partner, both agent records and the
 * loan guid from intent extras, then builds a Compose toolbar with back and check actions and
 * fills the contact row and option labels. The option listeners only change labels and a note. The
 * chosen option is read when the check action calls submitSelection, which either cancels or waits
 * for the view model callback before finishing.
 */
package com.ralmetia.loans.client.activities

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.viewModels
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.contacts.controllers.ContactBottomSheet
import com.ralmetia.contacts.controllers.ContactPageActivity
import com.ralmetia.core.controllers.SNAppCompatActivity
import contacts.ContactID
import contacts.ContactType
import databinding.ActivityRelatedContactsOtherPartnerSelectBinding
import app.di.ComponentInjector
import app.attrs2.ResourceIdsC
import app.loans.injection.ListFooterContent
import app.loan.RelatedContactPartner
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.ui.theme.AppColors
import app.ui.theme.SnuiIcon
import app.ui.theme.ThemedSurface
import app.avatar.SNUIBackButton
import app.avatar.ToolbarIconButton
import app.avatar.SNUIToolbar
import app.data.loans.LoanViewModel
import app.ui.util.hide
import app.ui.util.show

class RelatedContactsOtherPartnerSelectActivity: SNAppCompatActivity() {

    private lateinit var binding: ActivityRelatedContactsOtherPartnerSelectBinding

    /**
     * Partner being classified, read once from extras in onCreate; it stays null if the extra is
     * absent, so every use below goes through a safe call or a fallback.
     */
    private var relatedContact: RelatedContactPartner? = null
    /**
     * Existing agents for the loan, used only to decide whether picking an option shows the
     * asterisk and the note naming the current holder.
     */
    private var buyerAgent: RelatedContactPartner? = null
    private var sellerAgent: RelatedContactPartner? = null

    /**
     * Forwarded unchanged, possibly null, to loadLoanWithCallback on submit.
     */
    private var loanGuid: String? = null

    private val viewModel: LoanViewModel by viewModels()

    /**
     * Null throwables are ignored; a non-null one is both printed and passed to logUtils.
     */
    override fun logError(e: Throwable?) {
        if (e != null) {
            e.printStackTrace()
            logUtils.logException(e)
        }
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectRelatedContactsOtherPartnerSelectActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRelatedContactsOtherPartnerSelectBinding.inflate(layoutInflater)

        overridePendingTransition(AnimRes.activity_enter, AnimRes.activity_exit)

        setContentView(binding.root)

        // Extras are read before the click listeners below are attached, so the handlers see these
        // values; with no extras bundle all four stay null.
        relatedContact = intent.extras?.getParcelable("RELATED_CONTACT")
        buyerAgent = intent.extras?.getParcelable("BUYER_AGENT")
        sellerAgent = intent.extras?.getParcelable("SELLER_AGENT")
        loanGuid = intent.extras?.getString("LOAN_GUID")

        binding.composeView.setContent {
            binding.composeView.setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )

            ThemedSurface {
                rememberSystemUiController().setSystemBarsColor(AppColors.background, darkIcons = true)
                SNUIToolbar(
                    navigationIcon = { color ->
                        SNUIBackButton(tint = color) {
                            onBackPressedDispatcher.onBackPressed()
                        }
                    },
                    bottomContent = ListFooterContent.defaultContent(),
                    actions = {
                        ToolbarIconButton(
                            icon = SnuiIcon.Check,
                        ) {
                            submitSelection()
                        }
                    }
                )
            }
        }

        binding.apply {
            relatedContactLine.relatedContactLine.setOnClickListener {
                openPartnerContact()
            }
            relatedContactLine.relatedContactLineTitle.text = relatedContact?.fullName
            if (relatedContact?.subtitle != null) {
                relatedContactLine.relatedContactLineSubtitle.show()
                relatedContactLine.relatedContactLineSubtitle.text = relatedContact?.subtitle
            } else {
                relatedContactLine.relatedContactLineSubtitle.hide()
            }

            // With no partner, the avatar gets empty strings for the image URL and both name
            // parts.
            relatedContactLine.relatedContactLineAvatar.setUserInfoState(
                relatedContact?.profileImgUrl ?: "",
                Pair(
                    relatedContact?.firstName ?: "",
                    relatedContact?.lastName ?: "",
                )
            )
            relatedContactLine.relatedContactLineIcon.setImageDrawable(
                ContextCompat.getDrawable(
                    applicationContext,
                    ResourceIdsC.related_contact_line_icon
                )
            )

            // The partner's full name is inserted into the header format string; it is passed as
            // null if there is no partner.
            headerText.text = getString(ResourceIds.other_partner_header, relatedContact?.fullName)

            // Choosing none resets both agent labels to their plain text, which removes any
            // asterisk an earlier choice added, and hides the note.
            noneOption.setOnClickListener {
                buyerAgentOption.text = getString(ResourceIds.buyer_agent_option)
                sellerAgentOption.text = getString(ResourceIds.seller_agent_option)
                agentNote.hide()
            }
            // Picking seller first clears the buyer label. If a seller agent with an id already
            // exists, its label gets a trailing "*" and the note names that agent. Otherwise the
            // note is hidden and any trailing "*" is stripped.
            sellerAgentOption.setOnClickListener {
                buyerAgentOption.text = getString(ResourceIds.buyer_agent_option)
                if (sellerAgent?.id != null) {
                    sellerAgentOption.text = getString(ResourceIds.seller_agent_option) + "*"
                    agentNote.show()
                    agentNote.text = getString(
                        ResourceIds.agent_note,
                        sellerAgent?.fullName,
                        "Seller's Agent"
                    )
                } else {
                    agentNote.hide()
                    sellerAgentOption.text = sellerAgentOption.text.removeSuffix("*")
                }
            }
            // Mirrors the seller handler with the roles swapped. In the else branch it only hides
            // the note and leaves its own label text as it is.
            buyerAgentOption.setOnClickListener {
                sellerAgentOption.text = getString(ResourceIds.seller_agent_option)
                if (buyerAgent?.id != null) {
                    buyerAgentOption.text = getString(ResourceIds.buyer_agent_option) + "*"
                    agentNote.show()
                    agentNote.text = getString(
                        ResourceIds.agent_note,
                        buyerAgent?.fullName,
                        "Buyer's Agent"
                    )
                } else {
                    agentNote.hide()
                }
            }
        }
    }

    private fun openPartnerContact() {
        // The id is always of type PARTNER, with an empty guid when there is no partner.
        val contactId = ContactID(ContactType.PARTNER, relatedContact?.guid ?: "")
        // Because the type is PARTNER and never APP_USER, the second condition always holds, so
        // the feature flag alone chooses the full contact page over the bottom sheet.
        if (userPermissions.isFeatureEnabled("show_snui_v1_mobile_contact_pages") &&
            (!userPermissions.isAppUser() || contactId.contactType != ContactType.APP_USER)) {
            startActivity(
                Intent(this@RelatedContactsOtherPartnerSelectActivity, ContactPageActivity::class.java).also {
                    it.putExtra("CONTACT_ID", contactId)
                }
            )
        } else {
            ContactBottomSheet.newInstance(contactId).show(supportFragmentManager, "ContactBottomSheet")
        }
    }

    private fun submitSelection() {
        // Choosing none finishes with RESULT_CANCELED and makes no view model call.
        if (binding.noneOption.isChecked) {
            setResult(Activity.RESULT_CANCELED)
            finish()
            return
        }
        // Only the buyer option's state is sent, so the seller choice and an empty choice both
        // pass false. The screen finishes only when the view model invokes this callback.
        viewModel.loadLoanWithCallback(loanGuid, relatedContact?.guid, binding.buyerAgentOption.isChecked) {
            // Result code the caller checks to know the selection was saved
            setResult(1221)
            finish()
        }
    }
}
