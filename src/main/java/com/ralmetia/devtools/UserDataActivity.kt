/*
 * Lists each user data key from SessionFields beside the string stored for it in the injected
 * SessionStorage. The pairs are shown in a themed ScanList, and its onScan callback closes the
 * activity.
 */
package com.ralmetia.devtools

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.remember
import app.auth2.SessionStorage
import app.di.ComponentInjector
import app.launch.ScanList
import app.ui.theme.AppTheme
import app.ui.theme.ThemedSurface
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import com.ralmetia.auth.models.SessionFields
import com.ralmetia.core.controllers.SNAppCompatActivity

class UserDataActivity : SNAppCompatActivity() {

    lateinit var sessionStorage: SessionStorage

    override fun setupComponent(appComponent: ComponentInjector) {
        appComponent.injectUserDataActivity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            // Built once and kept across recompositions. A key with no stored string is paired
            // with an empty value instead of being dropped, so the list holds one pair per key.
            val data = remember {
                SessionFields.userDataKeys().map { key ->
                    val value = sessionStorage.getString(key) ?: ""
                    key to value
                }
            }

            ThemedSurface {
                rememberSystemUiController().setSystemBarsColor(AppTheme.colors.systemBars, darkIcons = true)
                ScanList(result = data, onScan = {finish()})
            }
        }
    }
}
