/*
 * Binds one contact into a list item view: its name or a fallback string, its email, an avatar and
 * a click handler. The avatar is loaded from the contact's image URL while a letter tile or
 * placeholder drawable shows, or that drawable is shown alone.
 */
package app.contacts

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import app.databinding.ContactItemBinding
import app.graphql.DrawableResources
import app.graphql.ResourceIds
import app.loans.DrawableUtils
import app.loans.ImageLoader
import app.profile.LetterAvatarRenderer
import contacts.AbstractContact

class ContactViewHolder(private val mainView: View, private val picassoUtils: ImageLoader,
                        private val tileProvider: LetterAvatarRenderer,
                        private val avatarSize: Int) : BaseViewHolder(mainView) {

    override fun bind(contact: AbstractContact?, onItemClick: ((AbstractContact) -> Unit)?) {
        val vb = ContactItemBinding.bind(this.mainView)
        // Clears any listener left from an earlier bind of this view before the new one is chosen
        // below.
        this.mainView.setOnClickListener(null)

        val name = contact?.fullName ?: mainView.context.getString(ResourceIds.contact_name_fallback)
        vb.name.text = name
        vb.email.text = contact?.email

        // A missing contact still gets the fallback name, so the letter tile is used unless that
        // name is empty; a missing guid is passed as an empty string.
        val placeHolderAvatar: Drawable = if (name.isNotEmpty()) {
            BitmapDrawable(mainView.context.resources,
                    tileProvider.createAvatar(name, contact?.contactKey?.guid ?: "", avatarSize, avatarSize))
        } else {
            DrawableUtils
                    .getDrawable(mainView.context, DrawableResources.avatar_placeholder)!!
        }

        val avatarImgUrl = contact?.profileImgUrl ?: ""
        // Empty URLs and URLs of the default silhouette image are not loaded, and the tile or
        // placeholder is shown instead.
        if (avatarImgUrl.isNotEmpty() && !avatarImgUrl.contains("images/profile_sihlouette.png")) {
            picassoUtils
                    .loadUrl(avatarImgUrl)
                    .placeholder(placeHolderAvatar)
                    .into(vb.avatar)
        } else {
            vb.avatar.setImageDrawable(placeHolderAvatar)
        }

        if (onItemClick != null && contact != null) {
            this.mainView.setOnClickListener { onItemClick.invoke(contact) }
        } else {
            this.mainView.setOnClickListener(null)
        }

    }
}
