/*
 * Streams RSS XML through a pull parser and builds one mutable FeedItem for each item element.
 * Each finished item goes to a caller-supplied converter, and the results are collected in
 * document order. Tags are matched case-insensitively, and item fields are filled only while
 * inside an item. The channel-level link is kept so relative item links can be resolved. When an
 * item has no media thumbnail, its image URL is taken from the first img tag in its description or
 * encoded content.
 */
package feed2

import app.ui.util.DateParser
import java.io.Reader
import java.util.Date
import java.util.regex.Pattern
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class RssFeedParser {

    /**
     * Finds the first img tag, then the first double-quoted src inside it. For example, '<p><img
     * alt="x" src="a.jpg"></p>' gives a.jpg, and a missing tag or src gives null.
     */
    private fun extractImageUrl(description: String) =
        Pattern.compile("(<img .*?>)").matcher(description).let { if (it.find()) it.group(1) else null }?.let { img ->
            Pattern.compile("src\\s*=\\s*\"(.+?)\"").matcher(img).let { matcher ->
                if (matcher.find())
                    matcher.group(1)
                else
                    null
            }
        }

    fun <T> parseFeed(reader: Reader, converter: (FeedItem) -> T): List<T> {
        var currentItem = FeedItem()
        var inItem = false
        var currentTag = ""
        var channelLink = ""
        val items = mutableListOf<T>()

        // Item links starting with "/" are relative to the channel link
        fun extractChannelLink(link: String) =
            if (link.startsWith("/")) channelLink.plus(link) else link

        val factory = XmlPullParserFactory.newInstance().apply {
            // Namespace handling is off, so prefixed names such as media:thumbnail and dc:creator
            // arrive as the literal tag names matched below.
            isNamespaceAware = false
        }
        val parser = factory.newPullParser().apply {
            setInput(reader)
        }
        var eventType = parser.eventType

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    currentTag = parser.name.lowercase()
                    when (currentTag) {
                        "item" -> {
                            inItem = true
                        }
                        "title" -> {
                            if (inItem) {
                                currentItem.title = parser.nextText()
                            }
                        }
                        "link" -> {
                            if (inItem) {
                                currentItem.link = extractChannelLink(parser.nextText())
                            } else {
                                channelLink = parser.nextText()
                            }
                        }
                        "media:thumbnail" -> {
                            if (inItem) {
                                // The thumbnail is read from its url attribute. A later thumbnail
                                // overwrites an image taken earlier from the description, but a
                                // thumbnail read first is kept, because the description only fills
                                // a null imageUrl.
                                currentItem.imageUrl = parser.getAttributeValue(null, "url")
                            }
                        }
                        "description" -> {
                            if (inItem) {
                                val description = parser.nextText()
                                if (currentItem.imageUrl == null) {
                                    currentItem.imageUrl = extractImageUrl(description)
                                }
                                currentItem.description = description
                            }
                        }
                        "category" -> {
                            if (inItem){
                                currentItem.category = parser.nextText()
                            }
                        }
                        "dc:creator" -> {
                            if (inItem) {
                                currentItem.creator = parser.nextText()
                            }
                        }
                        "content:encoded" -> {
                            if (inItem) {
                                val content = parser.nextText()
                                if (currentItem.imageUrl == null) {
                                    currentItem.imageUrl = extractImageUrl(content)
                                }
                                currentItem.content = content
                            }
                        }
                        "pubdate" -> currentItem.pubDate = DateParser.parse(parser.nextText())
                        else -> {}
                    }
                }
                XmlPullParser.END_TAG -> {
                    when (parser.name.lowercase()) {
                        "item" -> {
                            // The converter sees the item at its closing tag. A fresh instance
                            // follows, so an object the converter keeps is not changed by later
                            // items.
                            items.add(converter(currentItem))
                            currentItem = FeedItem()
                            inItem = false
                        }
                        else -> {}
                    }
                }
            }
            eventType = parser.next()
        }

        return items
    }


    class FeedItem {
        var title: String? = null
        var link: String? = null
        var creator: String? = null
        var category: String? = null
        var imageUrl: String? = null
        var description: String? = null
        var content: String? = null
        var pubDate: Date? = null
    }
}
