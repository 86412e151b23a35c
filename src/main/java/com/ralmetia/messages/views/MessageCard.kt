/*
 * Displays one message as a card inside the messages screen. setData inflates the layout into the
 * view, binds it, and fills in the title, date, optional subtitle, description, indicator and
 * title font. The read property only switches the title font. openDetails marks the card read and
 * passes the message to the hosting MessagesActivity.
 */
package com.ralmetia.messages.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.ralmetia.messages.controllers.MessagesActivity
import databinding.MessageCardBinding
import fonts.FontRes
import app.messages.Message
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import app.ui.util.DateFormatter
import app.ui.util.StringUtils
import viewutil.applyCardStyle
import app.ui.util.hide
import app.ui.util.show

class MessageCard : ConstraintLayout {
    /**
     * This is assigned only in setData, so setting read or calling openDetails before setData
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: MessageCardBinding
    lateinit var message: Message
    /**
     * Setting false uses markedUnreadFont, while setData uses unreadFont for an unread message, so
     * the two paths can show different fonts.
     */
    var read: Boolean = false
        set(value) {
            field = value
            binding.titleText.typeface =
                if (value) {
                    ResourcesCompat.getFont(context, FontRes.readFont)
                } else {
                    ResourcesCompat.getFont(context, FontRes.markedUnreadFont)
                }
        }

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs)

    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    fun openDetails() {
        // The cast requires the card's context to be a MessagesActivity itself. A wrapping context
        // throws ClassCastException.
        read = true
        (context as MessagesActivity).onMessageClicked(message)
    }

    fun setData(cardData: Message) {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        // The layout is attached to this view, so bind(this) finds its children directly.
        inflater.inflate(LayoutRes.messageCard, this, true)
        binding = MessageCardBinding.bind(this)
        binding.messageCard.applyCardStyle()
        message = cardData
        binding.titleText.text = StringUtils.resolveStringResourceFromView(cardData.title, this)

        binding.dateText.text =
            StringUtils.resolveStringResourceFromView(DateFormatter.formatDate(cardData.date), this)

        // A null, empty or whitespace-only subtitle hides the view with GONE, so it takes no space
        // in the layout.
        if (!cardData.subtitle.isNullOrBlank()) {
            binding.subtitleText.text = cardData.subtitle
            binding.subtitleText.visibility = View.VISIBLE
        } else {
            binding.subtitleText.visibility = View.GONE
        }

        binding.subtitleText.text = cardData.subtitle

        // With an entity type, the body is preceded by the formatted messagePrefix string plus a
        // space. Without one, the description is the body alone.
        var description = cardData.entityType?.let {
            context.getString(ResourceIds.messagePrefix, it.displayName) + " "
        } ?: kotlin.run { "" }

        description += cardData.body

        binding.descriptionText.text = description

        if (cardData.showsIndicator) {
            binding.indicatorView.show()
        } else {
            binding.indicatorView.hide()
        }
        // The font is set directly rather than through read, so the read field stays false even
        // when cardData.isRead is true.
        binding.titleText.typeface =
            if (cardData.isRead) {
                ResourcesCompat.getFont(context, FontRes.readFont)
            } else {
                ResourcesCompat.getFont(context, FontRes.unreadFont)
            }
    }
}
