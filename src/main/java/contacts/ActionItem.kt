/*
 * Builds the clickable list row for an action: it inflates the binding, fills in the icon, title
 * and detail text, and attaches the stored listener to the root view.
 */
package contacts

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.ui.util.setRippleBackground
import databinding.ActionItemBinding

class ActionItem(
        var onClickListener: View.OnClickListener,
        override var title: String,
        private var icon: String,
        private var infoDetail: String
) : ListItem() {

    override fun createView(context: Context): View {
        val binding = ActionItemBinding.inflate(LayoutInflater.from(context)).also {
            // Icon names use dashes, drawable resource names use underscores
            val drawable = context.resources.getIdentifier(icon.replace('-', '_'), "drawable", context.packageName)
            it.iconImage.setImageDrawable(context.resources.getDrawable(drawable, null))
            it.titleText.text = title
            it.infoDetailText.text = infoDetail
            it.root.setRippleBackground()
            it.root.setOnClickListener(onClickListener)
        }

        return binding.root
    }
}
