/*
 * Binds one contact to a full list row with a title, two subtitle lines, an avatar, an invite
 * badge and an extra view. The title shows firstName, falling back to email and then primaryPhone,
 * while the second line shows lastName. The third line depends on the contact's subtype and is
 * hidden when empty. The avatar uses the same photo-or-fallback logic as the compact row, but with
 * a different placeholder icon and a 15dp value. Each bind rewrites every view's state, so a
 * recycled holder shows nothing of its previous contact.
 */
package app.contacts

import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import app.format.FallbackAvatarRenderer
import app.loans.DrawableUtils
import app.loans.ImageLoader
import app.ui.util.hide
import app.ui.util.show
import contacts.AbstractContact

class ContactHolder(
  private val mainView: View,
  private val picassoUtils: ImageLoader,
  private val tileProvider: FallbackAvatarRenderer,
  private val avatarSize: Int,
  private val hideExtraView: Boolean
) : BaseViewHolder(mainView) {

  private val avatarView: ImageView = mainView.findViewById(R.id.avatar_view)
  private val nameView = mainView.findViewById<TextView>(R.id.th1_title)
  private val emailView = mainView.findViewById<TextView>(R.id.th2_subtitle)
  private val subtitleView = mainView.findViewById<TextView>(R.id.th3_subtitle)
  private val badgeContainer = mainView.findViewById<LinearLayout>(R.id.badgeContainer)
  private val extraView = mainView.findViewById<TextView>(R.id.extra_view)

  override fun bind(contact: AbstractContact?, onClick: ((AbstractContact) -> Unit)?) {
    // The previous contact's listener is dropped first; the block at the end either sets the new
    // one or leaves it cleared.
    mainView.setOnClickListener(null)
    val fName = contact?.firstName ?: ""
    val lName = contact?.lastName ?: ""

    // Bold marks a row that has a last name; rows without one use the medium face.
    nameView.typeface = ResourcesCompat.getFont(
      mainView.context,
      if (contact?.lastName.isNullOrEmpty()) R.font.metropolis_medium
      else R.font.metropolis_bold
    )
    nameView.run {
      text = contact?.firstName ?: contact?.email ?: contact?.primaryPhone ?: ""
    }
    emailView.typeface = ResourcesCompat.getFont(mainView.context, R.font.metropolis_medium)
    emailView.text = contact?.lastName ?: ""
    subtitleView.typeface = ResourcesCompat.getFont(mainView.context, R.font.metropolis_regular)
    subtitleView.run {
      text = when (contact) {
        is AbstractContact.AppUserContact -> {
          LoanStatusFormatter.getLoanStatusText(contact)
        }
        is AbstractContact.LOContact -> {
          contact.effectiveCompanyName
        }
        is AbstractContact.ProspectContact -> {
          "Added: ${contact.createdAt}"
        }
        else -> {
          ""
        }
      }
      // Only an empty subtitle collapses the line, and GONE also removes its space from the
      // layout.
      visibility = if (text == "") View.GONE else View.VISIBLE
    }

    val fallbackDrawable: Drawable? = if (fName.isEmpty() && lName.isEmpty()) {
      DrawableUtils.getDrawable(mainView.context, R.drawable.ic_contact_placeholder)
    } else {
      BitmapDrawable(
        mainView.context.resources,
        tileProvider.createAvatarBitmap(
          fName,
          lName,
          avatarSize,
          avatarSize,
          TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            15f,
            mainView.context.resources.displayMetrics
          ),
          R.color.horizonExtraLargeText
        )
      )
    }

    // extraView is shown on every bind so that a hide left by an earlier pending-invite contact
    // does not carry over. It is hidden again only for a PartnerContact with a pending invite when
    // hideExtraView is set.
    extraView.show()
    // The badge appears only for a PartnerContact whose invite is pending; all other contacts,
    // including null, hide it.
    if (contact is AbstractContact.PartnerContact) {
      if (contact.isInvitePending) {
        badgeContainer.show()
        if (hideExtraView) {
          extraView.hide()
        }
      } else {
        badgeContainer.hide()
      }
    } else {
      badgeContainer.hide()
    }

    val profileImgUrl = contact?.profileImgUrl ?: ""
    // Silhouette URLs count as no photo; a load still pending for the contact this row showed
    // before is cancelled.
    if (profileImgUrl.isNotEmpty() && !profileImgUrl.contains("images/profile_sihlouette.png")) {
      picassoUtils.loadUrl(profileImgUrl)
        .placeholder(fallbackDrawable!!)
        .into(avatarView)
    } else {
      picassoUtils.loadUrl(null).into(avatarView)
      avatarView.setImageDrawable(fallbackDrawable)
    }

    if (onClick != null && contact != null) {
      mainView.setOnClickListener {
        onClick(contact)
      }
    } else {
      mainView.setOnClickListener(null)
    }
  }
}
