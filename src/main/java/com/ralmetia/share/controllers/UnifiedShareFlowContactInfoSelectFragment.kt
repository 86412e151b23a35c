/*
 * Lets the user pick which of a found contact's phone numbers and emails to share, then writes the
 * name and choices into the activity-scoped ContactsViewModel and returns to the share flow.
 * onViewCreated reads the pending search result and navigation arguments, picks defaults based on
 * the account type, and then builds one radio list for phones and one for emails. Each list may
 * start with a default row, followed by one row per result entry. Taps update selectedPhone or
 * selectedEmail, and onContinueClick saves the choices only for the lists that were shown.
 */
package com.ralmetia.share.controllers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.core.view.children
import androidx.fragment.app.activityViewModels
import androidx.navigation.Navigation
import androidx.navigation.fragment.navArgs
import com.ralmetia.core.controllers.SNFragment
import databinding.RadioButtonBinding
import databinding.UnifiedShareFlowContactInfoSelectBinding
import app.ui.util.StringUtils
import app.ui.util.hide
import app.ui.util.show
import com.ralmetia.share.controllers.ContactInfoSelectArgs
import app.di.ComponentInjector
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import contacts.ContactRole
import app.contacts3.ContactsViewModel
import app.contacts3.ShareSearchResult

/**
 * Phone and email logic mirror each other, so a change to one list usually needs the same change
 * in the other.
 */
class UnifiedShareFlowContactInfoSelectFragment : SNFragment() {
    private val shareViewModel: ContactsViewModel by activityViewModels()
    val args: ContactInfoSelectArgs by navArgs()

    /**
     * This is a substring to preselect. It is cleared after the first match, so that only one row
     * ends up preselected.
     */
    private var phoneFilter = ""
    /**
     * Holds the number saved on continue. It is set by the default row, by preselection and by
     * taps.
     */
    private var selectedPhone = ""
    private var defaultPhone = ""
    /**
     * Comes from the navigation arguments. When false, no default row is added even if a default
     * number exists.
     */
    private var allowDefaultPhone = true
    private var emailFilter = ""
    private var selectedEmail = ""
    private var defaultEmail = ""
    private var allowDefaultEmail = true
    /**
     * Kept so the bind methods can inflate rows after onViewCreated.
     */
    lateinit var inflater: LayoutInflater
    lateinit var shareSearchResult: ShareSearchResult

    private lateinit var binding: UnifiedShareFlowContactInfoSelectBinding
    /**
     * This field is reassigned for every inflated row, so it only ever points at the last row
     * built.
     */
    private lateinit var radioBtnBinding: RadioButtonBinding

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectUnifiedShareFlowContactInfoSelectFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = UnifiedShareFlowContactInfoSelectBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inflater = layoutInflater
        // Falls back to a freshly built ShareSearchResult when the view model holds no pending
        // result.
        shareSearchResult = shareViewModel.pendingResultCallback ?: ShareSearchResult()
        allowDefaultEmail = args.allowDefaultEmail
        allowDefaultPhone = args.allowDefaultPhone
        emailFilter = args.emailFilter
        phoneFilter = args.phoneFilter
        binding.titleText.text = getString(ResourceIds.contactInfoSelectTitle, shareSearchResult.fullName)

        binding.continueButton.setOnClickListener(::onContinueClick)

        // The defaults must be set before bindPhoneOptions and bindEmailOptions run, because those
        // methods decide whether to add a default row. Roles other than BORROWER and PARTNER leave
        // both defaults blank, so no default rows appear.
        when (shareViewModel.accountType) {
            ContactRole.BORROWER -> {
                defaultPhone = shareViewModel.currentContact.phone
                defaultEmail = shareViewModel.currentContact.email
            }

            ContactRole.PARTNER -> {
                defaultPhone = shareViewModel.savedContact.unformattedPhone
                defaultEmail = shareViewModel.savedContact.email
            }

            else -> {}
        }

