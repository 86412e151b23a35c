/*
 * Base screen for the RSS feeds. Each subclass passes a FeedType, and onCreate picks the matching
 * title, draws a Compose app bar with a back button, and hosts one RssFeedFragment for that type
 * under a tag specific to the type.
 */
package com.ralmetia.rss.controllers

import android.os.Bundle
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import app.avatar.BackButton
import app.avatar.SimpleAppBar
import app.format.isDark
import app.graphql.AnimRes
import app.graphql.ResourceIds
import app.graphql.ResourceIds3
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContainer
import com.ralmetia.core.controllers.SNAppCompatActivity
import databinding.RssActivityBinding
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import feed.FeedType
import androidx.compose.material.Text

abstract class AbstractRssActivity(private val rssType: FeedType): SNAppCompatActivity(){

    private lateinit var binding: RssActivityBinding

    /**
     * Example: FeedType.NEWS gives "RSS_NEWS", so each feed type has its own fragment tag.
     */
    private fun fragmentTag(type: FeedType): String {
        return "RSS_${type.name}"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        overridePendingTransition(AnimRes.fadein_use_on_start_activity_transitions, AnimRes.fadeout_use_on_finish_activity_transitions)


        binding = RssActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The when covers both feed types, so adding a type forces a title choice here.
        val title = when(rssType){
            FeedType.ARTICLE -> ResourceIds.articles
            FeedType.NEWS -> ResourceIds.news
        }

        // Colours the system bars and shows the app bar with a back button and the feed title
        binding.composeView.setContent {
            val systemUiController = rememberSystemUiController()
            // Dark system bar icons are requested only when the primary colour is light.
            systemUiController.setSystemBarsColor(
                AppTheme.currentPalette().primary,
                !AppTheme.currentPalette().primary.isDark()
            )
            ThemedContainer {
                SimpleAppBar(
                    navigationIcon = { BackButton(onClick = { finish() }) },
                    title = { Text(stringResource(title)) }
                )
            }
        }



        // Reuse the feed fragment if it already exists
        val existingFragment = supportFragmentManager.findFragmentByTag(fragmentTag(rssType)) as RssFeedFragment?
        if (existingFragment == null) {
            // On recreation the fragment manager restores the fragment under the same tag, so a
            // new one is added only on first creation and duplicates don't stack.
            val fragment: Fragment = RssFeedFragment.newInstance(rssType)
            // Keeps the same fragment instance across configuration changes.
            fragment.retainInstance = true
            supportFragmentManager.beginTransaction()
                .add(ResourceIds3.rss_fragment_container, fragment, fragmentTag(rssType))
                .commit()
        }

    }
}
