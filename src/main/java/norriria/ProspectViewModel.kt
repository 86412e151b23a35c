/*
 * Exposes feed data per feed type to the UI. Cached item lists come from the injected cache, while
 * fetch status, errors and refreshes go through the feed repository. Both fields are filled by the
 * component in init, so they are set before any method runs.
 */
package norriria

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import app.rss.FeedRepository
import app.rss.RssCache
import com.ralmetia.GlobalApplication
import feed.FeedItem
import feed.FeedType
import javax.inject.Inject

class ProspectViewModel(app: Application) : AndroidViewModel(app) {
    @Inject
    lateinit var rssCache: RssCache

    @Inject
    lateinit var rssPuller: FeedRepository

    /** True once a refresh is asked, while a feed fetch still runs (the repository posts each type's state on getNews). */
    var isRefreshing: Boolean = false
        get() = field && FeedType.values().any { rssPuller.getNews(it).value == true }
        private set

    /**
     * Keeps one LiveData per type, so repeated calls share the same stream.
     */
    private val liveDataByType = mutableMapOf<FeedType, LiveData<List<FeedItem>>>()

    init {
        GlobalApplication.component.inject(this)
    }

    /**
     * Synchronized, so stores into the map happen one at a time; the lookup in getLiveData runs
     * outside the lock.
     */
    @Synchronized
    private fun createLiveData(type: FeedType): LiveData<List<FeedItem>> {
        val liveData = rssCache.observeFeeds(type)
        liveDataByType[type] = liveData
        return liveData
    }

    fun getLiveData(type: FeedType): LiveData<List<FeedItem>> {
        return liveDataByType[type] ?: createLiveData(type)
    }

    /**
     * Throwables posted by the repository's getArticles for this type.
     */
    fun observeRss(type: FeedType): LiveData<Throwable> {
        return rssPuller.getArticles(type)
    }

    fun observeCached(type: FeedType): LiveData<Boolean> {
        return rssPuller.getNews(type)
    }

    fun refresh(type: FeedType, ignoreCache: Boolean) {
        isRefreshing = true
        // ignoreCache forces a fetch; otherwise the repository decides whether the stored feed is
        // stale.
        if (ignoreCache) {
            rssPuller.refresh(type)
        } else {
            rssPuller.refreshIfStale(type)
        }
    }
}
