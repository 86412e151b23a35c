/*
 * Shows one document card in a RecyclerView: a horizontal nested list of page thumbnails fed by
 * PageAdapter, and a floating action menu whose option buttons report back to the ActionListener
 * with this holder. bind fills the texts, replaces the page list and picks which menu buttons are
 * visible from the document's sent and signed state, then closes the menu. Thumbnails arrive
 * asynchronously through BitmapProvider, and each page view is tagged with its page so a bitmap
 * that arrives after the view was rebound is dropped. Clicking the card or the page list toggles
 * the menu.
 */
package com.ralmetia.scanner.controllers

import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import app.ui.util.SpacingItemDecoration
import app.documents.DocumentPage
import app.documents.ScanDocument
import io.reactivex.functions.Consumer
import app.graphql.DrawableResources
import app.graphql.LayoutRes
import app.graphql.ResourceIds
import res.ViewIds
import app.ui.util.hide
import app.ui.util.show
import app.loans.DrawableUtils

/**
 * Shows a single Document card
 *
 */

class DocumentCardHolder(private val pageView: View,
                         listener: ActionListener,
                         private val provider: BitmapProvider) : RecyclerView.ViewHolder(pageView) {

    /**
     * Declared before the init block, so it already exists when init attaches it to the page list.
     */
    private val adapter = PageAdapter()

    /**
     * Assigned once in init and used by the click handlers and by bind to read and change the open
     * state.
     */
    private val menuButton: FloatingActionMenu

    /**
     * The first option is wired to the upload, send and signing buttons, the second to the sending
     * button and the third to the third-option button.
     */
    interface ActionListener {
        fun onFirstOption(cardHolder: DocumentCardHolder)
        fun onSecondOption(cardHolder: DocumentCardHolder)
        fun onThirdOption(cardHolder: DocumentCardHolder)
    }

    /**
     * The consumer may be called later; bindPage ignores the result unless the view still shows
     * the requested page.
     */
    interface BitmapProvider {
        fun loadBitmap(page: DocumentPage, consumer: Consumer<Bitmap>)
    }

    /**
     * The last page passed to the most recent bind, or null when that list was empty.
     */
    val lastPage: DocumentPage?
        get() = adapter.lastPage

    init {
        val pageList = pageView.findViewById<RecyclerView>(ViewIds.pageList)
        menuButton = pageView.findViewById(ViewIds.menuButton)

        // Optimizations
        pageList.setHasFixedSize(true)

        // Setup the layout
        val layoutManager = LinearLayoutManager(pageView.context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        pageList.addItemDecoration(SpacingItemDecoration(10))
        pageList.layoutManager = layoutManager
        pageList.adapter = adapter

        // Give the FAB menu its icons
        DrawableUtils.setupIconToggle(menuButton, DrawableResources.menuClosedIcon, DrawableResources.menuOpenedIcon)
        // Starts the card with the menu closed and no animation.
        menuButton.close(false)

        // Button listeners
        menuButton.findViewById<FloatingActionButton>(ViewIds.thirdOptionButton)
            .setOnClickListener { onThirdOptionClick(listener, it) }
        menuButton.findViewById<FloatingActionButton>(ViewIds.sendingButton)
            .setOnClickListener { onSecondOptionClick(listener, it) }

        // One handler is shared by three buttons; the safe calls below skip any of them the
        // inflated layout lacks.
        val firstOptionListener = { v: View -> onFirstOptionClick(listener, v) }
        menuButton.findViewById<FloatingActionButton>(ViewIds.uploadButton)?.setOnClickListener(firstOptionListener)
        menuButton.findViewById<FloatingActionButton>(ViewIds.sendButton)?.setOnClickListener(firstOptionListener)
        menuButton.findViewById<FloatingActionButton>(ViewIds.signingButton)?.setOnClickListener(firstOptionListener)

        // The card and its page list both toggle the menu, so a tap on either side opens or closes
        // it.
        pageView.setOnClickListener { onItemClick(it) }
        pageList.setOnClickListener { onListClick(it) }
    }

    /**
     * Each option handler closes the menu with animation before notifying the listener.
     */
    private fun onFirstOptionClick(listener: ActionListener, button: View) {
        menuButton.close(true)
        listener.onFirstOption(this)
    }

    private fun onSecondOptionClick(listener: ActionListener, button: View) {
        menuButton.close(true)
        listener.onSecondOption(this)
    }

    private fun onThirdOptionClick(listener: ActionListener, button: View) {
        menuButton.close(true)
        listener.onThirdOption(this)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onItemClick(clickedView: View) {
        toggleMenu()
    }

    @Suppress("UNUSED_PARAMETER")
    private fun onListClick(clickedView: View) {
        toggleMenu()
    }

    /**
     * Closes the menu if it is open, otherwise opens it.
     */
    private fun toggleMenu() {
        if (menuButton.isOpened) {
            menuButton.close(true)
        } else {
            menuButton.open(true)
        }
    }

    /**
     * Hides the page count when there are no pages; for three pages it shows "3".
     */
    fun bind(docData: ScanDocument, pages: List<DocumentPage>) {
        adapter.setPages(pages)

        if (pages.isEmpty()) {
            pageView.findViewById<View>(ViewIds.pageCountContainer).hide()
        } else {
            pageView.findViewById<LinearLayout>(ViewIds.pageCountContainer).visibility = View.VISIBLE
            pageView.findViewById<TextView>(ViewIds.pageCountText).text = "${pages.size}"
        }

        // Set title
        pageView.findViewById<TextView>(ViewIds.statusText).text = if (docData.isSent()) "SENT" else "DRAFT"
        val titleText =  pageView.findViewById<TextView>(ViewIds.titleText)
        titleText.text = docData.title
        pageView.findViewById<TextView>(ViewIds.subtitleText).text = docData.subtitle
        pageView.findViewById<TextView>(ViewIds.signedStatusText).setText(if (docData.isSigned()) ResourceIds.signedLabel else ResourceIds.notSignedLabel)
        if (docData.hasNote()) {
            pageView.findViewById<View>(ViewIds.noteContainer).show()
            pageView.findViewById<TextView>(ViewIds.noteText).text = docData.note
        } else {
            pageView.findViewById<View>(ViewIds.noteContainer).hide()
        }

        // Hide/show relevant buttons
        val sendButton = pageView.findViewById<FloatingActionButton>(ViewIds.sendButton)
        val uploadButton = pageView.findViewById<FloatingActionButton>(ViewIds.uploadButton)
        val signingButton = pageView.findViewById<FloatingActionButton>(ViewIds.signingButton)
        val sendingButton = pageView.findViewById<FloatingActionButton>(ViewIds.sendingButton)
        val sentToButton = pageView.findViewById<LinearLayout>(ViewIds.sentToContainer)
        // Sent is tested before signed, so a document that is both takes the sent branch. In each
        // branch the one kept button set is VISIBLE only if the menu is open right now, otherwise
        // INVISIBLE; the menu is then closed at the end of bind.
        when {
            docData.isSent() -> {
                sendButton.visibility = if (menuButton.isOpened) View.VISIBLE else View.INVISIBLE

                uploadButton.hide()
                signingButton.hide()
                sendingButton.hide()

                sentToButton.show()
                pageView.findViewById<TextView>(ViewIds.sentToText).text = docData.sentTo
            }
            docData.isSigned() -> {
                sendButton.hide()
                uploadButton.visibility = if (menuButton.isOpened) View.VISIBLE else View.INVISIBLE

                signingButton.hide()
                sendingButton.hide()

                sentToButton.hide()
            }
            else -> {
                sendButton.hide()
                uploadButton.hide()

                signingButton.visibility = if (menuButton.isOpened) View.VISIBLE else View.INVISIBLE
                sendingButton.visibility = if (menuButton.isOpened) View.VISIBLE else View.INVISIBLE

                sentToButton.hide()
            }
        }

        // Close the menu without animation
        menuButton.close(false)
    }

    /**
     * Inner class, so it reads the outer holder's provider and pageView.
     */
    private inner class PageAdapter : RecyclerView.Adapter<PageImageHolder>() {

        private val pages = ArrayList<DocumentPage>()

        val lastPage: DocumentPage?
            get() = if (pages.isEmpty()) null else pages[pages.size - 1]

        /**
         * Tags the item view with its page and clears the old image first, so a recycled view
         * shows no stale bitmap while the new one loads; the callback compares by identity against
         * that tag.
         */
        fun bindPage(imageHolder: PageImageHolder, position: Int) {
            val page = pages[position]
            imageHolder.itemView.tag = page
            imageHolder.itemView.findViewById<ImageView>(ViewIds.pageImage).setImageDrawable(null)

            // The bitmap arrives through the consumer and is set on the holder only while it still shows that page.
            provider.loadBitmap(page, Consumer { bitmap -> if (imageHolder.itemView.tag === page) onBitmapLoaded(imageHolder, bitmap) })
        }

        private fun onBitmapLoaded(imageHolder: PageImageHolder, bitmap: Bitmap) {
            imageHolder.showBitmap(bitmap)
        }

        /**
         * Inflated against the parent for layout params but not attached, since RecyclerView
         * attaches item views itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageImageHolder {
            val view = LayoutInflater.from(pageView.context).inflate(LayoutRes.pageImageItem, parent, false)

            return PageImageHolder(view)
        }

        override fun onBindViewHolder(holder: PageImageHolder, position: Int) {
            bindPage(holder, position)
        }

        /**
         * Copies the given list into its own, so later changes to the caller's list have no effect
         * until the next call; every item is then redrawn.
         */
        fun setPages(newPages: List<DocumentPage>) {
            pages.clear()
            pages.addAll(newPages)

            notifyDataSetChanged()
        }

        override fun getItemCount(): Int {
            return pages.size
        }
    }

    /**
     * Holds one page image view.
     */
    private inner class PageImageHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun showBitmap(bitmap: Bitmap) {
            itemView.findViewById<ImageView>(ViewIds.pageImage).setImageBitmap(bitmap)
        }
    }
}
