package com.ralmetia.loanApp.lo1003.data

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Runs [onRecoverable] in the view model's scope on [dispatcher]. An exception it throws (other
 * than cancellation) is logged and handed to [onRecoverableErrorHandler]; the view model keeps
 * running.
 */
fun ViewModel.launchWithErrorHandler(
    dispatcher: CoroutineContext,
    onRecoverable: suspend CoroutineScope.() -> Unit,
    onRecoverableErrorHandler: (Exception) -> Unit,
): Job = viewModelScope.launch(dispatcher) {
    try {
        onRecoverable()
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.e(e)
        onRecoverableErrorHandler(e)
    }
}
