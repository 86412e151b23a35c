package app.contacts3

/** The option picked in the share flow's bottom sheet. */
enum class ActionOption {
    PRIMARY_SHARE,
    SECONDARY_SHARE
}
