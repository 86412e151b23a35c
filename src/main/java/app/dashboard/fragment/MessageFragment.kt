package app.dashboard.fragment

/**
 * The fields of the messageFragment selection: one underwriting findings message with its header
 * title, message id, code and kind, its certainty code, its reason lines, and its table as
 * sections of cells (the first section holds the column names).
 */
data class MessageFragment(
    val msgId: Int?,
    val code: String?,
    val kind: String?,
    val certainty: String?,
    val header: Header?,
    val reasons: List<Reason>?,
    val sections: List<Section>?
) {
    data class Header(val title: String?)

    data class Reason(val text: String?)

    data class Section(val cells: List<Cell>?)

    data class Cell(val value: String?)
}
