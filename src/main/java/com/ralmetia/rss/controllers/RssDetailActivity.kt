/*
 * Shows one feed item passed in the "RSS_ITEM" intent extra. If the item has long text, that text
 * is shown as styled HTML in a WebView; if it has none, the WebView loads the page at the item's
 * summary URL instead. The body is stripped to ASCII before display. A heading, the source and a
 * link back to the summary URL are added only when that URL is valid.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebSettings
import app.avatar.BackButton
import app.avatar.SimpleAppBar
import app.di.ComponentInjector
import app.format.isDark
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContainer
import app.ui.util.StringUtils
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.RssDetailBinding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import feed.FeedItem
import feed.FeedType
import java.text.Normalizer

/**
 * Shows the detail of an RSS item.
 *
 * The HTML content of the item is shown in a WebView.
 */
class RssDetailActivity : SNAppCompatActivity() {

    private lateinit var binding: RssDetailBinding

    companion object {}

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectRssDetailActivity(this)
    }

    /**
     * Prepends basic styling to the html content.
     */
    private fun wrapHtml(html: String?): String {
        // A null input yields only the style block, so the result is never blank.
        return "<style>li {margin-left: 30px;}body {padding: 30px;}</style>${html.orEmpty()}"
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        overridePendingTransition(
            AnimRes.fadein_use_on_start_activity_transitions,
            AnimRes.fadeout_use_on_finish_activity_transitions
        )
        super.onCreate(savedInstanceState)
        binding = RssDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Without the extra the method returns after setContentView, leaving the layout empty and
        // nothing logged.
        val rssItem = intent.getParcelableExtra<FeedItem>("RSS_ITEM") ?: return
        when (rssItem.type) {
            FeedType.ARTICLE -> logUtils.logEvent("articles_detail_displayed")
            FeedType.NEWS -> logUtils.logEvent("news_detail_displayed")
        }

        // Colours the system bars and shows the app bar with a back button
        binding.composeView.setContent {
            val systemUiController = rememberSystemUiController()
            systemUiController.setSystemBarsColor(
                AppTheme.currentPalette().primary,
                !AppTheme.currentPalette().primary.isDark()
            )
            ThemedContainer {
                SimpleAppBar(navigationIcon = { BackButton(onClick = { finish() }) })
            }
        }

        // Built even when there is no long text; that case is decided later from the raw field,
        // not from this string.
        var content = wrapHtml(rssItem.longTextOrNull)
        // The summary field serves as the item's URL in both branches below.
        val url = rssItem.summary

        binding.webView.settings.apply {
            setGeolocationEnabled(true)
            javaScriptCanOpenWindowsAutomatically = true
            javaScriptEnabled = true
            allowContentAccess = true
            domStorageEnabled = true
            builtInZoomControls = false
            loadWithOverviewMode = true
            useWideViewPort = true
            // Text is rendered at 250 percent of the default size.
            setTextZoom(250)
            layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
        }

        // Strip diacritics and any remaining non-ASCII characters from the content
        content = Normalizer.normalize(content, Normalizer.Form.NFD)
        // Example: "é" decomposes into "e" plus a combining accent, which this removes, leaving
        // "e".
        content = content.replace("\\p{InCombiningDiacriticalMarks}+".toRegex(), "")
        // Characters without such a decomposition, such as "€", are dropped entirely; the title
        // and source added below don't pass through this.
        content = content.replace("[^\\p{ASCII}]".toRegex(), "")

        if (rssItem.longTextOrNull.isNullOrBlank()) {
            // Without content, load the URL directly
            if (url != null) {
                // A null URL leaves the WebView empty.
                binding.webView.loadUrl(url)
            }
        } else {
            if (StringUtils.isValidWebUrl(rssItem.summary)) {
                // Title and source are HTML-escaped and added only when meaningful; otherwise each
                // is an empty string.
                val title: String =
                    if (StringUtils.isMeaningful(rssItem.title)) "<h1>${TextUtils.htmlEncode(rssItem.title.toString())}</h1>" else ""
                val source: String =
                    if (StringUtils.isMeaningful(rssItem.source)) "<h4>${TextUtils.htmlEncode(rssItem.source.toString())}</h4>" else ""
                // The order is heading, source, body, then a link whose text is the
                // additional_info string.
                content =
                    title + source + content + "<br><a href=\"" + TextUtils.htmlEncode(rssItem.summary.toString()) + "\">" + TextUtils.htmlEncode(
                        getString(
                            ResourceIds.additional_info
                        )
                    ) + "</a>" + "<br>"

            }
            // Every item with long text ends here, with or without the added heading and link.
            binding.webView.loadData(
                content,
                "text/html",
                "UTF-8"
            )
        }
    }
}
