/*
 * Runs RssFeedParser over feeds held in strings and checks the items it returns in document order:
 * their resolved links, the picture each item shows, and that no value from one item is left over
 * for the next.
 */
package feed2

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class RssFeedParserTest {

    /**
     * The description is entity-escaped HTML, so its img tag appears only once the XML text is
     * unescaped. The second item has no picture in its text but has a media:thumbnail.
     */
    private val feed = """
        <rss><channel>
          <link>https://news.example</link>
          <item>
            <title>Rates fall</title>
            <link>/Articles/Rates</link>
            <description>&lt;p&gt;&lt;img class="a" src="x.jpg"&gt;&lt;/p&gt;</description>
            <content:encoded>&lt;img src="y.jpg"&gt;</content:encoded>
          </item>
          <item>
            <title>Closing costs</title>
            <link>https://other.example/closing</link>
            <media:thumbnail url="thumb.png"/>
            <description>no picture</description>
          </item>
        </channel></rss>
    """.trimIndent()

    @Test
    fun itemsAreReadInOrderWithLinksAndImages() {
        val items = RssFeedParser().parseFeed(StringReader(feed)) { it }

        assertEquals(listOf("Rates fall", "Closing costs"), items.map { it.title })
        // relative item links are joined to the channel link (links keep their case)
        assertEquals("https://news.example/Articles/Rates", items[0].link)
        // the first picture found in description or content wins
        assertEquals("x.jpg", items[0].imageUrl)
        assertEquals("thumb.png", items[1].imageUrl)
        // An absolute item link stays as it is and is not joined to the channel link.
        assertEquals("https://other.example/closing", items[1].link)
    }

    @Test
    fun fieldsDoNotCarryIntoTheNextItem() {
        // The second item has only a category, so its title and image must come out null rather
        // than the first item's A and a.jpg.
        val xml = "<rss><channel><item><title>A</title><description>&lt;img src=\"a.jpg\"&gt;</description></item>" +
            "<item><category>news</category></item></channel></rss>"
        val items = RssFeedParser().parseFeed(StringReader(xml)) { it }

        assertEquals(2, items.size)
        assertNull(items[1].title)
        assertNull(items[1].imageUrl)
        assertEquals("news", items[1].category)
    }
}
