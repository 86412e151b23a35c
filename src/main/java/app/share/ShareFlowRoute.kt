/*
 * Holds the route strings for the share flow's two destinations.
 */
package app.share

sealed class ShareFlowRoute(val route: String) {
    internal object MainRoute : ShareFlowRoute("share_flow_main")
    internal object SettingsRoute : ShareFlowRoute("share_flow_settings")
}
