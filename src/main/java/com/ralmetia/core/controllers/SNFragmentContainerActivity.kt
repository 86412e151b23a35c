package com.ralmetia.core.controllers

import android.os.Bundle
import android.widget.FrameLayout
import androidx.fragment.app.FragmentTransaction
import core.R
import app.di.ComponentInjector

/**
 * Activity that holds a [SNFragment] in a container
 */
abstract class SNFragmentContainerActivity : SNAppCompatActivity() {

    /**
     * Animation resource ids; 0 means no animation for that step.
     */
    data class AnimationType(
        val enter: Int = 0,
        val exit: Int = 0,
        val popEnter: Int = 0,
        val popExit: Int = 0,
    )

    /**
     * The [layoutId] to use for this container activity, simple activities can use the default one but
     * there might be cases where you want to override this
     */
    open val layoutId = R.layout.activity_fragment_container

    /**
     * [AnimationType] for this activity
     */
    open val animations = DEFAULT_ANIMATION

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.inject(this)
    }

    /**
     * This function creates an instance of the [SNFragment] used by the activity, this is used internally
     * to create the initial fragment
     */
    abstract fun createFragment(): SNFragment

    /**
     * A helper function for navigation between fragments
     */
    fun navigateTo(
        fragment: SNFragment,
        addToBackStack: Boolean = true,
        replace: Boolean = true,
    ): FragmentTransaction =
        supportFragmentManager.beginTransaction()
            .also {
                // Animations apply only to back-stack navigations, so the initial fragment appears
                // without them. The returned transaction is already committed.
                if (addToBackStack)
                    it.setCustomAnimations(
                        animations.enter,
                        animations.exit,
                        animations.popEnter,
                        animations.popExit
                    )
                        .addToBackStack(null)
                if (replace)
                    // Replace removes whatever the container holds; add stacks the new fragment on
                    // top.
                    it.replace(findViewById<FrameLayout>(R.id.fragment_container).id, fragment)
                else
                    it.add(findViewById<FrameLayout>(R.id.fragment_container).id, fragment)
            }
            .also { it.commit() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutId)
        overridePendingTransition(R.anim.activity_enter, R.anim.activity_exit)
        // On restore the fragment manager brings back the fragment itself, so creating another
        // would duplicate it. Kept off the back stack so back leaves the activity instead of
        // showing an empty container.
        savedInstanceState ?: navigateTo(createFragment(), false)
    }

    companion object {
        private val DEFAULT_ANIMATION = AnimationType(
            R.anim.default_enter,
            R.anim.default_exit,
            R.anim.default_pop_enter,
            R.anim.default_pop_exit
        )

        /**
         * Uses the activity transitions for the pop direction too.
         */
        val ACTIVITY_ANIMATION = AnimationType(
            R.anim.activity_enter,
            R.anim.activity_exit,
            R.anim.activity_enter,
            R.anim.activity_exit
        )

        /**
         * All ids are 0, so setCustomAnimations plays nothing.
         */
        private val NO_ANIMATION = AnimationType()
    }
}
