/*
 * Shows the application's shared WebView inside this screen and loads the route from the intent
 * into it. onCreate takes the view from whatever parent holds it, adds it to webContainer and
 * records this activity as its owner. onDestroy undoes each of these only while it still holds, so
 * a later screen using the same view is not disturbed. Back and close ask the page to run
 * window.navigateBack() instead of finishing. Back falls through to the default only when no
 * WebView is available. Pull-to-refresh works only at the top of the page and reloads the current
 * URL.
 */
package com.ralmetia.loans.client.activities

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsetsController
import androidx.core.content.ContextCompat
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.ActivityDynamicLetterWebViewBinding
import app.di.ComponentInjector
import app.ui.util.setColorScheme as applyColorScheme
import app.ui.util.show
import javax.inject.Inject
import res.R
import app.auth2.SessionStorage

class DynamicLetterWebViewActivity : SNAppCompatActivity() {

    @Inject lateinit var storage: SessionStorage

    @Inject lateinit var app: GlobalApplication

    lateinit var binding: ActivityDynamicLetterWebViewBinding

    private fun navigateBack() {
        app.webView().loadUrl("javascript: window.navigateBack()")
    }

    /**
     * Nothing is reloaded while the view has no URL yet.
     */
    private fun reloadCurrentUrl() {
            val webView = app.webView()
            val url = webView.getUrl()
            if (url != null) {
                webView.load(url)
            }
    }

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectDynamicLetterWebViewActivity(this)
    }

    override fun onBackPressed() {
        if (app.isWebViewAvailable())
            navigateBack()
        else
            super.onBackPressed()
    }

    override fun onDestroy() {
        if (app.isWebViewAvailable()) {
            val webView = app.webView()
            // Identity check, so that destroying an older screen does not clear the owner or
            // scroll listener that a newer screen set.
            if (webView.activity === this) {
                webView.activity = null
                webView.setOnScrollChangeListener(null)
            }
            // The view is removed only if it is still in this screen's container; another screen
            // may already have taken it.
            if (webView.getParent() === binding.webContainer) {
                binding.webContainer.removeView(webView)
            }
        }
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        binding = ActivityDynamicLetterWebViewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        createPermissionHelper()
            .setTitleRes(R.string.doc_uploads)
            .setCloseCallback {
                app.webView().loadUrl("javascript: window.navigateBack()")
            }
            .bindToolbar()

        binding.toolbarLayout.toolbar.show()
        // On API 30 and later only the status bar is made white, with dark icons set through the
        // insets controller. The older branch also whitens the navigation bar and uses the
        // light-bar flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
            window.insetsController?.setSystemBarsAppearance(
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        } else {
            // Before API 30, fall back to the deprecated flags
            window.statusBarColor = ContextCompat.getColor(this, R.color.white)
            window.navigationBarColor = ContextCompat.getColor(this, R.color.white)

            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or
                    View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
        }

        if (app.isWebViewAvailable()){
            val webView = app.webView()
            webView.activity = this
            // A view can have only one parent, and addView throws if it still has one. Clearing
            // the old parent's children detaches the shared view first.
            if(webView.getParent() != null) {
                (webView.getParent() as ViewGroup).removeAllViews()
            }
            binding.webContainer.addView(webView)
        } else {
            finish()
        }
        // A missing "route" extra loads an empty string.
        val route = intent.getStringExtra("route") ?: ""

        app.webView().load(route)
        // The swipe is enabled only when the vertical scroll is 0. For example, at sy 120 it is
        // disabled, so scrolling back up moves the page instead of starting a refresh.
        app.webView().setOnScrollChangeListener(View.OnScrollChangeListener({
                v, sx, sy, oldsx, oldsy ->
            binding.dlWebviewSwipeRefreshContainer.isEnabled = (sy == 0)
        }))
        binding.dlWebviewSwipeRefreshContainer.applyColorScheme()
        binding.dlWebviewSwipeRefreshContainer.setOnRefreshListener({
            reloadCurrentUrl()
        })

    }
}
