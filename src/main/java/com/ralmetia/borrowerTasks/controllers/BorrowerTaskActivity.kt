/*
 * Hosts a web page of borrower tasks inside a Compose scaffold with a top bar, and sends back
 * navigation to the page's own script while the user is signed in. onCreate builds the UI,
 * finishes the activity for signed-out users, prepares the custom tab readiness check, and watches
 * the web view's in-progress value to pass the intent's route to the page. openUrlInCustomTab
 * opens links in a custom tab, adding a session header only for ralmetia.com hosts, and keeps the
 * subscription until the activity is destroyed.
 */
package com.ralmetia.borrowerTasks.controllers

import android.net.Uri
import android.os.Bundle
import android.view.ViewGroup
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import util.openCustomTab
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.GlobalApplication
import com.ralmetia.borrowerTasks.views.BorrowerTaskWebView
import com.ralmetia.core.controllers.SNAppCompatActivity
import components.iconButton
import components.topAppBar
import app.format.isDark
import app.di.ComponentInjector
import io.reactivex.Single
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import app.graphql.AnimRes
import app.auth2.SessionStorage
import app.ui.theme.AppTheme
import app.ui.theme.ThemedSurface

class BorrowerTaskActivity : SNAppCompatActivity() {

    @Inject lateinit var sessionStorage: SessionStorage
    @Inject lateinit var app: GlobalApplication

    /**
     * Assigned in onCreate, so openUrlInCustomTab must not run before onCreate or the lateinit
     * access throws.
     */
    private lateinit var customTabService: Single<Boolean>

    lateinit var borrowerTaskWebView: BorrowerTaskWebView

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectBorrowerTaskActivity(this)
    }

    /**
     * Asks the page's script to go back through a javascript: URL instead of closing the activity.
     */
    private fun navigateWebBack() {
        borrowerTaskWebView.loadUrl("javascript: window.navigateBack()")
    }

    /**
     * While signed in, a back press never closes the activity here; only the page decides what
     * back means.
     */
    override fun onBackPressed() {
        if (app.isSignedIn()) {
            navigateWebBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AnimRes.enterAnimation, AnimRes.exitAnimation)

        borrowerTaskWebView = BorrowerTaskWebView(this)

        setContent {
            ThemedSurface {
                val systemUiController = rememberSystemUiController()
                // The second argument asks for dark bar icons exactly when the surface colour is
                // light.
                systemUiController.setSystemBarsColor(
                    AppTheme.colors.surface,
                    !AppTheme.colors.surface.isDark()
                )
                Scaffold(
                    topBar = {
                        topAppBar(
                            showNavigationIcon = true,
                            navigationIcon = { color ->
                                iconButton(color) {
                                    if (app.isSignedIn()) {
                                        navigateWebBack()
                                    } else {
                                        // Signed out, this reaches onBackPressed, which then takes
                                        // the super branch because isSignedIn is false.
                                        onBackPressed()
                                    }
                                }
                            }
                        )
                    }
                ) { padding ->
                    AndroidView(
                        factory = { _ -> borrowerTaskWebView },
                        modifier = Modifier
                            .padding(padding)
                            .fillMaxSize()
                    )
                }
            }
        }

        borrowerTaskWebView = BorrowerTaskWebView(this)

        if (app.isSignedIn()) {
            borrowerTaskWebView.activity = this

            // Detach the web view from any previous parent before it is shown again.
            if (borrowerTaskWebView.getParent() != null) {
                (borrowerTaskWebView.getParent() as ViewGroup).removeAllViews()
            }
        } else {
            // finish only schedules closing, so the setup below still runs during this call.
            finish()
        }

        customTabService = getCustomTabsReady()

        // With no route extra this stays empty, which produces the call window.navigateTo() with
        // no argument.
        var jsonString: String = intent.getStringExtra("route") ?: ""

        borrowerTaskWebView.getInProgress().observe(this) { value ->
            val borrowerTasksInProgress = value as Boolean
            // Each update to false sends the route again, not only the first one.
            if (!borrowerTasksInProgress) {
                var borrowerTasksRoute: String = jsonString
                val borrowerTasksWebView: BorrowerTaskWebView = borrowerTaskWebView
                // The route is pasted in as raw script, so it must already be a valid expression:
                // a route of 'tasks' gives javascript: window.navigateTo('tasks').
                val jsURL = "javascript: window.navigateTo(" + borrowerTasksRoute + ")"
                borrowerTasksWebView.loadUrl(jsURL)
            }
        }
    }

    fun openUrlInCustomTab(urlString: String) {
        val uri = Uri.parse(urlString)

        // The session token is only sent along to RalmeTia hosts.
        val replaceBearerToken = sessionStorage.isAuthenticated() && uri?.host?.let {
            // The comparison ignores case: "ralmetia.com" and "app.ralmetia.com" match,
            // "notralmetia.com" does not. A null host yields null, which is not true, so no header
            // is added.
            it.equals("ralmetia.com", true) || it.endsWith(
                ".ralmetia.com",
                true
            )
        } == true

        val headers = if (replaceBearerToken) {
            Bundle().apply {
                putString("Authentication", "Token token=" + sessionStorage.getString("token"))
            }
        } else {
            null
        }

        // The stream passes openCustomTab whether custom tabs are supported. Errors are only
        // printed, and no tab opens.
        disposeOnDestroy(
            customTabService.subscribe(
                { supported ->
                    openCustomTab(urlString, headers, supported)
                },
                Throwable::printStackTrace
            )
        )
    }

    /** Keeps the subscription until the activity is destroyed. */
    private fun disposeOnDestroy(disposable: Disposable) = addDisposable(disposable)
}
