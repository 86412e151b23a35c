/*
 * Base class for pages shown inside VOIEPageFragment; it injects their dependencies and gives
 * subclasses typed access to that parent page.
 */
package com.ralmetia.verification.controllers

import com.ralmetia.core.controllers.SNFragment
import app.di.ComponentInjector

abstract class AbstractVOIEFragment : SNFragment() {
    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectAbstractVOIEFragment(this)
    }

    protected fun requireParentPage(): VOIEPageFragment {
        // Throws if there is no parent or the parent is any other fragment type, so subclasses can
        // call parent methods directly.
        return requireParentFragment() as? VOIEPageFragment
            ?: throw IllegalStateException("This fragment needs to be inflated from the VOIEPageFragment")
    }
}
