/*
 * Closed set of settings pages; each singleton object carries a fixed string key, and no other
 * subclasses can be created.
 */
package app.auth2

sealed class SettingsPage private constructor(val key: String) {
    object ImageUpload : SettingsPage("app_settings_image_upload")
    object LicenseInfo : SettingsPage("app_settings_license_info")

    object Profile : SettingsPage("app_settings_profile")
    object Home : SettingsPage("app_settings_home")
}
