package contacts

import android.content.Context
import android.view.View

/**
 * A row of a contact's card list (an action, a link, a menu entry) that builds its own view. The
 * loan-application button of the home screen is read through the same members.
 */
abstract class ListItem {
    open var title: String = ""

    open var action: View.OnClickListener = View.OnClickListener { }

    open val buttonText: String
        get() = ""

    /** The loan application the button opens; blank when there is none. */
    open val loanAppId: String
        get() = ""

    open val isMultiLoanApp: Boolean
        get() = false

    abstract fun createView(context: Context): View
}
