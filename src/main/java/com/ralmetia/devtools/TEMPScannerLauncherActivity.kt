/*
 * Hosts a launch screen that starts ScannerActivity for a result and lists the returned image
 * path. The result callback writes into a saveable state list, and LaunchScreen reads from that
 * list. A successful scan therefore recomposes the screen with the new entry. The list also
 * survives configuration changes.
 */
package com.ralmetia.devtools

import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import app.launch.LaunchScreen
import app.ui.theme.AppTheme
import app.ui.theme.ThemedSurface
import app.ui.util.showShortToastText
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.scanner.ScannerActivity

class TEMPScannerLauncherActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // rememberSaveable keeps the list across activity recreation. Each successful result
            // replaces the list instead of appending to it, so it holds at most one path.
            val list: MutableState<List<String>> = rememberSaveable { mutableStateOf(emptyList()) }
            val contract = ActivityResultContracts.StartActivityForResult()

            // A cancelled result only shows a toast. Any result code other than cancelled or OK is
            // ignored, and a null data intent leaves the list unchanged.
            val launcher = rememberLauncherForActivityResult(contract) { result ->
                if (result.resultCode == RESULT_CANCELED) {
                    showShortToastText("No picture taken")
                } else if (result.resultCode == RESULT_OK) {
                    val intent = result.data

                    intent?.let {
                        // A missing FILE extra gives null, which listOfNotNull turns into an empty
                        // list, clearing any earlier path.
                        val uri = it.getStringExtra("FILE")
                        list.value = listOfNotNull(uri)
                    }
                }
            }

            ThemedSurface {
                val systemUiController = rememberSystemUiController()
                systemUiController.setStatusBarColor(AppTheme.barColors.statusBar, darkIcons = true)
                systemUiController.setNavigationBarColor(AppTheme.barColors.navigationBar, darkIcons = true)

                LaunchScreen(
                    images = list.value,
                    onTryNewScanner = {
                        launcher.launch(Intent(
                            this@TEMPScannerLauncherActivity,
                            ScannerActivity::class.java
                        ))
                    },
                    onBack = ::finish
                )
            }
        }
    }
}
