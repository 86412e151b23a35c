/*
 * Compose modifiers plus small helpers for text, colors and resources used by the app's UI. The
 * modifiers that need remembered state or composition locals are built with composed, so each
 * element they are applied to gets its own state. The other helpers are plain functions over
 * strings, colors and views. The placeholder modifier reuses the test-tag helper, so loading
 * skeletons show up with a resource id.
 */
package app.format

import android.content.Context
import android.view.KeyEvent
import android.widget.TextView
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillType
import androidx.compose.ui.composed
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalAutofill
import androidx.compose.ui.platform.LocalAutofillTree
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.core.graphics.ColorUtils
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer
import kotlinx.coroutines.delay

// Applies the test tag and exposes test tags as resource ids on the node
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.semanticsTestTag(tag: String): Modifier = this.testTag(tag).semantics { testTagsAsResourceId = true }

/**
 * Registers an autofill node for the given types and keeps it in step with layout and focus. The
 * node's bounds follow the element's position in the window. Gaining focus asks the platform
 * autofill service to fill the node, losing focus cancels the request, and filled values are
 * passed to onFill. When LocalAutofill is null, focus changes do nothing.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun Modifier.autofill(autofillTypes: List<AutofillType>, onFill: (String) -> Unit): Modifier = composed {
    val autofill = LocalAutofill.current
    val autofillNode = AutofillNode(autofillTypes = autofillTypes, onFill = onFill)

    LocalAutofillTree.current += autofillNode
    this
        .onGloballyPositioned { autofillNode.boundingBox = it.boundsInWindow() }
        .onFocusChanged { focusState ->
            autofill?.run {
                when (focusState.isFocused) {
                    true -> requestAutofillForNode(autofillNode)
                    else -> cancelAutofillForNode(autofillNode)
                }
            }
        }
}

/**
 * Debounced click: a click runs onClick, then disables the element for toggleDelayMillis before it
 * accepts another click. With the default of 300, a click at 0 ms means taps are ignored until
 * about 300 ms.
 */
fun Modifier.clickToggle(
    enabled: Boolean,
    toggleDelayMillis: Long = 300,
    onClick: () -> Unit
): Modifier = composed {
    // Starts as true when disabled, so the effect below schedules a reset right away. newEnabled
    // still stays false for as long as enabled is false.
    val isToggled = remember { mutableStateOf(!enabled) }

    // The effect is keyed on the flag, so each flip to true starts the wait. The flip back to
    // false relaunches the effect, which then does nothing.
    LaunchedEffect(isToggled.value) {
        if (isToggled.value) {
            delay(toggleDelayMillis)
            isToggled.value = !isToggled.value
        }
    }

    val newEnabled = enabled && !isToggled.value
    Modifier.clickable(enabled = newEnabled) {
        // Setting the flag disables the element at the next composition and starts the delay
        // effect.
        isToggled.value = !isToggled.value
        onClick.invoke()
    }
}

/**
 * Turns the element into a tap target that clears focus. A null indication means no ripple is
 * drawn. The remembered interaction source keeps one instance across recompositions.
 */
fun Modifier.clearFocusOnTap(focusManager: FocusManager): Modifier = composed {
    val interactionSource = remember { MutableInteractionSource() }
    this.clickable(
        indication = null,
        interactionSource = interactionSource
    ) {
        focusManager.clearFocus()
    }
}

/**
 * Relies on Android's parser, which throws IllegalArgumentException for color strings it cannot
 * read.
 */
fun String?.parseColor(): Int = android.graphics.Color.parseColor(this)

/**
 * Strips a leading "sn-icon" and turns hyphens into spaces, so "sn-icon-note" becomes " note",
 * with a leading space. Strings without the prefix only have their hyphens replaced.
 */
fun String?.snIconName(): String? = this?.removePrefix("sn-icon")?.replace("-", " ")

/**
 * Returns whichever theme color, light or dark, has the higher contrast ratio against bgColor. On
 * a tie the dark color wins.
 */
@Composable
fun pickContrastColor(bgColor: Color): Color {
    val lightColor = AppTheme.colors.lightColor
    val darkColor = AppTheme.colors.darkColor
    val lightContrast = ColorUtils.calculateContrast(lightColor.toArgb(), bgColor.toArgb())
    val darkContrast = ColorUtils.calculateContrast(darkColor.toArgb(), bgColor.toArgb())
    return if (lightContrast > darkContrast) lightColor else darkColor
}

/**
 * Hyphens become underscores to match resource naming, so "ic-star" looks up the drawable
 * "ic_star". getIdentifier returns 0 when no such drawable exists.
 */
fun String?.drawableResId(context: Context): Int {
    val name = this?.replace('-', '_')
    return context.resources.getIdentifier(name, "drawable", context.packageName)
}

/**
 * Dark means relative luminance below 0.25. isLight is the exact complement, so a luminance of
 * exactly 0.25 counts as light.
 */
fun Color.isDark() = ColorUtils.calculateLuminance(toArgb()) < 0.25

fun Color.isLight() = isDark().not()

fun String.buildStyledText(
    style: TextStyle,
    boldStyle: TextStyle
): AnnotatedString {
    // Splitting on both tags gives pieces that alternate normal and bold, starting with normal: "a
    // <b>b</b> c" gives "a ", "b", " c". Text that starts with a tag yields an empty first piece,
    // which keeps the alternation. Tags are not matched as pairs, so in "a</b>b" the "b" is bold.
    var bold = false
    return AnnotatedString.Builder().also { builder ->
        split("<b>", "</b>").forEach { word ->
            when {
                bold -> {
                    builder.pushStyle(boldStyle.toSpanStyle())
                    builder.append(word)
                }
                else -> {
                    builder.pushStyle(style.toSpanStyle())
                    builder.append(word)
                }
            }
            // Each piece pops its own style, so styles never nest and the next piece starts from
            // the base.
            builder.pop()
            bold = bold.not()
        }
    }.toAnnotatedString()
}

fun TextView.setTextFromResource(textResId: Int) {
    setSnuiText(context.getString(textResId))
}

fun TextView.setSnuiText(string: String) {
    // Every "{sn" is rewritten to "{_sn" before the text is shown.
    this.text = string.replace("{sn", "{_sn")
}

/**
 * Draws a shimmering placeholder over the element while visible is true, using the theme's medium
 * shape when none is given. The test tag switches between "Loading Skeleton" and "Placeholder"
 * with visibility.
 */
fun Modifier.snuiPlaceholder(
    visible: Boolean,
    color: Color = AppColors.placeholderColor(),
    highlightColor: Color = AppColors.placeholderHighlightColor(),
    shape: Shape? = null
): Modifier = composed {
    placeholder(
        visible = visible,
        color = color,
        shape = shape ?: AppTheme.shapes.medium,
        highlight = PlaceholderHighlight.shimmer(highlightColor)
    ).semanticsTestTag(if (visible) "Loading Skeleton" else "Placeholder")
}

fun Modifier.moveFocusOnTab(focusManager: FocusManager): Modifier = composed {
    this.onPreviewKeyEvent {
        when {
            // Only a Tab key-down is handled: it moves focus to the next element and returns true
            // to consume the event. Being a preview handler, it runs before the focused child gets
            // the event. Key-up and all other keys pass through.
            it.nativeKeyEvent.keyCode == KeyEvent.KEYCODE_TAB && it.nativeKeyEvent.action == KeyEvent.ACTION_DOWN -> {
                focusManager.moveFocus(FocusDirection.Next)
                true
            }
            else -> false
        }
    }
}
