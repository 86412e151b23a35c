package feed

/** Typed wrapper for article feeds. */
data class ArticlesFeed(
    override val items: List<FeedItem>,
    override val type: FeedType = FeedType.ARTICLE
) : RssFeed
