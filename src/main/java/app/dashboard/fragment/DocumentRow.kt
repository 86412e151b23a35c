package app.dashboard.fragment

import java.util.Date

/**
 * The fields of the LoanDocFragment selection on LoanDoc: the document's ids, name, status, notes,
 * image location, when the borrower completed it and whether it may be viewed.
 */
data class DocumentRow(
    val id: String,
    val guid: String,
    val borrowerCompletedAt: Date?,
    val imagePath: String?,
    val name: String?,
    val status: String?,
    val notes: String?,
    val canView: Boolean?
)
