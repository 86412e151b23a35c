/*
 * Identity offset: SettingsRouteSpec's horizontal slide-out ends one full width away.
 */
package app.dashboard.nav

internal val SettingsIndexBoxer: (Int) -> Int = { it }
