/*
 * Fills one recycler row from a RelatedContactPartner with the name, an optional subtitle, the
 * avatar, a linked or unlinked badge and background, and a click handler. A null contact clears
 * the name, hides the subtitle, applies unlinked styling and removes the listener, so a recycled
 * row keeps no stale text or click target.
 */
package app.loans3

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralmetia.snui.widget.SNUIAvatar
import app.attrs2.ResourceIdsA
import app.attrs2.ResourceIdsC
import app.graphql.ResourceIds3
import app.loan.RelatedContactPartner
import app.loans.DrawableUtils
import app.ui.util.hide
import app.ui.util.setImageResource
import app.ui.util.show

class ContactViewHolder2(mainView: View) : RecyclerView.ViewHolder(mainView) {
    private val nameView = mainView.findViewById<TextView>(ResourceIds3.contactName)
    private val subtitleView = mainView.findViewById<TextView>(ResourceIds3.contactSubtitle)
    private val rowContainer = mainView.findViewById<LinearLayout>(ResourceIds3.contactRow)
    private val avatar = mainView.findViewById<SNUIAvatar>(ResourceIds3.contactAvatar)
    private val badgeIcon = mainView.findViewById<ImageView>(ResourceIds3.contactBadge)

    fun bind(contact: RelatedContactPartner? = null, onClick: ((RelatedContactPartner) -> Unit)? = null) {
        nameView.text = contact?.fullName ?: ""
        if (contact?.getSubtitle() != null) {
            show(subtitleView)
            subtitleView.text = contact?.getSubtitle()
        } else {
            hide(subtitleView)
        }
        // The avatar is updated only when the first name or the last name is non-blank; if both
        // are blank, the avatar keeps whatever an earlier bind set on this recycled view.
        val firstName = contact?.firstName
        val lastName = contact?.lastName
        val hasFirst = !firstName.isNullOrBlank()
        if (hasFirst) {
            avatar.setUserInfoState(contact?.profileImgUrl ?: "", firstName to lastName)
        } else {
            if (!lastName.isNullOrBlank()) {
                avatar.setUserInfoState(contact?.profileImgUrl ?: "", firstName to lastName)
            }
        }
        if (contact?.isLinked == true) {
            setImageResource(badgeIcon, ResourceIdsC.linkedIcon)
            rowContainer.setBackgroundColor(DrawableUtils.getColor(itemView.context, ResourceIdsA.linkedColor))
        } else {
            setImageResource(badgeIcon, ResourceIdsC.unlinkedIcon)
            rowContainer.setBackgroundColor(DrawableUtils.getColor(itemView.context, ResourceIdsA.unlinkedColor))
        }
        // The listener is cleared whenever the contact or the callback is missing, so a reused row
        // cannot fire a previous contact's callback.
        if (onClick != null && contact != null) {
            rowContainer.setOnClickListener { onClick(contact) }
        } else {
            rowContainer.setOnClickListener(null)
        }
    }
}
