/*
 * Runs the share form, where the user shares with a borrower or a partner by filling in name,
 * phone and email fields. onViewCreated chooses a setup from the user's permissions: delegates
 * follow the current contact to decide whether partner sharing is offered, and other users follow
 * borrowerOnly and the contact search results. All form state lives in the activity-scoped
 * ContactsViewModel: accountType, formState for the borrower, savedContact for the partner, and
 * one error flag per field and role. updateFlowState reads this state to rebuild the borrower or
 * partner section. Text watchers write typed values back, start contact searches and run
 * validators, whose flags updateButtons turns into enabled or disabled send buttons.
 */
package com.ralmetia.share.controllers

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import appres.NavIds
import app.graphql.ResourceIds
import app.auth2.UserPermissions
import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.share.dialogs.UnifiedShareFlowBottomSheet
import com.ralmetia.snui.widget.SNUISearchDropdown
import databinding.SearchItemBinding
import databinding.UnifiedShareFlowMainBinding
import app.di.ComponentInjector
import app.ui.util.formatDottedPhone
import app.ui.util.getErrorMessage
import app.ui.util.hide
import app.ui.util.highlightBold
import app.ui.util.isLoggedIn
import app.ui.util.isValidEmail
import app.ui.util.isValidName as isValidOwnerName
import app.ui.util.isValidPhone
import com.ralmetia.share.controllers.phoneDigits
import app.ui.util.postOrSetValue
import app.ui.util.setHtmlText
import app.ui.util.show
import app.loans.ImageLoader
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.bridge.NotifyBridge
import app.contacts3.ContactInfo
import contacts.ContactRole
import app.contacts3.ContactSource
import app.contacts3.ContactsViewModel
import app.contacts3.ContactsViewModel.Companion.ContactType as SearchField
import app.contacts3.ShareSearchResult
import uires.ColorIds
import uires.DrawableIds

/**
 * Needs injectDependencies to run before onViewCreated, because toaster, imageLoader and
 * permissions are lateinit and are read there.
 */
class UnifiedShareFlowMainFragment : SNFragment() {

  @Inject
  lateinit var toaster: NotifyBridge

  @Inject
  lateinit var imageLoader: ImageLoader

  @Inject
  lateinit var permissions: UserPermissions

  /**
   * Assigned in onViewCreated before any observer is registered, so it is set by the time
   * showSearchResults inflates rows with it. Reading it earlier throws.
   */
  lateinit var inflater: LayoutInflater

  /**
   * Scoped to the activity, so values set here, such as listener and selectedContact, survive
   * navigating to the selection screens of the same activity and back.
   */
  internal val viewModel: ContactsViewModel by activityViewModels()
  /**
   * Set in onCreateView. Every view access below depends on that having run.
   */
  internal lateinit var binding: UnifiedShareFlowMainBinding

  override fun injectDependencies(appComponent: ComponentInjector) {
    appComponent.injectUnifiedShareFlowMainFragment(this)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    binding = UnifiedShareFlowMainBinding.inflate(inflater, container, false)
    return binding.root
  }

  /**
   * onResume runs after onViewCreated, so this rebuild covers the first display. It also refreshes
   * the form after a return from a selection screen that may have changed view-model state.
   */
  override fun onResume() {
    super.onResume()
    updateFlowState()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The non-null cast needs the fragment to be attached. A null context would reach the cast as
    // null and throw.
    inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

    // Delegates return early at the end of this block, so none of the observers and choice-button
    // setup registered below are set up for them.
    if (permissions.isDelegate()) {
      initContactSection()
      // Wires the role buttons but starts them hidden. They appear only once the current contact
      // reports partner access.
      setupChoiceButtons(false)
      setContactVisibility(viewModel.currentContactData.value?.hasPartnerAccess == true)
      viewModel.currentContactData.observe(viewLifecycleOwner) { contactInfo ->
        setContactVisibility(contactInfo?.hasPartnerAccess == true)
        // A null contact gives borrowerOnly false, because null == false is false. Only a loaded
        // contact without partner access makes it true.
        postOrSetValue(viewModel.borrowerOnly, contactInfo?.hasPartnerAccess == false)
        if (viewModel.borrowerOnly.value == true) {
          viewModel.accountType = ContactRole.BORROWER
        }
        // A partner chosen for another contact no longer applies
        if (viewModel.selectedContact?.owner?.id != null &&
          viewModel.selectedContact?.owner?.id != contactInfo?.id
        ) {
          // If selectedContact has no owner id, the first check fails and the chosen partner is
          // kept.
          refreshContact()
        }

        updateFlowState()
      }
      return
    }

    // partnerOnly is read once here rather than observed, so only its value at view creation
    // forces the partner role.
    if (viewModel.partnerOnly.value == true) {
      viewModel.accountType = ContactRole.PARTNER
      updateFlowState()
    }
    // Only a true value switches the role. A false value leaves accountType as it was.
    viewModel.borrowerOnly.observe(viewLifecycleOwner) { borrowerOnly ->
      if (borrowerOnly) {
        viewModel.accountType = ContactRole.BORROWER
        updateFlowState()
      }
    }

    // The role buttons are offered only when all three permission checks pass. Otherwise the role
    // is fixed to borrower here, and the onResume call to updateFlowState builds the borrower
    // section.
    if (permissions.hasPartners() && permissions.hasFeature("partners_enabled") && permissions.hasFeature("allowCreatePartner")) {
      setupChoiceButtons()
    } else {
      viewModel.accountType = ContactRole.BORROWER
    }

    // contactType records which field started the search, so results are routed to that field's
    // dropdown.
    viewModel.searchResultsLiveData.observe(viewLifecycleOwner) { results ->
      when (viewModel.contactType) {
        SearchField.NAME -> {
          showSearchResults(results, binding.shareName)
        }

        SearchField.EMAIL -> {
          showSearchResults(results, binding.shareEmail)
        }

        SearchField.PHONE -> {
          showSearchResults(results, binding.sharePhone)
        }

        else -> {}
      }
    }

    viewModel.loadPartnerStatus()
    // A null result stores an empty string through setSacId.
    viewModel.searchResultsData.observe(viewLifecycleOwner) { result ->
      viewModel.formState.setSacId(result?.email.orEmpty())
    }

    // Among users who reach this point, only borrowers get the contact section. Delegates were
    // handled above.
    if (permissions.isBorrower()) {
      initContactSection()
    }
  }

