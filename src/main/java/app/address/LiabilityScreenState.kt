package app.address

import android.icu.text.NumberFormat
import androidx.compose.ui.text.input.TextFieldValue
import java.math.BigDecimal
import java.util.Locale
import androidx.compose.material.SnackbarHostState
import app.domain.Property as Address
import app.domain.Liability

/**
 * Represents the state of the liability screen.
 *
 * @property liabilitiesList A list of liabilities.
 * @property addressList A list of addresses.
 * @property currentCreditID The ID of the current credit.
 * @property failedToLoadLiabilities A boolean indicating if loading liabilities failed.
 * @property isLiabilitiesLoading A boolean indicating if liabilities are currently being loaded.
 * @property failedToLoadAddresses A boolean indicating if loading addresses failed.
 * @property isAddressesLoading A boolean indicating if addresses are currently being loaded.
 * @property liability The current liability.
 * @property changedLiability The changed liability.
 * @property currentBalanceTextField The text field for the current balance.
 * @property highCreditTextField The text field for the high credit.
 * @property monthlyAmountTextField The text field for the monthly amount.
 * @property pastDueTextField The text field for the past due amount.
 * @property snackbarSuccessHostState The snackbar host state for success messages.
 * @property snackbarErrorHostState The snackbar host state for error messages.
 */
