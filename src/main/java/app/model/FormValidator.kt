package app.model

/**
 * Checks a filled-in form before it is sent.
 */
fun interface FormValidator {
    fun validate(form: LoanScenario): Boolean
}