  /**
   * Builds one fresh row per result and hands all rows to the dropdown. An empty list closes the
   * dropdown instead. Because rows are inflated anew each time, a secondary text hidden on one row
   * never carries over to a later one.
   */
  private fun showSearchResults(results: List<ShareSearchResult>, anchorView: SNUISearchDropdown) {
    if (results.isNotEmpty()) {
      anchorView.showPopUp()
      val views = results.map { result ->
        val view = SearchItemBinding.inflate(inflater, anchorView, false)
        when (viewModel.contactType) {
          SearchField.NAME -> {
            view.searchItemPrimary.setHtmlText(highlightBold(result.name, viewModel.searchQuery))
            view.searchItemPrimary.setOnClickListener {
              anchorView.hidePopUp()
              applySearchResult(result)
            }
            // Picks the secondary line from what the contact has. With no email and no phone, the
            // line is hidden and blank. With only phones, it shows the first phone formatted by
            // formatDottedPhone. With only emails, it shows the first email. With both, it shows
            // the first email, a comma, then the first formatted phone.
            view.searchItemSecondary.text = if (result.emails.isEmpty() && result.phones.isEmpty()) {
              view.searchItemSecondary.hide()
              ""
            } else if (result.emails.isEmpty() && result.phones.isNotEmpty()) {
              result.phones.firstOrNull()?.first.formatDottedPhone()
            } else if (result.phones.isEmpty() && result.emails.isNotEmpty()) {
              result.emails.firstOrNull()?.first
            } else {
              "${result.emails.firstOrNull()?.first}, ${result.phones.firstOrNull()?.first.formatDottedPhone()}"
            }
          }

          SearchField.EMAIL -> {
            // Highlights the first email that contains the query. If none contains it,
            // highlightBold receives null.
            view.searchItemPrimary.setHtmlText(highlightBold(result.emails
              .firstOrNull { it.first?.contains(viewModel.searchQuery) == true }?.first, viewModel.searchQuery))
            view.searchItemPrimary.setOnClickListener {
              anchorView.hidePopUp()
              // Email and phone rows pass the query on, and applySearchResult forwards it to the
              // selection screen. The name row's primary click above passes none, so name keeps
              // its empty default there.
              applySearchResult(result, viewModel.searchQuery)
            }
            view.searchItemSecondary.text = result.name
          }

          SearchField.PHONE -> {
            view.searchItemPrimary.setHtmlText(highlightBold(result.phones
              .firstOrNull { it.first?.contains(viewModel.searchQuery) == true }?.first, viewModel.searchQuery))
            view.searchItemPrimary.setOnClickListener {
              anchorView.hidePopUp()
              applySearchResult(result, viewModel.searchQuery)
            }
            view.searchItemSecondary.text = result.name
          }

          else -> {}
        }

        // A click anywhere on the row applies the result as well, always passing the current
        // query, even for name searches.
        view.root.setOnClickListener {
          anchorView.hidePopUp()
          applySearchResult(result, viewModel.searchQuery)
        }

        // The avatar initials take the first space-separated word of the full name plus lastName.
        // A null name gives an empty first part.
        val names = result.name?.run {
          split(" ").firstOrNull()
        }.orEmpty()

        view.searchItemAvatar.setUserInfoState(
          result.imageUrl.orEmpty(), Pair(
            names,
            result.lastName.orEmpty()
          )
        )

        view.root
      }
      anchorView.updateItems(views)
    } else {
      anchorView.hidePopUp()
    }
  }

