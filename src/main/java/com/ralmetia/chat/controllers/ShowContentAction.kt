/*
 * Resets the chat activity's layout when invoked. It fades out the user list, sets the placeholder
 * drawable and hides the chips and contact entry layouts.
 */
package com.ralmetia.chat.controllers

import resources.Drawables
import app.ui.util.fadeOut
import app.ui.util.hide

internal class ShowContentAction(private val activity: ChatActivity) : () -> Unit {

    override fun invoke() {
        resetLayout()
    }

    fun resetLayout() {
        activity.binding.userList.fadeOut()
        with(activity.binding) {
            placeholderImage.setImageResource(Drawables.chat_placeholder)
            chipsLayout.hide()
            contactEntryLayout.hide()
        }
    }

}
