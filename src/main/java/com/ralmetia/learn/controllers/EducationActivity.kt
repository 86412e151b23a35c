/*
 * Shows an education menu that links to articles, news and glossary screens, and fills in a
 * disclaimer, loan-officer details and a Compose top bar once a profile is emitted by the injected
 * repository. The injected fields are set through setupComponent and must be filled before
 * onCreate reads them. onCreate reads the "FromAccount" extra into fromAccount, and onResume reads
 * that flag to decide whether to draw a bottom navigation bar and let a reselect of the account
 * tab close this screen. The profile subscription is registered with addDisposable rather than
 * kept in a field.
 */
package com.ralmetia.learn.controllers

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.format.isDark
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.rss.controllers.ArticlesActivity
import com.ralmetia.rss.controllers.NewsActivity
import app.avatar.BackButton
import components.BottomNavBar
import app.avatar.TopBar
import databinding.EducationBinding
import app.di.ComponentInjector
import app.loans.ImageLoader
import app.intent.IntentLauncher
import app.avatar.BottomNavItem
import app.bridge.HomeMenuViewModel
import app.profile.ProfileRepository
import app.graphql.AnimRes
import app.graphql.ResourceIds
import res.ViewIds
import app.ui.theme.AppTheme
import app.ui.theme.ThemedSurface
import titles.TopBarTitles
import app.ui.util.addLegalLinks
import app.ui.util.bindLoanOfficerInfo
import app.ui.util.hide
import javax.inject.Inject

class EducationActivity : SNAppCompatActivity() {
    @Inject
    lateinit var picassoUtils: ImageLoader

    @Inject
    lateinit var profileProvider: ProfileRepository

    @Inject
    lateinit var bottomNavListBuilder: HomeMenuViewModel

    private lateinit var binding: EducationBinding
    /**
     * Set only in onCreate. Read in onResume, where true adds the bottom navigation bar and the
     * reselect handler.
     */
    private var fromAccount = false

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectEducationActivity(this)
    }

    /**
     * Builds a new list on each call with three launchers in fixed order: articles, news,
     * glossary. Each launcher has a title, a description and an explicit Intent to its target
     * activity.
     */
    private fun buildMenuItems(): MutableList<IntentLauncher> =
        mutableListOf<IntentLauncher>().apply {
            add(
                IntentLauncher(this@EducationActivity).apply {
                    title = getString(ResourceIds.articlesTitle)
                    message = getString(ResourceIds.articlesDescription)
                    intent = Intent(this@EducationActivity, ArticlesActivity::class.java)
                }
            )
            add(
                IntentLauncher(this@EducationActivity).apply {
                    title = getString(ResourceIds.newsTitle)
                    message = getString(ResourceIds.newsDescription)
                    intent = Intent(this@EducationActivity, NewsActivity::class.java)
                }
            )
            add(
                IntentLauncher(this@EducationActivity).apply {
                    title = getString(ResourceIds.glossaryTitle)
                    message = getString(ResourceIds.glossaryDescription)
                    intent = Intent(this@EducationActivity, GlossaryActivity::class.java)
                }
            )
        }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives false, so that onResume leaves the bottom navigation untouched.
        fromAccount = intent.getBooleanExtra("FromAccount", false)
        overridePendingTransition(AnimRes.openEnterAnim, AnimRes.openExitAnim)
        binding = EducationBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Everything inside this lambda runs on each emitted profile. The loading and placeholder
        // views are hidden only once a profile arrives. The top bar content is set again on each
        // emission.
        addDisposable(profileProvider.getProfile(false).subscribe { profile ->
            with(binding) {
                disclaimer.text = profile.educationDisclaimerText
                bindLoanOfficerInfo(this@EducationActivity, profile, picassoUtils, logUtils)
                findViewById<View>(ViewIds.profileLoadingView).hide()
                findViewById<View>(ViewIds.profilePlaceholderView).hide()
                topBar.setContent {
                    val systemUiController = rememberSystemUiController()
                    // Dark system bar icons only when the bar colour is light
                    systemUiController.setSystemBarsColor(
                        AppTheme.colors.statusBar,
                        darkIcons = !AppTheme.colors.statusBar.isDark()
                    )
                    ThemedSurface {
                        TopBar(
                            navigationIcon = {
                                BackButton(onClick = { finish() })
                            },
                            title = TopBarTitles.education()
                        )
                    }
                }
            }
        })
        // The menu is attached straight away, outside the subscription, so the links do not wait
        // for the profile.
        binding.educationButtonList.addLegalLinks(buildMenuItems())
        logUtils.logEvent("LEARN_education_menu")
    }

    override fun onResume() {
        super.onResume()
        // The open transition is repeated on every resume, not only on first creation.
        overridePendingTransition(AnimRes.openEnterAnim, AnimRes.openExitAnim)
        if (fromAccount) {
            binding.bottomNav.apply {
                // Keeps the composition until the view tree's lifecycle is destroyed, not when the
                // view detaches.
                setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                setContent {
                    // collectAsState makes the bar recompose whenever the item list changes.
                    val items by bottomNavListBuilder.bottomNavItems().collectAsState()
                    ThemedSurface {
                        BottomNavBar(items = items)
                    }
                }
            }
            // Reselecting the account tab while on this screen closes it.
            bottomNavListBuilder.setOnReselect(BottomNavItem.AccountItem) {
                finish()
            }
        }
    }

    companion object
}