  /**
   * When the contact has more than one email or more than one phone, the result is stored in
   * viewModel.listener and the user is sent to choose one. Otherwise the searched field is
   * overwritten and the other fields are filled only when blank, so values the user typed stay.
   * The form is validated at the end either way.
   */
  private fun applySearchResult(result: ShareSearchResult, name: String = "") {
    hideKeyboard()

    when (viewModel.contactType) {
      SearchField.NAME -> {
        binding.shareName.clearFocus()
        // For example, one email and two phones still navigates, because either list having more
        // than one entry is enough.
        if (result.emails.size > 1 || result.phones.size > 1) {
          viewModel.listener = result
          val action = SelectContactInfoFragmentDirections.actionChooseContactInfo()
          binding.shareFlowTitle.findNavController().navigate(action)
        } else {
          binding.shareName.text = result.name ?: ""
          if (binding.shareEmail.text.isBlank()) {
            binding.shareEmail.text = result.emails.firstOrNull()?.first ?: ""
          }
          if (binding.sharePhone.text.isBlank()) {
            binding.sharePhone.text = result.phones.firstOrNull()?.first ?: ""
          }
        }
      }

      SearchField.EMAIL -> {
        binding.shareEmail.clearFocus()
        if (result.emails.size > 1 || result.phones.size > 1) {
          viewModel.listener = result
          // name here is the search query, passed as the email text to preselect, with phone
          // choices turned off.
          val action = SelectContactInfoFragmentDirections.actionChooseContactInfo(
            isPhone = false,
            contactInfo = name
          )
          binding.shareFlowTitle.findNavController().navigate(action)
        } else {
          binding.shareEmail.clearFocus()
          binding.shareEmail.text = result.emails.firstOrNull()?.first ?: ""
          if (binding.shareName.text.isBlank()) {
            binding.shareName.text = result.name ?: ""
          }
          if (binding.sharePhone.text.isBlank()) {
            binding.sharePhone.text = result.phones.firstOrNull()?.first ?: ""
          }
        }
      }

      SearchField.PHONE -> {
        binding.sharePhone.clearFocus()
        if (result.emails.size > 1 || result.phones.size > 1) {
          viewModel.listener = result
          // The query is passed as contactName, with email choices turned off.
          val action = SelectContactInfoFragmentDirections.actionChooseContactInfo(
            isEmail = false,
            contactName = name
          )
          binding.shareFlowTitle.findNavController().navigate(action)
        } else {
          binding.sharePhone.clearFocus()
          binding.sharePhone.text = result.phones.firstOrNull()?.first ?: ""
          if (binding.shareEmail.text.isBlank()) {
            binding.shareEmail.text = result.emails.firstOrNull()?.first ?: ""
          }
          if (binding.shareName.text.isBlank()) {
            binding.shareName.text = result.name ?: ""
          }
        }
      }

      else -> {

      }
    }
    // Validating right away shows error labels for the filled values and updates the buttons, so
    // the user does not have to leave the field first.
    validateCurrentForm()
    if (viewModel.accountType == ContactRole.PARTNER) {
      updateButtons()
    }
  }

  /**
   * Does nothing without the contact-selection permission. Borrowers get the borrower_* views and
   * everyone else gets the plain ones. For delegates, this observer runs alongside the one
   * registered in onViewCreated on the same LiveData.
   */
  private fun initContactSection() {
    if (!permissions.hasContactSelection()) {
      return
    }

    binding.contactPlaceholder.show()
    val contactProfile = if (permissions.isBorrower()) {
      binding.borrowerContactLabel
    } else {
      binding.contactLabel
    }
    val contactView = if (permissions.isBorrower()) {
      binding.borrowerContactSelector.root
    } else {
      binding.contactSelector.root
    }
    contactProfile.show()
    contactView.show()

    viewModel.loadCurrentContact()
    viewModel.currentContactData.observe(viewLifecycleOwner) {
      bindContact(it)
    }
  }

  /**
   * Even a null contact shows the card, with a blank name and empty avatar data. The selector
   * opens contact selection with the SERVICERS source.
   */
  private fun bindContact(contact: ContactInfo?) {
    if (!permissions.hasContactSelection()) {
      return
    }

    val isBorrower = permissions.isBorrower()
    val contactProfile = if (isBorrower) {
      binding.borrowerContactLabel
    } else {
      binding.contactLabel
    }

    contactProfile.show()
    val card = if (permissions.isBorrower()) {
      binding.borrowerContactCard
    } else {
      binding.contactCard
    }
    card.contactName.text = if (contact == null) {
      ""
    } else {
      "${contact.firstName} ${contact.lastName}"
    }
    card.contactAvatar.setUserInfoState(
      contact?.imageUrl.orEmpty(),
      Pair(contact?.firstName.orEmpty(), contact?.lastName.orEmpty())
    )
    card.root.show()

    // A null contact passes an empty id.
    viewModel.loadProfile(contact?.id.orEmpty())
    val contactView = if (permissions.isBorrower()) {
      binding.borrowerContactSelector.root
    } else {
      binding.contactSelector.root
    }
    contactView.show()
    contactView.setOnClickListener {
      contactView.findNavController().navigate(
        NavIds.action_select_contact,
        UnifiedShareFlowSelectContactFragment.createArgs(ContactSource.SERVICERS)
      )
    }

    // The placeholder shown in initContactSection is hidden only once a contact value has been
    // bound.
    binding.contactPlaceholder.hide()
  }

