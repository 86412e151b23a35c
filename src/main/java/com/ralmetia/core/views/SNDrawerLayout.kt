package com.ralmetia.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import app.graphql.R
import com.ralmetia.core.controllers.SNAppCompatActivity

/**
 * The side navigation drawer of the app's screens. initSideNav binds it to the activity's menu
 * button; hideSideNav disables it, which also locks it closed.
 */
open class SNDrawerLayout : DrawerLayout {
    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The menu button opens the drawer from the start edge. A layout without the button leaves
     * the drawer to be opened by swiping.
     */
    open fun bindTo(activity: SNAppCompatActivity) {
        isEnabled = true
        activity.findViewById<View>(R.id.menu_button)?.setOnClickListener {
            openDrawer(GravityCompat.START)
        }
    }

    /**
     * A disabled drawer is closed and can't be swiped open.
     */
    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        setDrawerLockMode(if (enabled) LOCK_MODE_UNLOCKED else LOCK_MODE_LOCKED_CLOSED)
    }
}
