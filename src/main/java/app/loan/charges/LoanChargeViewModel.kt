package app.loan.charges

import android.app.Application
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import app.graphql.LoanPaymentTemplateQuery
import app.graphql.MerchantsQuery
import app.graphql.NexusPayTaskTemplatesQuery
import app.graphql.ResourceIds
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import app.format2.ContactMapper
import payment.AddChargesScreenState
import payment.BorrowerPaymentScreenState
import payment.BorrowerPaymentTaskTemplate
import payment.Charge
import payment.EditChargeScreenState
import payment.PaymentDetails
import app.profile.ProfileRepository
import app.ui.util.getString
import app.ui.util.launchSafely

/**
 * ViewModel responsible for managing the state and behavior of the loan charges screen.
 *
 * Handles loading borrower payment details, managing itemized charges,
 * validating user input, and updating the screen state accordingly.
 */
class LoanChargeViewModel(app: Application) : SNBaseViewModel(app) {

    /**
     * Repository responsible for supplying profile data for the currently logged-in loan officer.
     *
     * Injected via Dagger before any methods requiring profile information are invoked.
     */
    @Inject
    lateinit var loProfileProvider: ProfileRepository


    /**
     * Internal mutable state holder for the loan charges screen.
     *
     * This MutableStateFlow stores the authoritative UI model for the borrower payment
     * screen and is updated by all internal state transformations within the class.
     */
    private val mutableState = MutableStateFlow<BorrowerPaymentScreenState>(
        BorrowerPaymentScreenState(
            addChargesScreenState = AddChargesScreenState(
                editChargeName = { index, name -> updateChargeName(index, name) },
                editChargeAmount = { index, amount -> updateChargeAmount(index, amount) },
                addCharge = { addEmptyCharge() },
                validateCharges = { markInvalidCharges() }
            ),
            editChargeScreenState = EditChargeScreenState(
                editCharge = { clearFieldErrors(it) },
                validateCharge = { markEmptyFieldErrors() }
            ),
            paymentDetails = PaymentDetails(
                updateBasicPaymentDetails = { applyLoanDetails(it) },
                updatePayForBorrower = { updateSplitOption(it) },
                addItemizedCharges = { appendChargesAndUpdateTotal(it) },
                editItemizedCharge = { index, charge -> replaceCharge(index, charge) },
                deleteItemizedCharge = { removeCharge(it) }
            )
        )
    )

    /**
     * Public, read-only view of the current UI state for the loan charges screen.
     *
     * This StateFlow exposes a stable, immutable representation of the UI model
     * that composables can safely observe without gaining the ability to mutate
     * internal payment or charge state.
     */
    val uiState: StateFlow<BorrowerPaymentScreenState> = mutableState

    /**
     * Injection runs here so that loProfileProvider and the other injected members are set before
     * any loader below can use them.
     */
    init {
        GlobalApplication.appComponent.inject(this)
    }

    /**
     * Adds a new empty charge row to the list of itemized charges.
     * This is an internal handler for the "Add Charge" button in Add Charges screen.
     */
    private fun addEmptyCharge() {
        // A copy of the current snapshot, so the state's own list is never mutated; the update
        // below replaces the whole charges list with this copy.
        val updatedCharges = mutableState.value.addChargesScreenState.charges.toMutableList()
        // A fully blank row is skipped by markInvalidCharges, and that method also looks for the
        // first row equal to Charge("", "").
        updatedCharges.add(Charge("", ""))
        mutableState.update {
            it.copy(addChargesScreenState = it.addChargesScreenState.copy(charges = updatedCharges))
        }
    }

