/*
 * A list row for one contact link: it inflates the row layout, fills the icon, title and link text
 * from the constructor values, and sends taps anywhere on the row to the given listener.
 */
package contacts

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import app.databinding.ContactItemBinding
import app.ui.util.setRippleBackground

class ContactLinkItem(var onClickListener: View.OnClickListener,
					  override var title: String,
					  @DrawableRes private var iconRes: Int,
					  private var link: String) : ListItem() {

	@SuppressLint("UseCompatLoadingForDrawables")
	override fun createView(context: Context): View {
		val contactItemBinding = ContactItemBinding.inflate(LayoutInflater.from(context))
		contactItemBinding.apply {
			// The drawable is loaded straight from resources with a null theme, which is why the
			// lint warning above the method is suppressed.
			this.icon.setImageDrawable(context.resources.getDrawable(iconRes, null))
			this.title.text = this@ContactLinkItem.title
			this.link.text = this@ContactLinkItem.link
			this.root.setRippleBackground()

			this.root.setOnClickListener(onClickListener)
		}
		return contactItemBinding.root
	}
}
