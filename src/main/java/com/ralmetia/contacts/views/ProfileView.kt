/*
 * Shows one contact as a row with a name, a title/subtitle block and an avatar, plus click hooks
 * for contact and info actions. Construction injects the image loader, inflates one of two layouts
 * depending on whether the instance is the mockup subclass, binds the views and sets the starting
 * icon visibility. bindToProfile fills the text and then picks the avatar source. The listener
 * setters are independent of binding and can be called in any order.
 */
package com.ralmetia.contacts.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.ralmetia.GlobalApplication
import contacts.AddressContact
import databinding.ProfileViewBinding
import app.graphql.DimenIds
import app.graphql.DrawableResources
import app.graphql.LayoutRes
import javax.inject.Inject
import app.loans.DrawableUtils
import app.loans.ImageLoader
import app.profile.LetterAvatarRenderer
import app.ui.util.getString

open class ProfileView
@JvmOverloads
constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @Inject
    lateinit var picassoUtils: ImageLoader

    private lateinit var binding: ProfileViewBinding

    init {
        // Injection has to come first so picassoUtils is set before bindToProfile reads it.
        GlobalApplication.component().injectProfileView(this)
        // The check uses the runtime class, so the mockup subclass gets its own layout while
        // sharing this init block.
        inflate(context, if (this is ProfileViewMockup) LayoutRes.profileViewMockup else LayoutRes.profileView, this)
        binding = ProfileViewBinding.bind(this)

        binding.infoIcon.visibility = View.GONE
        binding.contactMeIcon.visibility = View.VISIBLE
        binding.contactMeButton.visibility = View.GONE
    }

    // Any casing of "null", such as "NULL", shows as blank; other text is trimmed, so "  Ann "
    // shows as "Ann".
    fun setTextOrBlank(tv: TextView, text: String) {
        if (text.equals("null", true)) {
            tv.text = ""
        } else {
            tv.text = text.trim()
        }
    }

    fun bindToProfile(profile: AddressContact, profileBitmap: Bitmap? = null) {
        val displayName = profile.fullName
        val height = context.resources.getDimensionPixelSize(DimenIds.profileAvatarSize)

        // renders a placeholder avatar from the display name
        val avatarRenderer = LetterAvatarRenderer(context, true)

        setTextOrBlank(binding.profileTitleLine1, displayName)
        // If the title resolves to "", the text "\nSub" is trimmed to "Sub", so no empty first
        // line shows.
        setTextOrBlank(
                binding.profileTitleLine2,
                getString(profile.title, context) + "\n" + profile.subtitle
        )

        // A non-empty name gives a square letter avatar at the avatar dimension, keyed on the
        // contact's guid; an empty name falls back to the static placeholder.
        val defaultProfilePictureDrawable: Drawable = if (displayName.isNotEmpty()) {
            val placeholderBitmap =
                    avatarRenderer.createAvatar(
                            displayName,
                            profile.contactKey.guid,
                            height,
                            height
                    )

            BitmapDrawable(resources, placeholderBitmap)
        } else {
            DrawableUtils.getDrawable(context, DrawableResources.profilePlaceholder)!!
        }

        val photoUrl = profile.profileImgUrl
        // A passed bitmap wins; otherwise a usable URL is loaded with the default avatar shown
        // meanwhile, and anything else shows that default directly.
        if (profileBitmap != null) {
            binding.profileImage.setImageBitmap(profileBitmap)
        } else if (photoUrl.isNotEmpty() &&
                        !photoUrl.endsWith("images/profile_sihlouette.png")
        ) {
            picassoUtils.loadUrl(photoUrl).placeholder(defaultProfilePictureDrawable).into(binding.profileImage)
        } else {
            binding.profileImage.setImageDrawable(defaultProfilePictureDrawable)
        }

        // the mockup's contact icons are not clickable
        if (this is ProfileViewMockup) {
            binding.contactMeIcon.isClickable = false
            binding.contactMeButton.isClickable = false
        }
    }

    fun setContactMeListener(listener: OnClickListener) {
        binding.contactMeIcon.setOnClickListener(listener)
        binding.contactMeButton.setOnClickListener(listener)
    }

    fun setOnInfoClickListener(listener: OnClickListener) {
        // This reveals the info icon that init hid, and also makes the avatar open info.
        binding.infoIcon.visibility = View.VISIBLE
        binding.infoButton.setOnClickListener(listener)
        binding.profileImage.setOnClickListener(listener)
    }

}