    /**
     * Appends a list of valid itemized charges to the current charge list, recalculates
     * the total payment amount, and updates the credit card amount field.
     *
     * Only charges with a non-blank name are included.
     *
     * @param charges List of newly added charges from the UI.
     */
    private fun appendChargesAndUpdateTotal(charges: List<Charge>) {
        // Copy of the itemized list, so the published state list is never mutated in place.
        val itemizedCharges = mutableState.value.paymentDetails.charges.toMutableList()

        // Filter out any charge where the name is blank
        val validNewCharges = charges.filter { !it.name.isBlank() }

        // Append the filtered valid charges to the list
        itemizedCharges.addAll(validNewCharges)

        // Calculate the total amount from all charges (existing and new)
        val totalAmount = itemizedCharges.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }

        // Keep the credit card amount field in sync with the new total
        mutableState.value
            .paymentDetails
            .creditCard
            .amount
            .value = String.format("%.2f", totalAmount)

        // After appending, the Add Charges screen goes back to one blank row with empty error sets
        // under both keys. Amounts that do not parse count as 0.0. For example, existing "10" plus
        // new "2.5" and "abc" gives a total of "12.50". String.format uses the default locale.
        mutableState.update { current ->
            current.copy(
                addChargesScreenState = current.addChargesScreenState.copy(
                    charges = listOf(Charge("", "")),
                    errors = mapOf(
                        "charge_name" to emptySet(),
                        "charge_amount" to emptySet()
                    )
                ),
                paymentDetails = current.paymentDetails.copy(
                    amount = String.format("%.2f", totalAmount),
                    charges = itemizedCharges,
                    errors = emptyMap()   // clear validation errors
                )
            )
        }
    }


    /**
     * Removes a charge from the itemized list and recalculates the total payment amount.
     *
     * @param charge The charge to remove.
     */
    private fun removeCharge(charge: Charge) {
        // Working copy; the previous state list stays unchanged.
        val itemizedCharges = mutableState.value.paymentDetails.charges.toMutableList()
        // remove drops only the first element equal to charge. If nothing matches, the list stays
        // the same and the total is only recomputed.
        itemizedCharges.remove(charge)
        // Unparsable amounts count as 0.0, so "5" and "x" sum to 5.00.
        val totalAmount = itemizedCharges.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
        mutableState.value.paymentDetails.creditCard.amount.value =
            String.format("%.2f", totalAmount)
        mutableState.update {
            it.copy(
                paymentDetails = it.paymentDetails.copy(
                    amount = String.format("%.2f", totalAmount),
                    charges = itemizedCharges
                )
            )
        }
    }

    /**
     * Updates the amount of a charge at the specified index in the Add Charges list.
     * Also removes amount error highlights once the amount field contains a non-blank value.
     *
     * @param index The index of the charge to update.
     * @param amount The new charge amount.
     */
    private fun updateChargeAmount(index: Int, amount: String) {
        val updatedCharges = mutableState.value.addChargesScreenState.charges.toMutableList()
        val updatedErrors = mutableState.value.addChargesScreenState.errors.toMutableMap()
        val currentAmountErrors = updatedErrors["charge_amount"] ?: emptySet()

        // index must be within the Add Charges list, or this throws IndexOutOfBoundsException.
        updatedCharges[index] = updatedCharges[index].copy(amount = amount)

        // Update Amount Errors
        val newAmountErrors = if (amount.isNotBlank() && currentAmountErrors.contains(index)) {
            currentAmountErrors - index
        } else {
            currentAmountErrors
        }
        // The key is always written back, even when it was absent before.
        updatedErrors["charge_amount"] = newAmountErrors

        mutableState.update {
            it.copy(
                addChargesScreenState = it.addChargesScreenState.copy(
                    charges = updatedCharges,
                    errors = updatedErrors
                )
            )
        }
    }

    /**
     * Updates the name of a charge at the specified index in the itemized list.
     * Also removes name error highlights once the name field contains a non-blank value.
     *
     * @param index The index of the charge to update.
     * @param name The new charge name.
     */
    private fun updateChargeName(index: Int, name: String) {
        val updatedCharges = mutableState.value.addChargesScreenState.charges.toMutableList()
        val updatedErrors = mutableState.value.addChargesScreenState.errors.toMutableMap()
        // A missing key counts as no errors, because markInvalidCharges omits keys whose set is
        // empty.
        val currentNameErrors = updatedErrors["charge_name"] ?: emptySet()

        // Update Charge Data
        updatedCharges[index] = updatedCharges[index].copy(name = name)

        // Update name errors
        val newNameErrors = if (name.isNotBlank() && currentNameErrors.contains(index)) {
            // For example, name errors {0, 2} with index 2 set to "Fee" become {0}. A blank name
            // leaves the set unchanged.
            currentNameErrors - index
        } else {
            currentNameErrors
        }
        updatedErrors["charge_name"] = newNameErrors
        
        mutableState.update {
            it.copy(
                addChargesScreenState = it.addChargesScreenState.copy(
                    charges = updatedCharges,
                    errors = updatedErrors
                )
            )
        }
    }

    /**
     * Replaces an existing charge at the specified index with an updated Charge object,
     * recalculates the total payment amount, updates the credit card amount field,
     * and clears any validation errors of the Edit Charge screen.
     *
     * @param index The position of the charge to be replaced in the itemized list.
     * @param charge The updated Charge instance.
     */
    private fun replaceCharge(index: Int, charge: Charge) {
        val itemizedCharges = mutableState.value.paymentDetails.charges.toMutableList()
        // index must exist in the itemized list, or this throws.
        itemizedCharges[index] = charge
        val totalAmount = itemizedCharges.sumOf { it.amount.toDoubleOrNull() ?: 0.0 }
        // The amount field is written in place, before the state update, and uses the same
        // two-decimal format as amount.
        mutableState.value.paymentDetails.creditCard.amount.value =
            String.format("%.2f", totalAmount)

        mutableState.update {
            it.copy(
                paymentDetails = it.paymentDetails.copy(
                    amount = String.format("%.2f", totalAmount),
                    charges = itemizedCharges
                ),
                editChargeScreenState = it.editChargeScreenState.copy(
                    errors = emptyMap()
                )
            )
        }
    }

    /**
     * Synchronizes the loan officer's profile (forcing a refresh when the company
     * GUID is missing) and loads the merchants of the profile's company.
     *
     * @return The merchants mapped from the GraphQL response.
     */
    private suspend fun loadProfile() = withContext(Dispatchers.IO) {
        // A non-forced sync runs first. Only an empty company GUID triggers a forced sync, and
        // that second result is used even if its GUID is still empty.
        var userProfile = loProfileProvider.syncProfile(false)
        if (userProfile.companyGuid.isEmpty()) {
            userProfile = loProfileProvider.syncProfile(true)
        }
        val apolloService = serviceProvider.graphQlClient()

        // Fetch merchants for the profile's company
        val merchantsResponse = apolloService
            .query(MerchantsQuery(userProfile.companyGuid)).execute()

        // The mapped merchants are the value returned from withContext.
        ContactMapper.toContacts(merchantsResponse)
    }

    /**
     * Loads available NexusPay task templates for the specified loan GUID.
     * Determines whether the loan is eligible for a “credit” payment template based on
     * intent-to-proceed status and filters available templates accordingly.
     *
     * If custom payment requests are enabled and eligible, a custom template is
     * appended to the results.
     *
     * @param loanGuid The identifier of the loan used for template lookup.
     * @return A list of all available payment task templates.
     */
    private suspend fun loadPaymentOptions(loanGuid: String): List<BorrowerPaymentTaskTemplate> =
        withContext(Dispatchers.IO) {
            val apolloService = serviceProvider.graphQlClient()
            val loan = apolloService
                .query(LoanPaymentTemplateQuery(Optional.present(loanGuid)))
                .execute().data?.loan
            // A missing loan, or a null flag, counts as not eligible for credit.
            val hasCreditTemplate = loan?.intentToProceedReceived == true

            // Fetch the owner's NexusPay task templates, filtered on credit eligibility
            val response = apolloService
                .query(
                    NexusPayTaskTemplatesQuery(
                        ownerGuid = userPermissions.user.ownerGuid,
                        itpHasBeenReceived = Optional.present(hasCreditTemplate)
                    )
                )
                .execute()

            // Map the GraphQL response to a list of payment task templates
            val templates = ContactMapper.toContactItems(response)

            // Feature toggles and permissions
            val isCustomPaymentEnabled = userPermissions.isEnabled("allowCustomPaymentRequests")
            // Because && binds tighter than ||, the check reads (permission && credit) ||
            // !permission. It is false only when the permission is on and the loan has no credit
            // template.
            val hasCustomPaymentPermission = userPermissions.isEnabled("allow_custom_payment_requests")
            val canCreateCustomPayment = hasCustomPaymentPermission
                    && hasCreditTemplate
                    || !hasCustomPaymentPermission

            // If custom payment requests are enabled and user has permission, add a custom option
            if (isCustomPaymentEnabled && canCreateCustomPayment) {
                // The list from toContactItems must be mutable for this add. The custom entry goes
                // last with an empty guid.
                templates.add(
                    BorrowerPaymentTaskTemplate(
                        guid = "",
                        title = "",
                        loanGuid = "",
                        depositAccountGuid = null,
                        dueGuid = null,
                        internalAccountGuld = null,
                        signature = "",
                        memo = getString(ResourceIds.customPaymentDescription),
                        amount = "",
                        isTitleEdit = true,
                        allowMailingAddressEdits = true,
                        allowTotalAmountEdits = true,
                        version = null,
                        versions = emptyList(),
                        signatureRequired = null,
                        excludedLoanRoleGuids = "",
                        restrictedBoolean = "",
                        allowDeposit = true,
                        allowVEPayment = false,
                        isCustom = true
                    )
                )
            }

            templates
        }

    /**
     * Updates the payment screen to reflect whether the payment is for the borrower.
     *
     * When enabling the option, existing payment state is reset first; the change is
     * not applied if validation errors remain afterwards.
     *
     * @param isPayForBorrower `true` to mark the payment as for the borrower, `false` otherwise.
     */
    private fun updateSplitOption(isPayForBorrower: Boolean) {
        // Enabling resets the payment details first. The flag is set only if the reset leaves no
        // errors. Disabling skips the reset.
        if (isPayForBorrower) {
            resetPaymentState()
            if (mutableState.value.paymentDetails.errors.isNotEmpty()) return
        }
        // payForBorrower is written in place and does not go through update.
        mutableState.value.paymentDetails.payForBorrower.value = isPayForBorrower
    }

    /**
     * Applies updated loan-related payment details to the current payment state.
     *
     * This updates the credit card amount field, synchronizes key payment attributes
     * (name, amount, itemization, description), and produces a new screen state
     * through atomic state mutation.
     *
     * @param updatedDetails The new payment details extracted from the loan.
     */
    private fun applyLoanDetails(updatedDetails: PaymentDetails) {
        val current = mutableState.value

        // Keep credit card amount UI in sync
        current.paymentDetails.creditCard.amount.value = updatedDetails.amount

        mutableState.update {
            it.copy(
                paymentDetails = it.paymentDetails.copy(
                    name = updatedDetails.name,
                    amount = updatedDetails.amount,
                    itemized = updatedDetails.itemized,
                    description = updatedDetails.description
                )
            )
        }
    }

    /**
     * Clears validation error highlights for a single itemized charge on the Edit Charge screen.
     *
     * This method mirrors the real-time clearing logic used on the Add Charges screen:
     * - If the charge name is present and no longer blank, its name error is removed.
     * - If the charge amount is present and no longer blank, its amount error is removed.
     *
     * @param charge The updated Charge instance currently selected for editing.
     */
    private fun clearFieldErrors(charge: Charge) {
        // The error map may be null. A null or empty map is written back as it is, so only an
        // existing key for a now non-blank field gets removed.
        val updatedFinalErrors: MutableMap<String, Int>? = mutableState.value
            .editChargeScreenState.errors?.toMutableMap()
        if (!updatedFinalErrors.isNullOrEmpty()) {
            if (updatedFinalErrors.containsKey("charge_name") && charge.name.isNotBlank())
                updatedFinalErrors.remove("charge_name")
            if (updatedFinalErrors.containsKey("charge_amount") && charge.amount.isNotBlank())
                updatedFinalErrors.remove("charge_amount")
        }
        // Update State
        mutableState.update {
            // editCharge is always replaced, even when no error changed.
            it.copy(
                editChargeScreenState = it.editChargeScreenState.copy(
                    errors = updatedFinalErrors,
                    charge = charge
                )
            )
        }
    }

    /**
     * Performs Add Charges screen validation:
     *
     * Rules:
     * - If BOTH name and amount are blank → ignore the row (no error)
     * - If either name or amount is filled and the other field is blank:
     *     - Highlight the empty field (either name or amount)
     * - If every row is blank, both fields of the first empty row are highlighted
     */
    private fun markInvalidCharges() {
        val nameErrors = mutableSetOf<Int>()
        val amountErrors = mutableSetOf<Int>()
        val finalFieldErrors = mutableMapOf<String, Set<Int>>()
        // Stays true only while every row is completely blank
        var hasValidFields = true

        mutableState.value
            .addChargesScreenState
            .charges.forEachIndexed { index, charge ->

                when {
                    /**
                     * Row is completely empty -> ignore; do NOT flag as invalid
                     * Example:
                     *  name = ""
                     *  amount = ""
                     */
                    charge.name.isBlank() && charge.amount.isBlank() -> return@forEachIndexed

                    /**
                     * Valid row: both fields have content
                     * Example:
                     *  name = "ParkingFee"
                     *  amount = "150"
                     */
                    charge.name.isNotBlank() && charge.amount.isNotBlank() ->
                        hasValidFields = false

                    /**
                     * Invalid row: amount is filled, but name is blank -> highlight name
                     * Example :
                     *  name = "", amount = "150"
                     */
                    charge.name.isBlank() -> {
                        nameErrors.add(index)
                        hasValidFields = false
                    }

                    /**
                     * Invalid row: name is filled, but amount is blank -> highlight amount
                     * Example:
                     *  name = "ParkingFee", amount = ""
                     */
                    charge.amount.isBlank() -> {
                        amountErrors.add(index)
                        hasValidFields = false
                    }
                }
            }
        /**
         * If every row is blank, both components of the first empty row are flagged
         * (i.e. name "" & amount "" will be flagged as wrong input).
         * Needed when customer just taps continue without editing the default empty row.
         */
        if (hasValidFields) {

            // If no row equals Charge("", ""), for example an empty list or blank rows holding
            // spaces, indexOfFirst gives -1 and -1 is stored in both sets.
            val index = mutableState.value
                .addChargesScreenState
                .charges.indexOfFirst { it == Charge("", "") }
            nameErrors.add(index)
            amountErrors.add(index)
        }

        // A key is present only when its set is non-empty. This map replaces all earlier Add
        // Charges errors.
        if (nameErrors.isNotEmpty()) {
            finalFieldErrors["charge_name"] = nameErrors
        }
        if (amountErrors.isNotEmpty()) {
            finalFieldErrors["charge_amount"] = amountErrors
        }
        // Final UI State
        mutableState.update {
            it.copy(
                addChargesScreenState = it.addChargesScreenState.copy(
                    errors = finalFieldErrors
                )

            )
        }
    }

    /**
     * Replaces the payment details with their reset state.
     */
    private fun resetPaymentState() {
        // Replaces only paymentDetails; the Add Charges and Edit Charge states are kept.
        mutableState.update {
            it.copy(paymentDetails = it.paymentDetails.reset())
        }
    }

    /**
     * Validates the Edit Charge screen and updates only the **missing** field
     * (either name or amount or both) with a descriptive error message if necessary.
     *
     * Rules:
     * - If all valid -> No error map
     * - If amount is blank -> highlight amount field with an error message
     * - If name is blank -> highlight name field with an error message
     * - Only empty fields are tagged; other fields remain unchanged
     *
     * Error Example:
     * errors = mapOf("charge_name" to ResourceIds.chargeNameRequired)
     */
    private fun markEmptyFieldErrors() {
        // The values are string resource ids, not indexes.
        val finalFieldErrors = mutableMapOf<String, Int>()
        if (mutableState.value.editChargeScreenState.charge.name.isBlank()) {
            finalFieldErrors["charge_name"] = ResourceIds.chargeNameRequired
        }
        if (mutableState.value.editChargeScreenState.charge.amount.isBlank()) {
            finalFieldErrors["charge_amount"] = ResourceIds.chargeAmountRequired
        }

        // Final UI State Update
        mutableState.update {
            // null means no errors; clearFieldErrors accepts that value.
            it.copy(
                editChargeScreenState = it.editChargeScreenState.copy(
                    errors = if (finalFieldErrors.isEmpty()) null else finalFieldErrors
                )
            )
        }
    }

    /**
     * Loads initial data required for the charges screen, including:
     * - Available payment templates
     * - Merchants of the loan officer's company
     *
     * Emits the empty state when no templates are available or loading fails.
     *
     * @param loanGuid The loan identifier used for retrieving payment templates.
     * @param borrowerName The name of the borrower shown on the screen.
     */
    fun loadCharges(
        loanGuid: String,
        borrowerName: String
    ) {
        // Runs on Default; the loaders below switch to IO themselves. Templates load before the
        // profile, so a template failure skips the merchant query. Any exception takes the error
        // handler and shows the empty state. The dropdown appears only with more than one template
        // and a first template with a non-empty guid.
        launchSafely(
            Dispatchers.Default,
            onError = {
                handleError(it)
                mutableState.update { state -> state.withShowEmptyState(true) }
            },
            block = {
                // Load templates, then profile
                val templates = loadPaymentOptions(loanGuid)
                val accounts = loadProfile()

                val hasMultipleTemplates =
                    templates.size > 1 && templates.first().guid.isNotEmpty()

                if (templates.isEmpty()) {
                    // An empty list shows the empty state, and the merchants loaded above are not
                    // used.
                    mutableState.update { state -> state.withShowEmptyState(true) }
                } else {
                    mutableState.update { state ->
                        state.withBorrowerDetails(
                            borrowerName = borrowerName,
                            templates = templates,
                            merchants = accounts,
                            showTemplateDropdown = hasMultipleTemplates
                        )
                    }
                    templates.singleOrNull()?.let(::applyPaymentTemplate)
                }
            }
        )
    }

    /**
     * Initializes the screen state by resetting previous payment details
     * and reading whether the payment is for the borrower.
     */
    fun initialize() {
        // Exceptions here go to NoOpErrorHandler and leave the state unchanged.
        launchSafely(Dispatchers.Default, block = {
            resetPaymentState()
            if (!mutableState.value.paymentDetails.hasErrors) {
                mutableState.value.paymentDetails.payForBorrower.value
            }
        }, onError = NoOpErrorHandler)
    }

    /**
     * Applies the provided payment task template to the UI state and
     * updates available payment-related permission flags.
     *
     * @param template The selected payment template to apply.
     */
    fun applyPaymentTemplate(template: BorrowerPaymentTaskTemplate) {
        // Permission flags are read again each time a template is applied.
        mutableState.update { state ->
            state.selectTemplate(
                template = template,
                allowPayOnBehalfOfBorrower = userPermissions.isEnabled("complete_nexus_pay_payment_on_behalf_of_borrower"),
                allowSplitPayments = userPermissions.isEnabled("nexus_pay_split_payment_option")
            )
        }
    }

}