        bindPhoneOptions()
        bindEmailOptions()
    }

    /**
     * The contact's name is overwritten on every continue, whichever rows are checked.
     */
    private fun onContinueClick(view: View) {
        when (shareViewModel.accountType) {
            ContactRole.BORROWER -> {
                // The first name is the full name minus the last name as a suffix. For example,
                // "Ana Lopez" with last name "Lopez" gives "Ana " with the space kept. If the full
                // name is null, the first name is set to an empty string.
                shareViewModel.currentContact.firstName =
                    shareSearchResult.fullName
                        ?.let { it.removeSuffix(shareSearchResult.lastName ?: "") } ?: ""

                shareViewModel.currentContact.lastName = shareSearchResult.lastName ?: ""
            }
            ContactRole.PARTNER -> {
                shareViewModel.savedContact.firstName =
                    shareSearchResult.fullName
                        ?.let { it.removeSuffix(shareSearchResult.lastName ?: "") } ?: ""

                shareViewModel.savedContact.lastName = shareSearchResult.lastName ?: ""
            }
            else -> {}
        }

        // A group is hidden only when its result list is empty. In that case the stored phone or
        // email is left as it was.
        if (binding.phoneRadioGroup.visibility == View.VISIBLE) {
            saveSelectedPhone()
        }

        if (binding.emailRadioGroup.visibility == View.VISIBLE) {
            saveSelectedEmail()
        }

        // Pops back to the share flow destination without removing it, so it becomes the visible
        // screen.
        Navigation
            .findNavController(view)
            .popBackStack(ResourceIds3.shareFlowDestination, false)
    }

    private fun bindPhoneOptions() {
        // Each row is a separately inflated layout, so exclusivity is enforced by hand. All rows
        // in the group are unchecked, then the tapped row is checked and its number is recorded.
        val click = { phone: String, view: View ->
            binding.phoneRadioGroup.children.forEach {
                if ((it.findViewById(ResourceIds3.radioButton) as RadioButton).isChecked) {
                    (it.findViewById(ResourceIds3.radioButton) as RadioButton).isChecked = false
                }
            }
            (view.findViewById(ResourceIds3.radioButton) as RadioButton).isChecked = true
            selectedPhone = phone
        }

        // With no numbers, the title and group are hidden and no rows are built, not even the
        // default.
        if (shareSearchResult.phoneNumbers.isNotEmpty()) {
            show(binding.phoneTitle)
            show(binding.phoneRadioGroup)
            // Counts rows, starting at 1 for the first result row. A default row bumps it to 2,
            // which stops the first result row from being auto-checked.
            var setSelected = 1

            // A default row is only added when a non-blank default exists, the arguments allow it,
            // and the result has at least one number.
            if (defaultPhone.isBlank().not() && allowDefaultPhone) {
                setSelected = 2
                radioBtnBinding = RadioButtonBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false
                )
                // Listeners use this row's own binding, not the field reassigned for later rows
                val rowBinding = radioBtnBinding
                radioBtnBinding.radioButton.isChecked = true
                radioBtnBinding.title.text = StringUtils.formatDottedPhone(defaultPhone)
                radioBtnBinding.subtitle.text = context?.getString(ResourceIds.defaultContactLabel)
                radioBtnBinding.radioButton.setOnClickListener {
                    click(
                        defaultPhone,
                        rowBinding.radioButton
                    )
                }
                radioBtnBinding.root.setOnClickListener {
                    click(
                        defaultPhone,
                        rowBinding.radioButton
                    )
                }
                // The default is preselected unless a later row matches phoneFilter.
                selectedPhone = defaultPhone

                binding.phoneRadioGroup.addView(radioBtnBinding.root)
            }

            shareSearchResult.phoneNumbers.forEach { contactSelectable ->
                radioBtnBinding = RadioButtonBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false
                )
                val rowBinding = radioBtnBinding

                // When there is no default row, the first row is checked if the filter is blank or
                // matches no number. Otherwise a row is checked when its number contains the
                // non-blank filter. For example, with filter "555" and numbers "4441234" then
                // "5551234", only the second row is checked and selected.
                if (setSelected == 1 && (phoneFilter.isBlank() ||
                        shareSearchResult.phoneNumbers.none { it.second?.contains(phoneFilter) == true })
                ) {
                    radioBtnBinding.radioButton.isChecked = true
                    selectedPhone = contactSelectable.second ?: ""
                } else if (contactSelectable.second
                        ?.let { it.contains(phoneFilter) } == true &&
                    phoneFilter.isBlank().not()
                ) {
                    // Clearing the filter means later rows that also contain it are not selected.
                    phoneFilter = ""
                    // This unchecks every row already added, including the default row, so a
                    // filter match overrides the default.
                    binding.phoneRadioGroup.children.forEach { (it.findViewById(ResourceIds3.radioButton) as RadioButton).isChecked = false }
                    radioBtnBinding.radioButton.isChecked = true
                    selectedPhone = contactSelectable.second ?: ""
                }

                radioBtnBinding.title.text =
                    StringUtils.formatDottedPhone(contactSelectable.second)
                radioBtnBinding.subtitle.text = contactSelectable.first
                radioBtnBinding.radioButton.setOnClickListener {
                    click(
                        contactSelectable.second ?: "",
                        rowBinding.radioButton
                    )
                }
                radioBtnBinding.root.setOnClickListener {
                    click(
                        contactSelectable.second ?: "",
                        rowBinding.radioButton
                    )
                }
                binding.phoneRadioGroup.addView(radioBtnBinding.root)
                // Only a value of 1 matters, so every row after the first is never auto-checked by
                // the first branch.
                setSelected++
            }
        } else {
            hide(binding.phoneRadioGroup)
            hide(binding.phoneTitle)
        }
    }

    /**
     * Writes the chosen email to the contact matching the account type. Other roles write nothing.
     */
    fun saveSelectedEmail() {
        when (shareViewModel.accountType) {
            ContactRole.BORROWER -> shareViewModel.currentContact.email = selectedEmail
            ContactRole.PARTNER -> shareViewModel.savedContact.email = selectedEmail
            else -> {}
        }
    }

    /**
     * BORROWER writes phone and PARTNER writes unformattedPhone, mirroring the fields the defaults
     * were read from in onViewCreated.
     */
    fun saveSelectedPhone() {
        when (shareViewModel.accountType) {
            ContactRole.BORROWER -> shareViewModel.currentContact.phone = selectedPhone
            ContactRole.PARTNER -> shareViewModel.savedContact.unformattedPhone = selectedPhone
            else -> {}
        }
    }

    /**
     * Builds the email list with the same rules as bindPhoneOptions. Emails are shown unformatted,
     * and the default label comes from getString rather than context.
     */
    private fun bindEmailOptions() {
        val click = { email: String, view: View ->
            binding.emailRadioGroup.children.forEach {
                if ((it.findViewById(ResourceIds3.radioButton) as RadioButton).isChecked) {
                    (it.findViewById(ResourceIds3.radioButton) as RadioButton).isChecked = false
                }
            }
            (view.findViewById(ResourceIds3.radioButton) as RadioButton).isChecked = true
            selectedEmail = email
        }

        if (shareSearchResult.emails.isNotEmpty()) {
            show(binding.emailTitle)
            show(binding.emailRadioGroup)
            var setSelected = 1

            // The default email row is added only if the default is non-blank, allowDefaultEmail
            // is true, and the result has emails.
            if (defaultEmail.isBlank().not() && allowDefaultEmail) {
                setSelected = 2
                radioBtnBinding = RadioButtonBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false
                )
                val rowBinding = radioBtnBinding
                radioBtnBinding.radioButton.isChecked = true
                radioBtnBinding.title.text = defaultEmail
                radioBtnBinding.subtitle.text = getString(ResourceIds.defaultContactLabel)
                radioBtnBinding.radioButton.setOnClickListener {
                    click(
                        defaultEmail,
                        rowBinding.radioButton
                    )
                }
                radioBtnBinding.root.setOnClickListener {
                    click(
                        defaultEmail,
                        rowBinding.radioButton
                    )
                }
                selectedEmail = defaultEmail

                binding.emailRadioGroup.addView(radioBtnBinding.root)
            }

            shareSearchResult.emails.forEach { contactSelectable ->

                radioBtnBinding = RadioButtonBinding.inflate(
                    inflater,
                    binding.emailRadioGroup,
                    false
                )
                val rowBinding = radioBtnBinding

                // The first result row is checked only without a default row, and only when
                // emailFilter is blank or contained in no email.
                if (setSelected == 1 && (emailFilter.isBlank() ||
                        shareSearchResult.emails.none { it.second?.contains(emailFilter) == true })
                ) {
                    radioBtnBinding.radioButton.isChecked = true
                    selectedEmail = contactSelectable.second ?: ""
                } else if (contactSelectable.second
                        ?.let { it.contains(emailFilter) } == true &&
                    emailFilter.isBlank().not()
                ) {
                    // The first email that contains the filter wins. Clearing the filter stops
                    // later matches, and it overrides a checked default row.
                    emailFilter = ""
                    binding.emailRadioGroup.children.forEach { (it.findViewById(ResourceIds3.radioButton) as RadioButton).isChecked = false }
                    radioBtnBinding.radioButton.isChecked = true
                    selectedEmail = contactSelectable.second ?: ""
                }

                radioBtnBinding.title.text = contactSelectable.second
                radioBtnBinding.subtitle.text = contactSelectable.first
                radioBtnBinding.radioButton.setOnClickListener {
                    click(
                        contactSelectable.second ?: "",
                        rowBinding.radioButton
                    )
                }
                radioBtnBinding.root.setOnClickListener {
                    click(
                        contactSelectable.second ?: "",
                        rowBinding.radioButton
                    )
                }
                binding.emailRadioGroup.addView(radioBtnBinding.root)
                // This only advances the counter. The rows themselves are already added to the
                // group.
                setSelected++
            }
        } else {
            hide(binding.emailRadioGroup)
            hide(binding.emailTitle)
        }
    }
}
