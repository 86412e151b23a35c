/*
 * Drives a chat screen's state as StateFlows and paging Flows. Init injects the repositories,
 * builds a cached chat paging flow and a pending-messages flow, loads the disclaimer flag from
 * session storage and fetches a count into unreadCount. Text edits pass through TextFilters, and a
 * change starts a 300 ms debounced search that swaps modelState between the full chat flow and a
 * per-query pager. The interface overrides only expose or update these fields.
 */
package app.chat3

import android.app.Application
import androidx.lifecycle.viewModelScope
import app.auth2.SessionStorage
import app.chat.notifications.ChatMessageRepository
import app.chat.paging.MessagePagingFlows
import app.chat.wiring.ChannelViewContract
import app.format.TextFilters
import app.messages2.MessageRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import androidx.paging.cachedIn
import androidx.compose.ui.text.input.TextFieldValue
import java.util.concurrent.CancellationException
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ChatViewModel(app: Application) : SNBaseViewModel(app), ChannelViewContract {

    @Inject
    lateinit var sessionStorage: SessionStorage

    @Inject
    lateinit var chatRepo: ChatMessageRepository

    @Inject
    lateinit var messageUtils: MessageRepository


    private val textState = MutableStateFlow(TextFieldValue())
    private val getTextStateFlow = textState
    /**
     * Holds the pending debounced search; search cancels it before launching another, so only the
     * newest query can write modelState.
     */
    private var loadJob: Job = Job()
    private val focused = MutableStateFlow(false)
    private val focusedFlow = focused

    /**
     * The flow the UI collects; it starts as an empty paging flow and is replaced by chatFlow or a
     * search pager.
     */
    private val modelState: MutableStateFlow<Flow<*>> = MutableStateFlow(MessagePagingFlows.empty<Any>())
    private val modelStateFlow: StateFlow<Flow<*>> = modelState

    private val chatFlow: Flow<*>



    private val historyFlow: Flow<*>

    private val disclaimerShown = MutableStateFlow(true)
    private val disclaimerShownFlow:StateFlow<Boolean> = disclaimerShown

    private val unreadCount = MutableStateFlow(0)
    private val unreadCountFlow = unreadCount


    init {
        // Must run first, because the lateinit repositories and storage read below would throw if
        // they were still unset.
        GlobalApplication.component().inject(this)
        // cachedIn shares one paging stream among collectors and keeps loaded pages for the
        // ViewModel's lifetime.
        chatFlow = chatRepo.getChatPagingFlow().cachedIn(viewModelScope)
        disclaimerShown.value = sessionStorage.getBoolean("hasViewedChatDisclaimer")
        historyFlow =chatRepo.getPendingMessages()
        viewModelScope.launch {
            // Collectors see 0 until fetchPage returns.
            unreadCount.update { messageUtils.fetchPage() }
        }
    }

    /**
     * Records the disclaimer as viewed both in memory and in session storage, so the read in init
     * returns true next time.
     */
    override fun clearComposer() {
        disclaimerShown.value = true
        sessionStorage.putBoolean("hasViewedChatDisclaimer", true)
    }

    /**
     * True shows the full chat flow; false only clears the text without calling search, so the
     * last results stay shown.
     */
    override fun setLoading(loading: Boolean) {
        focused.value = loading
        if (loading)
            modelState.value = chatFlow
        else
            textState.value = textState.value.copy(text = "")

    }


    override fun observeSendState(): StateFlow<Int> = unreadCountFlow


    override fun observeDraft(): StateFlow<Flow<*>> = modelStateFlow

    override fun release() {
        // Failures while marking messages read go to handleError.
        chatRepo.markAllAsRead { handleError(it) }
    }


    override fun getListAdapter(): Flow<*> = historyFlow

    override fun getLayoutManager(): Flow<*> = chatFlow

    override fun observeScroll(): StateFlow<TextFieldValue> = getTextStateFlow


    /**
     * The filtered state is always stored, but a search starts only when filterState reports a
     * change.
     */
    override fun setScrollListener(newTextState: TextFieldValue) {

        val (changed, newState) = TextFilters.filterState(getTextStateFlow.value, newTextState)
        textState.value = newState

        if (changed) {
            search(textState.value.text)
        }

    }


    override fun observeUnread(): StateFlow<Boolean> = disclaimerShownFlow

    private fun search(query: String) {
        // Cancelling the previous search restarts the 300 ms wait, so rapid typing runs one query
        // after the pause.
        if (loadJob.isActive)
            loadJob.cancel()

        loadJob = launch {
            try {
                delay(300)
                // A blank or whitespace-only query restores the full chat flow; any other query
                // builds and caches a new pager.
                modelState.value = if (query.isBlank()) getLayoutManager() else
                    chatRepo.getMessagesPager(query).cachedIn(viewModelScope)
            } catch (e: CancellationException) {
                // cancelled; nothing to report
            } catch (e: Exception) {
                // Other failures, such as from getMessagesPager, are reported; the cancellation of
                // a superseded search is caught above and never reaches here.
                handleError(e)
            }
        }

    }


}
