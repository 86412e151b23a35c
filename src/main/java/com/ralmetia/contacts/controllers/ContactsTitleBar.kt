package com.ralmetia.contacts.controllers

import android.app.Activity
import android.view.View
import android.widget.TextView
import app.R

/**
 * The title of a contact screen, shown in the layout's contacts_title view. setup gives the
 * title text, onClick makes the title tappable, show puts both on screen; a layout without the
 * view shows the title in the window title instead.
 */
class ContactsTitleBar(private val activity: Activity) {

    private var titleRes: Int = 0
    private var clickListener: View.OnClickListener? = null

    /** The title of the screen's action bar; the same bar for every call. */
    val actionButton: ContactsTitleBar
        get() = this

    fun setup(titleRes: Int): ContactsTitleBar {
        this.titleRes = titleRes
        return this
    }

    fun onClick(listener: View.OnClickListener?): ContactsTitleBar {
        clickListener = listener
        return this
    }

    fun onClick(action: () -> Unit): ContactsTitleBar = onClick(View.OnClickListener { action() })

    fun show(): ContactsTitleBar {
        val titleView = activity.findViewById<TextView>(R.id.contacts_title)
        if (titleView == null) {
            if (titleRes != 0) activity.setTitle(titleRes)
            return this
        }
        if (titleRes != 0) titleView.setText(titleRes)
        titleView.setOnClickListener(clickListener)
        titleView.isClickable = clickListener != null
        titleView.visibility = View.VISIBLE
        return this
    }
}
