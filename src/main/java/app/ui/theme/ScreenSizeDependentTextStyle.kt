/*
 * Holds a set of text styles: the display styles default to TextStyle.Default and the headings to
 * compactTypography's matching styles.
 */
package app.ui.theme

import androidx.compose.ui.text.TextStyle

data class ScreenSizeDependentTextStyle(
    val display1: TextStyle = TextStyle.Default,
    val display2: TextStyle = TextStyle.Default,
    val h1: TextStyle = compactTypography.h1,
    val h2: TextStyle = compactTypography.h2,
    val h3: TextStyle = compactTypography.h3,
    val h4: TextStyle = compactTypography.h4,
    val h5: TextStyle = compactTypography.h5
)
