/*
 * Serves as the Custom Tabs service connection and warms up the browser as soon as the service
 * connects.
 */
package app.ui.util

import android.content.ComponentName

import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsServiceConnection

class CustomTabsConnection : CustomTabsServiceConnection() {
    override fun onCustomTabsServiceConnected(name: ComponentName, client: CustomTabsClient) {
        client.warmup(0)
    }

    override fun onServiceDisconnected(name: ComponentName) {}
}
