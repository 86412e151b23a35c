/*
 * Asks the repository for more messages when the paged list runs dry: once when it is empty, and
 * when the last item reports a next page, using that item's id as the cursor.
 */
package app.messages

import androidx.paging.PagedList
import app.messages.Message
import app.messages2.MessageRepository

class MessagesBoundaryCallback(
    private val messageUtils: MessageRepository,
    private val threadId: String?,
    private val userId: String?
) :
    PagedList.BoundaryCallback<Message>() {

    private var lastItemId: String = ""

    private fun refresh(isInitialLoad: Boolean = true) {
        messageUtils.loadMessages(isInitialLoad, lastItemId, threadId, userId)
    }

    override fun onZeroItemsLoaded() {
        refresh(false)
    }

    override fun onItemAtEndLoaded(itemAtEnd: Message) {
        // Items without a next page or an id start no load.
        if (itemAtEnd.hasNextPage == true) {
            itemAtEnd.messageId?.let {
                lastItemId = it
                refresh()
            }
        }
    }

}
