/*
 * Groups the bank-account inputs with an account type that starts as Checking. The validate method
 * checks the three text inputs and turns on error display for each one that fails.
 */
package payment

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class BankAccountForm(
	val accountType: MutableState<AccountType> = mutableStateOf(AccountType.Checking),
	val accountHolderName: NameInput = NameInput(),
	val routingNumber: RoutingNumberInput = RoutingNumberInput(),
	val accountNumber: AccountNumberInput = AccountNumberInput()
) {
	/**
	 * Returns true if the entire form is valid
	 */
	internal fun validate(): Boolean {
		// Each check runs even after a failure, so every invalid field shows its error at once;
		// the account type is not checked.
		var formValid = true

		if (!accountHolderName.validate()) {
			accountHolderName.enableShowErrors(true)
			formValid = false
		}

		if (!accountNumber.validate()) {
			accountNumber.enableShowErrors(true)
			formValid = false
		}

		if (!routingNumber.validate()) {
			routingNumber.enableShowErrors(true)
			formValid = false
		}

		return formValid
	}

	enum class AccountType {
		Checking,
		Savings
	}
}
