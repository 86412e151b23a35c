package app.model

/**
 * One choice of a spinner: the label shown (null shows the "None selected" placeholder) and the
 * value stored when it is picked.
 */
data class SpinnerItem(
    val label: String?,
    val value: String?
)
