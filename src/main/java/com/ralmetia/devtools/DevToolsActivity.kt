/*
 * Debug screen built with Compose. It shows a toolbar titled Dev Tools whose navigation icon acts
 * as back, a list of activity shortcuts that each start the chosen activity, and a toggle for the
 * show_account flag held in SessionStorage. The flag is read once when the content first composes
 * and written back whenever the toggle changes it. sessionStorage is filled by the injector call
 * in setupComponent.
 */
package com.ralmetia.devtools

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.core.controllers.SNAppCompatActivity
import com.ralmetia.snui.widget.SnuiToolbarState
import devmenu.ActivityShortcuts
import devmenu.ShowAccountToggle
import app.di.ComponentInjector
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.emptystate.SnuiScaffold
import app.emptystate.rememberSnuiScaffoldState
import app.auth2.SessionStorage
import app.ui.theme.AppTheme
import app.ui.theme.ThemedContainer

class DevToolsActivity : SNAppCompatActivity() {

    @Inject lateinit var sessionStorage: SessionStorage

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectDevToolsActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val scope = rememberCoroutineScope()
            // Null until the stored value has been loaded; the toggle displays null as off.
            var showAccount by remember { mutableStateOf<Boolean?>(null) }

            // Keyed on Unit, so the stored flag is read only on first composition and not on
            // recompositions.
            LaunchedEffect(Unit) {
                showAccount = sessionStorage.getBoolean("show_account")
            }

            ThemedContainer {
                rememberSystemUiController().setSystemBarsColor(
                    color = AppTheme.colors.statusBar,
                    darkIcons = true
                )
                SnuiScaffold(
                    snuiScaffoldState = rememberSnuiScaffoldState(
                        toolbarState = SnuiToolbarState(
                            hasDrawer = false,
                            navIconClick = { onBackPressed() },
                            title = "Dev Tools"
                        )
                    )
                ) {
                    Column {
                        ActivityShortcuts { activity ->
                            startActivity(Intent(this@DevToolsActivity, activity))
                        }
                        ShowAccountToggle(
                            showAccount ?: false,
                            onCheckedChange = { checked ->
                                if (showAccount != checked) {
                                    showAccount = checked
                                    scope.launch {
                                        sessionStorage.putBoolean("show_account", checked)
                                    }
                                }
                            }
                        )
                    }
                }
            }
        }
    }
}
