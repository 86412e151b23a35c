package com.ralmetia.pricing.controllers

import com.ralmetia.core.controllers.SNFragment
import com.ralmetia.pricing.utils.OBUtils
import app.di.ComponentInjector

abstract class AbstractOBFragment : SNFragment() {

    /**
     * Valid only while attached. requireActivity throws when detached, and any host other than
     * OBActivity throws OBError.
     */
    protected val obActivity: OBActivity
        get() = requireActivity() as? OBActivity
            ?: throw OBUtils.OBError("Fragment created on wrong activity")

    /**
     * A failed load of the screen's data; shown as an error unless the screen handles it itself.
     */
    protected open fun handleLoadError(e: Throwable) = showError(e)

    override fun injectDependencies(appComponent: ComponentInjector) {
        appComponent.injectAbstractOBFragment(this)
    }

}
