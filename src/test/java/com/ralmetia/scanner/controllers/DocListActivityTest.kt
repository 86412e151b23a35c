package com.ralmetia.scanner.controllers

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.documents.ScanDocument
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import res.ViewIds
import start.Phone

/**
 * Job 57: the saved drafts list shows the drafts stored on the phone. (Its card actions log an analytics event first, which
 * needs Firebase's Crashlytics set up by its build plugin, absent here, so they are not driven.)
 */
@RunWith(RobolectricTestRunner::class)
class DocListActivityTest {

    @Test
    fun listsAStoredDraft() {
        Phone.signIn(*Phone.loanOfficer)
        val first = Robolectric.buildActivity(DocListActivity::class.java).setup().get()
        var saved = false
        first.scannerUtils.saveDraft(ScanDocument().apply { name = "Pay stub" }).subscribe { _ -> saved = true }
        assertTrue(Phone.idleUntil { saved })

        val activity = Robolectric.buildActivity(DocListActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(activity.resources.getIdentifier("recycler_view", "id", activity.packageName))
        assertTrue(Phone.idleUntil { list.adapter!!.itemCount == 1 && list.childCount == 1 })
        val card = list.getChildAt(0)
        assertTrue(Phone.idleUntil { card.findViewById<TextView>(ViewIds.statusText).text.isNotEmpty() })
        assertEquals("DRAFT", card.findViewById<TextView>(ViewIds.statusText).text.toString())
    }
}
