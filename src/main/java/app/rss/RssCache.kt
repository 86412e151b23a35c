package app.rss

import feed.FeedType
import feed.RssFeed
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

/**
 * Thin shim over [RssDao]. Refresh is fire-and-forget (background DB delete,
 * no return); observation returns the DAO's LiveData for one type.
 */
class RssCache(private val dao: RssDao) {

    fun refreshAll() {
        refresh(null)
    }

    fun refresh(rssType: FeedType?) {
        // Runs the delete on a background scheduler, and the caller gets nothing back to wait on
        // or observe.
        Completable.fromAction { applyUpdate(rssType) }
            .subscribeOn(Schedulers.io())
            .onErrorComplete()
            .subscribe()
    }

    fun observeFeeds(type: FeedType) =
        dao.findByType(type.id)

    fun saveFeed(feed: RssFeed): Completable =
        Single.just(feed)
            .subscribeOn(Schedulers.io())
            .doOnSuccess { f ->
                dao.deleteByType(f.type.id)
                dao.insert(f.items)
            }.ignoreElement()

    // A null type clears every feed; otherwise only that type's rows are removed.
    private fun applyUpdate(rssType: FeedType?) {
        if (rssType == null) dao.deleteAll() else dao.deleteByType(rssType.id)
    }
}
