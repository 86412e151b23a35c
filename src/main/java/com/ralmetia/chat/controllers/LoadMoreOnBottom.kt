package com.ralmetia.chat.controllers

import androidx.core.widget.NestedScrollView

/**
 * Callable wrapper, so the bottom check can be posted to a handler.
 */
internal class LoadMoreOnBottom(
    private val view: NestedScrollView,
    private val fragment: ChatListFragment
): () -> Unit {

    override fun invoke() {
        loadMoreIfAtBottom()
    }

    // Requests the next page once a scrollable view has reached its bottom
    fun loadMoreIfAtBottom() {
        val onTop = !view.canScrollVertically(-1)
        val onBottom = !view.canScrollVertically(1)
        // Also requires not being at the top. A list too short to scroll is at both ends and never
        // pages.
        if (!onTop && onBottom) {
            fragment.loadChannels(true)
        }
    }

}
