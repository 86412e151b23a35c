/*
 * Base dialog that injects its dependencies during creation and hands RxJava subscriptions to a
 * view model scoped to this dialog.
 */
package com.ralmetia.core.controllers

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import com.ralmetia.GlobalApplication
import app.di.ComponentInjector
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import logging.RemoteLoggingUtils

abstract class SNDialogFragment : DialogFragment() {
    private val viewModel: SNBaseViewModel by viewModels()

    @Inject
    lateinit var logUtils: RemoteLoggingUtils

    fun addDisposable(disposable: Disposable) {
        viewModel.addDisposable(disposable)
    }

    /**
     * Initialize dependency injection graph.
     */
    protected abstract fun injectDependencies(injector: ComponentInjector)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, so logUtils is unset before then and reading that lateinit
        // field earlier throws.
        injectDependencies(GlobalApplication.component)
    }
}
