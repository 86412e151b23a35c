package payment

import android.content.Context
import android.text.TextUtils
import app.graphql.ResourceIds
import app.ui.util.second2

/**
 * A bank account number is not blank and contains only digits
 */
internal fun isAccountNumberValid(accountNumber: String): Boolean =
	!accountNumber.isBlank() && TextUtils.isDigitsOnly(accountNumber)

/**
 * Every invalid account number gets the required-field message.
 */
internal fun accountNumberError(accountNumber: String, context: Context): String {
	val errorMessageResourceId = ResourceIds.requiredFieldError

	return context.getString(errorMessageResourceId)
}

/**
 * A bank account holder name is not blank and its first two space delimited name parts are not blank
 */
internal fun isNameValid(name: String): Boolean =
	if (name.isBlank()) {
		false
	} else {
		// Splits on single spaces, so "Ann  Lee" gives ["Ann", "", "Lee"] and fails because the
		// second part is blank.
		val parts = name.split(" ")

		// The size check runs first, so second2() is only called when there are at least two
		// parts.
		parts.size >= 2 && !parts.first().isBlank() && !parts.second2().isBlank()
	}

internal fun nameError(name: String, context: Context): String =
	if (name.isBlank()) {
		val errorMessageResourceId = ResourceIds.requiredFieldError

		context.getString(errorMessageResourceId)
	} else {
		val errorMessageResourceId = ResourceIds.invalidNameError

		context.getString(errorMessageResourceId)
	}

/**
 * A bank routing number is not blank and consists of exactly nine digits
 */
internal fun isRoutingNumberValid(routingNumber: String): Boolean =
	!routingNumber.isBlank() && TextUtils.isDigitsOnly(routingNumber) && routingNumber.length == 9

/**
 * Blank input gets the required-field message; any length other than nine gets the invalid-routing
 * message.
 */
internal fun routingNumberError(routingNumber: String, context: Context): String =
	if (routingNumber.isBlank()) {
		val errorMessageResourceId = ResourceIds.requiredFieldError

		context.getString(errorMessageResourceId)
	} else {
		if (routingNumber.length == 9) {
			val errorMessageResourceId = ResourceIds.invalidRoutingNumberError

			context.getString(errorMessageResourceId)
		} else {
			val errorMessageResourceId = ResourceIds.invalidRoutingNumberError

			context.getString(errorMessageResourceId)
		}
	}
