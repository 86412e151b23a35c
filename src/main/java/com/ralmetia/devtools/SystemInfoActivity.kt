/*
 * Renders the DeviceInfo content inside a scaffold whose toolbar has no drawer and whose
 * navigation icon goes back. The three lateinit fields are set by the injector through
 * setupComponent and are read only inside setContent. They must be assigned before the content
 * first composes, or reading them throws UninitializedPropertyAccessException.
 */
package com.ralmetia.devtools

import android.os.Bundle
import androidx.activity.compose.setContent
import app.auth2.EnvironmentManager
import app.di.ComponentInjector
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.launch.DeviceInfo
import app.prefs.AppPreferences
import app.ui.theme.AppTheme
import app.ui.theme.ThemedSurface
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.GlobalApplication
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SnuiToolbarState

/**
 * Shows the system info screen built from the environment cache, the preferences and the application.
 */
class SystemInfoActivity : SNAppCompatActivity() {

    lateinit var envCache: EnvironmentManager
    lateinit var prefs: AppPreferences
    lateinit var globalApplication: GlobalApplication

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectSystemInfoActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            ThemedSurface {
                // The bar colour is set inside ThemedSurface so that AppTheme.colors comes from
                // the applied theme. darkIcons = true asks for dark icons on both the status bar
                // and the navigation bar.
                rememberSystemUiController().setSystemBarsColor(AppTheme.colors.systemBars, darkIcons = true)

                SnuiScaffold(snuiScaffoldState = rememberSnuiScaffoldState(toolbarState = SnuiToolbarState(
                    hasDrawer = false,
                    navIconClick = ::onBackPressed,
                    title = "System Info"
                ))) {
                    DeviceInfo(
                        envCache = envCache,
                        prefs = prefs,
                        globalApplication = globalApplication
                    )
                }
            }
        }
    }
}
