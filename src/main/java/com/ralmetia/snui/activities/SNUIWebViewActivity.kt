/*
 * Shows a themed Compose share-link dialog for the URL in the "webview_url" extra, and finishes
 * the activity when the dialog calls its trailing callback.
 */
package com.ralmetia.snui.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import app.emptystate.ShareLinkDialog
import app.ui.theme.ThemedSurface

class SNUIWebViewActivity : AppCompatActivity() {
    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty string rather than null.
        val url = intent.getStringExtra("webview_url").orEmpty()

        setContent {
            ThemedSurface {
                ShareLinkDialog(linkUrl = url) { finish() }
            }
        }
    }
}
