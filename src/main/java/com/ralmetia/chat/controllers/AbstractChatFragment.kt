/*
 * Base for chat fragments that must be hosted by ChatActivity. onAttach enforces this, and
 * subclasses reach the host through getChatActivity or chatActivity.
 */
package com.ralmetia.chat.controllers

import android.content.Context
import android.net.Uri
import android.widget.ImageView
import com.ralmetia.core.controllers.SNFragment

abstract class AbstractChatFragment : SNFragment() {

    fun getChatActivity() : ChatActivity? {
        // requireActivity throws when the fragment is detached, and the cast gives null for other
        // hosts.
        return requireActivity() as? ChatActivity
    }

    /** The hosting chat screen, as getChatActivity gives it. */
    @get:JvmName("chatActivityOrNull")
    val chatActivity: ChatActivity?
        get() = getChatActivity()

    open fun setViewAlpha(alpha: Float) {
        view?.alpha = alpha
    }

    fun showImage(uri: Uri) {
        (view as? ImageView)?.loadImage(uri)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // error throws IllegalStateException, so attaching fails.
        if(context !is ChatActivity) {
            error("AbstractChatFragment can only be attached to an instance of ChatActivity")
        }
    }
}
