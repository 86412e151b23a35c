package app.avatar

/**
 * A yes/no choice: the two labels, the answer (null until one is picked), whether it can be
 * changed, and an error with its message.
 */
data class SelectionState(
    val yesLabel: String,
    val noLabel: String,
    val answer: Boolean? = null,
    val isEnabled: Boolean = true,
    val hasError: Boolean = false,
    val errorMessage: String = "",
) {
    // The choice under the names of the account form: the "selected" label is the yes side
    constructor(
        unselectedLabel: String,
        selectedLabel: String,
        selectedValue: Boolean? = null,
    ) : this(yesLabel = selectedLabel, noLabel = unselectedLabel, answer = selectedValue)

    // The choice with an error shown under it, as the component demo builds it
    constructor(
        yesLabel: String,
        noLabel: String,
        isError: Boolean,
        errorText: String = "",
    ) : this(yesLabel = yesLabel, noLabel = noLabel, hasError = isError, errorMessage = errorText)

    /** The answer, under the name the account form reads it by. */
    val value: Boolean? get() = answer
}
