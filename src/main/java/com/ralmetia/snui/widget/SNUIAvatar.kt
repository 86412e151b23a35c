package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import androidx.appcompat.widget.AppCompatImageView
import app.R
import app.format.InitialsAvatarRenderer
import coil.dispose
import coil.load
import coil.transform.CircleCropTransformation

/**
 * A round avatar view: the picture at a URL when there is one, otherwise the initials of the
 * name drawn on the fill colour. Size, fill and initials colour are set through the setters; the
 * initials are redrawn whenever one of them changes.
 */
class SNUIAvatar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
) : AppCompatImageView(context, attrs, defStyle) {

    object Style {
        // Avatar diameters, extra-extra-small to extra-large
        enum class Size(val dp: Int) {
            AVATAR_XXS(24),
            AVATAR_XS(32),
            AVATAR_S(40),
            AVATAR_M(48),
            AVATAR_L(64),
            AVATAR_XL(96),
        }
    }

    companion object {
        // The sizes under the name the chat screens use
        object AvatarSize {
            val AVATAR_XXS = Style.Size.AVATAR_XXS
            val AVATAR_XS = Style.Size.AVATAR_XS
            val AVATAR_S = Style.Size.AVATAR_S
            val AVATAR_M = Style.Size.AVATAR_M
            val AVATAR_L = Style.Size.AVATAR_L
            val AVATAR_XL = Style.Size.AVATAR_XL
        }
    }

    private val renderer = InitialsAvatarRenderer(context.applicationContext)
    private var size: Style.Size = Style.Size.AVATAR_S
    private var fillColorRes: Int = R.color.avatar_fill
    private var textColorRes: Int = R.color.avatar_text
    private var initials: Triple<String, String, String> = Triple("", "", "")

    init {
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setOval(0, 0, view.width, view.height)
            }
        }
        clipToOutline = true
    }

    fun setSize(size: Style.Size) {
        this.size = size
        val px = (size.dp * resources.displayMetrics.density).toInt()
        layoutParams?.let {
            it.width = px
            it.height = px
            layoutParams = it
        }
        drawInitials()
    }

    fun setBgColor(colorRes: Int) {
        fillColorRes = colorRes
        drawInitials()
    }

    fun setTextColor(colorRes: Int) {
        textColorRes = colorRes
        drawInitials()
    }

    fun setInitialsState(firstName: String, middleName: String, lastName: String) {
        // A picture still loading for the person shown before must not replace these initials.
        dispose()
        initials = Triple(firstName, middleName, lastName)
        drawInitials()
    }

    fun setInitialsState(name: Pair<String, String>) = setInitialsState(name.first, "", name.second)

    /**
     * Shows the drawable [iconRes] in place of initials or a picture.
     */
    fun setIconState(iconRes: Int) {
        dispose()
        setImageResource(iconRes)
    }

    /**
     * Shows the picture at url, or the initials while it loads and when url is blank or fails.
     */
    fun setUserInfoState(url: String?, firstName: String, middleName: String, lastName: String) {
        setInitialsState(firstName, middleName, lastName)
        if (!url.isNullOrBlank()) {
            val placeholder = drawable
            load(url) {
                transformations(CircleCropTransformation())
                placeholder(placeholder)
                error(placeholder)
            }
        }
    }

    fun setUserInfoState(url: String?, name: Pair<String?, String?>) = setUserInfoState(url, name.first.orEmpty(), "", name.second.orEmpty())

    /**
     * The preview form of [setUserInfoState]: shows the picture in the local [file], or the initials
     * while it loads and when there is no file or it fails.
     */
    fun setMockUserInfoState(file: java.io.File?, name: Pair<String?, String?>) {
        setInitialsState(name.first.orEmpty(), "", name.second.orEmpty())
        if (file != null && file.exists()) {
            val placeholder = drawable
            load(file) {
                transformations(CircleCropTransformation())
                placeholder(placeholder)
                error(placeholder)
                // The file is rewritten in place on each crop, so the cached copy must not be reused.
                memoryCachePolicy(coil.request.CachePolicy.DISABLED)
            }
        }
    }

    private fun drawInitials() {
        val px = (size.dp * resources.displayMetrics.density).toInt().coerceAtLeast(1)
        setImageBitmap(
            renderer.createInitialsBitmap(
                initials.first, initials.second, initials.third,
                px, px, px * 0.4f, fillColorRes, textColorRes
            )
        )
    }
}
