package app.format

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

// The modifiers of ModifierExtensions.kt under the other names the screens call them by.

fun Modifier.testTag(tag: String): Modifier = semanticsTestTag(tag)

fun Modifier.withTestTag(tag: String): Modifier = semanticsTestTag(tag)

fun Modifier.tagged(tag: String): Modifier = semanticsTestTag(tag)

fun Modifier.testId(tag: String): Modifier = semanticsTestTag(tag)

fun Modifier.loadingPlaceholder(visible: Boolean, shape: Shape? = null): Modifier =
    snuiPlaceholder(visible = visible, shape = shape)

fun Modifier.placeholder(enable: Boolean, shape: Shape? = null): Modifier =
    snuiPlaceholder(visible = enable, shape = shape)

fun Modifier.shimmer(visible: Boolean, shape: Shape? = null): Modifier =
    snuiPlaceholder(visible = visible, shape = shape)

fun Modifier.appClickable(enabled: Boolean, onClick: () -> Unit): Modifier = clickToggle(enabled, onClick = onClick)

fun Modifier.cardClickable(enabled: Boolean, onClick: () -> Unit): Modifier = clickToggle(enabled, onClick = onClick)

fun Modifier.clickToggleEnabled(enabled: Boolean, onClick: () -> Unit): Modifier = clickToggle(enabled, onClick = onClick)

fun Modifier.debouncedClickable(enabled: Boolean, onClick: () -> Unit): Modifier = clickToggle(enabled, onClick = onClick)

fun Modifier.withFocusManager(focusManager: FocusManager): Modifier = moveFocusOnTab(focusManager)

// Fills the node with an ARGB colour; null leaves it as it is
fun Modifier.snuiBackground(argb: Int?): Modifier =
    if (argb == null) this else this.background(Color(argb))

fun parseHexColor(hex: String?): Int = hex.parseColor()

// The drawable an "sn-icon-…" name stands for, 0 when there is none
fun iconResource(icon: String?, context: Context): Int = icon.snIconName()?.trim()?.replace(' ', '_').drawableResId(context)

// The spoken name of an "sn-icon-…" icon
fun iconDescription(icon: String?): String? = icon.snIconName()?.trim()

@get:JvmName("isDarkColor")
val Color.isDark: Boolean get() = isDark()

// Darkness of a colour in call form
fun isDark(color: Color): Boolean = color.isDark()

// The colour, drawable and icon-name helpers of ModifierExtensions.kt in argument form
fun parseColor(hex: String?): Int = hex.parseColor()

fun drawableResId(name: String?, context: Context): Int = name.drawableResId(context)

fun snIconName(icon: String?): String? = icon.snIconName()
