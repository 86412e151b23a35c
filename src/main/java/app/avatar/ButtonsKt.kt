/*
 * Builds the app's Compose buttons: a filled or outlined action button, a one-line text link with
 * an underline, and an icon-plus-label button. Each one keeps its own remembered isPressed flag,
 * sets it from raw MotionEvents through pointerInteropFilter, and uses it to pick colours. The
 * `button` overloads only rename parameters and forward to the main `button`. The main `button`
 * then draws either the private outlinedButton or a Material Button. Icon-taking variants load an
 * ImageVector from the SnuiIcon's resId() before forwarding, so callers never handle vectors
 * themselves.
 */
package app.avatar

import android.view.MotionEvent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInteropFilter
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui.theme.AppColors
import app.ui.theme.AppTheme
import app.ui.theme.SnuiIcon
import androidx.compose.ui.platform.testTag
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Loads the vector for buttonIcon and uses the icon's enum name as the content description. All
 * other arguments pass through unchanged to the main button.
 */
@Composable
fun iconTextButton(
    text: String,
    buttonIcon: SnuiIcon,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    filled: Boolean = true,
    disabled: Boolean = false,
    size: ConfigManager = ConfigManager.LARGE,
    onClick: () -> Unit,
) {
    button(
        onClick = onClick,
        text = text,
        modifier = modifier,
        icon = ImageVector.vectorResource(id = buttonIcon.resId()),
        iconDescription = buttonIcon.name,
        enabled = enabled,
        filled = filled,
        disabled = disabled,
        size = size,
    )
}

/**
 * Main action button that every overload below reaches. `disabled` means loading: it swaps the
 * label for a spinner. `enabled` only gates whether onClick runs and whether Material's disabled
 * colours apply.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    icon: ImageVector? = null,
    iconDescription: String? = null,
    enabled: Boolean = true,
    filled: Boolean = true,
    disabled: Boolean = false,
    size: ConfigManager = ConfigManager.LARGE,
) {
    // Remembered across recompositions and written only by the touch handlers below. The colour,
    // border and content choices all read it, so a press repaints the button immediately.
    var isPressed by remember { mutableStateOf(false) }

    // Example: a filled, idle, not-loading button gets primary. An outlined one gets transparent.
    // Any pressed or loading button gets primaryPressed, whether filled or not.
    val backgroundColor =
        if (!isPressed && !disabled) {
            if (filled) AppColors.primary else Color.Transparent
        } else {
            AppColors.primaryPressed
        }
    // Outlined and unpressed gives primary text on a transparent background. In every other case
    // the background is a solid fill, so the content switches to onPrimary.
    val contentColor = if (!filled && !isPressed) AppColors.primary else AppColors.onPrimary

    // Built on the caller's modifier, so caller constraints come first. FULLSCREEN fills the width
    // with a 56dp minimum height. STANDARD sets minimums of 104dp wide and 40dp tall. Every other
    // value, including the LARGE default, sets minimums of 200dp wide and 56dp tall.
    val sizeModifier =
        when (size) {
            ConfigManager.FULLSCREEN ->
                modifier
                    .fillMaxWidth()
                    .defaultMinSize(minHeight = 56.dp)
            ConfigManager.STANDARD ->
                modifier.defaultMinSize(minWidth = 104.dp)
                    .heightIn(min = 40.dp)
            else -> modifier.defaultMinSize(minWidth = 200.dp).heightIn(min = 56.dp)
        }

    // Raw touch handling drives isPressed. DOWN sets it. UP runs onClick only when enabled, then
    // clears it. Any other action, including MOVE, clears the pressed colour at once, but a later
    // UP still clicks.
    val buttonModifier: Modifier =
            sizeModifier.pointerInteropFilter { event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> isPressed = true
                    MotionEvent.ACTION_UP -> {
                        if (enabled) {
                            onClick()
                        }
                        isPressed = false
                    }

                    else -> {
                        isPressed = false
                    }
                }
                // consume the touch event
                true
            }.pointerInteropFilter { event ->
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> isPressed = true
                    MotionEvent.ACTION_UP -> {
                        if (enabled) onClick()
                        isPressed = false
                    }

                    else -> {
                        isPressed = false
                    }
                }
                true
            }.clickable(enabled = enabled) { onClick() }.testTag("Button Box")

    // Content padding depends on the button size
    val contentPadding =
        if (size == ConfigManager.STANDARD && !filled) {
            PaddingValues()
        } else if (size == ConfigManager.STANDARD) {
            PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        } else {
            PaddingValues(horizontal = 16.dp, vertical = 16.dp)
        }

    // The outlined composable is used only when the button is outlined, enabled and not loading.
    // An outlined button that is loading or disabled falls through to the Material Button, which
    // can show the spinner and the disabled colour.
    if (!filled && !disabled && enabled) {
        // show secondary button if filled is not set
        outlinedButton(
            text = text,
            modifier = buttonModifier,
            contentPadding = contentPadding,
            icon = icon,
            iconDescription = iconDescription,
            isPressed = isPressed,
        )
    } else {
        // Elevation is zero in both resting and pressed states, so pressing changes only the
        // colours. When enabled is false, Material substitutes disabledBackgroundColor for
        // backgroundColor.
        Button(
            onClick = {},
            modifier = buttonModifier,
            enabled = enabled,
            elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
            shape = AppTheme.shapes.large,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = backgroundColor,
                contentColor = contentColor,
                disabledBackgroundColor = AppColors.disabled,
            ),
            border = BorderStroke(
                1.dp,
                if (!filled && enabled && !isPressed) AppColors.primary else Color.Transparent,
            ),
            contentPadding = contentPadding,
        ) {
            // The label row and the spinner use opposite visibility, so toggling `disabled`
            // cross-fades between them. The spinner is 18dp and tinted with the content colour.
            AnimatedVisibility(visible = !disabled) {
                Row(
                    modifier = Modifier.align(Alignment.CenterVertically),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon is optional. When present it is 24dp with an 8dp gap before the
                    // label, and shares the label's tint.
                    if (icon != null) {
                        Icon(
                            imageVector = icon,
                            contentDescription = iconDescription,
                            modifier = Modifier.padding(end = 8.dp).size(24.dp),
                            tint = contentColor,
                        )
                    }
                    Text(
                        text = text,
                        modifier = Modifier.testTag("Button Text"),
                        color = contentColor,
                        style = AppTheme.typography.button,
                    )
                }
            }
            AnimatedVisibility(visible = disabled) {
                CircularProgressIndicator(
                    modifier = Modifier.size(18.dp),
                    color = contentColor,
                    strokeWidth = 2.dp,
                )
            }
        }
    }
}

/**
 * [button] under the parameter names some screens use: [buttonText] is the label, and [loading]
 * shows the spinner in its place. The label comes first so that only named calls reach it.
 */
