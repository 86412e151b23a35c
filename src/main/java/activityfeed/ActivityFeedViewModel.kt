package activityfeed

import activityFeed.actions.ServicerRepository
import activityfeed.model.ActivityFeedItem
import activityfeed.model.ActivityItem
import activityfeed.model.AnalyticsEvent
import activityfeed.model.FeedPayload
import activityfeed.model.SNSetting
import activityfeed.model.SettingsMap
import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.R
import app.loan.Appraisal
import app.messages.ChatSummary
import app.messages2.MessageRepository
import app.profile.ProfileRepository
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNBaseViewModel
import contacts.LOProfile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import models.LoanTask
import models.TaskFeedPage
import models.TaskPage
import javax.inject.Inject

/**
 * State shared by the activity feed screens (home cards, task page, settings and the sheets they
 * open); it lives as long as ActivityFeedActivity.
 */
class ActivityFeedViewModel(application: Application) : SNBaseViewModel(application) {

    /** The linked contacts shown as links on the quick actions card. */
    data class FeedLinks(val contacts: List<LinkedContact> = emptyList())

    data class LinkedContact(val guid: String, val displayName: String)

    /** The open task count and the items the aggregated tasks card needs. */
    data class FeedUpdate(
        val openCount: Int,
        val payoffItems: List<ActivityFeedItem>? = null,
        val filteredItems: ArrayList<ActivityFeedItem>? = null,
    )

    /** The messages card content. */
    data class MessageSummary(val title: String, val unreadCount: Int, val subtitle: String?)

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var messageRepository: MessageRepository

    val repository: ServicerRepository by lazy { ServicerRepository(snServiceProvider) }

    val profileLive = MutableLiveData<LOProfile>()
    val feedLive = MutableLiveData<FeedLinks>()
    val pendingTasksView = MutableLiveData<FeedUpdate>()
    val messageLive = MutableLiveData<MessageSummary>()
    val feedPageLive = MutableLiveData<TaskFeedPage>()
    val unreadLive = MutableLiveData<TaskPage>()
    private val bookmarkedLive = MutableLiveData<SettingsMap>()

    /** The title of the page shown in the toolbar; empty on the home page. */
    val summaryData = MutableLiveData<String>()
    val showProgress = MutableLiveData<Boolean>()
    val filteredTasks = MutableLiveData<Boolean>()
    val tasksMutable = MutableLiveData<Boolean>()

    val appraisal = MutableLiveData<Appraisal>()
    val appraisalVisible = MutableLiveData<Boolean>()

    var hasNextPage = true
    var pageIndex = 0
    /** Cursor of the last loaded resolved task. */
    var lastGuid = ""

    private var pollingJob: Job? = null

    init {
        GlobalApplication.appComponent().inject(this)
        profileRepository.getCachedProfile()?.let { profileLive.value = it }
    }

    @JvmName("updatePageIndex")
    fun setPageIndex(index: Int) {
        pageIndex = index
    }

    private val servicerGuid: String
        get() = profileLive.value?.contactID?.guid ?: ""

    /**
     * The servicer whose feed this is: [guid] when given, else the profile's contact, loading the
     * profile first when the screens ask before it exists.
     */
    private suspend fun servicer(guid: String = ""): String = guid.ifEmpty { servicerGuid }.ifEmpty {
        profileRepository.syncProfile(false).also { profileLive.value = it }.contactID.guid
    }

    /** Reloads the profile, and with it the cards that depend on it. */
    fun refreshFeed() {
        baseTryLaunch(Dispatchers.Main) {
            profileLive.value = profileRepository.syncProfile(true)
        }
    }

    /** Loads the open tasks of the servicer and publishes them with their count for the home cards. */
    fun loadServicerTasks(guid: String) {
        baseTryLaunch(Dispatchers.Main) {
            val page: TaskFeedPage = repository.fetchSummary(servicer(guid)).await()
            val items = page.topItems.mapTo(ArrayList<ActivityFeedItem>()) { it.toFeedItem() }
            pendingTasksView.value = FeedUpdate(page.totalCount, items, items)
        }
    }

    /** Loads the first page of the task feed. */
    fun loadFeedPage() {
        pageIndex = 0
        loadFeed()
    }

    fun loadFeed() {
        baseTryLaunch(Dispatchers.Main) {
            val page: TaskFeedPage = repository.fetchSummary(servicer()).await()
            hasNextPage = true
            feedPageLive.value = page
        }
    }

    /** Loads the next page of resolved tasks after [lastGuid]. */
    fun loadUnreadTasks() {
        if (!hasNextPage) return
        baseTryLaunch(Dispatchers.Main) {
            val page: TaskPage = repository.fetchRecords(servicer(), lastGuid).await()
            pageIndex += 1
            unreadLive.value = page
        }
    }

    /** Marks the task [guid] completed, as a swipe of its card asks. */
    fun markTaskCompleted(guid: String) {
        baseTryLaunch(Dispatchers.Main) {
            repository.fetchByIds(arrayListOf(guid))
        }
    }

    /** Marks the linked tasks resolved when [markAll] is set, then reloads the task feed. */
    fun loadLinkedTasks(markAll: Boolean) {
        baseTryLaunch(Dispatchers.Main) {
            if (markAll && lastGuid.isNotEmpty()) {
                repository.fetchListOrEmpty(lastGuid)
            }
            loadFeed()
        }
    }

    /** Polls the inbox summary for the messages card while the view model lives. */
    fun startMessagePolling() {
        pollingJob?.cancel()
        pollingJob = baseTryLaunch(Dispatchers.Main) {
            val observer = Observer<ChatSummary> { summary ->
                messageLive.value = MessageSummary(
                    app.getString(R.string.activity_feed_messages),
                    summary.unreadCount,
                    summary.subtitle
                )
            }
            messageRepository.messages.observeForever(observer)
            try {
                while (isActive) {
                    messageRepository.fetchMessageList()
                    delay(POLL_INTERVAL_MS)
                }
            } finally {
                messageRepository.messages.removeObserver(observer)
            }
        }
    }

    fun getBookmarkedLive(): LiveData<SettingsMap> = bookmarkedLive

    /** Loads the activity feed settings of the servicer. */
    fun loadBookmarkedTasks() {
        baseTryLaunch(Dispatchers.Main) {
            bookmarkedLive.value = repository.fetchSafe(servicer())
        }
    }

    /**
     * Saves one setting and reloads the list; [fromAggregatePage] also reloads the task feed,
     * since the setting may hide or show tasks there.
     */
    fun updateSetting(setting: SNSetting, fromAggregatePage: Boolean = false) {
        baseTryLaunch(Dispatchers.Main) {
            repository.updateEntry(setting.eventId ?: servicer(), setting).await()
            loadBookmarkedTasks()
            if (fromAggregatePage) {
                loadFeed()
            }
        }
    }

    override fun onCleared() {
        pollingJob?.cancel()
        super.onCleared()
    }

    companion object {
        const val POLL_INTERVAL_MS = 30_000L
    }
}

/** A task as a feed card: what its first action argument points at, opened by the task's own action. */
fun LoanTask.toFeedItem() = ActivityItem(
    guid, title, description, icon, createdAt,
    FeedPayload(payloadType, payloadValue),
    AnalyticsEvent.values().firstOrNull { event -> actions.any { it.equals(event.name, true) } },
)
