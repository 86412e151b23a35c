package app.avatar

/**
 * How a dialog lays out its actions: DEFAULT side by side, STACKED one above the other, CENTERED
 * stacked, full width and divided.
 */
enum class FieldAdapter {
    DEFAULT,
    STACKED,
    CENTERED
}

// The same layouts under the name the document dialogs use
typealias ActionDialogType = FieldAdapter
