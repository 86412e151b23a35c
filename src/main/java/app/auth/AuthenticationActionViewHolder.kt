/*
 * Binds one AuthenticationAction to an action_item row: it sets the button text to the action's
 * label, makes the button visible and sends taps to the given handler.
 */
package app.auth

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import databinding.ActionItemBinding

class AuthenticationActionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {

    fun bind(action: AuthenticationAction, clickHandler: (AuthenticationAction) -> Unit) {
        val binding = ActionItemBinding.bind(this.view)

        binding.actionButton.text = action.label
        binding.actionButton.visibility = View.VISIBLE

        binding.actionButton.setOnClickListener {
            clickHandler(action)
        }
    }
}
