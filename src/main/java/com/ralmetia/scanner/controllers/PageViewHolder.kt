/*
 * Holds one page card in a RecyclerView list. The constructor sizes the card and its image once
 * from the parent's dimensions. It then routes clicks on the card and on the floating action
 * menu's buttons to a single PageListener, passing the holder itself. Callers push the page image
 * through bitmap. They can also read the image's on-screen bounds or queue work on its view.
 */
package com.ralmetia.scanner.controllers

import android.graphics.Bitmap
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.github.clans.fab.FloatingActionButton
import com.github.clans.fab.FloatingActionMenu
import app.graphql.DrawableResources
import app.graphql.ResourceIds3
import app.loans.DrawableUtils

class PageViewHolder(
    pageView: View,
    parentWidth: Int,
    parentHeight: Int,
    listener: PageListener
) : RecyclerView.ViewHolder(pageView) {

    private val imageView: ImageView

    /**
     * The setter stores the bitmap and shows it at once, so assigning null also clears the image
     * this holder displays.
     */
    var bitmap: Bitmap? = null
        set(value) {
            field = value
            imageView.setImageBitmap(value)
        }

    init {
        val paddingDp = 0
        // Card height starts at 80% of the parent height, and width follows from the fixed ratio.
        // Example: a 600×1000 parent gives height 800 and width 618. That is above the 480 cap
        // (80% of 600), so width becomes 480 and height 621.
        var height = ((parentHeight - paddingDp) * 0.8).toInt()
        val aspectRatio = 0.7727272727272727
        var imgWidth = (height * aspectRatio).toInt()
        val maxWidth = (parentWidth - paddingDp) * 0.8
        if (imgWidth > maxWidth) {
            imgWidth = maxWidth.toInt()
            // Inverse of aspectRatio
            height = (imgWidth * 1.2941176470588236).toInt()
        }

        // Margins scale with the card size. The 480×621 example gives a horizontal margin of 37
        // and a vertical margin of 37.
        val imgPadding = (imgWidth * 0.07764705882352942).toInt()
        val vPadding = (height * 0.060000000000000005).toInt()

        val container = pageView.findViewById<CardView>(ResourceIds3.pageCard)
        // Only the width and height of the existing layout params change, so the params type
        // assigned by the parent is kept.
        container.layoutParams = container.layoutParams.apply {
            this.height = height
            this.width = imgWidth
        }

        imageView = pageView.findViewById(ResourceIds3.pageImage)
        // New FrameLayout params replace the image's own, so the image wraps its content, inset by
        // the computed margins inside the card.
        imageView.layoutParams = FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.WRAP_CONTENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        ).apply {
            setMargins(imgPadding, vPadding, imgPadding, vPadding)
        }

        val fab = pageView.findViewById<FloatingActionMenu>(ResourceIds3.pageMenu)
        DrawableUtils.setupIconToggle(fab, DrawableResources.menuIcon, DrawableResources.menuOpenIcon)
        // The menu starts closed, without animation.
        fab.close(false)

        // A card tap notifies the listener first and then closes the menu with animation. Rotate,
        // crop, delete and move close the menu before calling the listener. Preview leaves it
        // open.
        pageView.setOnClickListener {
            listener.onPageClick(this)
            fab.close(true)
        }
        pageView.findViewById<FloatingActionButton>(ResourceIds3.previewButton).setOnClickListener {
            listener.onPreview(this)
        }
        pageView.findViewById<FloatingActionButton>(ResourceIds3.rotateButton).setOnClickListener {
            fab.close(true)
            listener.onRotate(this)
        }
        pageView.findViewById<FloatingActionButton>(ResourceIds3.cropButton).setOnClickListener {
            fab.close(true)
            listener.onCrop(this)
        }
        pageView.findViewById<FloatingActionButton>(ResourceIds3.deleteButton).setOnClickListener {
            fab.close(true)
            listener.onDelete(this)
        }
        pageView.findViewById<FloatingActionButton>(ResourceIds3.moveButton).setOnClickListener {
            fab.close(true)
            listener.onMove(this)
        }
    }

    /**
     * Fills the caller's rect with the image's visible bounds in root-view coordinates. The
     * Boolean reporting whether any part is visible is discarded, so callers get whatever the rect
     * holds.
     */
    fun getVisibleRect(rect: Rect) {
        imageView.getGlobalVisibleRect(rect)
    }

    /**
     * Queues the runnable on the image view's message queue, so it runs on the UI thread after
     * work already queued there, such as a pending layout.
     */
    fun postOnView(runnable: Runnable) {
        imageView.post(runnable)
    }

    /**
     * Every callback receives the holder, so the receiver can reach its bitmap, adapter position
     * and view helpers.
     */
    interface PageListener {
        fun onPageClick(holder: PageViewHolder)
        fun onPreview(holder: PageViewHolder)
        fun onRotate(holder: PageViewHolder)
        fun onCrop(holder: PageViewHolder)
        fun onDelete(holder: PageViewHolder)
        fun onMove(holder: PageViewHolder)
    }

    companion object
}
