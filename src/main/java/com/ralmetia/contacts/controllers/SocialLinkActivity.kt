/*
 * Opens the link passed as the "link" extra in a WebView, shown under a themed Compose top bar
 * whose close button finishes the screen. onCreate builds the views and a LoadingDialog, then
 * calls loadLink. loadLink turns on JavaScript and storage, installs the page and progress
 * clients, and copies optional headers from Browser.EXTRA_HEADERS before loading. Network URLs
 * stay in the WebView, and any other scheme is passed to the system as a view intent. The result
 * is set to RESULT_OK both on create and on stop.
 */
package com.ralmetia.contacts.controllers

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Browser
import android.view.LayoutInflater
import android.webkit.URLUtil
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContainer
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import app.format.isDark
import app.avatar.AppTopBar
import app.avatar.CloseButton
import databinding.ActivitySocialLinkBinding
import app.ui3.LoadingDialog
import app.ui.util.toUrl
import app.graphql.AnimRes
import app.graphql.StringRes
import app.di.ComponentInjector

class SocialLinkActivity : SNAppCompatActivity() {
    private lateinit var binding: ActivitySocialLinkBinding
    var loadingDialog: LoadingDialog? = null
        private set

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectSocialLinkActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The result is set before anything else, so the caller gets RESULT_OK however the screen
        // is closed.
        setResult(Activity.RESULT_OK)
        overridePendingTransition(AnimRes.ANIM_ENTER, AnimRes.ANIM_EXIT)
        binding = ActivitySocialLinkBinding.inflate(LayoutInflater.from(this))
        setContentView(binding.root)

        // The system bars take the theme background colour, with dark icons when that background
        // is not dark.
        binding.composeView.setContent {
            val systemUiController = rememberSystemUiController()
            systemUiController.setSystemBarsColor(
                AppTheme.colors.background,
                darkIcons = !isDark(AppTheme.colors.background)
            )
            ThemedContainer {
                AppTopBar(navigationIcon = {
                    CloseButton(onClick = { finish() })
                })
            }
        }
        // The dialog is created before loadLink, so onPageFinished can find it and dismiss it if
        // it is showing.
        loadingDialog = LoadingDialog.create(this)
        loadLink()
    }

    override fun onResume() {
        super.onResume()
        overridePendingTransition(AnimRes.ANIM_ENTER, AnimRes.ANIM_EXIT)
    }

    override fun onStop() {
        super.onStop()
        setResult(Activity.RESULT_OK)
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun loadLink() {
        // With no extras, the WebView is neither set up nor loaded and stays blank.
        if (intent.extras == null) return
        val webSettings = binding.webView.settings
        webSettings.apply {
            @Suppress("DEPRECATION") setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = false
        }
        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                loadingDialog?.let {
                    if (it.isShowing) {
                        // Any exception from dismiss is swallowed, so a finished page cannot crash
                        // the screen.
                        try {
                            it.dismiss()
                        } catch (_: Exception) {
                        }
                    }
                }
            }

            override fun onReceivedError(
                view: WebView, errorCode: Int, description: String, failingUrl: String
            ) {
                Toast.makeText(this@SocialLinkActivity, getString(StringRes.social_link_error, description), Toast.LENGTH_SHORT).show()
            }

            // Returning false lets the WebView load the URL itself, and true means it was handled
            // here. An https URL loads in place, while a mailto: URL is sent out as an ACTION_VIEW
            // intent.
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                return if (URLUtil.isNetworkUrl(url)) {
                    // allow web view load network page
                    false
                } else {
                    // non-network scheme, e.g., "tel:", "mailto:", etc.
                    try {
                        // If no app handles the scheme, the exception is ignored and the WebView
                        // still does not navigate.
                        this@SocialLinkActivity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW, Uri.parse(url)
                            )
                        )
                    } catch (_: ActivityNotFoundException) {
                    }
                    true
                }
            }
        }

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                // Activity progress runs from 0 to 10000 while WebView reports 0 to 100, so 50
                // percent becomes 5000.
                @Suppress("DeprecatedCallableAddReplaceWith") this@SocialLinkActivity.setProgress(
                    newProgress * 100
                )
            }
        }

        binding.webView.settings.also { s ->
            s.loadWithOverviewMode = true
            s.useWideViewPort = true
        }

        val extraHeader = intent.getBundleExtra(Browser.EXTRA_HEADERS)
        var headers: HashMap<String, String>? = null
        // Headers are built only for a present, non-empty bundle. Each value must be a String,
        // since getString(key)!! throws on null.
        if (intent.hasExtra(Browser.EXTRA_HEADERS) && extraHeader != null && !extraHeader.isEmpty) {
            headers = HashMap(extraHeader.size())
            for (key in extraHeader.keySet()) headers[key] = extraHeader.getString(key)!!
        }

        // If the "link" extra is missing or toUrl yields null, nothing is loaded.
        intent.extras?.getString("link")?.toUrl()?.let { link ->
            if (headers != null) binding.webView.loadUrl(link, headers) else binding.webView.loadUrl(
                link
            )
        }
    }
}