data class LiabilityScreenState(
    val liabilitiesList: List<Liability>,
    val addressList: List<Address> = listOf(),
    val currentCreditID: String = "",
    val failedToLoadLiabilities: Boolean = false,
    val isLiabilitiesLoading: Boolean = false,
    val failedToLoadAddresses: Boolean = false,
    val isAddressesLoading: Boolean = false,
    val liability: Liability,
    val changedLiability: Liability = liability,
    val currentBalanceTextField: TextFieldValue = TextFieldValue(
        formatAmount(liability.unpaidBalanceAmount)
    ),
    val highCreditTextField: TextFieldValue = TextFieldValue(
        formatAmount(liability.highCreditAmount)
    ),
    val monthlyAmountTextField: TextFieldValue = TextFieldValue(
        formatAmount(liability.monthlyPaymentAmount)
    ),
    val pastDueTextField: TextFieldValue = TextFieldValue(
        formatAmount(liability.pastDueAmount)
    ),
    val snackbarSuccessHostState: SnackbarHostState = SnackbarHostState(),
    val snackbarErrorHostState: SnackbarHostState = SnackbarHostState(),
) {

    /**
     * Sets the current credit ID.
     */
    fun withCurrentCreditId(newId: String): LiabilityScreenState {
        return copy(currentCreditID = newId)
    }



    /**
     * Retrieves the address by its ID.
     *
     * @param addressId The ID of the address to retrieve.
     *
     * @return The last address with this ID if found, null otherwise.
     */
    fun findAddress(addressId: String): Address? {
        // If several addresses share the id, the one latest in the list wins.
        return addressList.lastOrNull { it.id == addressId }
    }
    /**
     * Updates the state to reflect that addresses are currently loading.
     */
    fun withAddressesLoading(): LiabilityScreenState {
        // Clears any earlier failure, so a retry hides the old error while loading.
        return copy(failedToLoadAddresses = false, isAddressesLoading = true)
    }

    /**
     * Sets the failed to load addresses flag.
     */
    fun withAddressesFailed(): LiabilityScreenState {
        return copy(failedToLoadAddresses = true, isAddressesLoading = false)
    }

    /**
     * Updates the state to reflect that liability are currently loading.
     */
    fun withLiabilitiesLoading(): LiabilityScreenState {
        // Clears any earlier failure, so a retry hides the old error while loading.
        return copy(failedToLoadLiabilities = false, isLiabilitiesLoading = true)
    }
    /**
     * Sets the failed to load liabilities flag.
     */
    fun withLiabilitiesFailed(): LiabilityScreenState {
        return copy(failedToLoadLiabilities = true, isLiabilitiesLoading = false)
    }

    /**
     * Sets the list of addresses and ends the addresses loading state.
     */
    fun withAddresses(list: List<Address>): LiabilityScreenState {
        // The failure flag is not touched here; withAddressesLoading has already cleared it.
        return copy(addressList = list, isAddressesLoading = false)
    }

    /**
     * Replaces a liability in the list of liabilities.
     */
    fun replaceLiability(liability: Liability): LiabilityScreenState {
        val index = liabilitiesList.indexOfFirst { it.id == liability.id }
        val newList = liabilitiesList.toMutableList()
        // If no liability has this id, indexOfFirst gives -1 and the set throws
        // IndexOutOfBoundsException. With duplicate ids, only the first match is replaced.
        newList[index] = liability
        return copy(liabilitiesList = newList)
    }


    /**
     * Sets the list of liabilities and ends the liabilities loading state.
     */
    fun withLiabilities(list: List<Liability>): LiabilityScreenState {
        // The failure flag is not touched here; withLiabilitiesLoading has already cleared it.
        return copy(liabilitiesList = list, isLiabilitiesLoading = false)
    }

    /**
     * Updates the highCredit text field and corresponding changedLiability.
     */
    fun withHighCredit(textField: TextFieldValue): LiabilityScreenState {
        // BigDecimal(text) throws NumberFormatException on empty or non-numeric text. setScale(2)
        // has no rounding mode, so "1.234" throws ArithmeticException, while "12.5" becomes 12.50.
        return copy(
            highCreditTextField = textField,
            changedLiability = changedLiability.copy(
                highCreditAmount = BigDecimal(
                    textField.text
                ).setScale(2)
            )
        )
    }

    /**
     * Updates the pastDue text field and corresponding changedLiability.
     */
    fun withPastDue(textField: TextFieldValue): LiabilityScreenState {
        // Same parsing rules as withHighCredit: text must parse as a BigDecimal with at most two
        // fraction digits.
        return copy(
            pastDueTextField = textField,
            changedLiability = changedLiability.copy(
                pastDueAmount = BigDecimal(
                    textField.text
                ).setScale(2),
            ),
        )
    }

    /**
     * Updates the monthlyAmount text field and corresponding changedLiability.
     */
    fun withMonthlyAmount(textField: TextFieldValue): LiabilityScreenState {
        // Same parsing rules as withHighCredit: text must parse as a BigDecimal with at most two
        // fraction digits.
        return copy(
            monthlyAmountTextField = textField,
            changedLiability = changedLiability.copy(
                monthlyPaymentAmount = BigDecimal(
                    textField.text
                ).setScale(2)
            ),
        )
    }

    /**
     * Updates the currentBalance text field and corresponding changedLiability.
     */
    fun withCurrentBalance(textField: TextFieldValue): LiabilityScreenState {
        // Same parsing rules as withHighCredit: text must parse as a BigDecimal with at most two
        // fraction digits.
        return copy(
            currentBalanceTextField = textField,
            changedLiability = changedLiability.copy(
                unpaidBalanceAmount = BigDecimal(
                    textField.text
                ).setScale(2)
            ),
        )
    }

    /**
     * Sets the changed liability.
     */
    fun withChangedLiability(liability: Liability): LiabilityScreenState {
        // Text fields are left as they are, so they can differ from the new changedLiability until
        // updated separately.
        return copy(changedLiability = liability)
    }



    companion object {
        /**
         * Liabilities start in the loading state, so the first screen waits for them. Addresses
         * start idle until withAddressesLoading is called.
         */
        private val defaultState = LiabilityScreenState(
            liabilitiesList = listOf(),
            addressList = listOf(),
            currentCreditID = "",
            failedToLoadLiabilities = false,
            isLiabilitiesLoading = true,
            failedToLoadAddresses = false,
            isAddressesLoading = false,
            liability = Liability(),
            changedLiability = Liability(),
        )

        /**
         * Provides the default instance of the [LiabilityScreenState].
         */
        fun getDefault(): LiabilityScreenState = defaultState

        /**
         * Formats a BigDecimal value to a string with exactly 2 fraction digits and no grouping.
         * Ensures the input value is not null, using BigDecimal.ZERO as the default.
         *
         * @param value The BigDecimal value to format.
         * @return The formatted string representation of the BigDecimal value.
         */
        fun formatAmount(value: BigDecimal?): String {
            // US digits whatever the device's locale, so the text parses as the fields' input does:
            // 1234.5 gives "1234.50", and values with more than two fraction digits are rounded to
            // two.
            val numberFormat = NumberFormat.getInstance(Locale.US).apply {
                minimumFractionDigits = 2
                maximumFractionDigits = 2
                isGroupingUsed = false // Do not use grouping (comma as a separator)
            }
            // A null amount is shown as zero, e.g. "0.00".
            return numberFormat.format(value ?: BigDecimal.ZERO)
        }
    }

}
