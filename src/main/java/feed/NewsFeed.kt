package feed

/** Typed wrapper for news feeds. */
data class NewsFeed(
    override val items: List<FeedItem>,
    override val type: FeedType = FeedType.NEWS
) : RssFeed
