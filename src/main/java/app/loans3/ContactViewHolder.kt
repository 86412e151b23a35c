/*
 * Fills one contact row. Name fields go to two text views and the company name goes to a detail
 * line. The avatar, arrow icon and click listener are set on each bind, so a recycled view
 * reflects the current call. Calling bind with no arguments produces an empty row with no click
 * handler.
 */
package app.loans3

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.attrs2.ResourceIdsC
import app.attrs2.ResourceIdsD
import app.graphql.ResourceIds3
import com.ralmetia.snui.widget.SNUIAvatar
import contacts.AbstractContact

class ContactViewHolder(
    private val context: Context?,
    private val mainView: View
): RecyclerView.ViewHolder(mainView) {

    private val primaryText = mainView.findViewById<TextView>(ResourceIds3.c_first_last_name)
    private val secondaryText = mainView.findViewById<TextView>(ResourceIds3.c_phone)
    private val detailText = mainView.findViewById<TextView>(ResourceIds3.c_responsive_details_text)
    private val container = mainView.findViewById<ConstraintLayout>(ResourceIds3.mainContainer)
    private val avatar = mainView.findViewById<SNUIAvatar>(ResourceIds3.avatarView)
    private val icon = mainView.findViewById<ImageView>(ResourceIds3.detailsArrow)

    fun bind(contact: AbstractContact? = null, onClick: ((AbstractContact) -> Unit)? = null) {
        val context = mainView.context
        val lastName = contact?.lastName
        val firstName = contact?.firstName

        // The primary line uses the regular weight when there is no last name and the medium
        // weight otherwise.
        primaryText.typeface = ResourcesCompat.getFont(context, when {
            lastName.isNullOrEmpty() -> ResourceIdsD.noblevPro
            else -> ResourceIdsD.noblevProMedium
        })
        // Falls back from first name to email to primary phone. For example, a contact with only
        // an email shows that email here and an empty secondary line.
        primaryText.text = firstName
            ?: contact?.email
            ?: contact?.primaryPhone
            ?: ""
        secondaryText.typeface = ResourcesCompat.getFont(mainView.context, ResourceIdsD.noblevPro)
        secondaryText.text = lastName ?: ""

        // The detail line is hidden for an empty row. Otherwise the contact is read as a
        // PartnerContact to show its company name, or an empty string when there is none.
        if (contact == null) {
            detailText.visibility = View.GONE
        } else {
            detailText.visibility = View.VISIBLE
            val partnerContact = contact as AbstractContact.PartnerContact
            detailText.text = partnerContact.companyName ?: ""
            detailText.typeface = ResourcesCompat.getFont(detailText.context, ResourceIdsD.noblevProItalic)
        }

        // The avatar is updated only when there is a contact with a non-blank first or last name.
        // With no such name, the avatar is left unchanged.
        if (contact != null && (!firstName.isNullOrBlank() || !lastName.isNullOrBlank())) {
            avatar.setUserInfoState(contact.profileImgUrl, firstName to lastName)
        }
        icon.setImageDrawable(ContextCompat.getDrawable(
            this.context!!,
            ResourceIdsC.ArrowForward
        ))

        // The listener is replaced on every bind and cleared when either argument is null, so a
        // recycled row cannot fire for an earlier contact.
        when {
            onClick != null && contact != null ->
                container.setOnClickListener { onClick(contact) }
            else -> container.setOnClickListener(null)
        }
    }
}
