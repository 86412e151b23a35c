package app.rss

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import api.ApiClients
import app.prefs.AppPreferences
import app.prefs.LongPref
import app.prefs.StringPref
import app.profile.ProfileRepository
import com.ralmetia.GlobalApplication
import feed.FeedType
import io.reactivex.Completable

/**
 * Fetches the feeds of every [FeedType] and stores them through [rssCache].
 * [refreshIfStale] only fetches a type whose last update is more than a day old;
 * [refresh] fetches unless a fetch for that type is already running.
 *
 * [typeStates] holds one [TypeState] per [FeedType], so the fetch logic per type
 * stays in one place.
 */
class FeedRepository(
    private val app: GlobalApplication,
    val profileProvider: ProfileRepository,
    val snServiceProvider: ApiClients,
    val rssCache: RssCache,
    val prefs: AppPreferences
) {

    /** Latches in-flight work for one [FeedType] and exposes that type's LiveData. */
    private inner class TypeState(private val type: FeedType) {

        private val articlesLive = MutableLiveData<Throwable>()
        private val newsLive = MutableLiveData<Boolean>()

        /** True while a fetch is in progress. */
        private var inFlight = false

        val articles: LiveData<Throwable> get() = articlesLive
        val news: LiveData<Boolean> get() = newsLive

        private fun fetchArticles(force: Boolean): Completable =
            profileProvider.getProfile(force)
                .flatMap { profile ->
                    snServiceProvider.service.getBlogFeed(
                        prefs.getOrCreateDeviceId(),
                        prefs.getStringValue(StringPref.ACTIVATION_CODE) ?: "",
                        profile.contactID.guid
                    )
                }
                .flatMapCompletable { feed ->
                    prefs.setLongValue(LongPref.LAST_ARTICLES_UPDATE, System.currentTimeMillis())
                    // The timestamp is written before the save completes, so a failed save still
                    // counts as fresh for a day.
                    rssCache.saveFeed(feed)
                }

        private fun fetchNews(force: Boolean): Completable =
            profileProvider.getProfile(force)
                .flatMap { snServiceProvider.service.getNewsFeed() }
                .flatMapCompletable { feed ->
                    prefs.setLongValue(LongPref.LAST_NEWS_UPDATE, System.currentTimeMillis())
                    rssCache.saveFeed(feed)
                }

        // force is handed to the profile lookup; refreshIfStale passes false
        fun load(force: Boolean) {
            // A call while a fetch runs is dropped, not queued, so its force value is ignored.
            if (inFlight) return
            setInFlight(true)

            when (type) {
                FeedType.ARTICLE -> fetchArticles(force)
                FeedType.NEWS -> fetchNews(force)
            }
                .subscribe(
                    { setInFlight(false) },
                    { e ->
                        setInFlight(false)
                        // Errors of either feed type are posted to this type's articlesLive.
                        e.printStackTrace()
                        articlesLive.postValue(e)
                    })
        }

        /**
         * The flag is also published on newsLive, so getNews observers see true while fetching and
         * false after success or failure.
         */
        fun setInFlight(value: Boolean) {
            inFlight = value
            newsLive.postValue(value)
        }
    }

    /**
     * There is one state per enum value, so getValue in getArticles and getNews finds every
     * FeedType.
     */
    private val typeStates: Map<FeedType, TypeState> =
        FeedType.values().associateWith { TypeState(it) }

    private fun isStale(type: FeedType): Boolean = when (type) {
        // DAY_MS is 86,400,000 ms, so an update at time t becomes stale once now passes t +
        // 86,400,000.
        FeedType.ARTICLE -> prefs.getLongValue(LongPref.LAST_ARTICLES_UPDATE) < System.currentTimeMillis() - DAY_MS
        FeedType.NEWS -> prefs.getLongValue(LongPref.LAST_NEWS_UPDATE) < System.currentTimeMillis() - DAY_MS
    }

    fun getArticles(type: FeedType): LiveData<Throwable> =
        typeStates.getValue(type).articles

    fun getNews(type: FeedType): LiveData<Boolean> =
        typeStates.getValue(type).news

    fun refresh(type: FeedType, force: Boolean = true) {
        typeStates[type]?.load(force)
    }

    fun refreshIfStale(type: FeedType) {
        // When the app is not ready, nothing is fetched and nothing is scheduled for later.
        if (isStale(type) && app.isReady()) {
            refresh(type, force = false)
        }
    }

    companion object {
        const val BATCH_SIZE = 8
        private const val DAY_MS = 24L * 3600 * 1000
    }
}