  /**
   * setDefault puts both buttons in their unpressed state. Each click sets the role and rebuilds
   * the form through updateFlowState.
   */
  private fun setupChoiceButtons(contactVisibility: Boolean = true) {
    with(binding.borrowerButton) {
      setLabel(context.getString(ResourceIds.share_borrower_label))
      setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_share_borrower))
      setDefault()
      setOnClickListener {
        viewModel.accountType = ContactRole.BORROWER
        updateFlowState()
      }
    }
    with(binding.partnerButton) {
      setLabel(context.getString(ResourceIds.share_partner_label))
      setImageDrawable(ContextCompat.getDrawable(requireContext(), DrawableIds.ic_share_partner))
      setDefault()
      setOnClickListener {
        viewModel.accountType = ContactRole.PARTNER
        updateFlowState()
      }
    }
    setContactVisibility(contactVisibility)
  }

  /**
   * Rewires the inputs, restores the error labels from the partner flags, and hides the
   * borrower-only partner-inclusion views and the borrower buttons. It then refills the fields
   * from savedContact.
   */
  private fun updatePartnerSection() {
    setupNameInput()
    binding.shareNameError.visibility = if (viewModel.partnerNameError) View.VISIBLE else View.GONE
    binding.sharePhoneError.visibility = if (viewModel.partnerPhoneError) View.VISIBLE else View.GONE
    binding.shareEmailError.visibility = if (viewModel.partnerEmailError) View.VISIBLE else View.GONE
    binding.shareNameError.text = getString(ResourceIds.share_partner_name_error)
    binding.shareIncludePartner.hide()
    binding.selectedPartner.root.hide()
    binding.selectedPartnerLabel.hide()

    with(binding.shareInfo) {
      show()
      text = getString(ResourceIds.share_partner_info)
    }
    binding.borrowerPrimaryButton.hide()
    binding.borrowerSecondaryButton.hide()

    binding.partnerPrimaryButton.show()
    // Opens the bottom sheet only for a logged-in user with a valid partner form. A logged-out
    // user gets an alert instead.
    binding.partnerPrimaryButton.setOnClickListener {
      if (activity?.isLoggedIn == true) {
        if (validateCurrentForm()) {
          UnifiedShareFlowBottomSheet.create(activity?.supportFragmentManager)
        }
      } else {
        toaster.showAlert(activity?.getErrorMessage().orEmpty())
      }
    }

    // The secondary button needs this permission, and it stays hidden for an existing partner.
    // Partner creation runs in the fragment's lifecycleScope.
    if (permissions.hasPermission("allow_partner_cobranding")) {
      binding.partnerSecondaryButton.show()

      binding.partnerSecondaryButton.visibility = if (viewModel.isExistingPartner) View.GONE else View.VISIBLE

      binding.partnerSecondaryButton.setOnClickListener {
        if (activity?.isLoggedIn == true) {
          if (validateCurrentForm()) {
            lifecycleScope.launch {
              viewModel.createPartner()
            }
          }
        } else {
          activity as UnifiedShareFlowActivity
          toaster.showAlert(activity?.getErrorMessage().orEmpty())
        }
      }
    } else {
      binding.partnerSecondaryButton.hide()
    }

    // Email and phone are validated only when non-blank, so a fresh form shows no errors. The name
    // is restored here but not validated.
    if (viewModel.savedContact.firstName.isBlank() && viewModel.savedContact.lastName.isBlank()) {
      binding.shareName.text = ""
    } else {
      binding.shareName.text = "${viewModel.savedContact.firstName} ${viewModel.savedContact.lastName}"
    }
    if (!viewModel.savedContact.email.isBlank()) {
      binding.shareEmail.text = viewModel.savedContact.email
      validateEmail()
    } else {
      binding.shareEmail.text = ""
    }
    if (!viewModel.savedContact.phone.isBlank()) {
      binding.sharePhone.text = viewModel.savedContact.phone.formatDottedPhone()
      validatePhone()
    } else {
      binding.sharePhone.text = ""
    }

  }

  /**
   * Drops the chosen partner by passing null to updatePartner. It then reloads the delegate's
   * current contact profile or the default contact, and switches the UI back from the
   * selected-partner card to the include-partner link.
   */
  private fun refreshContact() {
    viewModel.updatePartner(null)
    if (permissions.isDelegate()) {
      viewModel.loadProfile(viewModel.currentContactData.value?.id.orEmpty())
    } else {
      viewModel.fetchContactDefault()
    }

    binding.shareIncludePartner.show()
    binding.selectedPartnerLabel.hide()
    binding.selectedPartner.root.hide()
  }

  /**
   * Mirrors updatePartnerSection for the borrower role: the same inputs, the borrower error flags
   * and buttons, values taken from formState, and the optional partner attachment at the end.
   */
  private fun updateBorrowerSection() {
    setupNameInput()
    binding.sharePhoneError.visibility = if (viewModel.borrowerPhoneError) View.VISIBLE else View.GONE
    binding.shareEmailError.visibility = if (viewModel.borrowerEmailError) View.VISIBLE else View.GONE
    binding.shareNameError.apply {
      visibility = if (viewModel.borrowerNameError) View.VISIBLE else View.GONE
      text = getString(ResourceIds.share_borrower_name_error)
    }
    binding.partnerPrimaryButton.hide()
    binding.partnerSecondaryButton.hide()

    binding.shareInfo.apply {
      show()
      text = getString(ResourceIds.share_borrower_info)
    }

    binding.borrowerPrimaryButton.show()
    // An email or a phone is enough to enable the button. A name alone is not.
    binding.borrowerPrimaryButton.isEnabled = !viewModel.formState.email.isBlank() || !viewModel.formState.phone.isBlank()
    binding.borrowerPrimaryButton.apply {
      text = getString(ResourceIds.share_send)
      setOnClickListener {
        if (activity?.isLoggedIn == true) {
          // A selected contact is required before sharing from the contact section
          if (permissions.isBorrower() &&
            binding.borrowerContactSelector.root.visibility == View.VISIBLE &&
            viewModel.currentContactData.value == null
          ) {
            // Stops the click before validation, so nothing is shared until a contact is chosen.
            binding.contactRequiredError.show()
            return@setOnClickListener
          }
          if (validateCurrentForm()) {
            if (permissions.isBorrower()) {
              // The note is copied only for borrowers, who are the only role shown the note field
              // in setupNameInput.
              viewModel.formState.note = binding.shareNote.text
            }
            // Both channels filled opens the bottom sheet, presumably to choose how to send. Email
            // alone shares by email and phone alone by text.
            if (viewModel.formState.isPhoneAndEmail()) {
              UnifiedShareFlowBottomSheet.create(activity?.supportFragmentManager)
            } else if (viewModel.formState.hasEmailOnly()) {
              viewModel.shareViaEmail()
            } else if (viewModel.formState.hasPhoneOnly()) {
              viewModel.shareViaText()
            }
          }
        } else {
          toaster.showAlert(activity?.getErrorMessage().orEmpty())
        }

      }
    }
    binding.borrowerSecondaryButton.hide()

    // Restores the fields from formState, validating only the ones that are non-blank.
    if (!viewModel.formState.firstName.isBlank() || !viewModel.formState.lastName.isBlank()) {
      binding.shareName.text = "${viewModel.formState.firstName} ${viewModel.formState.lastName}"
      validateName()
    } else {
      binding.shareName.text = ""
    }
    if (!viewModel.formState.email.isBlank()) {
      binding.shareEmail.text = viewModel.formState.email
      validateEmail()
    } else {
      binding.shareEmail.text = ""
    }
    if (!viewModel.formState.phone.isBlank()) {
      binding.sharePhone.text = viewModel.formState.phone.formatDottedPhone()
      validatePhone()
    } else {
      binding.sharePhone.text = ""
    }

    if (this.permissions.hasFeature("allow_partner_cobranding")) {
      var isEnabledPerms = false
      // Partner attachment is allowed for a delegate whose current contact has partner access, or
      // for a user with partners and the partners_enabled feature.
      if (permissions.isDelegate() && viewModel.currentContactData.value?.hasPartnerAccess == true) {
        isEnabledPerms = true
      } else {
        if (permissions.hasPartners() && permissions.hasFeature("partners_enabled")) {
          isEnabledPerms = true
        }
      }

      // There are three cases. A selected partner with permission is applied and shown as a card.
      // A selected partner for a borrower without that permission is applied without any card.
      // With no selected partner, only the include link's visibility is set.
      if (viewModel.selectedContact != null && isEnabledPerms) {
        viewModel.applyPartner(viewModel.selectedContact)
        binding.selectedPartnerLabel.show()
        binding.selectedPartner.root.show()

        binding.selectedPartner.partnerName.text = viewModel.selectedContact?.displayName
        binding.selectedPartner.partnerAvatar.setUserInfoState(
          viewModel.selectedContact?.imageUrl.orEmpty(),
          Pair(
            viewModel.selectedContact?.firstName.orEmpty(),
            viewModel.selectedContact?.lastName.orEmpty()
          )
        )

        binding.selectedPartner.root.setOnClickListener {
          binding.selectedPartner.root.findNavController().navigate(
            NavIds.action_select_contact,
            UnifiedShareFlowSelectContactFragment.createArgs(ContactSource.PARTNERS)
          )
        }
        binding.selectedPartner.partnerRemove.setOnClickListener {
          refreshContact()
        }
      } else if (viewModel.selectedContact != null && permissions.isBorrower()) {
        viewModel.applyPartner(viewModel.selectedContact)
      } else {
        binding.shareIncludePartner.visibility = if (isEnabledPerms) View.VISIBLE else View.GONE
      }

      // The link's navigation is wired in every case, whether or not the link is visible.
      binding.shareIncludePartner.setOnClickListener {
        binding.shareIncludePartner.findNavController().navigate(
          NavIds.action_select_contact,
          UnifiedShareFlowSelectContactFragment.createArgs(ContactSource.PARTNERS)
        )
      }
    } else {
      binding.selectedPartnerLabel.hide()
      binding.selectedPartner.root.hide()
      binding.shareIncludePartner.hide()
    }
  }

  /**
   * The role picks which section is rebuilt. A role-only flag hides the role buttons; otherwise
   * the matching button is shown pressed. Any other role, including null, leaves the form
   * untouched.
   */
  private fun updateFlowState() {
    when (viewModel.accountType) {
      ContactRole.BORROWER -> {
        if (viewModel.borrowerOnly.value == true) {
          setContactVisibility(false)
        } else {
          binding.partnerButton.setDefault()
          binding.borrowerButton.setPressed()
        }

        updateBorrowerSection()
      }

      ContactRole.PARTNER -> {
        if (viewModel.partnerOnly.value == true) {
          setContactVisibility(false)
        } else {
          // Only the partner path shows the role buttons explicitly. The borrower path relies on
          // them already being visible.
          setContactVisibility(true)
          binding.borrowerButton.setDefault()
          binding.partnerButton.setPressed()
        }

        updatePartnerSection()
      }

      else -> {

      }
    }
  }

  /**
   * Shows or hides both role buttons together.
   */
  private fun setContactVisibility(value: Boolean) {
    if (value) {
      binding.borrowerButton.show()
    } else {
      binding.borrowerButton.hide()
    }

    if (value) {
      binding.partnerButton.show()
    } else {
      binding.partnerButton.hide()
    }
  }

  /**
   * An explicit argument is validated in place of the field text. The result is stored in the
   * current role's error flag. For a valid partner email, the email is checked with the view
   * model, and four observers are registered.
   */
  private fun validateEmail(email: String? = null): Boolean {
    val isValid = email?.isValidEmail() ?: binding.shareEmail.text.isValidEmail()
    when (viewModel.accountType) {
      ContactRole.BORROWER -> {
        viewModel.borrowerEmailError = !isValid
      }

      ContactRole.PARTNER -> {
        viewModel.partnerEmailError = !isValid
      }

      else -> {}
    }
    binding.shareEmailError.visibility = if (!isValid) View.VISIBLE else View.GONE
    if (isValid && viewModel.accountType == ContactRole.PARTNER) {
      viewModel.checkPartnerEmail(email ?: binding.shareEmail.text)
      // observe with the same owner adds a new observer on each call. Removing this owner's
      // observers first keeps repeated validations from stacking duplicate callbacks.
      viewModel.creatingData.removeObservers(viewLifecycleOwner)
      viewModel.authorizedData.removeObservers(viewLifecycleOwner)
      viewModel.createFlagData.removeObservers(viewLifecycleOwner)
      viewModel.canCreateData.removeObservers(viewLifecycleOwner)
      viewModel.creatingData.observe(viewLifecycleOwner) { creating ->
        if (creating) {
          binding.partnerProgress.show()
        } else {
          binding.partnerProgress.hide()
        }
      }
      viewModel.authorizedData.observe(viewLifecycleOwner) { message ->
        if (message.isNullOrBlank()) {
          binding.partnerStatus.text = ""
          binding.partnerStatus.hide()
        } else {
          binding.partnerStatus.text = message
          // The message is compared with the match string to choose the highlight color.
          if (message == getString(ResourceIds.share_partner_status_match)) {
            binding.partnerStatus.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.share_status_match))
          } else {
            binding.partnerStatus.setTextColor(ContextCompat.getColor(requireContext(), ColorIds.share_status_default))
          }
          binding.partnerStatus.show()
        }
      }
      // updateButtons runs right after each flag change and sets both partner buttons to false
      // again while the form is incomplete. This flag therefore only has effect on a complete
      // form.
      viewModel.createFlagData.observe(viewLifecycleOwner) { create ->
        binding.partnerPrimaryButton.isEnabled = create
        updateButtons()
      }
      viewModel.canCreateData.observe(viewLifecycleOwner) { canCreate ->
        binding.partnerSecondaryButton.isEnabled = canCreate
        updateButtons()
      }
    } else if (!isValid && viewModel.accountType == ContactRole.PARTNER) {
      binding.partnerStatus.hide()
      updateButtons()
    } else {
      updateButtons()
    }
    return isValid
  }

  /**
   * Follows the same pattern as validateEmail, but with no server check. isValidPhone takes the
   * context.
   */
  private fun validatePhone(phone: String? = null): Boolean {
    val isValid = phone?.isValidPhone(requireContext()) ?: binding.sharePhone.text.isValidPhone(requireContext())
    when (viewModel.accountType) {
      ContactRole.BORROWER -> {
        viewModel.borrowerPhoneError = !isValid

      }

      ContactRole.PARTNER -> {
        viewModel.partnerPhoneError = !isValid
      }

      else -> {}
    }

    binding.sharePhoneError.visibility = if (!isValid) {
      View.VISIBLE
    } else {
      View.GONE
    }

    updateButtons()

    return isValid
  }

  /**
   * Borrowers use isValidOwnerName. Partners need non-blank text that splits on spaces into at
   * least two parts: "Ann Lee" passes and "Ann" fails. Any other role is always valid.
   */
  private fun validateName(): Boolean {
    val isValid = when (viewModel.accountType) {
      ContactRole.BORROWER -> {
        binding.shareName.text.isValidOwnerName()
      }

      ContactRole.PARTNER -> {
        if (binding.shareName.text.isBlank()) {
          false
        } else {
          binding.shareName.text.split(" ").size > 1
        }
      }

      else -> {
        true
      }
    }

    when (viewModel.accountType) {
      ContactRole.BORROWER ->
        viewModel.borrowerNameError = !isValid

      ContactRole.PARTNER ->
        viewModel.partnerNameError = !isValid

      else -> {}
    }

    binding.shareNameError.visibility = if (isValid) {
      View.GONE
    } else {
      View.VISIBLE
    }

    updateButtons()

    return isValid
  }

  /**
   * Called from both sections. The watchers read accountType at each event, so typed values go to
   * savedContact for partners and to formState for borrowers.
   */
  private fun setupNameInput() {
    binding.shareName.apply {
      show()
      hint = context.getString(ResourceIds.share_name_hint)
      inputType = InputType.TYPE_TEXT_VARIATION_PERSON_NAME
      textWatcher = object : TextWatcher {
        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
        override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
          // The last space-separated piece becomes the last name and the rest the first name. For
          // example, "Mary Ann Lee" gives "Mary Ann" and "Lee", and "Cher" gives "" and "Cher".
          // split always returns at least one element, so last() is safe even on empty text.
          val split = arg0.toString().split(" ")

          when (viewModel.accountType) {
            ContactRole.PARTNER -> {
              viewModel.savedContact.firstName = split.dropLast(1).joinToString(" ").trim().toString()
              viewModel.savedContact.lastName = split.last().trim().toString()
              if (binding.shareNameError.visibility == View.VISIBLE) {
                binding.shareNameError.visibility = if (arg0.isBlank()) View.GONE else View.VISIBLE
              }
            }

            ContactRole.BORROWER -> {
              viewModel.formState.firstName = split.dropLast(1).joinToString(" ").trim().toString()
              viewModel.formState.lastName = split.last().trim().toString()
              // Borrowers are revalidated only while an error is showing, so an error clears as
              // the user fixes it but does not appear mid-typing.
              if (binding.shareNameError.visibility == View.VISIBLE) {
                validateName()
              }
            }

            else -> {

            }
          }

          // Searches only while the field has focus and text. Text set while the field is
          // unfocused, such as a filled-in search result, closes the popup instead.
          if (hasFocus() && !arg0.isBlank()) {
            viewModel.contactType = SearchField.NAME
            viewModel.searchContacts(arg0.toString())
          } else {
            hidePopUp()
          }
        }

        override fun afterTextChanged(arg0: Editable) {}
      }
      // updateButtons runs on every focus change. Validation and the search run only when the name
      // has text.
      onFocusChangeCallback = {
        updateButtons()

        if (!binding.shareName.text.isBlank()) {
          validateName()
          if (hasFocus()) {
            viewModel.contactType = SearchField.NAME
            viewModel.searchContacts(binding.shareName.text)
          }
        }
      }

    }

    binding.sharePhone.apply {
      show()
      hint = context.getString(ResourceIds.share_phone_hint)
      inputType = InputType.TYPE_CLASS_PHONE
      textWatcher = object : TextWatcher {
        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
        override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
          // The phoneDigits form of the input is what gets stored and searched. validatePhone
          // checks the field or raw text instead.
          val filtered = arg0.toString().phoneDigits()
          when (viewModel.accountType) {
            ContactRole.PARTNER -> {
              viewModel.savedContact.phone = filtered
            }

            ContactRole.BORROWER -> {
              viewModel.formState.phone = filtered
            }

            else -> {}
          }

          if (binding.sharePhoneError.visibility == View.VISIBLE) {
            validatePhone()
          }
          if (hasFocus() && !arg0.isBlank()) {
            viewModel.contactType = SearchField.PHONE
            viewModel.searchContacts(filtered)
            if (binding.sharePhoneError.visibility == View.VISIBLE) {
              validatePhone(arg0.toString())
            }
          } else {
            hidePopUp()
          }
        }

        override fun afterTextChanged(arg0: Editable) {}
      }
      // On a focus change, a non-blank phone is reformatted as a dotted number and validated. A
      // blank phone clears the current role's error flag, because an empty phone is not an error.
      onFocusChangeCallback = {
        if (!binding.sharePhone.text.isBlank()) {
          binding.sharePhone.text = binding.sharePhone.text.formatDottedPhone()
          validatePhone()
          if (hasFocus()) {
            viewModel.contactType = SearchField.PHONE
            viewModel.searchContacts(binding.sharePhone.text)
          }
        } else {
          when (viewModel.accountType) {
            ContactRole.BORROWER -> {
              viewModel.borrowerPhoneError = false
            }

            ContactRole.PARTNER -> {
              viewModel.partnerPhoneError = false
            }

            else -> {

            }
          }

          binding.sharePhoneError.hide()
          updateButtons()
        }
      }
    }

    binding.shareEmail.apply {
      show()
      hint = context.getString(ResourceIds.share_email_hint)
      inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
      textWatcher = object : TextWatcher {
        override fun beforeTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {}
        override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {
          // Unlike the phone, the email is stored exactly as typed.
          when (viewModel.accountType) {
            ContactRole.PARTNER -> {
              viewModel.savedContact.email = arg0.toString()
            }

            ContactRole.BORROWER -> {
              viewModel.formState.email = arg0.toString()
            }

            else -> {}
          }

          if (binding.shareEmailError.visibility == View.VISIBLE) {
            validateEmail()
          }
          if (hasFocus() && !arg0.isBlank()) {
            viewModel.contactType = SearchField.EMAIL
            viewModel.searchContacts(arg0.toString())
            if (binding.shareEmailError.visibility == View.VISIBLE) {
              validateEmail(arg0.toString())
            }
          } else {
            hidePopUp()
          }
        }

        override fun afterTextChanged(arg0: Editable) {}
      }
      // Behaves like the phone callback, but without reformatting the text.
      onFocusChangeCallback = {
        if (!binding.shareEmail.text.isBlank()) {
          validateEmail()
          if (hasFocus()) {
            viewModel.contactType = SearchField.EMAIL
            viewModel.searchContacts(binding.shareEmail.text)
          }
        } else {
          when (viewModel.accountType) {
            ContactRole.BORROWER -> {
              viewModel.borrowerEmailError = false
            }

            ContactRole.PARTNER -> {
              viewModel.partnerEmailError = false
            }

            else -> {}
          }

          binding.shareEmailError.hide()
          updateButtons()
        }
      }
    }

    // Only borrowers see the note field, which matches the note being copied only for borrowers at
    // send time.
    if (permissions.isBorrower()) {
      binding.shareNote.apply {
        hint = context.getString(ResourceIds.share_note_hint)
        show()
      }
      binding.shareNoteLabel.show()
    } else {
      binding.shareNote.hide()
      binding.shareNoteLabel.hide()
    }
  }

  /**
   * For partners, all three fields must pass, and && stops at the first failure. For example, an
   * invalid email means the name and phone validators do not run, so their errors are not shown
   * yet.
   */
  private fun validateCurrentForm(): Boolean {
    return when (viewModel.accountType) {
      ContactRole.PARTNER -> {
        var validForm = true

        validForm = validForm && validateEmail()
        validForm = validForm && validateName()
        validForm = validForm && validatePhone()

        validForm
      }

      // Starts false when all three fields are blank, so such a form is never valid; each non-blank
      // field is validated, shows its own error and must pass.
      ContactRole.BORROWER -> {
        var validForm = !binding.shareEmail.text.isBlank() || !binding.sharePhone.text.isBlank() || !binding.shareName.text.isBlank()
        if (!binding.shareEmail.text.isBlank()) {
          // The validator is the left operand so that it runs even when validForm is already
          // false.
          validForm = validateEmail() && validForm
        }
        if (!binding.sharePhone.text.isBlank()) {
          validForm = validatePhone() && validForm
        }
        if (!binding.shareName.text.isBlank()) {
          validForm = validateName() && validForm
        }
        validForm
      }

      else -> {
        // Any other role never counts as valid, so neither send path proceeds.
        false
      }
    }
  }

  /**
   * For borrowers, no errors plus a phone or email enables both buttons and hides the info text. A
   * name error with a phone or email disables the buttons but keeps the info text hidden. Anything
   * else shows the info text and disables the buttons.
   */
  private fun updateButtons() {
    when (viewModel.accountType) {
      ContactRole.BORROWER -> {
        when {
          !viewModel.borrowerEmailError &&
            !viewModel.borrowerPhoneError &&
            !viewModel.borrowerNameError &&
            (!binding.sharePhone.text.isBlank() || !binding.shareEmail.text.isBlank()) -> {
            binding.shareInfo.hide()
            binding.borrowerPrimaryButton.isEnabled = true
            binding.borrowerSecondaryButton.isEnabled = true
          }

          viewModel.borrowerNameError &&
            !viewModel.borrowerPhoneError &&
            !viewModel.borrowerEmailError &&
            (!binding.sharePhone.text.isBlank() || !binding.shareEmail.text.isBlank()) -> {
            binding.shareInfo.hide()
            binding.borrowerPrimaryButton.isEnabled = false
            binding.borrowerSecondaryButton.isEnabled = false
          }

          else -> {
            binding.shareInfo.show()
            binding.borrowerPrimaryButton.isEnabled = false
            binding.borrowerSecondaryButton.isEnabled = false
          }
        }
      }

      ContactRole.PARTNER -> {
        // For partners, any error flag, a blank saved email or contactName, an invalid saved
        // phone, or any blank field disables both buttons. Otherwise the buttons follow the latest
        // canCreateData and createFlagData values, which count as false until one has been
        // emitted.
        if (viewModel.partnerNameError ||
          viewModel.partnerEmailError ||
          viewModel.partnerPhoneError ||
          viewModel.savedContact.email.isBlank() ||
          !viewModel.savedContact.phone.isValidPhone(requireContext()) ||
          viewModel.savedContact.contactName.isBlank() ||
          binding.shareName.text.isBlank() ||
          binding.sharePhone.text.isBlank() ||
          binding.shareEmail.text.isBlank()
        ) {
          binding.shareInfo.show()
          binding.partnerSecondaryButton.isEnabled = false
          binding.partnerPrimaryButton.isEnabled = false
        } else {
          binding.shareInfo.hide()
          binding.partnerSecondaryButton.isEnabled = viewModel.canCreateData.value == true
          binding.partnerPrimaryButton.isEnabled = viewModel.createFlagData.value == true
        }
      }

      else -> {

      }
    }
  }
}
