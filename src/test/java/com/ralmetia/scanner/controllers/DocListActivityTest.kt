/*
 * Saves a draft through one drafts screen, then builds a second screen and checks what it shows.
 * The second screen must list that draft as one card with a status and a title. Tapping the title
 * must open the card's floating menu with three labelled actions in order, and Delete must empty
 * the list. The first screen serves only as a route to scannerUtils. The saved flag, set in the
 * subscription, makes sure the draft is stored before the second screen is built.
 */
package com.ralmetia.scanner.controllers

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.documents.ScanDocument
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import res.ViewIds
import start.Phone

/**
 * The saved drafts list shows the drafts stored on the phone; a draft card's menu offers its actions, each with
 * its label, and Delete removes the draft.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = start.OwnPortEnvApplication::class)
class DocListActivityTest {

    @Test
    fun listsAStoredDraftWhoseMenuDeletesIt() {
        Phone.signIn(*Phone.loanOfficer)
        val first = Robolectric.buildActivity(DocListActivity::class.java).setup().get()
        var saved = false
        // saved is set only inside the subscribe callback, so the assertion below holds only once
        // the save has emitted.
        first.scannerUtils.saveDraft(ScanDocument().apply { name = "Pay stub" }).subscribe { _ -> saved = true }
        assertTrue(Phone.idleUntil { saved })

        val activity = Robolectric.buildActivity(DocListActivity::class.java).setup().get()
        // The list is looked up by its resource name at run time, not through a generated id
        // field.
        val list = activity.findViewById<RecyclerView>(activity.resources.getIdentifier("recycler_view", "id", activity.packageName))
        // Both counts are checked because the adapter can hold the item before the RecyclerView
        // has laid out its card, and getChildAt(0) below needs the card.
        assertTrue(Phone.idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 })
        val card = list.getChildAt(0)
        // The status text is filled after the card appears, so the test waits until it is
        // non-empty before it reads both labels.
        assertTrue(Phone.idleUntil { card.findViewById<TextView>(ViewIds.statusText).text.isNotEmpty() })
        assertEquals(listOf("DRAFT", "Pay stub"), listOf(card.findViewById<TextView>(ViewIds.statusText).text.toString(),
            card.findViewById<TextView>(ViewIds.titleText).text.toString()))

        Phone.tap(activity, "Pay stub")
        val menu = card.findViewById<FloatingActionMenu>(ViewIds.menuButton)
        assertTrue(Phone.idleUntil { menu.isOpened })
        // Children that are not FloatingActionButtons are dropped, and so are hidden buttons and
        // buttons without an id. What is left must be exactly Send, Add page and Delete in child
        // order.
        val actions = (0 until menu.childCount).map { menu.getChildAt(it) }.filterIsInstance<FloatingActionButton>()
            .filter { it.visibility == View.VISIBLE && it.id != View.NO_ID }
        assertEquals(listOf("Send", "Add page", "Delete"), actions.map { it.labelText })
        actions.first { it.labelText == "Delete" }.performClick()
        // The first argument is the screen's texts at call time, shown if the check fails. The
        // check needs both an empty adapter and the title gone from the screen.
        assertTrue(Phone.texts(activity).toString(), Phone.idleUntil { list.adapter!!.itemCount == 0 && "Pay stub" !in Phone.texts(activity) })
    }
}
