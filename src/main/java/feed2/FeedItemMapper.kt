/*
 * Parses an RSS response body into app FeedItems of one FeedType. Link and image URLs go through
 * StringUtils.toHttpsUrl, and the publish date is formatted while its millisecond time is also
 * kept.
 */
package feed2

import app.ui.util.DateFormatter
import app.ui.util.StringUtils
import feed.FeedItem
import feed.FeedType
import okhttp3.ResponseBody

abstract class FeedItemMapper {
    companion object {
        @JvmStatic
        fun ResponseBody.parseItems(type: FeedType): List<FeedItem> =
                try {
                    val rssFeedParser = RssFeedParser()
                    use { body -> rssFeedParser.parseFeed(body.charStream()) {
                        FeedItem(type, it.title, it.link?.let { link -> StringUtils.toHttpsUrl(link) }, it.imageUrl?.let { url -> StringUtils.toHttpsUrl(url) }, it.pubDate?.let { date -> DateFormatter.format(date) }, it.description, it.content, it.pubDate?.time)
                    } }
                } catch (ex: Exception) {
                    // Any read or parse failure is printed and becomes an empty list instead of
                    // propagating.
                    ex.printStackTrace()
                    emptyList()
                }
    }
}