@Composable
fun button(
    buttonText: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
) = button(onClick = onClick, text = buttonText, modifier = modifier, enabled = enabled, disabled = loading)

/**
 * [button] drawn outlined instead of filled when [outlined] is true.
 */
@Composable
fun button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    outlined: Boolean,
) = button(onClick = onClick, text = text, modifier = modifier, filled = !outlined)

/**
 * The filled [button], [width] wide.
 */
@Composable
fun button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    width: ButtonWidth,
) = button(onClick = onClick, text = text, modifier = modifier, size = width)

/**
 * [button] shown only while [visible]; the filled variant when [isPrimary], else outlined.
 */
@Composable
fun button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPrimary: Boolean = true,
    visible: Boolean,
) {
    // When not visible nothing is composed at all, so the button takes no layout space rather than
    // leaving a blank gap.
    if (visible) button(onClick = onClick, text = text, modifier = modifier, enabled = enabled, filled = isPrimary)
}

/**
 * [button] with [primaryAction] choosing filled over outlined, sized by [variant]; [loading] shows
 * the spinner in place of the label.
 */
@Composable
fun button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    primaryAction: Boolean,
    variant: ButtonVariant = ButtonVariant.LARGE,
    loading: Boolean = false,
) = button(onClick = onClick, text = text, modifier = modifier, enabled = enabled, filled = primaryAction, disabled = loading, size = variant)

/**
 * [button] with its label given as [lbl], sized by [variant]; [loading] shows the spinner in place
 * of the label.
 */
@Composable
fun button(
    onClick: () -> Unit,
    lbl: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    loading: Boolean = false,
    variant: ButtonVariant = ButtonVariant.LARGE,
) = button(onClick = onClick, text = lbl, modifier = modifier, enabled = enabled, disabled = loading, size = variant)

/**
 * [button] filled when [isPrimary], outlined otherwise.
 */
@Composable
fun button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    isPrimary: Boolean,
) = button(onClick = onClick, text = text, modifier = modifier, enabled = enabled, filled = isPrimary)

