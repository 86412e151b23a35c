package app.navigation

/**
 * Destinations of the settings screens that other screens check against, by route.
 */
sealed class Screen(val route: String) {
    /** Crops a picked profile or header image before it is uploaded. */
    data object CropImage : Screen("crop_image")
}
