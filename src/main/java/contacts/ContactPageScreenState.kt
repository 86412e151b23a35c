package contacts

/**
 * The viewState data class for the contact page.
 */
data class ContactPageScreenState(
	val contact: AbstractContact? = null,
	val defaultServicer: LOProfile? = null,
	val appUserServicer: AbstractContact.LOContact? = null,
	val appUserPartner: AbstractContact.PartnerContact? = null,
	val initialLoading: Boolean = true,
	val loading: Boolean = false,
	val showDialog: Boolean = false,
	val isNetworkDone: Boolean = false,
	val networkError: String? = null,
	val context: ErrorContext? = null,
	val weblinks: List<ContactWeblink>? = null,
	val modalTitle: Int = 0,
	val modalText: Int = 0,
	val modalPrimaryText: Int = 0,
	val modalSecondaryText: Int = 0,
	val modalPrimaryAction: () -> Unit = {},
) {
	fun showModal(showDialog: Boolean,
				  modalTitle: Int,
				  modalText: Int,
				  modalPrimaryText: Int,
				  modalSecondaryText: Int,
				  primaryAction: () -> Unit): ContactPageScreenState {
		return this.copy(showDialog = showDialog,
						 modalTitle = modalTitle,
						 modalText = modalText,
						 modalPrimaryText = modalPrimaryText,
						 modalSecondaryText = modalSecondaryText,
						 modalPrimaryAction = primaryAction)
	}

	fun withWeblinks(links: List<ContactWeblink>): ContactPageScreenState {
		return this.copy(weblinks = links,
						 loading = false,
						 isNetworkDone = true,
						 networkError = null)
	}

	// Marks an action as pending: loading is on, the network is not done, and context records
	// which action it is.
	fun withErrorContext(context: ErrorContext): ContactPageScreenState {
		return this.copy(loading = true, isNetworkDone = false, context = context)

	}

	// Servicer and partner arguments left out replace the current values with null rather than
	// keeping them.
	fun withContact(contact: AbstractContact,
					appUserServicer: AbstractContact.LOContact? = null,
					appUserPartner: AbstractContact.PartnerContact? = null,
					defaultServicer: LOProfile? = null): ContactPageScreenState {
		return this.copy(contact = contact,
						 initialLoading = false,
						 appUserServicer = appUserServicer,
						 appUserPartner = appUserPartner,
						 defaultServicer = defaultServicer)
	}

	// A null servicer still marks the request as finished without error.
	fun withDefaultServicer(defaultServicer: LOProfile?): ContactPageScreenState {
		return this.copy(defaultServicer = defaultServicer,
						 loading = false,
						 isNetworkDone = true,
						 networkError = null)
	}

	// Sets only initialLoading; the separate loading flag is left unchanged.
	fun withLoading(loading: Boolean): ContactPageScreenState {
		return this.copy(initialLoading = loading)
	}

	fun withNetworkError(networkError: String?): ContactPageScreenState {
		return this.copy(loading = false,
						 isNetworkDone = true,
						 networkError = networkError)
	}

	fun withNetworkDone(): ContactPageScreenState {
		return this.copy(loading = false,
						 isNetworkDone = true,
						 networkError = null)
	}

	// Clears the network result and the pending action, but leaves loading and the dialog fields
	// as they are.
	fun reset(): ContactPageScreenState {
		return this.copy(isNetworkDone = false,
						 networkError = null,
						 context = null)
	}

	// The same state under the names the contact page reads.
	val isLoading: Boolean get() = initialLoading
	val isProcessing: Boolean get() = loading
	val action: ErrorContext? get() = context
	val error: String? get() = networkError
	/** A finished action has a result to show. */
	val showSnackbar: Boolean get() = isNetworkDone
	val dialogTitle: Int get() = modalTitle
	val dialogMessage: Int get() = modalText
	val dialogConfirmText: Int get() = modalPrimaryText
	val dialogDismissText: Int get() = modalSecondaryText
	val dialogOnConfirm: () -> Unit get() = modalPrimaryAction
	val webLinks: List<ContactWeblink>? get() = weblinks

	/** The type of the contact shown, null until it is loaded. */
	val role: ContactType? get() = contact?.contactKey?.contactType

	/** The servicer and partner linked to the contact and the default servicer, as loaded with it. */
	val contactInfo: LinkedContacts get() = LinkedContacts(appUserServicer, appUserPartner, defaultServicer)

	/**
	 * The actions the page offers for the contact: a loan officer can be made the default servicer,
	 * partners and app users can be deleted, and partners and prospects can be invited again.
	 */
	val availableActions: Set<ErrorContext>
		get() = when (contact) {
			is AbstractContact.LOContact -> setOf(ErrorContext.MAKE_DEFAULT, ErrorContext.GET_WEB_LINKS)
			is AbstractContact.PartnerContact -> setOf(ErrorContext.DELETE_CONTACT, ErrorContext.RESEND_INVITATION, ErrorContext.GET_WEB_LINKS)
			is AbstractContact.AppUserContact -> setOf(ErrorContext.DELETE_CONTACT)
			is AbstractContact.ProspectContact -> setOf(ErrorContext.RESEND_INVITATION)
			else -> emptySet()
		}

	data class LinkedContacts(
		val servicer: AbstractContact.LOContact?,
		val partner: AbstractContact.PartnerContact?,
		val defaultServicer: LOProfile?,
	)

	enum class ErrorContext {
		RESEND_INVITATION,
		DELETE_CONTACT,
		MAKE_DEFAULT,
		GET_WEB_LINKS
	}

}
