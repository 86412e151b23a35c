package feed

/**
 * A parsed RSS feed: its items and which kind of feed they came from.
 */
interface RssFeed {
    val items: List<FeedItem>
    val type: FeedType
}
