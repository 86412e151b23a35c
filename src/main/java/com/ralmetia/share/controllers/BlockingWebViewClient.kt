package com.ralmetia.share.controllers

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

class BlockingWebViewClient : WebViewClient() {
    // Keeps the rendered template from navigating anywhere
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Returning true cancels every navigation, including link taps inside the template.
        return true
    }
}
