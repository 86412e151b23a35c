package app.graphql

import android.content.Context
import android.view.View
import android.widget.Button
import contacts.ListItem

/**
 * The loan-application button of the home screen as LoanAppButtonQuery gives it: [title], the
 * button's label [buttonText], whether a new loan application may be started, and the loan
 * application the button opens (blank when none).
 */
class BorrowerActionButton(
    override var title: String,
    override val buttonText: String,
    override val isMultiLoanApp: Boolean,
    override val loanAppId: String,
) : ListItem() {

    // A button without a label is not shown.
    override fun createView(context: Context): View = Button(context).apply {
        text = buttonText
        visibility = if (buttonText.isBlank()) View.GONE else View.VISIBLE
        setOnClickListener(action)
    }
}
