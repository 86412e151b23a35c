package com.ralmetia.contacts.controllers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.KeyCharacterMap
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import app.contacts.ContactListViewModel
import app.contacts2.ContactDao
import app.contacts2.ContactRepository
import app.contacts2.ContactRepository2
import app.contacts2.PageLoader
import app.contacts3.ContactSource
import com.google.android.material.tabs.TabLayout
import contacts.ContactEntity
import contacts.RequestInfo
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import start.Phone
import java.lang.reflect.Proxy
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * A loan officer's contact list shows two contacts in each of its tabs (prospects, clients, loan officers),
 * each tab loaded from the server, the tab opened is drawn unlike the others, and a touch anywhere on a contact's row
 * (its right end too) opens its sheet.
 */
@RunWith(start.StartApp.Runner::class)
@Config(application = start.OwnPortEnvApplication::class)
class TabbedContactsActivityTest {

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString()).filter { view.isShown }
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private val data = """{"graphql":{
      "prospects":{"data":{"prospects":{"pageInfo":{"hasNextPage":false,"endCursor":"c"},"filteredTotal":2,"nodes":[
         {"id":"11","guid":"p1","first_name":"Pat","last_name":"Prospect","full_name":"Pat Prospect","email":"pat@example.com","unformatted_phone":"4155550101","created_at":"2026-01-01T00:00:00Z"},
         {"id":"12","guid":"p2","first_name":"Quinn","last_name":"Lead","full_name":"Quinn Lead","email":"q@example.com","unformatted_phone":"4155550102","created_at":"2026-01-02T00:00:00Z"}]}}},
      "members":{"data":{"members":{"totalCount":2,"pageInfo":{"hasNextPage":false,"endCursor":"c"},"nodes":[
         {"__typename":"AppUser","id":"21","guid":"a1","first_name":"Ann","last_name":"Client","unformatted_phone":"4155550201","user":{"email":"ann@example.com"}},
         {"__typename":"AppUser","id":"22","guid":"a2","first_name":"Ben","last_name":"Buyer","unformatted_phone":"4155550202","user":{"email":"ben@example.com"}}]}}},
      "groups":{"data":{"groups":{"totalCount":2,"pageInfo":{"hasNextPage":false,"endCursor":"c"},"nodes":[
         {"guid":"s1","sid":"31","servicerName":"Lou","servicerLastName":"Lender","servicerEmail":"lou@example.com"},
         {"guid":"s2","sid":"32","servicerName":"Max","servicerLastName":"Mortgage","servicerEmail":"max@example.com"}]}}}
    },"rest":{"GET /api/v1/contacts/sync":{"data":{"is_configured":false,"is_synchronizing":false}}}}"""

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun eachTabShowsItsTwoContactsAndARowOpensTheContactSheet() {
        val backend = Phone.backend(JSONObject(data))
        try {
            Phone.signIn(*Phone.loanOfficer)
            val screen = Robolectric.buildActivity(TabbedContactsActivity::class.java).setup().get()
            val tabs = listOf(app.R.string.prospectsTitle, app.R.string.appUsersTitle, app.R.string.contact_source_servicers)
                .map { "${screen.getString(it)} (2)" }
            Phone.idleUntil { Phone.texts(screen).containsAll(tabs + listOf("Pat Prospect", "Quinn Lead", "Ann Client", "Ben Buyer", "Lou Lender", "Max Mortgage")) }
            val shown = Phone.texts(screen)
            assertTrue(shown.toString(), shown.containsAll(tabs))
            assertTrue(shown.toString(), shown.containsAll(listOf("Pat Prospect", "Quinn Lead", "Ann Client", "Ben Buyer", "Lou Lender", "Max Mortgage")))
            assertEquals(setOf("GRAPHQL prospects", "GRAPHQL members", "GRAPHQL groups"), backend.received.filter { it.startsWith("GRAPHQL") }.toSet())

            // The tab opened is drawn unlike the others.
            Phone.tap(screen, tabs[1])
            val tabLayout = screen.findViewById<TabLayout>(app.R.id.tab_layout)!!
            val drawn = screen.window.decorView.let { Bitmap.createBitmap(it.width, it.height, Bitmap.Config.ARGB_8888).also { b -> it.draw(Canvas(b)) } }
            val fills = (0 until tabLayout.tabCount).map { IntArray(2).also { at -> tabLayout.getTabAt(it)!!.customView!!.getLocationInWindow(at) } }
                .map { drawn.getPixel(it[0] + 2, it[1] + 2) }
            assertTrue(fills.toString(), fills.withIndex().all { (i, fill) -> i == 1 || fill != fills[1] })
            // The first row touched at its right end, as a finger lands there.
            val name = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "Ann Client", View.FIND_VIEWS_WITH_TEXT) }.first { it.isShown }
            val row = generateSequence(name) { it.parent as? View }.first { it.parent is RecyclerView }
            val at = IntArray(2)
            assertTrue(Phone.idleUntil { row.getLocationInWindow(at); at[0] == 0 })
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + row.width - 8f, at[1] + row.height / 2f, 0))
            }
            assertTrue(Phone.idleUntil { screen.supportFragmentManager.fragments.any { it is DialogFragment } })
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            val sheetTexts = texts(sheet.dialog!!.window!!.decorView)
            assertEquals("Ann Client", sheetTexts.first())
            assertTrue(sheetTexts.toString(), sheetTexts.containsAll(listOf("Mobile: (415) 555-0201", "Email: ann@example.com")))
        } finally {
            backend.shutdown()
        }
    }

    /**
     * With the refreshed contact list (compact rows), the prospects' rows show with the two prospects last contacted in
     * the recent row above them, and a touch on a recent contact opens its sheet.
     */
    @Test
    @Config(qualifiers = "h800dp")
    fun theRefreshedListShowsItsRowsAndRecentContactsAndOpensOne() {
        val recent = """{"data":{"contacts":{"edges":[
          {"node":{"id":"11","guid":"p1","first_name":"Pat","last_name":"Prospect","email":"pat@example.com","unformatted_phone":"4155550101"}},
          {"node":{"id":"12","guid":"p2","first_name":"Quinn","last_name":"Lead","email":"q@example.com","unformatted_phone":"4155550102"}}]}}}"""
        val backend = Phone.backend(JSONObject(data).apply { getJSONObject("graphql").put("contacts", JSONObject(recent)) })
        try {
            Phone.signIn(*Phone.loanOfficer, "hasRefreshedContactUI" to true)
            val screen = Robolectric.buildActivity(TabbedContactsActivity::class.java).setup().get()
            // The rows show each name as first and last; the recent row shows the whole name.
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil {
                Phone.texts(screen).containsAll(listOf("Pat", "Prospect", "Quinn", "Lead", "Pat Prospect", "Quinn Lead")) })
            Phone.tap(screen, "Quinn Lead")
            assertTrue(Phone.idleUntil { screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
                .any { texts(it.dialog!!.window!!.decorView).firstOrNull() == "Quinn Lead" } })
        } finally {
            backend.shutdown()
        }
    }

    /**
     * The sync status comes once the tabs are up, so its refresh meets (or starts) the loan officers' page load. The
     * refresh clears their page meta before that page comes, and the clear of their cached rows is held until the page
     * is in the cache, as a slow clear lands: the list is emptied under a stored "last page", and the tab loads its page
     * again and shows its two rows.
     */
    @Test
    fun aRefreshThatClearsTheLoanOfficersAfterTheirPageCameLoadsThemAgain() {
        val laidOut = CountDownLatch(1)
        val clearing = CountDownLatch(1)
        val cached = CountDownLatch(1)
        val all = JSONObject(data)
        val backend = Phone.backend(JSONObject()
            .put("graphql", object : JSONObject(all.getJSONObject("graphql").toString()) {
                // The loan officers' page comes once the refresh has cleared their page meta.
                override fun opt(name: String?): Any? = super.opt(name).also { if (name == "groups") clearing.await(30, TimeUnit.SECONDS) }
            })
            // The sync status, on which the tabs are built, comes once the screen is up.
            .put("rest", object : JSONObject(all.getJSONObject("rest").toString()) {
                override fun opt(name: String?): Any? = super.opt(name).also { if (name == "GET /api/v1/contacts/sync") laidOut.await(30, TimeUnit.SECONDS) }
            }))
        try {
            val application = Phone.signIn(*Phone.loanOfficer)
            // The contact cache's table is reached through a stand-in that holds a clear of the loan officers' rows until
            // their page is saved.
            val cache = ContactListViewModel(application).contactsRepository.cache
            val daoField = ContactRepository::class.java.getDeclaredField("contactsDAO").apply { isAccessible = true }
            val dao = daoField.get(cache) as ContactDao
            daoField.set(cache, Proxy.newProxyInstance(ContactDao::class.java.classLoader, arrayOf(ContactDao::class.java)) { _, method, args ->
                val list = args?.firstOrNull() as? List<*>
                if (method.name == "deleteByTypes" && list!!.contains("servicer")) {
                    clearing.countDown()
                    cached.await(30, TimeUnit.SECONDS)
                }
                method.invoke(dao, *(args ?: emptyArray())).also {
                    if (method.name == "saveContacts" && list!!.any { (it as ContactEntity).contactType == "servicer" && !it.contact.isDivider }) cached.countDown()
                }
            })
            val screen = Robolectric.buildActivity(TabbedContactsActivity::class.java).setup().get()
            laidOut.countDown()
            val tab = "${screen.getString(app.R.string.contact_source_servicers)} (2)"
            val shown = Phone.idleUntil { Phone.texts(screen).containsAll(listOf(tab, "Lou Lender", "Max Mortgage")) }
            assertTrue(Phone.texts(screen).toString(), shown)
            assertEquals(2, backend.received.count { it == "GRAPHQL groups" })

            Phone.tap(screen, tab)
            Phone.tap(screen, "Lou Lender")
            val sheet = screen.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().single()
            assertEquals("Lou Lender", texts(sheet.dialog!!.window!!.decorView).first())
        } finally {
            laidOut.countDown()
            clearing.countDown()
            cached.countDown()
            backend.shutdown()
        }
    }

    /**
     * The user searches while the prospects' first page is still coming: once it is in, the search loads its own first
     * page, not the page after the one the earlier list was given.
     */
    @Test
    fun aSearchTypedWhileThePageIsComingLoadsItsFirstPage() {
        val typed = CountDownLatch(1)
        val all = JSONObject(data)
        val graphql = all.getJSONObject("graphql").toString()
        val first = all.getJSONObject("graphql").getJSONObject("prospects")
        first.getJSONObject("data").getJSONObject("prospects").put("pageInfo", JSONObject("""{"hasNextPage":true,"endCursor":"c1"}"""))
        val backend = Phone.backend(JSONObject().put("rest", all.getJSONObject("rest")).put("graphql", object : JSONObject(graphql) {
            // The prospects asked for before the search come, with a next page, once the search has reached the list.
            override fun opt(name: String?): Any? = if (name == "prospects" && typed.count > 0) first.also { typed.await(30, TimeUnit.SECONDS) } else super.opt(name)
        }))
        try {
            val application = Phone.signIn(*Phone.loanOfficer)
            val pagers = ContactRepository2::class.java.getDeclaredField("pagersBySource").apply { isAccessible = true }
                .get(ContactListViewModel(application).contactsRepository) as Map<*, *>
            val screen = Robolectric.buildActivity(TabbedContactsActivity::class.java).setup().get()
            assertTrue(Phone.idleUntil { (pagers[ContactSource.PROSPECTS] as PageLoader?)?.refreshState?.value == RequestInfo.LOADING })
            // A finger on the search field, then the keys.
            val field = screen.findViewById<View>(app.R.id.sn_search_text_view)!!
            val at = IntArray(2).also { field.getLocationInWindow(it) }
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
                screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + field.width / 2f, at[1] + field.height / 2f, 0)) }
            KeyCharacterMap.load(KeyCharacterMap.VIRTUAL_KEYBOARD).getEvents("Pat".toCharArray()).forEach { screen.dispatchKeyEvent(it) }
            assertTrue(Phone.idleUntil { (pagers[ContactSource.PROSPECTS] as PageLoader).search == "Pat" })
            typed.countDown()

            fun searched() = synchronized(backend.received) { backend.received.indices.filter { backend.received[it] == "GRAPHQL prospects" }
                .map { JSONObject(backend.bodies[it]).getJSONObject("variables") }.filter { it.optString("search") == "Pat" } }
            assertTrue(Phone.idleUntil { searched().isNotEmpty() })
            assertEquals("", searched().first().getString("after"))
        } finally {
            typed.countDown()
            backend.shutdown()
        }
    }

    /**
     * The recent row scrolled along: the row that showed the first contact, whose photo is still coming, now shows a
     * contact without one, and keeps that contact's initials when the first contact's photo comes.
     */
    @Test
    fun aRecentRowShowsNoPhotoOfTheContactItShowedBefore() {
        val asked = CountDownLatch(1)
        val sent = CountDownLatch(1)
        val photos = okhttp3.mockwebserver.MockWebServer().apply { dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) = okhttp3.mockwebserver.MockResponse().also { asked.countDown(); sent.await(30, TimeUnit.SECONDS) }
                .setBody(okio.Buffer().write(java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==")))
        } }
        val nodes = (1..10).joinToString(",") { """{"node":{"id":"$it","guid":"p$it","first_name":"Pat$it","last_name":"Prospect","profile_img_url":"${if (it == 1) photos.url("/pat.png") else ""}"}}""" }
        val backend = Phone.backend(JSONObject(data).apply { getJSONObject("graphql").put("contacts", JSONObject("""{"data":{"contacts":{"edges":[$nodes]}}}""")) })
        try {
            Phone.signIn(*Phone.loanOfficer, "hasRefreshedContactUI" to true)
            val screen = Robolectric.buildActivity(TabbedContactsActivity::class.java).setup().get()
            assertTrue(Phone.texts(screen).toString(), Phone.idleUntil { "Pat1 Prospect" in Phone.texts(screen) } && asked.await(30, TimeUnit.SECONDS))
            val name = ArrayList<View>().also { screen.window.decorView.findViewsWithText(it, "Pat1 Prospect", View.FIND_VIEWS_WITH_TEXT) }.map { it as TextView }.first { it.isShown && it.text.toString() == "Pat1 Prospect" }
            val recent = name.parent.parent as RecyclerView
            val avatar = (name.parent as ViewGroup).getChildAt(0) as android.widget.ImageView
            // The user scrolls the row along until the first contact's view shows another contact.
            assertTrue(Phone.idleUntil { recent.scrollBy(name.width, 0); name.isAttachedToWindow && name.text != "Pat1 Prospect" })
            sent.countDown()
            assertFalse(name.text.toString(), Phone.idleUntil(3) { (avatar.drawable as? android.graphics.drawable.BitmapDrawable)?.bitmap?.width == 1 })
        } finally {
            sent.countDown()
            photos.shutdown()
            backend.shutdown()
        }
    }
}
