/*
 * Starts from EducationActivity, taps News, and builds whatever activity that tap started from its
 * Intent. It checks that the two RSS items of the stub backend appear, each with its date in two
 * formats. Tapping an item must start an activity whose extras carry the item's link. The backend
 * is loaded from stubs/backend/data.json with the news feed route overridden, is created for each
 * test instance, and is shut down after each test.
 */
package com.ralmetia.rss.controllers

import android.app.Activity
import app.auth2.SessionStorage
import com.ralmetia.GlobalApplication
import com.ralmetia.learn.controllers.EducationActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.Phone
import java.io.File

/** Learn's News lists the backend's RSS items with their dates (the byline's date and the time, read back from the feed cache), and a tap opens the item's link. */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class, qualifiers = "w411dp-h891dp")
class NewsActivityTest {

    /**
     * Two items with distinct titles, links and pubDates, so each shown date can be matched to a
     * single item.
     */
    private val rss = """<?xml version="1.0"?><rss version="2.0"><channel><title>News</title>
        <item><title>Rates fall again</title><link>https://news.example.test/a</link><description>Rates fell.</description><pubDate>Mon, 14 Dec 2026 10:00:00 GMT</pubDate></item>
        <item><title>Housing starts rise</title><link>https://news.example.test/b</link><description>More homes.</description><pubDate>Tue, 15 Dec 2026 10:00:00 GMT</pubDate></item>
        </channel></rss>"""
    /**
     * The path is relative, so the test must run with the project directory as its working
     * directory.
     */
    private val backend = Phone.backend(JSONObject(File("stubs/backend/data.json").readText()).apply {
        getJSONObject("rest").put("GET /api/v1/news_feed/rss.xml", rss)
    })

    @After
    fun stop() = backend.shutdown()

    @Test
    fun newsListsTheFeedItemsAndOpensOne() {
        Phone.online()
        val app = RuntimeEnvironment.getApplication() as GlobalApplication
        // A phone without a custom-tab browser.
        shadowOf(app).declareActionUnbindable("android.support.customtabs.action.CustomTabsService")
        // Seeded before EducationActivity is built, so its setup already sees the stored session.
        SessionStorage(app).putAll(mapOf("token" to "t1", "account_type" to "servicer", "user_has_education" to true))
        val learn = Robolectric.buildActivity(EducationActivity::class.java).setup().get()
        Phone.tap(learn, "News")
        val next = shadowOf(learn).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val news = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next).setup().get()
        assertTrue(Phone.idleUntil { Phone.texts(news).containsAll(listOf("Housing starts rise", "Rates fall again", "12/14/2026", "Dec 14, 2026", "12/15/2026", "Dec 15, 2026")) })
        val shown = Phone.texts(news)
        assertTrue(shown.toString(), shown.containsAll(listOf("Rates fall again", "12/14/2026", "Dec 14, 2026", "12/15/2026", "Dec 15, 2026")))

        Phone.tap(news, "Rates fall again")
        val opened = shadowOf(news).nextStartedActivity
        // Any extra equal to the link passes, so the check depends neither on the extra's key nor
        // on which activity opens it.
        assertTrue(opened.extras!!.keySet().any { opened.extras!!.get(it).toString() == "https://news.example.test/a" })
    }
}
