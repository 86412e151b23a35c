package com.ralmetia.rss.controllers

import android.os.Bundle
import app.di.ComponentInjector
import feed.FeedType

/**
 * Host activity for the news feed. It sets up the toolbar; the feed content is shown by RssFeedFragment.
 */
class NewsActivity : AbstractRssActivity(FeedType.NEWS) {

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectNewsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logUtils.logEvent("news_displayed")
        logUtils.logScreen("LEARN_news_list")
    }
}
