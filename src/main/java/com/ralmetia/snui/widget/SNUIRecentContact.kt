/*
 * A LinearLayout that inflates an avatar-and-name row, adds it as its only child and applies one
 * default look: avatar background, name color, avatar tint and avatar clickability. Clicks go to
 * the avatar rather than to this view. The tint reaches only a drawable present when setDefault
 * runs, so an image set later stays untinted.
 */
package com.ralmetia.snui.widget

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import layout.binding.AvatarRowBinding
import android.view.View.OnClickListener
import app.ui.util.show
import resources.Colors
import resources.Drawables

class SNUIRecentContact : LinearLayout {

    private val binding: AvatarRowBinding = AvatarRowBinding.inflate(LayoutInflater.from(context))

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
            : super(context, attrs, defStyle)

    init {
        addView(binding.root)
        setDefault()
    }

    override fun setOnClickListener(listener: OnClickListener?) {
        binding.avatar.setOnClickListener(listener)
    }

    fun setImageDrawable(drawable: Drawable?) {
        binding.avatar.show()
        binding.avatar.setImageDrawable(drawable)
    }

    /**
     * Starts from the inflated name label's text, stored without running the setter.
     */
    var label: CharSequence? = binding.nameLabel.text
        set(value) {
            field = value
            binding.nameLabel.text = value
        }

    fun setDefault() {
        binding.avatar.background = resources.getDrawable(Drawables.recentContactBackground, null)
        binding.nameLabel.setTextColor(ResourcesCompat.getColor(resources, Colors.enabledText, null))
        binding.avatar.drawable?.setTint(ResourcesCompat.getColor(resources, Colors.contactIconTint, null))
        binding.avatar.isClickable = true
    }
}
