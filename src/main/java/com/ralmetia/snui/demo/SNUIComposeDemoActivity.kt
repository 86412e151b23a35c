/*
 * Shows a demo screen inside a scaffold whose toolbar is rebuilt from one ScreenState value held
 * in remembered Compose state. DemoScreen gets that value, its setter and the scaffold state, so
 * any state it sets recomposes the toolbar. Each toolbar slot is chosen from ScreenState fields:
 * title and subtitle texts, the navigation slot, the icon and the title composable. Each slot is
 * passed as null when its case does not apply. The system bars are also coloured to the theme's
 * surface colour.
 */
package com.ralmetia.snui.demo

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.material3.Text
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import components.SnuiScaffold
import components.rememberSnuiScaffoldState
import app.ui.theme.ThemedSurface
import theme.surface
import toolbar.ActionIcon
import app.avatar.BackButton
import toolbar.Toolbar

class SNUIComposeDemoActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ThemedSurface {
                // This runs on each recomposition of this block, setting both system bars to the
                // surface colour with dark icons.
                rememberSystemUiController().setSystemBarsColor(color = surface(), darkIcons = true)

                // Destructuring gives the current ScreenState and its setter. The first state is
                // built from the text "SNUI Demo" alone.
                val (screenState, onScreenChange) = remember { mutableStateOf(ScreenState("SNUI Demo")) }
                val scaffoldState = rememberSnuiScaffoldState()

                // Title and subtitle are each null when their text is null, and otherwise a lambda
                // showing that text.
                SnuiScaffold(
                    controller = scaffoldState,
                    toolbar = {
                        Toolbar(
                            title = if (screenState.primaryText != null) {
                                { Text(screenState.primaryText) }
                            } else null,
                            subtitle = if (screenState.secondaryText != null) {
                                { Text(screenState.secondaryText) }
                            } else null,
                            navigationContent = when (screenState.navigation) {
                                // Navigation lambdas receive the tint chosen by Toolbar. Back
                                // routes the tap to the activity's onBackPressed.
                                ScreenState.NavAction.Back -> {
                                    { tint -> BackButton(tint) { onBackPressed() } }
                                }

                                // Menu shows the state's icon with an empty click handler, so
                                // tapping it does nothing.
                                ScreenState.NavAction.Menu -> {
                                    { tint ->
                                        ActionIcon(
                                            color = tint,
                                            icon = screenState.icon
                                        ) {}
                                    }
                                }

                                // Any navigation value not matched above yields null.
                                ScreenState.NavAction.Exit -> DemoComposables.emptyBox
                                else -> null
                            },
                            iconComposable = when (screenState.showThemedIcon) {
                                // False, and any other value, gives no icon slot.
                                true -> DemoComposables.themedIcon
                                else -> null
                            },
                            titleComposable = when {
                                // themedTitle is checked first, so when both flags are true the
                                // themed text is used and the profile header is ignored.
                                screenState.themedTitle -> DemoComposables.themedText
                                screenState.profileHeader -> DemoComposables.profileHeader
                                else -> null
                            }
                        )
                    },
                    content = {
                        DemoScreen(
                            screenState = screenState,
                            onScreenChange = onScreenChange,
                            scaffoldController = scaffoldState
                        )
                    }
                )
            }
        }
    }
}
