package app.docs

/**
 * The submit bar of the document review screen: whether it shows, whether there is anything to
 * submit, whether a submission is running and the button's label.
 */
data class ReviewUiState(
    val showSubmit: Boolean,
    val hasDrafts: Boolean,
    val isSubmitting: Boolean,
    val submitLabel: String,
)
