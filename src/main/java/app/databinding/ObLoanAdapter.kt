package app.databinding

import android.view.View
import android.widget.Button
import app.R

/**
 * The views of the credit report list's footer (layout p0), looked up the way a view binding
 * does: bind() finds the footer button under the given root and fails if it is missing.
 */
class ObLoanAdapter private constructor(
    val root: View,
    val footerButton: Button,
) {
    companion object {
        fun bind(view: View): ObLoanAdapter {
            val footerButton = view.findViewById<Button>(R.id.footer_button)
                ?: throw NullPointerException("Missing required view with ID: footer_button")
            return ObLoanAdapter(view, footerButton)
        }
    }
}