/**
 * The filled [button] sized by [style]; [isLoading] shows the spinner in place of the label.
 */
@Composable
fun button(
    onClick: () -> Unit,
    text: String,
    modifier: Modifier = Modifier,
    isLoading: Boolean,
    style: ButtonStyle = ButtonStyle.LARGE,
) = button(onClick = onClick, text = text, modifier = modifier, disabled = isLoading, size = style)

/**
 * The filled [button] labelled [title], sized by [style].
 */
@Composable
fun button(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    title: String,
    enabled: Boolean = true,
    style: ButtonStyle = ButtonStyle.LARGE,
) = button(onClick = onClick, text = title, modifier = modifier, enabled = enabled, size = style)

/**
 * A text-only [button]: filled when [isPrimary], outlined otherwise (the default, as for a
 * cancel action beside a field).
 */
@Composable
fun iconTextButton(
    text: String,
    modifier: Modifier = Modifier,
    isPrimary: Boolean = false,
    onClick: () -> Unit,
) = button(onClick = onClick, text = text, modifier = modifier, filled = isPrimary)

/**
 * Does not track its own press state: isPressed comes from the main button's handlers, which
 * arrive through `modifier`. A press swaps to a primaryPressed fill with onPrimary content and
 * hides the border. Its onClick is empty for the same reason as the filled Button's.
 */
@Composable
private fun outlinedButton(
    text: String,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(),
    icon: ImageVector? = null,
    iconDescription: String? = null,
    isPressed: Boolean,
) {
    val contentColor = if (isPressed) AppColors.onPrimary else AppTheme.colors.primary
    OutlinedButton(
        onClick = {},
        modifier = modifier,
        shape = AppTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = if (isPressed) AppColors.primaryPressed else Color.Transparent,
            contentColor = contentColor,
            disabledBackgroundColor = AppColors.disabled,
        ),
        border = BorderStroke(1.dp, if (isPressed) Color.Transparent else AppTheme.colors.primary),
        contentPadding = contentPadding,
    ) {
        Row(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (icon != null) {
                Icon(
                    imageVector = icon,
                    contentDescription = iconDescription,
                    modifier = Modifier.padding(end = 8.dp).size(24.dp),
                    tint = contentColor,
                )
            }
            // The tag includes the label so tests can pick one secondary button among several.
            Text(
                text = text,
                modifier = Modifier.testTag("Secondary Button: $text"),
                color = contentColor,
                style = AppTheme.typography.button,
            )
        }
    }
}

/**
 * A one-line text link with an underline. It supports a tap and an optional long press, and the
 * long press is timed by a coroutine.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun textIconButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongPress: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    // This scope ends when the composable leaves composition, which cancels any pending long-press
    // timer with it.
    val scope = rememberCoroutineScope()
    var isPressed by remember { mutableStateOf(false) }
    // Holds the current timer so that a new DOWN can cancel the previous one before starting
    // another.
    var longPressJob by remember { mutableStateOf<Job?>(null) }
    // Example: disabled text and underline both use the disabled colour. While pressed, both use
    // primaryLight. When idle, the text is primary and the underline uses the disabled colour.
    val (textColor, underlineColor) =
        if (!enabled) {
            AppColors.disabled to AppColors.disabled
        } else if (isPressed) {
            AppColors.primaryLight to AppColors.primaryLight
        } else {
            AppColors.primary to AppColors.disabled
        }

    // At least 24dp tall. Max intrinsic width makes the box as wide as the text, so the underline
    // Divider spans exactly the label.
    val gestureModifier = modifier.heightIn(min = 24.dp).width(IntrinsicSize.Max).pointerInteropFilter { event ->
        when (event.action) {
            // When disabled, DOWN returns false so this filter does not consume the event.
            MotionEvent.ACTION_DOWN -> {
                if (!enabled) {
                    return@pointerInteropFilter false
                }
                isPressed = true
                longPressJob?.cancel()
                onLongPress?.let { longPressAction ->
                    longPressJob = scope.launch {
                        // Example: held for 700ms, the long press fires at 500ms and clears
                        // isPressed, so the release at 700ms sees false and skips onClick.
                        // Released at 300ms, UP clicks and clears the flag, and the timer then
                        // wakes and does nothing. With no onLongPress, no timer runs and every UP
                        // while pressed clicks.
                        delay(500)
                        if (isPressed) {
                            longPressAction()
                        }
                        isPressed = false
                    }
                }
            }
            MotionEvent.ACTION_UP -> {
                if (!enabled) {
                    return@pointerInteropFilter false
                }
                if (isPressed) {
                    onClick()
                }
                isPressed = false
            }
            // CANCEL clears the flag without a click. Unlike the main button, MOVE is not handled
            // here, so dragging keeps the pressed state and a later UP still clicks.
            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
            }
        }
        // Enable press callbacks for custom tap/long-press logic.
        true
    }

    Box(modifier = gestureModifier.clickable(enabled = enabled) { onClick() }) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.Center).testTag("Text Icon Button: $text"),
            color = textColor,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = AppTheme.typography.button,
        )
        // The underline is drawn only when enabled. A disabled link shows grey text with no line
        // under it.
        if (enabled) {
            Divider(
                modifier = Modifier.align(Alignment.BottomStart),
                color = underlineColor,
            )
        }
    }
}

/**
 * Loads the vector for buttonIcon and forwards everything, including the long-press callback, to
 * iconLabelButton.
 */
