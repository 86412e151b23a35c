package app.avatar

/**
 * Button sizes: STANDARD is the compact button, LARGE the default, FULLSCREEN fills the width.
 */
enum class ButtonSize {
    STANDARD,
    LARGE,
    FULLSCREEN
}

// The same sizes under the names some screens use for them
typealias ConfigManager = ButtonSize
typealias ButtonStyle = ButtonSize
typealias ButtonVariant = ButtonSize
typealias ButtonWidth = ButtonSize
