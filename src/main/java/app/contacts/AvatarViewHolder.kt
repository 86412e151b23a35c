/*
 * Binds one contact to a compact row: the name text, an avatar and a click handler on the row's
 * container. The avatar is either a loaded remote photo with a locally built fallback as
 * placeholder, or the fallback alone. The fallback is a tinted person icon when the contact has no
 * first or last name; otherwise it is an initials tile rendered avatarSize pixels square. Every
 * bind resets the image and the click listener, so a recycled row keeps nothing from its previous
 * contact.
 */
package app.contacts

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.format.FallbackAvatarRenderer
import app.loans.DrawableUtils
import app.loans.ImageLoader
import contacts.AbstractContact

class AvatarViewHolder(
  private val mainView: View,
  private val tileProvider: FallbackAvatarRenderer,
  private val picassoUtils: ImageLoader,
  private val avatarSize: Int,
) : RecyclerView.ViewHolder(mainView) {
  private val avatarView: ImageView = mainView.findViewById(R.id.avatar_view)
  private val container = mainView.findViewById<LinearLayout>(R.id.container)
  private val nameView = mainView.findViewById<TextView>(R.id.title_view)

  /**
   * Both parameters default to null, which binds an empty row: no name text, the gray person icon
   * and no click listener.
   */
  fun bind2(contact: AbstractContact? = null, onClick: ((AbstractContact) -> Unit)? = null) {
    val fName = contact?.firstName ?: ""
    val lName = contact?.lastName ?: ""
    nameView.text = contact?.fullName

    val fallbackDrawable: Drawable? = if (fName.isEmpty() && lName.isEmpty()) {
      DrawableUtils.getDrawable(mainView.context, R.drawable.ic_person)?.apply {
        setTint(
          DrawableUtils.getColor(
            mainView.context,
            R.color.modeGray
          )
        )
      }
    } else {
      // The 20dp value is converted to pixels for the current display, for example 40 px at
      // density 2.0.
      BitmapDrawable(
        mainView.context.resources,
        tileProvider.createAvatarBitmap(
          fName,
          lName,
          avatarSize,
          avatarSize,
          TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            20f,
            mainView.context.resources.displayMetrics
          ),
          R.color.horizonExtraLargeText
        )
      )
    }
    val profileImgUrl = contact?.profileImgUrl ?: ""
    // URLs containing the silhouette image path are treated like a missing photo, so the fallback
    // is shown instead and a load still pending for the contact this row showed before is
    // cancelled.
    if (profileImgUrl.isNotEmpty() && !profileImgUrl.contains("images/profile_sihlouette.png")) {
      picassoUtils.loadUrl(profileImgUrl)
        .placeholder(fallbackDrawable!!)
        .into(avatarView)
    } else {
      picassoUtils.loadUrl(null).into(avatarView)
      avatarView.setImageDrawable(fallbackDrawable)
    }

    if (onClick != null && contact != null) {
      container.setOnClickListener {
        onClick(contact)
      }
    } else {
      container.setOnClickListener(null)
    }

  }

}