@Composable
fun iconButton(
    text: String,
    buttonIcon: SnuiIcon,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    highlighted: Boolean = false,
    onLongPress: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    iconLabelButton(
        icon = ImageVector.vectorResource(id = buttonIcon.resId()),
        text = text,
        modifier = modifier,
        enabled = enabled,
        highlighted = highlighted,
        onLongPress = onLongPress,
        onClick = onClick,
    )
}

/** [iconButton] with the icon named [icon]. */
@Composable
fun iconButton(
    text: String,
    icon: SnuiIcon,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) = iconButton(text = text, buttonIcon = icon, modifier = modifier, onClick = onClick)

/** A toolbar's back arrow that runs [onClick]. */
@Composable
fun iconButton(onClick: () -> Unit) = BackIconButton(onClick = onClick)

/**
 * An icon followed by a one-line label. It uses the same tap and long-press timing as
 * textIconButton, so the 500ms hold rule and its effect on the following UP apply here too.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun iconLabelButton(
    icon: ImageVector,
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    highlighted: Boolean = false,
    onLongPress: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    var isPressed by remember { mutableStateOf(false) }
    var longPressJob by remember { mutableStateOf<Job?>(null) }
    // Earlier conditions take priority. Example: a button that is enabled, highlighted and pressed
    // shows primaryPressed, and a disabled one stays grey even when highlighted.
    val iconColor =
        when {
            !enabled -> AppColors.disabled
            isPressed -> AppColors.primaryPressed
            highlighted -> AppColors.highlight
            else -> AppColors.primary
        }

    // Built on a fresh Modifier. The caller's modifier is appended after the gesture and click
    // handlers, whereas textIconButton puts it first.
    val gestureModifier = Modifier.pointerInteropFilter { event ->
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                if (!enabled) {
                    return@pointerInteropFilter false
                }
                isPressed = true
                longPressJob?.cancel()
                onLongPress?.let { longPressAction ->
                    longPressJob = scope.launch {
                        delay(500)
                        if (isPressed) {
                            longPressAction()
                        }
                        isPressed = false
                    }
                }
            }
            // A disabled button returns false for UP, matching DOWN, so neither event is consumed
            // and no click fires.
            MotionEvent.ACTION_UP -> {
                if (!enabled) {
                    return@pointerInteropFilter false
                }
                if (isPressed) {
                    onClick()
                }
                isPressed = false
            }
            MotionEvent.ACTION_CANCEL -> {
                isPressed = false
            }
        }
        true
    }

    Row(
        modifier = gestureModifier.clickable(enabled = enabled) { onClick() }.then(modifier),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // No content description because the label text beside the icon already names the action.
        // The 10dp end padding sits inside the 24dp-tall icon slot.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.height(24.dp).padding(end = 10.dp),
            tint = iconColor,
        )
        // The box is sized to the label's intrinsic width so the pressed underline matches the
        // text, not the whole row.
        Box(modifier = Modifier.heightIn(min = 24.dp).width(IntrinsicSize.Max)) {
            Text(
                text = text,
                modifier = Modifier.align(Alignment.Center).testTag("Text Icon Button: $text"),
                color = iconColor,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AppTheme.typography.button,
            )
            // The underline appears only while pressed, in the pressed colour. textIconButton, by
            // contrast, shows its underline whenever it is enabled.
            if (isPressed) {
                Divider(modifier = Modifier.align(Alignment.BottomStart), color = iconColor)
            }
        }
    }
}
