package com.ralmetia.borrowerTasks.views

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView

/** What the task screen needs to know about the session it runs in. */
data class TaskScreenConfig(val isSignedIn: Boolean)

/**
 * The borrower task web app inside the dashboard: once the page has loaded it is sent to
 * [route]. When the web app reports the task finished or closed, [onTaskComplete] gets whether
 * it was completed; links it opens outside the app go to [onNavigate]. Without a session the
 * screen closes at once, as the task activity does.
 */
@Composable
fun BorrowerTaskScreen(
    route: String,
    config: TaskScreenConfig,
    onTaskComplete: (Boolean) -> Unit,
    onNavigate: (String) -> Unit,
) {
    if (!config.isSignedIn) {
        LaunchedEffect(Unit) { onTaskComplete(false) }
        return
    }
    val context = LocalContext.current
    val webView = remember { BorrowerTaskWebView(context) }
    val state by webView.state.collectAsState()

    LaunchedEffect(state.loading) {
        if (!state.loading) {
            webView.loadUrl("javascript: window.navigateTo($route)")
        }
    }
    LaunchedEffect(state.success) {
        state.success?.let { onTaskComplete(it) }
    }
    LaunchedEffect(state.externalUrl) {
        state.externalUrl?.let { onNavigate(it) }
    }
    AndroidView(factory = { webView }, modifier = Modifier.fillMaxSize())
}
