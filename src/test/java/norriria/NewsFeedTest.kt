package norriria

import feed.FeedItem
import feed.FeedType
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import start.Phone

/** The Learn section's news list (the view model its feed fragment shares) fills from the backend's news feed. */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class NewsFeedTest {

    @Test
    fun refreshingTheNewsListsTheFeedsItems() {
        val rss = """<rss><channel><link>https://news.example</link>
            <item><title>Rates fall</title><link>https://news.example/rates</link><description>Down again</description></item>
            <item><title>Closing costs</title><link>https://news.example/closing</link><description>What to expect</description></item>
            </channel></rss>"""
        // Phone.backend parses each REST answer as JSON, so the XML is quoted to be served as a
        // string.
        val backend = Phone.backend(rest = mapOf("GET /api/v1/news_feed/rss.xml" to JSONObject.quote(rss)))
        try {
            val app = Phone.signIn("account_type" to "app_user")
            val viewModel = ProspectViewModel(app)
            var shown: List<FeedItem> = emptyList()
            // observeForever keeps the LiveData active without a lifecycle owner, and its updates
            // arrive as idleUntil runs the main looper.
            viewModel.getLiveData(FeedType.NEWS).observeForever { shown = it.orEmpty() }
            viewModel.refresh(FeedType.NEWS, true)
            Phone.idleUntil { shown.isNotEmpty() }
            assertEquals(setOf("Rates fall", "Closing costs"), shown.map { it.title }.toSet())
        } finally {
            // This is in finally so the port is let go even when an assertion fails.
            backend.shutdown()
        }
    }

    @Test
    fun aRefreshIsOverOnceTheNewsIsListed() {
        val rss = """<rss><channel><link>https://news.example</link>
            <item><title>Rates fall</title><link>https://news.example/rates</link><description>Down again</description></item>
            </channel></rss>"""
        val backend = Phone.backend(rest = mapOf("GET /api/v1/news_feed/rss.xml" to JSONObject.quote(rss)))
        try {
            val viewModel = ProspectViewModel(Phone.signIn("account_type" to "app_user"))
            var shown: List<FeedItem> = emptyList()
            viewModel.getLiveData(FeedType.NEWS).observeForever { shown = it.orEmpty() }
            viewModel.refresh(FeedType.NEWS, true)
            // idleUntil returns its condition's last value, so a timeout fails here, and this
            // condition also waits for isRefreshing to go false.
            assertTrue(Phone.idleUntil { shown.isNotEmpty() && !viewModel.isRefreshing })
        } finally {
            backend.shutdown()
        }
    }
}
