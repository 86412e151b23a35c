package com.ralmetia.rss.controllers

import android.os.Bundle
import app.di.ComponentInjector
import feed.FeedType

/**
 * Host activity for the articles feed. It sets up the toolbar; the feed content is shown by RssFeedFragment.
 */
class ArticlesActivity : AbstractRssActivity(FeedType.ARTICLE) {
    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectArticlesActivity(this)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        logUtils.logEvent("articles_displayed")
        logUtils.logScreen("LEARN_articles_list")
    }
}
