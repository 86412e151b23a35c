/*
 * Builds a paged LiveData of stored messages whose boundary callback asks the repository for more.
 * syncMessages fetches the borrower context over GraphQL and compares it with the first stored
 * one. On a mismatch it sets locked and saves the fetched context. It then posts the context to
 * refreshTrigger, with loadingState raised around the fetch.
 */
package app.messages

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import app.borrower.AppDatabase
import app.borrower.BorrowerContext
import app.graphql.BorrowerContextCheckQuery
import app.livedata.mutableLiveData
import app.mapper2.ChatController
import app.mapper2.toBorrowerContext
import app.messages.MessagesDao
import app.messages.Message
import app.messages2.MessageRepository
import app.ui.util.postOrSetValue
import com.apollographql.apollo3.api.Optional
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first

class MessagesViewModel(app: Application) : SNBaseViewModel(app) {

    @Inject
    lateinit var messagesDAO: MessagesDao

    @Inject
    lateinit var messageUtils: MessageRepository

    /**
     * Injection must run here, before the messages initializer below, because createPagedMessages
     * reads both lateinit fields.
     */
    init {
        GlobalApplication.component().inject(this)
    }

    private val database = AppDatabase.getInstance(app)
    val messages: LiveData<PagedList<Message>> = createPagedMessages()
    var locked = false
    var refreshTrigger = mutableLiveData<BorrowerContext?>()
        private set
    val loadingState = mutableLiveData<Boolean>()
    private var query: String = ""

    var currentPage: Int = 0
    private var hasMore: Boolean = true

    fun createPagedMessages(
        loanGuid: String? = null,
        loanAppGuid: String? = null
    ): LiveData<PagedList<Message>> {

        // loanGuid and loanAppGuid fill the callback's threadId and userId by position; messages
        // is built with both null.
        val callback = MessagesBoundaryCallback(messageUtils, loanGuid, loanAppGuid)

        // Pages hold 50 rows, the next page is fetched within 15 items of the end, and
        // placeholders are off.
        val config =
            PagedList.Config.Builder().setPageSize(50).setPrefetchDistance(15)
                .setEnablePlaceholders(false).build()


        return LivePagedListBuilder(messagesDAO.getAllMessages(), config).setBoundaryCallback(callback).build()
    }

    fun syncMessages(
        loanGuid: String?,
        loanAppGuid: String?
    ) {
        baseTryLaunchDefault {
            loadingState.postOrSetValue(true)
            try {
            serviceProvider.apolloClient.query(
                BorrowerContextCheckQuery(
                    ChatController.fromPermission(userPermissions.currentUser().role()),
                    Optional.presentIfNotNull(loanGuid),
                    Optional.presentIfNotNull(loanAppGuid)
                )
            ).execute().toBorrowerContext().apply {
                // Only the first stored context is compared against the fetched one
                database.borrowerContextFlow().first {
                    // locked is false only when the fetched context equals the stored one;
                    // otherwise a non-null fetched context overwrites the stored one.
                    locked = if (this == it) {
                        false
                    } else {
                        this?.let { context ->
                            database.saveBorrowerContext(context)
                        }
                        true
                    }
                    // The fetched context is posted whether or not it matched, and it may be null.
                    refreshTrigger.postOrSetValue(
                        this
                    )
                    true
                }
            }
            } finally {
                // Runs in finally, so loadingState clears even when the query throws.
                loadingState.postOrSetValue(false)
            }
        }
    }

    fun resetRefreshTrigger() {
        // A new LiveData is assigned, so observers of the old instance get no further posts and
        // must observe refreshTrigger again.
        refreshTrigger = mutableLiveData()
    }

}
