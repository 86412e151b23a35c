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
	val weblinks: List<ListItem>? = null,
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

	fun withWeblinks(links: List<ListItem>): ContactPageScreenState {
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

	enum class ErrorContext {
		RESEND_INVITATION,
		DELETE_CONTACT,
		MAKE_DEFAULT,
		GET_WEB_LINKS
	}

}
