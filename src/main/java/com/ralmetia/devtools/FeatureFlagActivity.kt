/*
 * Shows the flag names from SessionFields.featureFlags in a themed SortMenu, and passes isEnabled
 * so the menu can check each name against userPermissions. setupComponent hands the activity to
 * the injector's injectFeatureFlagActivity. The menu's close callback goes back through
 * onBackPressed.
 */
package com.ralmetia.devtools

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import app.auth2.SessionStorage
import app.di.ComponentInjector
import app.launch.SortMenu
import app.ui.theme.ThemedSurface
import app.ui.util.unsyncLazy
import com.ralmetia.auth.models.SessionFields
import com.ralmetia.core.controllers.SNAppCompatActivity

class FeatureFlagActivity : SNAppCompatActivity() {

    lateinit var sessionStorage: SessionStorage
    private val inflater by unsyncLazy { LayoutInflater.from(this) }

    private fun isEnabled(flag: String) = userPermissions.isFeatureEnabled(flag)

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectFeatureFlagActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // remember builds the flag list once and keeps it across recompositions, so
            // featureFlags is not called again on every redraw.
            val flags = remember { SessionFields.featureFlags() }

            ThemedSurface {
                SortMenu(flags, ::isEnabled) {
                    onBackPressed()
                }
            }
        }
    }
}
