package app.rss

import feed.FeedType

/**
 * Maps between [FeedType] and its numeric type code.
 */
abstract class RssTypeMapper {

    companion object {
        @JvmStatic
        fun toCode(rssType: FeedType): Int = rssType.id

        // Unknown codes fall back to ARTICLE.
        @JvmStatic
        fun fromCode(code: Int): FeedType =
            FeedType.values().firstOrNull { it.id == code } ?: FeedType.ARTICLE
    }
}
